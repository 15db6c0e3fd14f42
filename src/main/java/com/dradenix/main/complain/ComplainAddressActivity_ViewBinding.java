package com.dradenix.main.complain;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.R;
import com.dradenix.common.activity.BaseActivity_ViewBinding;

public class ComplainAddressActivity_ViewBinding<T extends ComplainAddressActivity> extends BaseActivity_ViewBinding<T> {
  private View ivLeftView;

  private View ivLeftRightTvView;

  @UiThread
  public ComplainAddressActivity_ViewBinding(final T target, View source) {
    super(target, source);
    View view;

    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.addressRecycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'addressRecycler'", RecyclerView.class);
    target.selected_address_ln = Utils.findRequiredViewAsType(source, R.id.selected_address_ln, "field 'selected_address_ln'", LinearLayout.class);
    target.selected_address = Utils.findRequiredViewAsType(source, R.id.selected_address, "field 'selected_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_right_tv, "field 'iv_left_right_tv' and method 'onConfirm'");
    target.iv_left_right_tv = Utils.castView(view, R.id.iv_left_right_tv, "field 'iv_left_right_tv'", TextView.class);
    ivLeftRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.ivLeft = null;
    target.addressRecycler = null;
    target.selected_address_ln = null;
    target.selected_address = null;
    target.iv_left_right_tv = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivLeftRightTvView.setOnClickListener(null);
    ivLeftRightTvView = null;
  }
}
