/*
 * Fragment pager adapter base whose subclasses must also hand back the page at each position as a
 * TransformerFragment.
 */
package com.alnora.android.transformer.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alnora.android.transformer.fragment.TransformerFragment;

public abstract class TransformerAdapter extends FragmentPagerAdapter {
    public TransformerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract TransformerFragment getFragment(int position);
}
