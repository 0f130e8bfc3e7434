/*
 * Drives SkinDownloadActivity against ServedTest's local server: the rewriter replaces the link's
 * scheme and host, so a link ending in maps/lake_house.zip is served from
 * stubs/server/maps/lake_house.zip. One test follows a download, the unpack into the worlds
 * folder, and the play tap both without and with the game installed; the other checks that a
 * missing file leaves the button as Download and shows a toast.
 */
package com.alroto.housemaps.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.alroto.housemaps.R;
import com.alroto.housemaps.ServedTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SkinDownloadActivityTest extends ServedTest {

    /**
     * Builds the "obj" extra as the JSON a list tap would pass, varying only the file name at the
     * end of the link.
     */
    private SkinDownloadActivity open(String file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinDownloadActivity.class).putExtra("obj",
                "{\"name\":\"Lake House\",\"skin_type\":\"House\",\"link\":\"https://files.example/maps/" + file + "\"}");
        return Robolectric.buildActivity(SkinDownloadActivity.class, intent).setup().get();
    }

    @Test
    public void downloadUnpacksTheWorldThenPlayGameOpensTheGameOrItsStorePage() throws Exception {
        SkinDownloadActivity download = open("lake_house.zip");
        assertEquals("Lake House", ((TextView) download.findViewById(R.id.toolbar_title)).getText().toString());
        final Button button = (Button) download.findViewById(R.id.download);
        button.performClick();
        // The download completes through Volley's threads, so the main looper is run until the
        // button text changes.
        idleUntil(() -> button.getText().toString().equals("Play Game"));
        File level = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds/lake_house/levelname.txt");
        // levelname.txt comes from inside the served zip; its text shows the world landed under
        // minecraftWorlds/lake_house.
        assertEquals("Lake House\n", new String(Files.readAllBytes(level.toPath())));

        // With no launcher activity for the game package yet, this tap shows the install dialog
        // instead of starting the game.
        button.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(download.getString(R.string.app_mcpe_error_title),
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("amzn://apps/android?p=com.mojang.minecraftpe",
                shadowOf(download).getNextStartedActivity().getDataString());

        ShadowPackageManager packageManager = shadowOf(download.getPackageManager());
        ComponentName game = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity");
        // Registering a launcher activity for the package makes getLaunchIntentForPackage return
        // an intent, so the third tap starts the game.
        packageManager.addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(game, launcher);
        button.performClick();
        assertEquals(game, shadowOf(download).getNextStartedActivity().getComponent());
    }

    @Test
    public void aMissingMapFileKeepsDownloadWithAToast() throws Exception {
        final Button button = (Button) open("missing.zip").findViewById(R.id.download);
        button.performClick();
        // The server answers 404 for the missing file, which Volley reports as an error, giving
        // exactly one toast.
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Download", button.getText().toString());
    }
}
