/*
 * Builds the filter thumbnail strip. It scales the activity's photo to 640x640 and queues six
 * items in FilterManager: the unscaled-filter photo first, then five items whose filter comes from
 * an a_2 method. It then has the manager build the display list and attaches a new FilterAdapter
 * to the activity's filterList. It runs through a Handler post from TattooActivity.loadFilters,
 * after setupFilterList has given filterList its layout manager.
 */
package com.sytetro.tattoo.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;

import com.sytetro.tattoo.photoeditor.filter.FilterItem;
import com.sytetro.tattoo.photoeditor.filter.FilterAdapter;
import com.sytetro.tattoo.photoeditor.filter.FilterManager;

import java.util.List;

class FilterLoader implements Runnable {

    final TattooActivity activity;

    final Context context;

    FilterLoader(final TattooActivity activity, final Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {

        FilterItem image = new FilterItem();
        FilterItem filtered1 = new FilterItem();
        FilterItem filtered2 = new FilterItem();
        FilterItem filtered3 = new FilterItem();
        FilterItem filtered4 = new FilterItem();
        FilterItem filtered5 = new FilterItem();

        // All six items share this one scaled bitmap. A 500x375 photo is stretched to 640x640,
        // ignoring its aspect ratio.
        Bitmap scaled = Bitmap
                .createScaledBitmap(activity.bitmap, 640, 640, false);

        image.bitmap = scaled;
        filtered1.bitmap = scaled;
        filtered2.bitmap = scaled;
        filtered3.bitmap = scaled;
        filtered4.bitmap = scaled;
        filtered5.bitmap = scaled;

        // FilterManager is used through static calls, so its items outlive this run; clearing
        // first keeps a second run from appending another six.
        FilterManager.clearItems();
        // This item is given no filter, so it stands for the photo as it is.
        FilterManager.addItem(image);
        filtered1.filter = com.zomato.photofilters.a_2.a();
        FilterManager.addItem(filtered1);

        filtered2.filter = com.zomato.photofilters.a_2.b();
        FilterManager.addItem(filtered2);

        filtered3.filter = com.zomato.photofilters.a_2.c();
        FilterManager.addItem(filtered3);

        filtered4.filter = com.zomato.photofilters.a_2.d();
        FilterManager.addItem(filtered4);

        filtered5.filter = com.zomato.photofilters.a_2.e();
        FilterManager.addItem(filtered5);

        final List<FilterItem> filterItemsList = FilterManager.buildItems(context);

        // The activity is the adapter's second argument; TattooActivity implements
        // FilterResultListener, whose applyFilter shows a filtered copy.
        final FilterAdapter filterAdapter = new FilterAdapter(filterItemsList, activity);

        // attaching the adapter to recyclerview

        activity.filterList.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();

    }
}
