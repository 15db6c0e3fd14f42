/*
 * Item animation contract: returns the animators to run on a given view.
 */
package com.dradenix.common.baseadapter.animation;

import android.animation.Animator;
import android.view.View;

/**
 * <p>Description:Item Animation Base Class</p>
 */
public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
