/*
 * Shows each FilterItem's bitmap in an item_filter view, whose root must be an ImageView. A tap
 * forwards that item's filter field to the FilterResultListener.
 */
package com.sytetro.tattoo.photoeditor.filter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytetro.tattoo.photoeditor.R;

import java.util.List;

/**
 * The filter strip: a thumbnail per item; a tap hands that item's filter to the listener.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as given, so each row shows whatever bitmap its item holds at bind time.
     */
    private final List<FilterItem> items;
    private final FilterResultListener listener;

    public FilterAdapter(List<FilterItem> items, FilterResultListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FilterItem item = items.get(position);
        ((ImageView) holder.itemView).setImageBitmap(item.bitmap);
        // The listener is replaced on every bind, so a recycled view always reports the item it
        // now shows, which the final local captures.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.applyFilter(item.filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
