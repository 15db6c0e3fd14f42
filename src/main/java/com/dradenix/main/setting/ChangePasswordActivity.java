/*
 * Screen where a signed-in user changes a password by entering the old one, a new one and a
 * confirmation. Tapping submit first runs checkInfo, which stops at the first empty or mismatched
 * field and shows a toast. Only when that check passes does changePwd post both passwords with the
 * saved request header. The reply is parsed into ChangePasswordResponse, and the screen closes
 * only when its changePassword field reads success. The view fields are filled by ButterKnife.bind
 * in onCreate, so they must not be read before that call.
 */
package com.dradenix.main.setting;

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
import com.dradenix.main.setting.bean.ChangePasswordResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 修改密码页面
 */

public class ChangePasswordActivity extends BaseActivity {


    @BindView(R.id.et_change_pwd_old)
    EditText etChangePwdOld;
    @BindView(R.id.et_change_pwd_new)
    EditText etChangePwdNew;
    @BindView(R.id.et_change_pwd_verify)
    EditText etChangePwdVerify;
    @BindView(R.id.btn_change_pwd_submit)
    Button btnChangePwdSubmit;
    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binds the annotated view fields after setContentView has inflated them; every click
        // handler and every read of the EditTexts depends on this having run.
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.change_pwd), R.drawable.common_return);
    }

    /**
     * 信息校验
     * @return 信息是否通过校验
     */
    private boolean checkInfo() {
        // Starts false so any failed check leaves it false. Checks run in order: old, new,
        // confirm, then equality, and only the first failure is shown. For example, old filled,
        // new abc and confirm abd give the mismatch toast.
        boolean result = false;
        if (StringUtil.isEmpty(String.valueOf(etChangePwdOld.getText()))) {
            ToastUtil.showShortToast(this, "请填写旧密码");
        } else if (StringUtil.isEmpty(String.valueOf(etChangePwdNew.getText()))) {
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
     * 修改密码请求
     */
    private void changePwd() {
        // Sends the old and new passwords as form parameters with the saved auth header. The
        // write, connect and read timeouts are each 60000 ms, or one minute.
        OkHttpUtils
                .post()
                .url(URLManager.REVISEPASSWORD)
                //添加请求头
                .addHeader(RequestParams.headerKey, RequestParams.getHeader(this))
                .addParams("oldPassword", String.valueOf(etChangePwdOld.getText()))
                .addParams("newPassword", String.valueOf(etChangePwdNew.getText()))
                .build()
                .writeTimeOut(60000L)
                .connTimeOut(60000L)
                .readTimeOut(60000L)
                //请求返回
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showExceptionToast(ChangePasswordActivity.this, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response == null) {
                            ToastUtil.showShortToast(ChangePasswordActivity.this, "修改密码失败");
                        }
                        // showErrorToast returning false is taken as no error in the body, so only
                        // then is the reply parsed and its changePassword field compared.
                        if (!ToastUtil.showErrorToast(ChangePasswordActivity.this, response)) {
                            ChangePasswordResponse changePasswordResponse = FastJsonUtils.getObject(response, ChangePasswordResponse.class);
                            // The literal goes first so equals does not throw when the field is
                            // null. Any value other than success leaves the screen open with no
                            // toast.
                            if ("success".equals(changePasswordResponse.getChangePassword())) {
                                ToastUtil.showShortToast(ChangePasswordActivity.this, "修改密码成功");
                                finish();
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.iv_left,R.id.btn_change_pwd_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_left:
                finish();
                break;
            //提交修改
            case R.id.btn_change_pwd_submit:
                // The request is sent only after local validation passes, so empty or mismatched
                // input never reaches the network.
                if (checkInfo()) {
                    changePwd();
                }
                break;
            default:
                break;
        }

    }
}
