/*
 * Plain platform Fragment subclass adding nothing beyond the default constructor.
 */
package com.dradenix.common.fragment;

import android.app.Fragment;

public class BaseFragment extends Fragment {
    public BaseFragment() {
        super();
    }
}
