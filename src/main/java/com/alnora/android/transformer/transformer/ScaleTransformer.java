package com.alnora.android.transformer.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            // Scale and alpha shrink together toward the edge: position -0.25 gives 0.75 for all
            // three.
            page.setScaleX(1 + position);
            page.setScaleY(1 + position);
            page.setAlpha(1 + position);
        } else if (position <= 1) { // (0,1]
            // Off-screen pages only get alpha 0, so they keep the scale from their last in-range
            // call.
            page.setScaleX(1f - position);
            page.setScaleY(1f - position);
            page.setAlpha(1f - position);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);
        }

    }
}
