/*
 * Lets each fragment animate its own page. A page transformer set in the constructor runs on every
 * transform call, looks through the adapter's fragments for the one that owns the page being
 * moved, and passes that fragment the offset.
 */
package com.alnora.android.transformer.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.alnora.android.transformer.adapter.TransformerAdapter;
import com.alnora.android.transformer.fragment.TransformerFragment;

public class TransformViewPager extends ViewPager {

    public TransformViewPager(Context context) {
        this(context, null);
    }

    public TransformViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // The cast requires the adapter to be a TransformerAdapter. Null fragments and
                // fragments whose view is not this page are skipped, so only a fragment whose view
                // is this page receives the offset.
                TransformerAdapter adapter = (TransformerAdapter) getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    TransformerFragment fragment = adapter.getFragment(i);
                    if (fragment != null && fragment.getView() == page) {
                        fragment.transform(page, position);
                    }
                }
            }
        });
    }
}
