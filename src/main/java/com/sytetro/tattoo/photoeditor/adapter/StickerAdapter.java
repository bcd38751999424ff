/*
 * Binds StickerItem paths to grid cells: each path is turned into an asset-relative name, the file
 * is opened through the AssetManager, and it is decoded into a bitmap for the cell's ImageView.
 */
package com.sytetro.tattoo.photoeditor.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytetro.tattoo.photoeditor.R;
import com.sytetro.tattoo.photoeditor.model.StickerItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The sticker grid: each cell shows the sticker that its path names in the app's assets.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private final Context context;
    private final ArrayList<StickerItem> stickers;

    public StickerAdapter(Context context, ArrayList<StickerItem> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the layout's
        // root view must be an ImageView for the cast in onBindViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String path = stickers.get(position).getImagePath();
        try {
            InputStream in = context.getAssets().open(path.substring(ASSET_PREFIX.length()));
            ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeStream(in));
            in.close();
        } catch (IOException e) {
            // When the open fails, the cell is left as it was.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }
}
