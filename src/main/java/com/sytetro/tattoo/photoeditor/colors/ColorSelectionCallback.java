/*
 * Each picker click calls exactly one of these, after the dialog has been dismissed.
 */
package com.sytetro.tattoo.photoeditor.colors;

/**
 * Receives the outcome of a ColorPickerDialog.
 */
public interface ColorSelectionCallback {
    void onCancel(ColorPickerDialog dialog);

    void onColorSelected(ColorPickerDialog dialog, int selectedColor);
}
