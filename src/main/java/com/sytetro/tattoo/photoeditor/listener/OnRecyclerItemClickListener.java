/*
 * RecyclerTouchListener makes both calls, passing the row under the finger and the position
 * getChildAdapterPosition gives for it.
 */
package com.sytetro.tattoo.photoeditor.listener;

import android.view.View;

/**
 * Receives the taps that RecyclerTouchListener finds on a list's rows.
 */
public interface OnRecyclerItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
