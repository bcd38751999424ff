/*
 * Applies a font picked in the text dialog's spinner. The selected entry, a font file name such as
 * font3.ttf, is stored as activity.currentFont and loaded from assets as the text input's
 * typeface, and TextConfirmListener later passes currentFont to the sticker.
 */
package com.sytetro.tattoo.photoeditor;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontSelectListener implements AdapterView.OnItemSelectedListener {
    final TattooActivity activity;

    FontSelectListener(final TattooActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        activity.currentFont = adapterView.getItemAtPosition(i).toString();
        Typeface face = Typeface.createFromAsset(activity.getAssets(), activity.currentFont);
        activity.textInput.setTypeface(face);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
