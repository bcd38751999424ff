/*
 * Keeps one static list shared by all callers. clearItems and addItem fill it, and buildItems
 * rewrites each entry's bitmap in place and returns that same list.
 */
package com.sytetro.tattoo.photoeditor.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.sytetro.tattoo.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the filter items and turns each one's bitmap into its thumbnail.
 */
public class FilterManager {
    private static final List<FilterItem> items = new ArrayList<>();

    public static void clearItems() {
        items.clear();
    }

    public static void addItem(FilterItem item) {
        items.add(item);
    }

    /**
     * Replaces each item's bitmap with a small square copy passed through its filter. The items
     * may share one bitmap, which stays as it was.
     */
    public static List<FilterItem> buildItems(Context context) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.filter_thumbnail_size);
        for (FilterItem item : items) {
            // Each call scales the item's current bitmap, so calling buildItems twice without
            // refilling the list starts from the earlier thumbnails. A size of 100 px makes every
            // thumbnail 100×100, whatever the photo's shape.
            item.bitmap = item.filter.a(Bitmap.createScaledBitmap(item.bitmap, size, size, false));
        }
        return items;
    }
}
