/*
 * Callbacks for a RecyclerView item drag: start at a position, each move from one holder and
 * position to another, and end.
 */
package com.dradenix.common.baseadapter.listener;

import android.support.v7.widget.RecyclerView;

/**
 * <p>Description:Item drag listener</p>
 */
public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
