package com.alnora.android.transformer.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class TestTransformer implements ViewPager.PageTransformer {
    public static float ROT_MAX = 120.0f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            // Fade only, with no rotation or scale. Alpha falls linearly from 1 at the centre to 0
            // at distance 1.
            page.setAlpha(1 + position);
        } else if (position <= 1) { // (0,1]
            page.setAlpha(1f - position);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);
        }
    }
}
