/*
 * Gives a RecyclerView item taps without the adapter's help: one click listener is set on each
 * child as it attaches and removed as it detaches, and it reports the tapped child's adapter
 * position to whatever listener is set at that moment. Children already attached when addTo runs
 * get no listener until they attach again.
 */
package com.alroto.housemaps.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Tells a listener which adapter position of a RecyclerView was tapped.
 */
public class ItemClickSupport {
    private OnItemClickListener mOnItemClickListener;

    private ItemClickSupport(final RecyclerView recyclerView) {
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored; getAdapterPosition may be
                // RecyclerView.NO_POSITION while a change is pending and is passed on unchecked.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClicked(recyclerView,
                            recyclerView.getChildViewHolder(v).getAdapterPosition(), v);
            }
        };
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
