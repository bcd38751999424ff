/*
 * Pairs the bitmap shown in one filter-strip cell with the filter object handed on when that cell
 * is tapped.
 */
package com.sytetro.tattoo.photoeditor.filter;

import android.graphics.Bitmap;

/**
 * One entry of the filter strip. An item given no filter keeps one that changes nothing, so it
 * shows the plain photo.
 */
public class FilterItem {
    public Bitmap bitmap;
    public com.zomato.photofilters.imageprocessors.a_2 filter = new com.zomato.photofilters.imageprocessors.a_2();
}
