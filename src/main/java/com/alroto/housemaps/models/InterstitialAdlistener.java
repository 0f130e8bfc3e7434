package com.alroto.housemaps.models;

/**
 * Told by AppController when its interstitial ad loads and when it closes.
 */
public interface InterstitialAdlistener {
    void onAdClosed();

    void onAdLoad();
}
