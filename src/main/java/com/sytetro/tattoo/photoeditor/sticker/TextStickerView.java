/*
 * Uses an EditText as the StickerView main view, so the text can be typed over the photo; every
 * setter goes through getTv_main to that one view.
 */
package com.sytetro.tattoo.photoeditor.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A text sticker whose text can also be edited in place. When the text takes focus the sticker
 * marks itself focused; KeyboardHideListener clears the mark once it has closed the keyboard.
 */
public class TextStickerView extends StickerView {
    /**
     * Only gaining focus changes this flag; losing focus leaves it set until setIsFocus(false).
     */
    private boolean isFocus;

    public TextStickerView(Context context) {
        super(context, new EditText(context));
        // Transparent, so the photo shows through behind the text.
        getTv_main().setBackgroundColor(Color.TRANSPARENT);
        // A plain number is taken in sp, so the size follows the system font-scale setting.
        getTv_main().setTextSize(30);
        getTv_main().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isFocus = true;
                }
            }
        });
    }

    public TextView getTv_main() {
        return (TextView) mainView;
    }

    public boolean getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public void setText(String text) {
        getTv_main().setText(text);
    }

    /**
     * Takes the file name of a font in the assets.
     */
    public void setTypeface(String fontFile) {
        getTv_main().setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontFile));
    }

    public void setTextColor(int color) {
        getTv_main().setTextColor(color);
    }
}
