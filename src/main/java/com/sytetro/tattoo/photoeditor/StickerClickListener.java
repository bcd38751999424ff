/*
 * Adds a sticker when a cell of the sticker grid is tapped. It opens <category id>/<position>.png
 * from assets for the category last chosen in CategoryClickListener, decodes it and wraps it in a
 * new ImageStickerView. It records that view in stickerViews, adds it on top of frameLayout, and
 * closes the sticker panel.
 */
package com.sytetro.tattoo.photoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.sytetro.tattoo.photoeditor.listener.OnRecyclerItemClickListener;
import com.sytetro.tattoo.photoeditor.sticker.ImageStickerView;

import java.io.IOException;
import java.io.InputStream;

class StickerClickListener implements OnRecyclerItemClickListener {
    final TattooActivity activity;

    StickerClickListener(final TattooActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final View view, int position) {

            try {
                // selectedCategory is assigned only by a category tap, which is also what fills
                // and shows this grid.
                String rootFolderName = activity.selectedCategory.getId() + "";
                activity.assetNames = activity.getAssets().list(rootFolderName);
                // The grid cell at position n was built from n.png, so the position maps straight
                // to the file.
                InputStream stream = activity.getAssets().open(rootFolderName + "/" + position + ".png");
                Bitmap bmp = BitmapFactory.decodeStream(stream);
                stream.close();

                final ImageStickerView imageStickerView = new ImageStickerView(activity);
                imageStickerView.setImageBitmap(bmp);
                activity.stickerViews.add(imageStickerView);
                activity.frameLayout.addView(imageStickerView);
                activity.stickerContent.setVisibility(View.GONE);
            } catch (IOException e) {
                e.printStackTrace();
            }

    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
