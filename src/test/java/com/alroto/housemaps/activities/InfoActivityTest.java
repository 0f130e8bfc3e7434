/*
 * Checks that InfoActivity's list holds nine cards, each showing an image, with text on all but
 * the sixth and seventh, and that the last card's text names the Mine-Cars Add-on.
 */
package com.alroto.housemaps.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.alroto.housemaps.R;
import com.alroto.housemaps.adapters.RvAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Test
    public void nineCardsInOrderTheSixthAndSeventhWithoutText() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        RecyclerView.Adapter adapter = ((RecyclerView) info.findViewById(R.id.rv)).getAdapter();
        assertEquals(9, adapter.getItemCount());
        RvAdapter.CardHolder card = null;
        for (int i = 0; i < 9; i++) {
            // Each card is created and bound by hand, so every position is checked without laying
            // out the list; RvAdapter hides the text for null entries, which positions 5 and 6
            // must have.
            card = (RvAdapter.CardHolder) adapter.createViewHolder(new FrameLayout(info), 0);
            adapter.bindViewHolder(card, i);
            assertEquals(View.VISIBLE, card.image.getVisibility());
            assertEquals(i == 5 || i == 6 ? View.GONE : View.VISIBLE, card.text.getVisibility());
        }
        assertTrue(card.text.getText().toString().contains("Mine-Cars Add-on"));
    }
}
