package com.alroto.housemaps.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SkinsListActivityTest {

    private SkinsListActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinsListActivity.class)
                .putExtra("obj", new String(Files.readAllBytes(Paths.get("stubs/server/data.json.txt"))));
        return Robolectric.buildActivity(SkinsListActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheMapsAfterTheAdChainAndATapOpensTheDownload() throws Exception {
        SkinsListActivity list = open();
        assertEquals("House Skins", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.findViewById(R.id.progressBar1).getVisibility());

        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());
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
    public void offlineShowsTheWifiDialogAndNoList() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SkinsListActivity list = open();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Turn WiFi ON and Retry", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.rv).getVisibility());
    }
}
