/*
 * Last registration step. It asks for the password twice, then posts it to URLManager.REGISTER
 * together with the name, ID number, phone and address carried in this screen's intent. When the
 * parsed RegisterResponse reports "success", it opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP
 * so the user can sign in with the new account. Otherwise it shows a failure toast and the screen
 * stays open.
 */
package com.dradenix.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradenix.R;
import com.dradenix.common.activity.BaseActivity;
import com.dradenix.common.net.RequestParams;
import com.dradenix.common.net.URLManager;
import com.dradenix.common.paser.FastJsonUtils;
import com.dradenix.common.utils.StringUtil;
import com.dradenix.common.utils.ToastUtil;
import com.dradenix.main.user.bean.RegisterResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisterThirdStepActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.et_register_password_confirm)
    EditText etRegisterPasswordConfirm;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_third);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.register), R.drawable.common_return);
    }

    @OnClick({R.id.iv_left, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                RegisterThirdStepActivity.this.finish();
                break;
            case R.id.btn_login:
                if (checkInfo()) {
                    register();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both fields must be non-empty and hold exactly the same text. The comparison uses
     * String.equals, so it is case-sensitive: "abc1" against "ABC1" fails with the mismatch toast.
     */
    private boolean checkInfo() {
        boolean isContinue = false;
        if (StringUtil.isEmpty(String.valueOf(etRegisterPassword.getText()))) {
            ToastUtil.showShortToast(RegisterThirdStepActivity.this, "请填写密码");
        } else if (StringUtil.isEmpty(String.valueOf(etRegisterPasswordConfirm.getText()))) {
            ToastUtil.showShortToast(RegisterThirdStepActivity.this, "请填写确认密码");
        } else if (!String.valueOf(etRegisterPassword.getText()).equals(String.valueOf(etRegisterPasswordConfirm.getText()))) {
            ToastUtil.showShortToast(RegisterThirdStepActivity.this, "密码与确认密码不一致");
        } else {
            isContinue = true;
        }
        return isContinue;
    }

    /**
     * Each extra goes through String.valueOf, so a missing extra is sent as the text "null" rather
     * than passing null to addParams.
     */
    private void register() {
        OkHttpUtils.post().url(URLManager.REGISTER)
                .addHeader(RequestParams.headerKey, RequestParams.getHeader(this))
                .addParams("name", String.valueOf(getIntent().getStringExtra("name")))
                .addParams("certificateNo", String.valueOf(getIntent().getStringExtra("certificateNo")))
                .addParams("password", String.valueOf(etRegisterPasswordConfirm.getText()))
                .addParams("phone", String.valueOf(getIntent().getStringExtra("phone")))
                .addParams("address", String.valueOf(getIntent().getStringExtra("address")))
                .build()
                .writeTimeOut(60000)
                .connTimeOut(60000)
                .readTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showExceptionToast(RegisterThirdStepActivity.this, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response == null) {
                            ToastUtil.showShortToast(RegisterThirdStepActivity.this, "注册失败");
                        }
                        if (!ToastUtil.showErrorToast(RegisterThirdStepActivity.this, response)) {
                            RegisterResponse registerResponse = FastJsonUtils.getObject(response, RegisterResponse.class);
                            // Putting the literal first means a null getRegister() gives false
                            // instead of throwing.
                            if ("success".equals(registerResponse.getRegister())) {
                                Intent intent = new Intent();
                                intent.setClass(RegisterThirdStepActivity.this, LoginActivity.class);
                                // With CLEAR_TOP, if a LoginActivity is already in the task, the
                                // activities above it, including these register steps, are
                                // finished and login comes to the front. If none exists, a new
                                // LoginActivity is started on top.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                ToastUtil.showShortToast(RegisterThirdStepActivity.this, "注册失败!");
                            }
                        }
                    }
                });
    }
}
