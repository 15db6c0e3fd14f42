package com.dradenix.main.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.R;
import com.dradenix.common.activity.BaseActivity_ViewBinding;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131558568;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131558568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.userInfoPhone = Utils.findRequiredViewAsType(source, R.id.user_info_phone, "field 'userInfoPhone'", TextView.class);
    target.userInfoCard = Utils.findRequiredViewAsType(source, R.id.user_info_card, "field 'userInfoCard'", TextView.class);
    target.userInfoAddress = Utils.findRequiredViewAsType(source, R.id.user_info_address, "field 'userInfoAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.ivLeft = null;
    target.userInfoPhone = null;
    target.userInfoCard = null;
    target.userInfoAddress = null;

    view2131558568.setOnClickListener(null);
    view2131558568 = null;
  }
}
