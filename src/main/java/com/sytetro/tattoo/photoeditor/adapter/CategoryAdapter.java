/*
 * Binds a list of StickerCategory objects to rows of the item_category layout, setting each row's
 * image from the category's drawable resource and its label from its name.
 */
package com.sytetro.tattoo.photoeditor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetro.tattoo.photoeditor.R;
import com.sytetro.tattoo.photoeditor.model.StickerCategory;

import java.util.ArrayList;

/**
 * The category strip: each row shows the category's drawable and its name. Taps are handled by
 * the RecyclerTouchListener on the list.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private final Context context;
    /**
     * The caller's list is kept as given, not copied, so changes to it show up only after the
     * caller notifies the adapter.
     */
    private final ArrayList<StickerCategory> categories;

    public CategoryAdapter(Context context, ArrayList<StickerCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row layout params from the RecyclerView,
        // which then attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StickerCategory category = categories.get(position);
        holder.image.setImageResource(category.getImageResId());
        holder.name.setText(category.getName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Looks the two views up once per row view, so rebinding a recycled row skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imgCategory);
            name = (TextView) itemView.findViewById(R.id.tvCategory);
        }
    }
}
