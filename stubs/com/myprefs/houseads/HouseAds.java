/*
 * Stand-in for the house-ads library, which this machine lacks; it shows no house ad.
 */
package com.myprefs.houseads;

import android.content.Context;

public class HouseAds {
    /** The key under which the app counts its sessions in its "houseAdsPrefs" preferences. */
    public static final String kapplicationSessions = "applicationSessions";
    private static final HouseAds instance = new HouseAds();

    public static HouseAds getInstance() {
        return instance;
    }

    public void createUser(Context context) {
    }
}
