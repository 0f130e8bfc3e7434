/*
 * Shows the maps list with no ads by copying the SkinModel list into the Object list that
 * MainAdapterAds binds.
 */
package com.alroto.housemaps.adapters;

import android.content.Context;

import com.alroto.housemaps.models.SkinModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The maps list without ads.
 */
public class MainAdapter extends MainAdapterAds {

    public MainAdapter(Context context, List<SkinModel> skinModels, String unused) {
        super(context, new ArrayList<Object>(skinModels), unused);
    }
}
