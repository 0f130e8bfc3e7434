/*
 * Checks SkinsListActivity fed directly with stubs/server/data.json.txt through the "obj" extra,
 * so no server runs here. The first test expects the title House Skins, three items, a hidden
 * progress bar once the main looper has run, a tap on the second item opening SkinDownloadActivity
 * with that map's JSON, and Up finishing the screen. The second removes the active network,
 * expects the WiFi dialog and an invisible list, then restores the network and walks the lifecycle
 * back to resumed, after which the list shows.
 */
package com.alroto.housemaps.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alroto.housemaps.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SkinsListActivityTest {

    private ActivityController<SkinsListActivity> open() throws Exception {
        // Reads the same file ServedTest serves from disk and passes it as the JSON array text
        // TabsActivity would send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinsListActivity.class)
                .putExtra("obj", new String(Files.readAllBytes(Paths.get("stubs/server/data.json.txt"))));
        return Robolectric.buildActivity(SkinsListActivity.class, intent).setup();
    }

    @Test
    public void listsTheMapsAfterTheAdChainAndATapOpensTheDownload() throws Exception {
        SkinsListActivity list = open().get();
        assertEquals("House Skins", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.findViewById(R.id.progressBar1).getVisibility());

        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Measuring and laying out the RecyclerView makes it create and attach holders; before
        // that, findViewHolderForAdapterPosition has nothing to return.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Lake House", ((TextView) second.findViewById(R.id.text)).getText().toString());
        second.performClick();
        Intent download = shadowOf(list).getNextStartedActivity();
        assertEquals(SkinDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("Lake House", new JSONObject(download.getStringExtra("obj")).getString("name"));

        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
    }

    @Test
    public void offlineShowsTheWifiDialogAndNoListUntilComingBackOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how this test makes the screen see no connection; the earlier
        // info is kept to restore it afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<SkinsListActivity> controller = open();
        SkinsListActivity list = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Turn WiFi ON and Retry", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.rv).getVisibility());

        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Walking from pause back to resume lets the screen run its lifecycle again with the
        // network restored before the list is checked.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.rv).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.progressBar1).getVisibility());
    }
}
