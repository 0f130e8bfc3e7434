/*
 * Binds a mixed list of SkinModel objects and native ads to item_card cards, reusing RvAdapter's
 * CardHolder; every card shows only its text, with the image hidden.
 */
package com.alroto.housemaps.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.alroto.housemaps.R;
import com.alroto.housemaps.models.SkinModel;

import java.util.ArrayList;

/**
 * The maps list: a card with the map's name for each SkinModel, and with the headline for each
 * native ad placed between them.
 */
public class MainAdapterAds extends RecyclerView.Adapter<RvAdapter.CardHolder> {
    private final Context mContext;
    /**
     * The list object passed in, kept as is; changes made to it later appear once the adapter is
     * notified of them.
     */
    private final ArrayList<Object> mDataList;

    public MainAdapterAds(Context context, ArrayList<Object> dataList, String unused) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public RvAdapter.CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RvAdapter.CardHolder(LayoutInflater.from(mContext).inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RvAdapter.CardHolder holder, int position) {
        Object item = mDataList.get(position);
        // Hidden on every bind, since none of these items carries an image.
        holder.image.setVisibility(View.GONE);
        // Items that are neither a SkinModel nor a NativeAppInstallAd are cast to NativeContentAd,
        // so the list may hold only these three types.
        if (item instanceof SkinModel)
            holder.text.setText(((SkinModel) item).getName());
        else if (item instanceof NativeAppInstallAd)
            holder.text.setText(((NativeAppInstallAd) item).getHeadline());
        else
            holder.text.setText(((NativeContentAd) item).getHeadline());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
