package com.dradenix.main.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.R;

public class GuideFragment_ViewBinding<T extends GuideFragment> implements Unbinder {
  protected T target;

  private View guideEnterButtonView;

  @UiThread
  public GuideFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.guide_bg = Utils.findRequiredViewAsType(source, R.id.guide_bg, "field 'guide_bg'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.guide_enter_button, "field 'guide_enter_button' and method 'guideEnter'");
    target.guide_enter_button = Utils.castView(view, R.id.guide_enter_button, "field 'guide_enter_button'", Button.class);
    guideEnterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideEnter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guide_bg = null;
    target.guide_enter_button = null;

    guideEnterButtonView.setOnClickListener(null);
    guideEnterButtonView = null;

    this.target = null;
  }
}
