/*
 * Shows the login form and signs the user in. Tapping the login button runs checkInfo, which stops
 * at the first empty field. If both fields are filled, login posts the phone, password and device
 * serial number to URLManager.LOGIN. When the response carries a token, that token is saved
 * through RequestParams.saveHeader, the customer's name and a logged-in flag are written to
 * SPUtil, and the screen closes. The form's other links open registration or password recovery,
 * and the check box switches whether the password is readable.
 */
package com.dradenix.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradenix.R;
import com.dradenix.common.activity.BaseActivity;
import com.dradenix.common.net.RequestParams;
import com.dradenix.common.net.URLManager;
import com.dradenix.common.paser.FastJsonUtils;
import com.dradenix.common.utils.DeviceInfo;
import com.dradenix.common.utils.SPUtil;
import com.dradenix.common.utils.StringUtil;
import com.dradenix.common.utils.ToastUtil;
import com.dradenix.main.user.bean.LoginRespose;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {

	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.iv_login_pwd)
	ImageView ivLoginPwd;
	@BindView(R.id.et_login_userName)
	EditText etLoginUserName;
	@BindView(R.id.et_login_pwd)
	EditText etLoginPwd;
	@BindView(R.id.cb_login_pwd_right)
	CheckBox cbLoginPwdRight;
	@BindView(R.id.tv_login_registe)
	TextView tvLoginRegiste;
	@BindView(R.id.tv_login_remember_pwd)
	TextView tvLoginRememberPwd;
	@BindView(R.id.btn_login)
	Button btnLogin;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		// The password starts hidden, to match the unchecked box. The listener is attached only
		// after this call, so this call does not fire it.
		cbLoginPwdRight.setChecked(false);
		cbLoginPwdRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					//如果选中，显示密码
					etLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					//否则隐藏密码
					etLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				// Requests a redraw so the newly chosen transformation appears, then moves the
				// caret to the end of the text, so the user keeps typing after the last character
				// once visibility has been switched.
				etLoginPwd.postInvalidate();
				CharSequence charSequence = etLoginPwd.getText();
				if (charSequence instanceof Spannable) {
					Spannable spanText = (Spannable) charSequence;
					Selection.setSelection(spanText, charSequence.length());
				}
			}
		});
	}

	/**
	 * A single handler serves all four views: ButterKnife routes each click here, and the switch
	 * picks the action by view id.
	 */
	@OnClick({R.id.btn_login, R.id.tv_login_registe, R.id.tv_login_remember_pwd,R.id.iv_left})
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.iv_left:
				finish();
				break;
			case R.id.btn_login:
				if(checkInfo()){
					login();
				}
				break;
			case R.id.tv_login_registe:
				Intent intentRegiste = new Intent();
				intentRegiste.setClass(LoginActivity.this,RegisterFirstStepActivity.class);
				startActivity(intentRegiste);
				break;
			case R.id.tv_login_remember_pwd:
				Intent intent = new Intent();
				intent.setClass(LoginActivity.this,FindPasswordActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * Checks the user name first, then the password, and shows a toast only for the first empty
	 * one; it returns true when both hold text. For example, an empty name and an empty password
	 * produce only the user-name toast.
	 */
	private boolean checkInfo() {
		boolean isContinue = false;
		if (StringUtil.isEmpty(String.valueOf(etLoginUserName.getText()))) {
			ToastUtil.showShortToast(LoginActivity.this, "请填写用户名");
		} else if (StringUtil.isEmpty(String.valueOf(etLoginPwd.getText()))) {
			ToastUtil.showShortToast(LoginActivity.this, "请填写密码");
		} else {
			isContinue = true;
		}
		return isContinue;
	}

	private void login(){
		// The device id is sent as serialNumber alongside the phone and password; each of the
		// three timeouts is 60000 ms, which is one minute.
		final String id = DeviceInfo.getDEVICE_ID(getApplicationContext());
		OkHttpUtils.post().url(URLManager.LOGIN)
				.addHeader(RequestParams.headerKey,RequestParams.getHeader(this))
				.addParams("phone",String.valueOf(etLoginUserName.getText()))
				.addParams("password",String.valueOf(etLoginPwd.getText()))
				.addParams("serialNumber",id)
				.build()
				.writeTimeOut(60000)
				.connTimeOut(60000)
				.readTimeOut(60000)
				.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				ToastUtil.showExceptionToast(LoginActivity.this,e);
			}
			@Override
			public void onResponse(String response) {
				if (response == null){
					ToastUtil.showShortToast(LoginActivity.this,"登录失败");
				}
				// The body is parsed as LoginRespose only when showErrorToast returns false.
				if (!ToastUtil.showErrorToast(LoginActivity.this,response)) {
					LoginRespose loginRespose = FastJsonUtils.getObject(response, LoginRespose.class);
					// An empty token is treated as a failed login even though the request itself
					// succeeded, and it produces the "login failed" toast.
					if (!StringUtil.isEmpty(loginRespose.getToken())) {
						// The token, user name and login flag are all stored before finish(), so
						// the screen that resumes after this one can already read them.
						RequestParams.saveHeader(LoginActivity.this,loginRespose.getToken());
						SPUtil.getInstance(LoginActivity.this).setUserName(loginRespose.getCustomer().getName());
						SPUtil.getInstance(LoginActivity.this).setIsLogin(true);
						LoginActivity.this.finish();
					} else {
						ToastUtil.showShortToast(LoginActivity.this, "登录失败!");
					}
				}
			}
		});
	}

}
