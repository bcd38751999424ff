/*
 * Receives the color picker's result for the text dialog. Cancelling only shows a toast. Picking a
 * color stores it in activity.textColor, so the next picker opens on it, and applies it to the
 * pending text sticker and to the color button.
 */
package com.sytetro.tattoo.photoeditor;

import android.widget.Toast;

import com.sytetro.tattoo.photoeditor.colors.ColorPickerDialog;
import com.sytetro.tattoo.photoeditor.colors.ColorSelectionCallback;

class ColorPickerListener implements ColorSelectionCallback {
    final TattooActivity activity;

    ColorPickerListener(TattooActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(ColorPickerDialog dialog) {
        Toast.makeText(activity.getApplicationContext(), "Action canceled!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onColorSelected(ColorPickerDialog dialog, int selectedColor) {

        activity.textColor = selectedColor;

        activity.textItem.setTextColor(selectedColor);
        activity.colorButton.setBackgroundColor(selectedColor);
    }
}
