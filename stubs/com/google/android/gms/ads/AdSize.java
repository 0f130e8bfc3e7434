/*
 * Stand-in for the ad SDK, which this machine lacks: no ad ever fills, so the app's own no-ad
 * paths run.
 */
package com.google.android.gms.ads;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
