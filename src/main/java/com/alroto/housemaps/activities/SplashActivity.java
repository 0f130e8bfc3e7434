/*
 * Splash screen that counts app sessions, then fetches a remote JSON config array and moves on to
 * TabsActivity once it is parsed. onCreate stores the incremented session count and calls
 * initControl. When online, initControl registers the user with HouseAds and sends the request;
 * when offline, it points the user to Wi-Fi settings. onRestart calls initControl again unless
 * mRequestPending shows a request still in flight, so returning from settings or after an error
 * retries. Only a successful parse leaves this screen; network or JSON errors show a toast and
 * stay here.
 */
package com.alroto.housemaps.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.alroto.housemaps.AppController;
import com.alroto.housemaps.R;
import com.alroto.housemaps.models.Data;
import com.myprefs.houseads.AppApplication;
import com.myprefs.houseads.HouseAds;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
    private String jsonResponse;
    private RecyclerView rv;
    private static ArrayList<Data> mlist_f;
    private ProgressBar mProgressBar;
    private Toolbar toolbar;
    public static final String MARKET_AMAZON_URL = "amzn://apps/android?p=";
    private SharedPreferences mSharedPreferences;
    /**
     * True from enqueueing the config request until either of its callbacks runs; onRestart checks
     * it to avoid sending a second request.
     */
    private boolean mRequestPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSharedPreferences = getSharedPreferences("houseAdsPrefs", Context.MODE_PRIVATE);
        int sessionCount = mSharedPreferences.getInt(HouseAds.kapplicationSessions, 0);
        // commit writes synchronously, so the new count is stored before the rest of startup runs.
        mSharedPreferences.edit().putInt(HouseAds.kapplicationSessions, ++sessionCount).commit();
        mProgressBar = findViewById(R.id.pgbr);
        mProgressBar.setIndeterminate(false);

        initControl();


    }

    private void initControl() {
        if (isNetAvailable()) {
            // Cleared on each online attempt, before HouseAds sets up the user.
            AppApplication.adShown = false;
            showprogressdialog();
            HouseAds.getInstance().createUser(SplashActivity.this);
            makeJsonArrayRequest();
        } else
            dialogMsg("Turn WiFi ON and Retry", "OK");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A config request still on its way is not sent twice.
        if (!mRequestPending)
            initControl();
    }

    public void showprogressdialog() {
        // isShown is false while the bar or any ancestor is hidden, so the bar is made visible and
        // brought above other views only when needed.
        if (!mProgressBar.isShown()) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.bringToFront();
            mProgressBar.setEnabled(true);


        }
    }

    public void hideProgressdialog() {
        if (mProgressBar.isShown()) {

            mProgressBar.setEnabled(false);
            mProgressBar.setVisibility(View.GONE);

        }
    }

    public void dialogMsg(String msg, final String button_title) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(msg);
        // The title depends on the button label: the install label gets the
        // R.string.app_mcpe_error_title title, and any other label gets the generic error title.
        if (button_title.equalsIgnoreCase(getString(R.string.install)))
            alertDialog.setTitle(getString(R.string.app_mcpe_error_title));
        else
            alertDialog.setTitle(getString(R.string.app_error));

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, button_title,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the "OK" button opens Wi-Fi settings; onRestart then retries when
                        // the user comes back.
                        if (button_title.equalsIgnoreCase("OK"))
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        dialog.dismiss();

                    }
                });

        alertDialog.show();
    }

    public boolean isNetAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // Counts as available only with an active network that is both connected and available.
        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            return false;
        }
        return true;
    }

    private void makeJsonArrayRequest() {

        JsonArrayRequest req = new JsonArrayRequest("https://config.example/configs.json",

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray responses) {
                        mRequestPending = false;

                        try {
                            mlist_f = new ArrayList<>();
                            jsonResponse = "";
                            // Parsing json array response
                            // loop through each json object

                            for (int i = 0; i < responses.length(); i++) {
                                ArrayList<Bitmap> bitmaps = new ArrayList<>();
                                JSONObject response = (JSONObject) responses
                                        .get(i);
                                // Only the entry whose id matches this package name, ignoring
                                // case, sets AppController.value. If several match, the last one
                                // wins; if none match, the value is left as it was.
                                if (response.getString("id").equalsIgnoreCase(getPackageName()))
                                    AppController.value = response.getInt("value");


                            }

                            hideProgressdialog();

                            // finish removes the splash, so going back from TabsActivity does not
                            // return here.
                            startActivity(new Intent(SplashActivity.this, TabsActivity.class));
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                    }

        },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Cleared so the next onRestart sends a fresh request, since the retry
                        // policy makes no further attempts.
                        mRequestPending = false;
                        VolleyLog.d("Volley", "Error: " + error.getMessage());
                        Toast.makeText(getApplicationContext(),
                                error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        // 20-second timeout with no automatic retries.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
// Adding request to request queue
        mRequestPending = true;
        // mRequestPending is already true here, so an onRestart that comes before either callback
        // skips initControl.
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Portrait maps to a vertical layout; landscape and undefined orientations map to horizontal.
     */
    private int getLayoutManagerOrientation(int activityOrientation) {
        if (activityOrientation == Configuration.ORIENTATION_PORTRAIT) {
            return StaggeredGridLayoutManager.VERTICAL;
        }
        return StaggeredGridLayoutManager.HORIZONTAL;
    }
}
