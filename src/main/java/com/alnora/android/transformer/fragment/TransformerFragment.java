/*
 * Fragment base requiring subclasses to transform a page view by a float position.
 */
package com.alnora.android.transformer.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

public abstract class TransformerFragment extends Fragment {
    public abstract void transform(View page, float position);
}
