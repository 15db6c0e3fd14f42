/*
 * Page transformer that only resets each page to full opacity, whatever its position.
 */
package com.alnora.android.transformer.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class StandardTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1);
    }
}
