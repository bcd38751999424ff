// Stand-in for the ad service's banner view (com.google.android.gms.ads.AdView). There is no ad
// network here: the banner keeps its place in the layout and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, while the real AdView fetches an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
