/*
 * Stand-in for the ad SDK, which this machine lacks: no ad ever fills, so the app's own no-ad
 * paths run.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Every load ends in no fill, told on the main thread after loadAd returns, to whichever
     * listener is set by then.
     */
    static void noFill(final Object owner) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = owner instanceof AdView ? ((AdView) owner).listener
                        : owner instanceof InterstitialAd ? ((InterstitialAd) owner).listener
                        : ((AdLoader) owner).listener;
                if (listener != null)
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
