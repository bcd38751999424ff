/*
 * Closes the given dialog on click. It serves as the text dialog's cancel button, so the text
 * sticker made for that dialog is never added to the frame.
 */
package com.sytetro.tattoo.photoeditor;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final TattooActivity activity;
    final Dialog dialog;

    DialogDismissListener(final TattooActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
