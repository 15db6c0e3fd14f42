/*
 * Draws grid lines between RecyclerView items using the theme's listDivider drawable.
 * getItemOffsets reserves a strip the size of the drawable to the right of and below every item.
 * onDraw paints a horizontal line into each child's bottom strip and a vertical line into its
 * right strip. If the theme has no divider, nothing is reserved or drawn.
 */
package com.dradenix.main.common.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        // The TypedArray has to be recycled after it is read; index 0 matches the only entry in
        // ATTRS.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //每项下方的横线
            int left = child.getLeft() - params.leftMargin;
            // Adding the divider width stretches the bottom line across the right strip, which
            // fills the corner. For example, a child spanning x 0 to 100 with no margins and a 2x2
            // divider gets a bottom line from x 0 to 102, 2 px tall.
            int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
            //每项右侧的竖线
            top = child.getTop() - params.topMargin;
            bottom = child.getBottom() + params.bottomMargin;
            left = child.getRight() + params.rightMargin;
            right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // With a 2x2 divider every item, including those in the last column and row, gets 2 px on
        // the right and 2 px below, which is the space onDraw paints into.
        outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }
}
