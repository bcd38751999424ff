/*
 * Keeps no colour of its own: selectedColor reads the three bars each time a colour is needed.
 * That happens for the preview on every bar change and for the value OK reports.
 */
package com.sytetro.tattoo.photoeditor.colors;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

import com.sytetro.tattoo.photoeditor.R;

/**
 * Red, green and blue bars over a preview of the colour they make. OK hands the opaque colour to
 * the callback, Cancel reports the cancel; either closes the dialog.
 */
public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private final ColorSelectionCallback callback;
    private final View preview;
    private final SeekBar red;
    private final SeekBar green;
    private final SeekBar blue;

    /**
     * The bars start at initialColor. fromCanvas tells where the picker was opened from; the
     * picker works the same either way.
     */
    public ColorPickerDialog(Context context, int initialColor, boolean fromCanvas, ColorSelectionCallback callback) {
        super(context);
        this.callback = callback;
        // requestWindowFeature has to come before setContentView, which would otherwise make it
        // throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_color_picker);
        preview = findViewById(R.id.viewPreview);
        red = (SeekBar) findViewById(R.id.seekRed);
        green = (SeekBar) findViewById(R.id.seekGreen);
        blue = (SeekBar) findViewById(R.id.seekBlue);
        // The alpha of initialColor is dropped. The bars are set before the listeners are
        // attached, so the preview is drawn once explicitly below.
        red.setProgress(Color.red(initialColor));
        green.setProgress(Color.green(initialColor));
        blue.setProgress(Color.blue(initialColor));
        preview.setBackgroundColor(selectedColor());
        red.setOnSeekBarChangeListener(this);
        green.setOnSeekBarChangeListener(this);
        blue.setOnSeekBarChangeListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    private int selectedColor() {
        // Color.rgb always sets alpha to 255: bars at 200, 0 and 50 give 0xFFC80032.
        return Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        preview.setBackgroundColor(selectedColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is already closed when the callback runs. Any click
        // that is not OK counts as the cancel, since only the two buttons have this listener.
        dismiss();
        if (v.getId() == R.id.btn_ok) {
            callback.onColorSelected(this, selectedColor());
        } else {
            callback.onCancel(this);
        }
    }
}
