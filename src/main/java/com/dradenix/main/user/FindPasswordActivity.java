/*
 * First step of password recovery: the user enters a phone number, asks for an SMS code, then
 * types the code. The get-code button validates only the phone number. It then disables itself,
 * switches its background to the hint color and hands itself to a CommonCountDownTimer before
 * posting the phone to the code endpoint. The next button runs checkInfo on both fields, then
 * sends phone and code as GET query parameters. When that reply shows no error, the screen opens
 * FindPasswordConfirmActivity and finishes itself. Both requests carry the saved header.
 */
package com.dradenix.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.dradenix.common.utils.StringUtil;
import com.dradenix.common.utils.ToastUtil;
import com.dradenix.main.user.utils.CommonCountDownTimer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 忘记密码第一步
 */

public class FindPasswordActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_confirm)
    EditText etConfirm;
    @BindView(R.id.bt_confirm)
    TextView btConfirm;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.find_pwd_title), R.drawable.common_return);
    }

    /**
     * 信息校验
     *
     * @return 信息是否通过校验
     */
    private boolean checkInfo() {
        // Checks run in order: phone present, phone format via isMobile, code present, then code
        // format via isVerificationCode. The first failure shows its toast and false is returned.
        boolean result = false;
        if (StringUtil.isEmpty(String.valueOf(etTel.getText()))) {
            ToastUtil.showShortToast(this, "请填写手机号");
        } else if (!StringUtil.isMobile(String.valueOf(etTel.getText()))) {
            ToastUtil.showShortToast(this, "请填写正确格式的手机号");
        } else if (StringUtil.isEmpty(String.valueOf(etConfirm.getText()))) {
            ToastUtil.showShortToast(this, "请填写验证码");
        } else if (!StringUtil.isVerificationCode(String.valueOf(etConfirm.getText()))) {
            ToastUtil.showShortToast(this, "请填写正确格式的验证码");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 校验短信验证码
     */

    private void checkSmsCode() {
        // This is a GET request, so phone and smsCode travel as query parameters, with the same
        // 60000 ms timeouts as the other calls.
        OkHttpUtils
                .get()
                .url(URLManager.CHECKSMSCODE)
                //添加请求头
                .addHeader(RequestParams.headerKey, RequestParams.getHeader(this))
                .addParams("phone", String.valueOf(etTel.getText()))
                .addParams("smsCode", String.valueOf(etConfirm.getText()))
                .build()
                .writeTimeOut(60000L)
                .connTimeOut(60000L)
                .readTimeOut(60000L)
                //请求返回
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showExceptionToast(FindPasswordActivity.this, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response == null) {
                            ToastUtil.showShortToast(FindPasswordActivity.this, "短信验证失败");
                        }
                        // Only a reply without error moves on. Starting the confirm screen and
                        // finishing this one means Back from the next step does not return here.
                        if (!ToastUtil.showErrorToast(FindPasswordActivity.this, response)) {
                            Intent intent = new Intent();
                            intent.setClass(FindPasswordActivity.this, FindPasswordConfirmActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * 获得验证码接口
     */

    private void getConfirmCode() {
        // Posts the phone with an empty name parameter. On success the toast only says the code
        // was sent.
        OkHttpUtils
                .post()
                .url(URLManager.CONFIRMCODE)
                //添加请求头
                .addHeader(RequestParams.headerKey, RequestParams.getHeader(this))
                .addParams("phone", String.valueOf(etTel.getText()))
                .addParams("name", "")
                .build()
                .writeTimeOut(60000L)
                .connTimeOut(60000L)
                .readTimeOut(60000L)
                //请求返回
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showExceptionToast(FindPasswordActivity.this, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response == null) {
                            ToastUtil.showShortToast(FindPasswordActivity.this, "获得短信验证码失败");
                        }
                        if (!ToastUtil.showErrorToast(FindPasswordActivity.this, response)) {
                            ToastUtil.showShortToast(FindPasswordActivity.this, "验证码已发送，请注意查收");
                        }
                    }
                });

    }

    @OnClick({R.id.iv_left, R.id.bt_confirm, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回上一页
            case R.id.iv_left:
                finish();
                break;
            //下一步
            case R.id.btn_next:
                if (checkInfo()) {
                    checkSmsCode();
                }
                break;
            //获得验证码
            case R.id.bt_confirm:
                // The phone must be non-empty and pass isMobile before anything changes. Otherwise
                // the matching toast shows and no code is requested.
                if (!StringUtil.isEmpty(String.valueOf(etTel.getText()))) {
                    if (StringUtil.isMobile(String.valueOf(etTel.getText()))) {
                        // The button is disabled and the timer started before the request goes
                        // out, so repeat taps are blocked. The countdown runs even if sending the
                        // code fails.
                        btConfirm.setEnabled(false);
                        btConfirm.setBackgroundResource(R.color.hint_color);
                        CommonCountDownTimer timer = new CommonCountDownTimer(btConfirm);
                        timer.start();
                        getConfirmCode();
                    } else {
                        ToastUtil.showShortToast(this, "请填写正确格式的手机号");
                    }
                } else {
                    ToastUtil.showShortToast(this, "请填写手机号");
                }
                break;
            default:
                break;
        }
    }
}
