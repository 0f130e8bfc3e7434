/*
 * Shows a list of skins passed in as JSON under the intent extra "obj", mixes native ads into it
 * and opens a detail screen when a skin is tapped. onCreate parses the list into skinModels and
 * mDataList. initList then either starts a chain of native ad loads or, when offline, offers the
 * Wi-Fi settings and retries from onRestart. loadNativeAd requests one ad per ADS_GAP items in
 * sequence, and only after the last request finishes do insertAdsInMenuItems splice the ads into
 * mDataList and initRecyclerView show it. A tap stores its position in mPosition, so the
 * interstitial's close callback and the direct call to gotoNextActivity open the same item.
 */
package com.alroto.housemaps.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alroto.housemaps.AppController;
import com.alroto.housemaps.R;
import com.alroto.housemaps.adapters.MainAdapter;
import com.alroto.housemaps.adapters.MainAdapterAds;
import com.alroto.housemaps.models.InterstitialAdlistener;
import com.alroto.housemaps.models.SkinModel;
import com.alroto.housemaps.utils.ItemClickSupport;
import com.alroto.housemaps.utils.MarginDecoration;
import com.alroto.housemaps.utils.Utills;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;

public class SkinsListActivity extends AppCompatActivity {
    public static final int GETRequest = 1;
    public static final int POSTRequest = 2;
    /**
     * Step between ads on the Native Express path; its value matches ADS_GAP but, unlike it, it is
     * not final.
     */
    public static int ITEMS_PER_AD = 30;
    /**
     * Distance between native ads in the list; with adStartIndex 1, the ads end up at positions 1,
     * 31 and 61 of mDataList.
     */
    public static final int ADS_GAP = 30;
    static List<SkinModel> skinModels;
    static int lastFirstVisiblePosition = 0;
    private static String TAG = MainActivity.class.getSimpleName();
    public static String nextPageToken = null;
    public static int totalpages = 0;
    static int count = 0;
    protected Handler handler;
    private static int height = 0;
    MainActivity ma;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    Activity mactivity;
    int counter = 0;
    private Button btnMakeObjectRequest, btnMakeArrayRequest;
    private TextView txtResponse;
    private AdView mAdView;
    // Progress dialog
    private ProgressDialog pDialog;
    ProgressDialog progressDialog;
    // Temporary string to show the parsed response
    private String jsonResponse;
    FragmentManager manager;
    private String urlJsonObj;
    private String urlJsonArray = "https://files.example/data.json.txt";
    MainActivity mActivity = new MainActivity();
    private static MainAdapter adapter;
    private static boolean retry = false;
    private static boolean retry1 = false;
    /**
     * Items the RecyclerView shows: SkinModel entries and, after insertAdsInMenuItems, NativeAd
     * entries too, so positions count ads as well as skins.
     */
    private ArrayList<Object> mDataList;
    private ProgressBar mProgressBar;
    private View view;
    /**
     * Position of the last tapped skin, read by the interstitial close callback once the ad is
     * dismissed.
     */
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skins_list);
        skinModels = new ArrayList<>();
        mDataList = new ArrayList<>();
        // The activity requires extras carrying the list as a JSON array string under "obj"; a
        // missing extras bundle ends in a NullPointerException here.
        String listSerializedToJson = getIntent().getExtras().getString("obj");
        Gson gson = new Gson();
        Type skinListType = new TypeToken<ArrayList<SkinModel>>() {
        }.getType();

        // Gson returns null for a null or empty string, which is why the copy below is guarded.
        skinModels = gson.fromJson(listSerializedToJson, skinListType);
        if (skinModels != null)
            mDataList.addAll(skinModels);
        // The title prefers the type kept in AppController and otherwise reads the first skin's
        // type, so that branch needs at least one parsed skin.
        if (AppController.getSkinType() != null)
            initToolBar(AppController.getSkinType() + " Skins");
        else
            initToolBar(skinModels.get(0).getSkin_type() + " Skins");

        handler = new Handler();
        recyclerView = findViewById(R.id.rv);
        recyclerView.addItemDecoration(new MarginDecoration(this));
        // The list stays hidden behind the progress bar until initRecyclerView runs at the end of
        // the ad chain.
        recyclerView.setVisibility(View.INVISIBLE);
        mProgressBar = findViewById(R.id.progressBar1);
        mProgressBar.setVisibility(View.VISIBLE);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        initList();

        // When the interstitial shown on a tap is closed, the skin stored in mPosition is opened.
        AppController.setAdlistener(new InterstitialAdlistener() {
            @Override
            public void onAdClosed() {
                gotoNextActivity(mPosition);
            }


            @Override
            public void onAdLoad() {

            }
        });

    }

    /**
     * Index of the first ad: 1 places it right after the first skin.
     */
    private int adStartIndex = 1;

    @Override
    protected void onRestart() {
        super.onRestart();
        // The close callback is set again on every restart, so after returning from another screen
        // it leads to this activity's gotoNextActivity.
        AppController.setAdlistener(new InterstitialAdlistener() {

            @Override
            public void onAdClosed() {
                gotoNextActivity(mPosition);

            }

            @Override
            public void onAdLoad() {

            }
        });
        // Back from Wi-Fi settings, the list is loaded again.
        if (retry1) {
            retry1 = false;
            initList();
        }

    }

    /**
     * Entry point for building the list: when online it starts the ad chain, which ends by showing
     * the list; when offline the list is not built until onRestart retries.
     */
    public void initList() {
        if (isOnline()) {
            loadNativeAd(adStartIndex);
        } else
            showDialog("Turn WiFi ON and Retry", "OK");

    }

    private List<NativeAd> mNativeAds = new ArrayList<>();

    public void showDialog(String msg, String button_title) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(msg);


        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, button_title,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens Wi-Fi settings; onRestart calls initList again.
                        retry1 = true;
                        dialog.dismiss();
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        dialog.dismiss();


                    }
                });

        alertDialog.show();
    }

    /**
     * Loads a banner into R.id.adView and reveals the banner and its card only after an ad
     * arrives; a failure leaves both as the layout sets them.
     */
    public void initBannerAd() {

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                findViewById(R.id.card_ad).setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });

    }

    public void initRecyclerView() {
        mProgressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // One vertical column, so items stack at full width.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        if (mDataList == null)
            mDataList = new ArrayList<>();

        // The adapter is given mDataList itself, so the ads inserted earlier appear among the
        // skins.
        MainAdapterAds adapter = new MainAdapterAds(this, mDataList, "");
        recyclerView.setAdapter(adapter);


        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Taps on ad rows are ignored; only SkinModel rows navigate.
                if (mDataList.get(position) instanceof SkinModel) {
                    mPosition = position;
                    // With an interstitial ready, navigation waits for its close callback.
                    // Otherwise a load is started if the ad state is idle, and the skin opens at
                    // once.
                    if (AppController.isAdLoaded()) AppController.showInterstitial();
                    else {
                        if (AppController.mAdState == AppController.AdState.IDL)
                            AppController.loadInterStitial();
                        gotoNextActivity(position);

                    }
                }


            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void gotoNextActivity(int position) {
        Gson gson = new Gson();
        Intent intent = new Intent(SkinsListActivity.this, SkinDownloadActivity.class);
        // The tapped item is sent as JSON under the same "obj" key this activity reads; position
        // indexes mDataList, including any ads before it.
        intent.putExtra("obj", gson.toJson(mDataList.get(position)));
        startActivity(intent);
        this.overridePendingTransition(R.anim.move_right_in_activity,
                R.anim.move_left_out_activity);

    }

    private void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    private static final int NATIVE_EXPRESS_AD_HEIGHT = 192;

    /**
     * Sizes each Native Express view placed by addAdData to the screen width in dp minus 24, by
     * 192 dp, then starts the load chain. The work is posted to the RecyclerView so it runs on the
     * main thread after the current work.
     */
    private void setUpAndLoadNativeExpressAds() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                // Set the ad size and ad unit ID for each Native Express ad in the items list.
                int adWidth = (int) Utills.dpFromPx(SkinsListActivity.this, getResources()
                        .getDisplayMetrics().widthPixels) - 24;
                for (int i = adStartIndex; i <= mDataList.size(); i += ITEMS_PER_AD) {
                    final NativeExpressAdView adView =
                            (NativeExpressAdView) mDataList.get(i);
                    AdSize adSize = new AdSize(adWidth, NATIVE_EXPRESS_AD_HEIGHT);
                    adView.setAdSize(adSize);
                    adView.setAdUnitId(getString(R.string.admob_native_ads));
                }

                // Load the first Native Express ad in the items list.
                loadNativeExpressAd(adStartIndex);
            }
        });
    }

    /**
     * Loads the Native Express ads in the items list.
     */
    private void loadNativeExpressAd(final int index) {

        // Ends the chain once the index passes the list. Each call loads one ad and, whether it
        // loads or fails, moves ITEMS_PER_AD ahead; with ads at 1 and 31 in a 40-item list, the
        // third call, at 61, returns here.
        if (index >= mDataList.size()) {
            return;
        }

        Object item = mDataList.get(index);
        // Every slot visited must hold a view created by addAdData; anything else stops the chain
        // with a ClassCastException.
        if (!(item instanceof NativeExpressAdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a Native"
                    + " Express ad.");
        }

        final NativeExpressAdView adView = (NativeExpressAdView) item;

        // Set an AdListener on the NativeExpressAdView to wait for the previous Native Express ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous Native Express ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadNativeExpressAd(index + ITEMS_PER_AD);
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous Native Express ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e("SplashActivity", "The previous Native Express ad failed to load. Attempting to"
                        + " load the next Native Express ad in the items list.");
                loadNativeExpressAd(index + ITEMS_PER_AD);
            }
        });

        // Load the Native Express ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Inserts an empty NativeExpressAdView every ITEMS_PER_AD positions from adStartIndex. The
     * bound is the growing size, so for 30 skins views go in at 1 and at 31, since 31 equals the
     * size after the first insert.
     */
    public void addAdData() {
        for (int i = adStartIndex; i <= mDataList.size(); i += ITEMS_PER_AD) {
            NativeExpressAdView tempAd = new NativeExpressAdView(SkinsListActivity.this);
            mDataList.add(i, tempAd);
        }
    }

    /**
     * Case-insensitive substring match on each model's name, kept in input order; an empty query
     * keeps every model, and the input list is left unchanged.
     */
    private ArrayList<SkinModel> filter(List<SkinModel> models, String query) {
        query = query.toLowerCase();
        final ArrayList<SkinModel> filteredModelList = new ArrayList<>();
        for (SkinModel model : models) {
            final String text = model.getName().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // Counts as online only with an active network that is both connected and available.
        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            return false;
        }
        return true;
    }

    public void initToolBar(String title) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is cleared so that only the custom toolbar_title view shows text.
        getSupportActionBar().setTitle("");
        TextView title_ = toolbar.findViewById(R.id.toolbar_title);
        title_.setText(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes this screen with the reverse of the slide used on the way in.
        if (id == android.R.id.home) {

            finish();
            overridePendingTransition(R.anim.move_left_in_activity,
                    R.anim.move_right_out_activity);

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests native ads one at a time, each at adIndex + ADS_GAP after the previous one loads or
     * fails. For 65 skins, requests go out for 1, 31 and 61, and the call for 91 ends the chain.
     * Only then are the collected ads inserted and the list shown, so a slow ad network delays the
     * whole list.
     */
    private void loadNativeAd(final int adIndex) {
        if (adIndex >= mDataList.size()) {
            insertAdsInMenuItems();
            initRecyclerView();
        } else {
            // App-install and content ads are both accepted; either kind is kept and moves the
            // chain on.
            final AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_advanced));
            AdLoader adLoader = builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    mNativeAds.add(ad);
                    loadNativeAd(adIndex + ADS_GAP);

                }
            }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    mNativeAds.add(ad);
                    loadNativeAd(adIndex + ADS_GAP);

                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                            + " load another.");
                    loadNativeAd(adIndex + ADS_GAP);
                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    private void insertAdsInMenuItems() {
        // With no ads collected, the list is shown as parsed.
        if (mNativeAds.size() <= 0) {
            return;
        }

        // Ads are placed in arrival order at 1, 31, 61 and so on, leaving 29 skins between
        // consecutive ads. Each insert lengthens the list by one, so the size check sees the grown
        // list, and ads that would fall at or past the end are dropped.
        int offset = adStartIndex;
        Iterator<NativeAd> iterator = mNativeAds.iterator();
        while (iterator.hasNext()) {
            NativeAd ad = iterator.next();
            if (offset < mDataList.size())
                mDataList.add(offset, ad);
            else return;
            offset = offset + ADS_GAP;
        }


    }

    /**
     * Builds an animated adapter: each constant creates a new MainAdapter over the static
     * skinModels, stores it in the static adapter field and wraps it in its own animation adapter.
     */
    enum AnimType {
        AlphaIn {
            @Override
            public AnimationAdapter get(Context context) {
                adapter = new MainAdapter(context, skinModels, "");

                return new AlphaInAnimationAdapter(adapter);
            }
        },
        ScaleIn {
            @Override
            public AnimationAdapter get(Context context) {
                adapter = new MainAdapter(context, skinModels, "");

                return new ScaleInAnimationAdapter(adapter);
            }
        },
        SlideInBottom {
            @Override
            public AnimationAdapter get(Context context) {
                adapter = new MainAdapter(context, skinModels, "");

                return new SlideInBottomAnimationAdapter(adapter);
            }
        },
        SlideInLeft {
            @Override
            public AnimationAdapter get(Context context) {
                adapter = new MainAdapter(context, skinModels, "");
                return new SlideInLeftAnimationAdapter(adapter);
            }
        },
        SlideInRight {
            @Override
            public AnimationAdapter get(Context context) {
                adapter = new MainAdapter(context, skinModels, "");
                return new SlideInRightAnimationAdapter(adapter);
            }
        };

        public abstract AnimationAdapter get(Context context);
    }


}
