/*
 * FilterAdapter calls applyFilter with the filter field of the tapped row's FilterItem.
 */
package com.sytetro.tattoo.photoeditor.filter;

/**
 * Receives the filter of the thumbnail the user tapped.
 */
public interface FilterResultListener {
    void applyFilter(com.zomato.photofilters.imageprocessors.a_2 filter);
}
