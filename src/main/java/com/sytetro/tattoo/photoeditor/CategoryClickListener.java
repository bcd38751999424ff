/*
 * Reacts to a tap in the horizontal category list. It records the chosen category on the activity,
 * lists that category's asset folder, and fills the sticker grid with one item per file found
 * there. The folder name is the category id, so category 3 reads folder "3" and its items point at
 * 3/0.png, 3/1.png and so on. StickerClickListener later reads the selectedCategory set here.
 */
package com.sytetro.tattoo.photoeditor;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.sytetro.tattoo.photoeditor.adapter.StickerAdapter;
import com.sytetro.tattoo.photoeditor.listener.OnRecyclerItemClickListener;
import com.sytetro.tattoo.photoeditor.model.StickerItem;

import java.io.IOException;
import java.util.ArrayList;

class CategoryClickListener implements OnRecyclerItemClickListener {
    final TattooActivity activity;

    CategoryClickListener(final TattooActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        ArrayList<StickerItem> list = new ArrayList<>();
        // position indexes activity.categories directly, so the category adapter must show that
        // list in the same order.
        activity.selectedCategory = activity.categories.get(position);
        String rootFolderName = activity.selectedCategory.getId() + "";
        try {
            activity.assetNames = activity.getAssets().list(rootFolderName);

            activity.stickerContent.setVisibility(View.VISIBLE);


            // Only the number of listed files is used, because paths are rebuilt from the index. A
            // folder with 4 files yields 0.png to 3.png, whatever the files are named.
            for (int i = 0; i < activity.assetNames.length; i++) {
                StickerItem stickerItem = new StickerItem();
                stickerItem.setImagePath("file:///android_asset/" + rootFolderName + "/" + i + ".png");
                list.add(stickerItem);

            }
            StickerAdapter stickerAdapter = new StickerAdapter(activity.getApplicationContext(), list);
            activity.stickerGrid.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 5));
            activity.stickerGrid.setAdapter(stickerAdapter);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
