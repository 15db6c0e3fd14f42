/*
 * Thin view holder whose helpers look up views by id inside the item view.
 */
package com.dradenix.common.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 通用ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The cast is unchecked, so asking for the wrong type throws ClassCastException at the
        // caller's assignment, and an unknown id gives null.
        return (T) itemView.findViewById(viewId);
    }

    public void setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
    }
}
