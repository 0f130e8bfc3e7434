/*
 * Shows an install guide screen. onCreate sets up the toolbar with a custom title, joins the
 * numbered map steps into one Maps entry, loads a native express ad, and hands the one-entry list
 * to RvAdapter in a single-column RecyclerView. initNativeAd stores the ad view in a field that
 * onDestroy later destroys, so initNativeAd has to run during onCreate. Leaving by Up or Back
 * finishes the screen with the same slide animation pair.
 */
package com.alroto.housemaps.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.alroto.housemaps.R;
import com.alroto.housemaps.adapters.RvAdapter;
import com.alroto.housemaps.models.Maps;

import java.util.ArrayList;

public class GuideActivity extends AppCompatActivity {

    /**
     * Found and configured in initNativeAd, then destroyed in onDestroy; it stays null until
     * onCreate calls initNativeAd.
     */
    private NativeExpressAdView mNativeExpressAdView;
    /**
     * Taken from the ad view and read inside onAdLoaded to log whether the loaded ad carries
     * video.
     */
    private VideoController mVideoController;
    /**
     * HTML fragments for the numbered steps; onCreate joins the txtMap strings with newlines into
     * a single entry.
     */
    String txtMap1 = "<p><strong>1. </strong>Select any Map from list. A new window will open.</b>.</p>";
    String txtMap1b = "<p><strong>1. </strong>Then Tap <b>Download</b> button. Downloading will be started.</p>";
    String txtMap2 = "<p><strong>2. </strong> On download completion, \u0421lick <b> Play Game</b>. OR Open MCPE</p>";
    String txtMap3 = "<p><strong>3. </strong>You will see a new World in Worlds tab.</p>";
    String txtMap4 = "<p><strong>4. </strong>Select newly created world and enjoy new World...</p>";
    String txt1 = "<p><strong>1. </strong> Select any Addon and Click <b> Download </b>.</p>";
    String txt3 = "<p><strong>2. </strong>After download complete click <b> Play Game</b>. OR Open MCPE</p>";
    String txt4 = "<strong>3. </strong>Suppose if we are applying <b>\"Furniture Chairs Addon \"</b>, then Create a new world or edit an existing world. In this case, we&#8217;ll create a new world.</p>";
    String txt5 = "<p><strong>4. </strong> Select all the game options you want and then scroll down in the left sidebar and tap on <em>Resource Packs </em>and apply the <em>Furniture Chairs Addon </em>. If Addon is not showing in <em>Resource Packs </em>then go to next Step</p>";
    String txt6 = "<p><strong>5. </strong>Then tap on <em>Behavior Packs</em> in the sidebar and apply the <em>Furniture Chairs Addon</em> there as well. You have to tap twice to activate behavior pack.</p>";
    String txt7 = "<p><strong>6. </strong>Open the world. The add-on features obviously depends on which you installed but in this case it added a few different chairs to the game.</p>";
    String txt8 = "<p><strong>7. </strong>.If you like it, see our other Best <b>MCPE Addons and Maps</b> :-).</p>";
    private Toolbar toolbar;
    ArrayList<Maps> mMapDetails;
    RecyclerView rv;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        initToolBar("How to Install?");

        mMapDetails = new ArrayList<>();

        // The five map fragments become one HTML string, so the list holds exactly one entry,
        // labelled "Map" with 0 and three null arguments.
        mMapDetails.add(new Maps(txtMap1 + "\n" + txtMap1b + "\n" + txtMap2 + "\n" + txtMap3 + "\n" + txtMap4, "Map", 0, null, null, null));

        // One span with vertical orientation gives a plain single-column vertical list.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        // This must run inside onCreate because onDestroy calls destroy on the view it looks up.
        initNativeAd();

        rv = findViewById(R.id.rv);
        // The list is built once here and never changed, which is what the fixed-size hint
        // assumes.
        rv.setHasFixedSize(true);

        rv.setLayoutManager(staggeredGridLayoutManager);
        RvAdapter adapter = new RvAdapter(mMapDetails, this);
        rv.setAdapter(adapter);
    }

    /**
     * Makes the layout's toolbar the action bar. getSupportActionBar only returns it after
     * setSupportActionBar, so the order of these calls matters.
     */
    public void initToolBar(String title) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Blanks the default title so the text shows only in the custom toolbar_title view.
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with nothing inflated gives an empty options menu. The toolbar's only
        // action is the Up button enabled in initToolBar.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Calling overridePendingTransition right after finish swaps the default exit
                // animation for the slide pair that onBackPressed also uses.
                finish();
                overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
                break;
        }

        // After the break, the home case still reaches the superclass call, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The ad view is released with the screen.
        mNativeExpressAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    /**
     * Tag for the ad-load debug messages.
     */
    private String LOG_TAG = "Native";

    public void initNativeAd() {

        mNativeExpressAdView = findViewById(R.id.adView);
        // Ad videos start muted.
        mNativeExpressAdView.setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build());

        mVideoController = mNativeExpressAdView.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

// Set the ad listener.
        mNativeExpressAdView.loadAd(new AdRequest.Builder().build());
        // onAdLoaded makes the card_ad container visible. On failure the listener only calls the
        // superclass, so the container keeps whatever visibility the layout gives it.
        mNativeExpressAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                findViewById(R.id.card_ad).setVisibility(View.VISIBLE);
                if (mVideoController.hasVideoContent()) {
                    Log.d(LOG_TAG, "Received an ad that contains a video asset.");
                } else {
                    Log.d(LOG_TAG,
                            "Received an ad that does not contain a video asset.");
                }
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

        });

    }

    /**
     * Builds an ad size in density-independent pixels from the screen width. A height of 60 keeps
     * the full width; any other height first subtracts 8. For example, 1080 px at density 3 gives
     * 360 dp, and with adHeight 0 the width becomes 352 and the height (int)(352 × 0.36666667) =
     * 129, giving 352 × 129.
     */
    public AdSize getAdSize(Context context, int adHeight) {
        float padding = 0;
        if (adHeight == 60) {
            padding = 0;
        } else {
            padding = 8;
        }
        float density = context.getResources().getDisplayMetrics().density;
        float widthPixels =
                context.getResources().getDisplayMetrics().widthPixels;
        // Dividing pixels by density converts the width to dp before the padding is removed. The
        // cast to int later truncates any fraction.
        float adWidth = (widthPixels / density) - padding;

        // A height of 0 derives the height from the width
        if (adHeight == 0) {
            adHeight = (int) (adWidth * 0.36666667f);
        }

        return new com.google.android.gms.ads.AdSize((int) adWidth, adHeight);
    }


}
