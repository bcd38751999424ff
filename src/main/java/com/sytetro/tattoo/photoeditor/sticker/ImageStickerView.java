/*
 * Gives StickerView a new ImageView as its main view; setImageBitmap reaches it through the
 * inherited mainView field, so its cast always holds.
 */
package com.sytetro.tattoo.photoeditor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * An image sticker; resizing scales the image to fit.
 */
public class ImageStickerView extends StickerView {

    public ImageStickerView(Context context) {
        super(context, new ImageView(context));
    }

    public void setImageBitmap(Bitmap bitmap) {
        ((ImageView) mainView).setImageBitmap(bitmap);
    }
}
