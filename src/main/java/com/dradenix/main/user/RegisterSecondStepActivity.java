/*
 * Second registration step, which verifies the phone number by SMS. The get-code button validates
 * the phone, locks itself behind a CommonCountDownTimer, and posts the phone together with the
 * name from step one to URLManager.CONFIRMCODE. The next button validates the phone and code and
 * sends both to URLManager.CHECKSMSCODE; on success it forwards the three step-one extras plus the
 * phone to RegisterThirdStepActivity. This screen's intent must carry step one's extras, because
 * both requests and the hand-off read them from getIntent().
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

public class RegisterSecondStepActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.bt_confirm)
    TextView btConfirm;
    @BindView(R.id.et_confirm)
    EditText etConfirm;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.register), R.drawable.common_return);
    }

    @OnClick({R.id.iv_left, R.id.bt_confirm, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                RegisterSecondStepActivity.this.finish();
                break;
            case R.id.bt_confirm:
                // An empty number and a badly formed number get separate toasts; only a number
                // accepted by StringUtil.isMobile reaches the request.
                if (StringUtil.isEmpty(String.valueOf(etTel.getText()))) {
                    ToastUtil.showShortToast(RegisterSecondStepActivity.this, "请填写手机号");
                } else {
                    if (StringUtil.isMobile(String.valueOf(etTel.getText()))) {
                        // The button is disabled, greyed out and handed to the timer before
                        // getConfirmCode is called, so further taps cannot start another request
                        // while the first is in flight. This happens whatever the request's
                        // outcome turns out to be.
                        btConfirm.setEnabled(false);
                        btConfirm.setBackgroundResource(R.color.hint_color);
                        CommonCountDownTimer commonCountDownTimer = new CommonCountDownTimer(btConfirm);
                        commonCountDownTimer.start();
                        getConfirmCode();
                    } else {
                        ToastUtil.showShortToast(RegisterSecondStepActivity.this, "请填写正确格式的手机号");
                    }
                }
                break;
            case R.id.btn_next:
                // The server checks the SMS code only after every local check has passed.
                if (checkInfo()) {
                    checkSmsCode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the phone and typed code as query parameters of a GET. The phone is the field's
     * current text, so if the user edits the number after requesting a code, the edited number is
     * the one checked.
     */
    private void checkSmsCode() {
        OkHttpUtils.get().url(URLManager.CHECKSMSCODE)
                .addHeader(RequestParams.headerKey, RequestParams.getHeader(this))
                .addParams("phone", String.valueOf(etTel.getText()))
                .addParams("smsCode", String.valueOf(etConfirm.getText()))
                .build()
                .writeTimeOut(60000)
                .connTimeOut(60000)
                .readTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showExceptionToast(RegisterSecondStepActivity.this, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response == null) {
                            ToastUtil.showShortToast(RegisterSecondStepActivity.this, "短信验证失败");
                        }
                        // A response that showErrorToast does not flag is taken as acceptance of
                        // the code; no field of the body is read.
                        if (!ToastUtil.showErrorToast(RegisterSecondStepActivity.this, response)) {
                            Intent intent = new Intent();
                            intent.setClass(RegisterSecondStepActivity.this, RegisterThirdStepActivity.class);
                            // Step one's values are copied across one by one, because the third
                            // step reads all four values from its own intent.
                            intent.putExtra("name", getIntent().getStringExtra("name"));
                            intent.putExtra("certificateNo", getIntent().getStringExtra("certificateNo"));
                            intent.putExtra("address", getIntent().getStringExtra("address"));
                            intent.putExtra("phone", String.valueOf(etTel.getText()));
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Runs four checks in order: phone present, phone well formed, code present, code well formed.
     * The first failing check shows its toast and the method returns false; for example, a valid
     * phone with an empty code gets the "fill in the verification code" toast.
     */
    private boolean checkInfo() {
        boolean isContinue = false;
        if (StringUtil.isEmpty(String.valueOf(etTel.getText()))) {
            ToastUtil.showShortToast(RegisterSecondStepActivity.this, "请填写手机号");
        } else if (!StringUtil.isMobile(String.valueOf(etTel.getText()))) {
            ToastUtil.showShortToast(RegisterSecondStepActivity.this, "请填写正确格式的手机号");
        } else if (StringUtil.isEmpty(String.valueOf(etConfirm.getText()))) {
            ToastUtil.showShortToast(RegisterSecondStepActivity.this, "请填写验证码");
        } else if (!StringUtil.isVerificationCode(String.valueOf(etConfirm.getText()))) {
            ToastUtil.showShortToast(RegisterSecondStepActivity.this, "请填写正确格式的验证码");
        } else {
            isContinue = true;
        }
        return isContinue;
    }

    /**
     * Posts the phone with the name from step one. On success it only shows a "code sent, please
     * check" toast, and the countdown started by the click keeps running.
     */
    private void getConfirmCode() {
        OkHttpUtils.post().url(URLManager.CONFIRMCODE)
                .addHeader(RequestParams.headerKey, RequestParams.getHeader(this))
                .addParams("phone", String.valueOf(etTel.getText()))
                .addParams("name", getIntent().getStringExtra("name"))
                .build()
                .writeTimeOut(60000)
                .connTimeOut(60000)
                .readTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showExceptionToast(RegisterSecondStepActivity.this, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response == null) {
                            ToastUtil.showShortToast(RegisterSecondStepActivity.this, "获得短信验证码失败");
                        }
                        if (!ToastUtil.showErrorToast(RegisterSecondStepActivity.this, response)) {
                            ToastUtil.showShortToast(RegisterSecondStepActivity.this, "验证码已发送，请注意查收");
                        }
                    }
                });

    }
}
