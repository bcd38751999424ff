/*
 * Hides the soft keyboard when the photo view gains focus. It does this for each text sticker in
 * activity.textViews that reports itself focused, then clears that sticker's flag. Every flag is
 * logged as it is checked, and losing focus does nothing.
 */
package com.sytetro.tattoo.photoeditor;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardHideListener implements View.OnFocusChangeListener {
    final TattooActivity activity;

    KeyboardHideListener(final TattooActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            for (int i = 0; i < activity.textViews.size(); i++) {
                Log.e("check focus : ", "___check focus :" + i + " " + activity.textViews.get(i).getIsFocus());
                if (activity.textViews.get(i).getIsFocus()) {
                    // The window token of the sticker's main text view identifies which window's
                    // keyboard to close.
                    InputMethodManager mgr = (InputMethodManager) activity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(activity.textViews.get(i).getTv_main().getWindowToken(), 0);
                    activity.textViews.get(i).setIsFocus(false);
                }
            }
        }

    }
}
