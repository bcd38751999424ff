/*
 * Confirms the text dialog. The trimmed input and the last picked font go onto the sticker made
 * when the dialog opened. That sticker is then recorded in textViews and added on top of
 * frameLayout, and the dialog closes. Empty input still adds a sticker.
 */
package com.sytetro.tattoo.photoeditor;

import android.app.Dialog;
import android.view.View;

class TextConfirmListener implements View.OnClickListener {
    final TattooActivity activity;
    final Dialog dialog;

    TextConfirmListener(final TattooActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String text = activity.textInput.getText().toString().trim();
        activity.textItem.setText(text);
        activity.textItem.setTypeface(activity.currentFont);
        activity.textViews.add(activity.textItem);
        activity.frameLayout.addView(activity.textItem);
        dialog.cancel();
    }
}
