/*
 * Holds a unit helper that turns a pixel length into dp, for example 300 px at density 3.0 gives
 * 100 dp.
 */
package com.alroto.housemaps.utils;

import android.content.Context;

public class Utills {

    /**
     * Pixels over the screen density.
     */
    public static float dpFromPx(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
