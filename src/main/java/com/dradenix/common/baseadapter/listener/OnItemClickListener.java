/*
 * Turns single taps on RecyclerView items into onSimpleItemClick callbacks. It feeds every touch
 * the list sees to a gesture detector and never takes the touch stream away from the list.
 */
package com.dradenix.common.baseadapter.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dradenix.common.baseadapter.BaseQuickAdapter;

/**
 * RecyclerView item单击监听
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        // The detector is built on the first touch because it needs the list's context. It
        // captures that first list, so later taps are resolved against it.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    // A tap on empty space finds no child and is ignored.
                    if (child != null) {
                        onSimpleItemClick((BaseQuickAdapter) rv.getAdapter(), child, rv.getChildAdapterPosition(child));
                    }
                    return true;
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        // Returning false leaves scrolling and the children's own click handling to the list.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * item单击回调
     *
     * @param adapter
     * @param view
     * @param position
     */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
