/*
 * Watches a RecyclerView's touches without taking any of them. Every event passes through
 * onInterceptTouchEvent, which feeds events over a row to a GestureDetector and reports a click
 * when the detector recognizes a tap.
 */
package com.sytetro.tattoo.photoeditor.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a single tap on a row into onItemClick and a long press into onItemLongClick, each with
 * the row's view and its adapter position. Touches away from any row are ignored.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private final OnRecyclerItemClickListener clickListener;
    private final GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final OnRecyclerItemClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true for the up event
                // that ends a single tap, and onInterceptTouchEvent acts on that signal.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The detector calls onLongPress from a delayed message on its handler, not from
                // an intercept call, so the row is looked up here at the press point.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    clickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The && short-circuits, so events away from every row never reach the detector.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onItemClick(child, view.getChildAdapterPosition(child));
        }
        // Always false, so the list keeps scrolling and its rows still get every touch.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
