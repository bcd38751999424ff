/*
 * Opens the activity's color picker when the text dialog's color button is tapped, passing false
 * for fromCanvas.
 */
package com.sytetro.tattoo.photoeditor;

import android.view.View;

class ColorButtonListener implements View.OnClickListener {
    final TattooActivity activity;

    ColorButtonListener(TattooActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showColorPicker(false);
    }
}
