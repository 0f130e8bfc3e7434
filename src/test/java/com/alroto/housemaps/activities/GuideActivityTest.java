/*
 * Checks GuideActivity under Robolectric: its title, its one-card list, the ad card hidden once
 * the ad has failed, Up finishing the screen, and the ad size it picks on a 360 dp wide screen.
 */
package com.alroto.housemaps.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alroto.housemaps.R;
import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void showsTheStepsHidesTheFailedAdAndUpCloses() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Runs the work posted to the main looper so the ad's outcome has reached the screen
        // before card_ad is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("How to Install?", ((TextView) guide.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(1, ((RecyclerView) guide.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals(View.GONE, guide.findViewById(R.id.card_ad).getVisibility());

        guide.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(guide.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-xxhdpi")
    public void adSizeTakesTheScreenWidthLessPaddingUnlessHeightIs60() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        AdSize derived = guide.getAdSize(guide, 0);
        assertEquals(352, derived.getWidth());
        assertEquals(129, derived.getHeight());
        AdSize banner = guide.getAdSize(guide, 60);
        assertEquals(360, banner.getWidth());
        assertEquals(60, banner.getHeight());
    }
}
