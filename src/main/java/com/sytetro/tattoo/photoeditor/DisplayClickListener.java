/*
 * Handles a tap on the photo. It shows the save bar, closes both sticker panels, and hides the
 * control items of every image and text sticker while the stickers themselves stay in the frame.
 */
package com.sytetro.tattoo.photoeditor;

import android.view.View;

class DisplayClickListener implements View.OnClickListener {
    final TattooActivity activity;

    DisplayClickListener(final TattooActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // touch on display view hide all focus view
        activity.saveLayout.setVisibility(View.VISIBLE);
        if (activity.stickerViews != null) {
            activity.stickerContent.setVisibility(View.GONE);
            activity.stickerGroup.setVisibility(View.GONE);
            // Each sticker keeps its place and content; only its handles are turned off.
            for (int i = 0; i < activity.stickerViews.size(); i++) {
                activity.stickerViews.get(i).setControlItemsHidden(true);
            }
        }
        if (activity.textViews != null) {
            for (int i = 0; i < activity.textViews.size(); i++) {
                activity.textViews.get(i).setControlItemsHidden(true);
            }
        }
    }
}
