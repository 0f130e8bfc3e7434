/*
 * Turns a map passed as JSON in the "obj" extra into a SkinModel, and drives one button through
 * two roles. A first click calls download(), which queues a Volley request whose parsing step
 * unpacks the zip bytes on Volley's worker thread. Its delivery step then runs on the main thread,
 * restores the UI and sets the downloaded flag. That flag is the only state deciding whether later
 * clicks download again or launch the game. A failed fetch or unpack re-enables the button with a
 * toast, so the user can retry.
 */
package com.alroto.housemaps.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.alroto.housemaps.AppController;
import com.alroto.housemaps.R;
import com.alroto.housemaps.models.SkinModel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads one map, given as a SkinModel in "obj", unpacks its world into the game's worlds
 * folder, then lets the user open the game.
 */
public class SkinDownloadActivity extends AppCompatActivity {
    private static final String GAME_PACKAGE = "com.mojang.minecraftpe";
    private SkinModel skinModel;
    private Button mDownload;
    private ProgressBar mProgress;
    private boolean downloaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_download);
        // The launching intent must carry "obj" as a SkinModel JSON string; the name and download
        // link read later both come from this object.
        skinModel = new Gson().fromJson(getIntent().getExtras().getString("obj"), SkinModel.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is blanked so that only the custom toolbar_title view shows the map
        // name.
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(skinModel.getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mProgress = findViewById(R.id.progress);
        mDownload = findViewById(R.id.download);
        mDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // downloaded becomes true only in deliverResponse, so until one download succeeds
                // every click starts a new download.
                if (downloaded)
                    playGame();
                else
                    download();
            }
        });
    }

    private void download() {
        // Disabling the button blocks a second request while one is in flight; both the error and
        // success paths turn it back on.
        mDownload.setEnabled(false);
        mProgress.setVisibility(View.VISIBLE);
        // Volley has no stock file request, so this anonymous subclass supplies its own parsing
        // and delivery and only takes an error listener.
        Request<File> req = new Request<File>(Request.Method.GET, skinModel.getLink(),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mProgress.setVisibility(View.GONE);
                        mDownload.setEnabled(true);
                        Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Response<File> parseNetworkResponse(NetworkResponse response) {
                try {
                    // A null cache entry keeps this response out of Volley's cache, so each
                    // download fetches the zip again.
                    return Response.success(unzip(response.data), null);
                } catch (IOException e) {
                    // Wrapping the failure as a ParseError routes it to the error listener above,
                    // which restores the button and shows the toast.
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(File worlds) {
                mProgress.setVisibility(View.GONE);
                mDownload.setEnabled(true);
                // The button now switches to its second role; the next click goes to playGame().
                mDownload.setText(R.string.play_game);
                downloaded = true;
            }
        };
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * The map file is a zip of one world folder; it goes where the game lists its worlds.
     */
    private File unzip(byte[] data) throws IOException {
        File worlds = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds");
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
        byte[] buffer = new byte[8192];
        // Each entry name is resolved under the worlds folder, so the zip's own folder layout is
        // recreated there.
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            File file = new File(worlds, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            // Parent folders are created first because a zip may list a file without a separate
            // entry for its folder.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // read returns -1 at the end of the current entry; a 20000-byte entry is copied as
            // 8192, 8192 and then 3616 bytes.
            for (int n; (n = zip.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            out.close();
        }
        zip.close();
        // The worlds folder becomes the request's success result, handed to deliverResponse.
        return worlds;
    }

    private void playGame() {
        // This returns null when the game is not installed or has no launchable activity, which
        // leads to the dialog below.
        Intent intent = getPackageManager().getLaunchIntentForPackage(GAME_PACKAGE);
        if (intent != null) {
            startActivity(intent);
            return;
        }
        // The dialog's only button opens a store page built from the store URL prefix plus the
        // game package; dismissing it does nothing more.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_mcpe_error_title)
                .setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(SplashActivity.MARKET_AMAZON_URL + GAME_PACKAGE)));
                    }
                }).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen with the same slide animation used for the back
        // key.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }
}
