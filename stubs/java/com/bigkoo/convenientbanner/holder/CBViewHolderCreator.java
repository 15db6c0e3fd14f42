// Stand-in for the unserved ConvenientBanner library (com.bigkoo:convenientbanner): only what the app calls.
package com.bigkoo.convenientbanner.holder;

/** Gives a new holder for each banner page. */
public interface CBViewHolderCreator<H extends Holder<?>> {

    H createHolder();
}
