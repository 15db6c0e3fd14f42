/*
 * Settings screen that routes taps to change password, show the app version, open the about page
 * or sign out. Sign-out posts device details to the token endpoint without the auth header: the
 * serial from DeviceInfo, manufacturer plus model, OS release and app version name. If the reply
 * parses and carries no error, the returned token is saved as the new request header. The login
 * flag and user name are then cleared in SPUtil, and the screen closes. ButterKnife binds the
 * views in onCreate, before any click can arrive.
 */
package com.dradenix.main.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradenix.R;
import com.dradenix.common.activity.BaseActivity;
import com.dradenix.common.bean.AccessTokenResponse;
import com.dradenix.common.net.RequestParams;
import com.dradenix.common.net.URLManager;
import com.dradenix.common.paser.FastJsonUtils;
import com.dradenix.common.utils.DeviceInfo;
import com.dradenix.common.utils.SPUtil;
import com.dradenix.common.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.rel_setting_changePwd)
    RelativeLayout relSettingChangePwd;
    @BindView(R.id.rel_setting_version)
    RelativeLayout relSettingVersion;
    @BindView(R.id.rel_setting_about)
    RelativeLayout relSettingAbout;
    @BindView(R.id.btn_loginout)
    Button btnLoginout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.setting), R.drawable.common_return);
    }

    /**
     * Dispatches on the clicked view's id. iv_left has no bound field in this class but closes the
     * screen like a back button.
     */
    @OnClick({R.id.rel_setting_changePwd, R.id.rel_setting_version, R.id.rel_setting_about, R.id.btn_loginout, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_left:
                finish();
                break;
            //修改密码
            case R.id.rel_setting_changePwd:
                Intent intent = new Intent(SettingActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            //显示版本号
            case R.id.rel_setting_version:
                // Reads the versionName of this app's own package with flags 0 and shows it in a
                // short toast.
                PackageManager pm = getPackageManager();
                PackageInfo pi = null;
                try {
                    pi = pm.getPackageInfo(getApplicationContext().getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String appVersion = pi.versionName;
                ToastUtil.showShortToast(SettingActivity.this, appVersion);
                break;
            //关于我们
            case R.id.rel_setting_about:
                Intent intent1 = new Intent(SettingActivity.this, com.dradenix.main.setting.AboutActivity.class);
                startActivity(intent1);
                break;
            //退出登录
            case R.id.btn_loginout:
                loginOut();
                break;
            default:
                break;

        }
    }


    /**
     * 退出登录接口
     */
    private void loginOut() {
        // Sign-out posts to the TOKEN endpoint and, unlike the other requests, adds no auth
        // header.
        String url = URLManager.TOKEN;
        String deviceToken = DeviceInfo.getDEVICE_ID(getApplicationContext());
        PackageManager pm = getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appVersion = pi.versionName;
        OkHttpUtils.post()
                .url(url)
                .addParams("serialNumber", deviceToken)
                .addParams("os", "android")
                .addParams("deviceKey", Build.MANUFACTURER + " " + Build.MODEL)
                .addParams("osVersion", Build.VERSION.RELEASE)
                .addParams("appVersion", appVersion)
                .build()
                .writeTimeOut(60000L)
                .connTimeOut(60000L)
                .readTimeOut(60000L)
                //请求返回
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showExceptionToast(SettingActivity.this, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        // Parsing runs before the error check, so a reply that yields no
                        // AccessTokenResponse shows the failure toast and stops here.
                        AccessTokenResponse accessTokenResponse = FastJsonUtils.getObject(response, AccessTokenResponse.class);
                        if (accessTokenResponse == null) {
                            ToastUtil.showShortToast(SettingActivity.this, "退出登录失败");
                            return;
                        }
                        if (!ToastUtil.showErrorToast(SettingActivity.this, response)) {
                            // The token from the reply replaces the stored header, so later
                            // requests built with RequestParams.getHeader send it. The login flag
                            // and user name are then reset.
                            RequestParams.saveHeader(SettingActivity.this, accessTokenResponse.getToken());
                            SPUtil.getInstance(SettingActivity.this).setIsLogin(false);
                            SPUtil.getInstance(SettingActivity.this).setUserName("");
                            finish();
                        }
                    }
                });

    }

}
