/*
 * Binds a list of Maps items to item_card views, one card per item. Each CardHolder looks up its
 * image and text views once, and onBindViewHolder refills them whenever a holder is reused for
 * another position.
 */
package com.alroto.housemaps.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.housemaps.R;
import com.alroto.housemaps.models.Maps;

import java.util.ArrayList;

/**
 * Cards of image and HTML text; the image hides when it is 0, the text when it is null.
 */
public class RvAdapter extends RecyclerView.Adapter<RvAdapter.CardHolder> {
    /**
     * The list is stored as passed, not copied, so changes made by its owner appear only after the
     * adapter is notified.
     */
    private final ArrayList<Maps> mMaps;
    private final Context mContext;

    public RvAdapter(ArrayList<Maps> maps, Context context) {
        mMaps = maps;
        mContext = context;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card the RecyclerView's layout params
        // while leaving the adding of the view to the RecyclerView.
        return new CardHolder(LayoutInflater.from(mContext).inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        Maps map = mMaps.get(position);
        // Visibility is set on every bind because holders are recycled; a view hidden for one item
        // would otherwise stay hidden for the next.
        holder.image.setVisibility(map.getImage() == 0 ? View.GONE : View.VISIBLE);
        if (map.getImage() != 0)
            holder.image.setImageResource(map.getImage());
        holder.text.setVisibility(map.getText() == null ? View.GONE : View.VISIBLE);
        if (map.getText() != null)
            holder.text.setText(Html.fromHtml(map.getText()));
    }

    @Override
    public int getItemCount() {
        return mMaps.size();
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView text;

        public CardHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
        }
    }
}
