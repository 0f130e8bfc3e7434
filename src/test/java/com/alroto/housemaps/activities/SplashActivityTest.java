/*
 * Robolectric tests that launch SplashActivity three ways: a normal start, a start with no active
 * network, and starts whose config request fails or returns JSON the app rejects. The server
 * address, the root directory and idleUntil come from ServedTest, and idleUntil waits for the
 * activity's background work. The system property "housemaps.server" picks the address the splash
 * fetches from.
 */
package com.alroto.housemaps.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.alroto.housemaps.AppController;
import com.alroto.housemaps.R;
import com.alroto.housemaps.ServedTest;
import com.myprefs.houseads.HouseAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ServedTest {

    @Test
    public void launchCountsTheSessionTakesTheConfigValueAndOpensTheHub() throws Exception {
        // AppController.value is static, so it keeps its value between tests in the same JVM;
        // starting it at 0 means the later check for 1 can only pass if this launch set it.
        AppController.value = 0;
        // Builds the intent the launcher would send, so the splash starts the way a user would
        // start it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.alroto.housemaps");
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Each setup counts as one session under the house-ads key in "houseAdsPrefs", so a fresh
        // launch reads 1.
        assertEquals(1, splash.getSharedPreferences("houseAdsPrefs", Context.MODE_PRIVATE)
                .getInt(HouseAds.kapplicationSessions, 0));

        // The splash finishes only after the config arrives and it hands off, so waiting on
        // isFinishing waits for the fetch.
        idleUntil(splash::isFinishing);
        assertEquals(1, AppController.value);
        assertEquals(TabsActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheWifiDialogAndComingBackTriesAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the real network info so it can be put back once the offline case has been
        // checked.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network info, the activity sees the device as offline when setup runs.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Turn WiFi ON and Retry", shadowOf(dialog).getMessage());
        assertEquals(controller.get().getString(R.string.app_error), shadowOf(dialog).getTitle());
        // The neutral button should open WiFi settings; idling the main looper lets the posted
        // click run before the started intent is read.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Stopping and restarting the activity runs its start path again, which now finds the
        // network and goes on to finish.
        controller.stop().restart();
        idleUntil(controller.get()::isFinishing);
    }

    @Test
    public void aFailedRequestOrBadJsonKeepsTheSplashWithAToast() throws Exception {
        // A path the server does not have makes the request fail, which should give one toast and
        // leave the splash open.
        System.setProperty("housemaps.server", server + "/missing");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(splash.isFinishing());

        root = Files.createTempDirectory("bad");
        // An array holding an object is written where the config is read from; the second launch
        // should fail on this content and show an "Error: " toast.
        Files.write(root.resolve("configs.json"), "[{\"value\": 2}]".getBytes());
        System.setProperty("housemaps.server", server);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
