package com.dradenix.main.complain;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.R;
import com.dradenix.common.activity.BaseActivity_ViewBinding;

public class ComplaintApplicationActivity_ViewBinding<T extends ComplaintApplicationActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131558533;

  private View view2131558543;

  private View view2131558542;

  private View view2131558536;

  private View view2131558568;

  @UiThread
  public ComplaintApplicationActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.et_complaint_application_name = Utils.findRequiredViewAsType(source, R.id.et_complaint_application_name, "field 'et_complaint_application_name'", EditText.class);
    target.et_complaint_application_other = Utils.findRequiredViewAsType(source, R.id.et_complaint_application_other, "field 'et_complaint_application_other'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_complaint_application_address, "field 'et_complaint_application_address' and method 'onClick'");
    target.et_complaint_application_address = Utils.castView(view, R.id.et_complaint_application_address, "field 'et_complaint_application_address'", TextView.class);
    view2131558533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_complaint_application_content = Utils.findRequiredViewAsType(source, R.id.et_complaint_application_content, "field 'et_complaint_application_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_complaint_application_submit, "field 'btn_complaint_application_submit' and method 'onClick'");
    target.btn_complaint_application_submit = Utils.castView(view, R.id.btn_complaint_application_submit, "field 'btn_complaint_application_submit'", Button.class);
    view2131558543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgComplaint = Utils.findRequiredViewAsType(source, R.id.rg_complaint, "field 'rgComplaint'", RadioGroup.class);
    target.ivComplaintCode = Utils.findRequiredViewAsType(source, R.id.iv_complaint_code, "field 'ivComplaintCode'", ImageView.class);
    target.etComplaintCode = Utils.findRequiredViewAsType(source, R.id.et_complaint_code, "field 'etComplaintCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_complaint_invisibility, "field 'tvComplaintInvisibility' and method 'onClick'");
    target.tvComplaintInvisibility = Utils.castView(view, R.id.tv_complaint_invisibility, "field 'tvComplaintInvisibility'", TextView.class);
    view2131558542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_complaint_file, "field 'btComplaintFile' and method 'onClick'");
    target.btComplaintFile = Utils.castView(view, R.id.bt_complaint_file, "field 'btComplaintFile'", Button.class);
    view2131558536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.complaint_file_ln = Utils.findRequiredViewAsType(source, R.id.complaint_file_ln, "field 'complaint_file_ln'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view2131558568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.et_complaint_application_name = null;
    target.et_complaint_application_other = null;
    target.et_complaint_application_address = null;
    target.et_complaint_application_content = null;
    target.btn_complaint_application_submit = null;
    target.rgComplaint = null;
    target.ivComplaintCode = null;
    target.etComplaintCode = null;
    target.tvComplaintInvisibility = null;
    target.btComplaintFile = null;
    target.complaint_file_ln = null;

    view2131558533.setOnClickListener(null);
    view2131558533 = null;
    view2131558543.setOnClickListener(null);
    view2131558543 = null;
    view2131558542.setOnClickListener(null);
    view2131558542 = null;
    view2131558536.setOnClickListener(null);
    view2131558536 = null;
    view2131558568.setOnClickListener(null);
    view2131558568 = null;
  }
}
