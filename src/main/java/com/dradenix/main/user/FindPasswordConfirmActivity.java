/*
 * Second step of password recovery, where the user enters a new password twice. checkInfo stops at
 * the first empty field or at a mismatch and shows a toast. Only when it passes does findPwd post
 * the new password with the saved header. Unlike the change screen, no old password is sent: only
 * newPassword and the header. A reply without error shows a toast asking the user to sign in again
 * and closes the screen.
 */
package com.dradenix.main.user;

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
import com.dradenix.common.utils.StringUtil;
import com.dradenix.common.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 忘记密码第二步
 */

public class FindPasswordConfirmActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.et_change_pwd_new)
    EditText etChangePwdNew;
    @BindView(R.id.et_change_pwd_verify)
    EditText etChangePwdVerify;
    @BindView(R.id.btn_change_pwd_submit)
    Button btnChangePwdSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password_confirm);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.find_pwd_title), R.drawable.common_return);
    }

    /**
     * 信息校验
     *
     * @return 信息是否通过校验
     */
    private boolean checkInfo() {
        // Same order as the change screen minus the old password: new, confirm, then equality. For
        // example, 1234 and 12345 fail at the equality step.
        boolean result = false;
        if (StringUtil.isEmpty(String.valueOf(etChangePwdNew.getText()))) {
            ToastUtil.showShortToast(this, "请填写新密码");
        } else if (StringUtil.isEmpty(String.valueOf(etChangePwdVerify.getText()))) {
            ToastUtil.showShortToast(this, "请填写确认密码");
        } else if (!String.valueOf(etChangePwdNew.getText()).equals(String.valueOf(etChangePwdVerify.getText()))) {
            ToastUtil.showShortToast(this, "密码与确认密码不一致");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 找回密码
     */
    private void findPwd() {
        // Posts only newPassword with the saved header. The write, connect and read timeouts are
        // each 60000 ms.
        OkHttpUtils
                .post()
                .url(URLManager.FORGETPASSWORD)
                //添加请求头
                .addHeader(RequestParams.headerKey, RequestParams.getHeader(this))
                .addParams("newPassword", String.valueOf(etChangePwdNew.getText()))
                .build()
                .writeTimeOut(60000L)
                .connTimeOut(60000L)
                .readTimeOut(60000L)
                //请求返回
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showExceptionToast(FindPasswordConfirmActivity.this, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response == null) {
                            ToastUtil.showShortToast(FindPasswordConfirmActivity.this, "重置密码失败");
                        }
                        // Success is judged only by showErrorToast returning false; the body is
                        // not parsed here.
                        if (!ToastUtil.showErrorToast(FindPasswordConfirmActivity.this, response)) {
                            ToastUtil.showShortToast(FindPasswordConfirmActivity.this, "密码修改成功，请重新登录！");
                            finish();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.btn_change_pwd_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回上一页
            case R.id.iv_left:
                finish();
                break;
            //提交修改
            case R.id.btn_change_pwd_submit:
                // No request is sent unless local validation passes.
                if (checkInfo()) {
                    findPwd();
                }
                break;
            default:
                break;
        }
    }
}
