/*
 * Stand-in for the ad SDK, which this machine lacks: no ad ever fills, so the app's own no-ad
 * paths run.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
