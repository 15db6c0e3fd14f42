/*
 * First of three registration screens. It collects the name, ID number and address, checks that
 * none is empty, and passes them to RegisterSecondStepActivity as the extras "name",
 * "certificateNo" and "address", which are the keys the later steps read back.
 */
package com.dradenix.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradenix.R;
import com.dradenix.common.activity.BaseActivity;
import com.dradenix.common.utils.StringUtil;
import com.dradenix.common.utils.ToastUtil;

public class RegisterFirstStepActivity extends BaseActivity {
	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.et_register_name)
	EditText etRegisterName;
	@BindView(R.id.et_register_idCard)
	EditText etRegisterIdCard;
	@BindView(R.id.et_register_address)
	EditText etRegisterAddress;
	@BindView(R.id.btn_next)
	Button btnNext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_first);
		ButterKnife.bind(this);
		initTitle(getResources().getString(R.string.register), R.drawable.common_return);
	}

	@OnClick(R.id.iv_left)
	public void onBack(){
		RegisterFirstStepActivity.this.finish();
	}

	@OnClick(R.id.btn_next)
	public void onClick(){
		// The screen moves on only when all three fields are filled. It is not finished, so it
		// stays in the back stack and the user can return to edit it.
		if (checkInfo()){
			Intent intent = new Intent();
			intent.setClass(RegisterFirstStepActivity.this,RegisterSecondStepActivity.class);
			intent.putExtra("name",String.valueOf(etRegisterName.getText()));
			intent.putExtra("certificateNo",String.valueOf(etRegisterIdCard.getText()));
			intent.putExtra("address",String.valueOf(etRegisterAddress.getText()));
			startActivity(intent);
		}
	}

	/**
	 * Fields are checked in screen order: name, then ID number, then address. The first empty one
	 * gets a toast and the remaining fields are not checked; for example, with an empty name and
	 * an empty address only the name toast is shown.
	 */
	private boolean checkInfo(){
		boolean isContinue = false;
		if (StringUtil.isEmpty(String.valueOf(etRegisterName.getText()))) {
			ToastUtil.showShortToast(RegisterFirstStepActivity.this,"请填写用户名");
		} else if (StringUtil.isEmpty(String.valueOf(etRegisterIdCard.getText()))) {
			ToastUtil.showShortToast(RegisterFirstStepActivity.this,"请填写证件号码");
		} else if (StringUtil.isEmpty(String.valueOf(etRegisterAddress.getText()))) {
			ToastUtil.showShortToast(RegisterFirstStepActivity.this,"请填写注册地址");
		} else {
			isContinue = true;
		}
		return isContinue;
	}
}
