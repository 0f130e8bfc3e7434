/*
 * Tests that TabsActivity's info and guide buttons start their screens at once. The maps button is
 * different: it first fetches a list from the served data, then starts SkinsListActivity with the
 * JSON text in the "obj" extra.
 */
package com.alroto.housemaps.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alroto.housemaps.R;
import com.alroto.housemaps.ServedTest;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TabsActivityTest extends ServedTest {

    @Test
    public void eachButtonOpensItsScreenAndMapsFetchesTheList() throws Exception {
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
        final ShadowActivity shadow = shadowOf(tabs);

        tabs.findViewById(R.id.info).performClick();
        assertEquals(InfoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tabs.findViewById(R.id.guide).performClick();
        assertEquals(GuideActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        tabs.findViewById(R.id.maps).performClick();
        // peekNextStartedActivity looks without taking the intent, so getNextStartedActivity on
        // the next line still returns it once the fetch is done.
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent list = shadow.getNextStartedActivity();
        assertEquals(SkinsListActivity.class.getName(), list.getComponent().getClassName());
        // The extra holds a JSON array in text form, and its first entry is expected to be named
        // "Modern Mansion".
        assertEquals("Modern Mansion", new JSONArray(list.getStringExtra("obj")).getJSONObject(0).getString("name"));
    }
}
