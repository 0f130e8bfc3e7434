package com.alroto.housemaps;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alroto.housemaps.models.InterstitialAdlistener;

/**
 * The application: holds the config value from the splash, the one Volley queue and the
 * interstitial ad shared by the screens.
 */
public class AppController extends Application {

    public enum AdState {IDL, LOADING, LOADED}

    public static int value;
    public static AdState mAdState = AdState.IDL;
    private static AppController mInstance;
    private static String skinType;
    private static InterstitialAd mInterstitialAd;
    private static InterstitialAdlistener mAdlistener;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // When the system property housemaps.server is set (e.g. http://127.0.0.1:8000), it takes
        // the place of every request's scheme and host, so the app can talk to a server on this
        // machine.
        mRequestQueue = Volley.newRequestQueue(this, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                String server = System.getProperty("housemaps.server");
                return server == null ? originalUrl : originalUrl.replaceFirst("^[a-z]+://[^/]+", server);
            }
        }));
        mAdState = AdState.IDL;
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdState = AdState.LOADED;
                if (mAdlistener != null) mAdlistener.onAdLoad();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdState = AdState.IDL;
            }

            @Override
            public void onAdClosed() {
                mAdState = AdState.IDL;
                if (mAdlistener != null) mAdlistener.onAdClosed();
            }
        });
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }

    /**
     * The skin type of the list being opened; nothing picks one, so the list takes its title from
     * its first map.
     */
    public static String getSkinType() {
        return skinType;
    }

    public static void setAdlistener(InterstitialAdlistener listener) {
        mAdlistener = listener;
    }

    public static void loadInterStitial() {
        mAdState = AdState.LOADING;
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static boolean isAdLoaded() {
        return mInterstitialAd.isLoaded();
    }

    public static void showInterstitial() {
        mInterstitialAd.show();
    }
}
