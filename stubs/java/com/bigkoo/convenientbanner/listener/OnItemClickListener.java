// Stand-in for the unserved ConvenientBanner library (com.bigkoo:convenientbanner): only what the app calls.
package com.bigkoo.convenientbanner.listener;

/** Told which banner page was clicked. */
public interface OnItemClickListener {

    void onItemClick(int position);
}
