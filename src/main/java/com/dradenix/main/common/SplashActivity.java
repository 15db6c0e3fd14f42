/*
 * Launch gate that fades in a splash image, then checks the network, permissions and an access
 * token before opening MainActivity. When the 3 s fade ends without a network, a dialog either
 * quits or opens system settings; otherwise permissions are requested on API 23+, and once they
 * are granted connectServer runs. connectServer validates a stored token with the server or
 * requests a new one, and a valid or new token leads to init, which starts MainActivity and
 * finishes this screen. A rejected stored token falls back to creating a new one, while request
 * errors only show a toast and leave the splash open.
 */
package com.dradenix.main.common;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dradenix.R;
import com.dradenix.common.activity.BaseActivity;
import com.dradenix.common.bean.AccessTokenResponse;
import com.dradenix.common.bean.CheckAccessTokenResponse;
import com.dradenix.common.net.RequestParams;
import com.dradenix.common.net.URLManager;
import com.dradenix.common.paser.FastJsonUtils;
import com.dradenix.common.utils.DeviceInfo;
import com.dradenix.common.utils.NetUtils;
import com.dradenix.common.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * app启动首页
 *
 */
public class SplashActivity extends BaseActivity {
    private ImageView splashImage;
    private AlphaAnimation alphaAnimation;
    private SharedPreferences sp;


    /**
     * 权限申请
     */
    public static final int REQUEST_PERMISSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);


        // 动画
        splashImage = (ImageView) findViewById(R.id.splashImg);
        // Fades from 10% to full opacity over 3000 ms; the rest of the startup flow waits for
        // onAnimationEnd.
        alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(3000);
        splashImage.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!NetUtils.isNetworkAvailable(SplashActivity.this)) {
                    new AlertDialog.Builder(SplashActivity.this).setTitle("提示").setMessage("没有可用的网络，请开启网络连接")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {//3.0以上打开设置界面，也可以直接用ACTION_WIRELESS_SETTINGS打开到wifi界面
                                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                            } else {
                                startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                            }
                            // Either button closes the splash, so after enabling a network the
                            // user must launch the app again.
                            finish();
                        }
                    }).show();
                } else {
                    askPermission();
                }
            }
        });
    }

    private void connectServer() {
        if (hasToken())
            checkAccessToken();
        else
            makeAccessToken();
    }

    /**
     * A token counts as present only when the stored header is non-empty; a null header also means
     * no token.
     */
    private boolean hasToken() {
        boolean hasToken = false;
        String header = RequestParams.getHeader(SplashActivity.this);
        if (!TextUtils.isEmpty(header))
            hasToken = true;
        else
            hasToken = false;
        return hasToken;
    }

    // 创建新的token
    private void makeAccessToken() {// 创建

        String url = URLManager.TOKEN;

        // The device id is sent as serialNumber, together with manufacturer and model, OS release
        // and the app's versionName, in the token request.
        String sn = DeviceInfo.getDEVICE_ID(getApplicationContext());

        // 获得相关配置信息
        PackageManager pm = this.getPackageManager();// context为当前Activity

        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String version = pi.versionName;

        // Write, connect and read timeouts are each 60000 ms, or 60 s.
        OkHttpUtils.post().url(url).addParams("serialNumber", sn).addParams("os", "android")
                .addParams("deviceKey", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL)
                .addParams("osVersion", android.os.Build.VERSION.RELEASE).addParams("appVersion", version)
                .build().writeTimeOut(60000).connTimeOut(60000).readTimeOut(60000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showExceptionToast(SplashActivity.this, e);


            }

            @Override
            public void onResponse(String response) {
                AccessTokenResponse accessTokenResponse = FastJsonUtils.getObject(response,
                        AccessTokenResponse.class);
                if (accessTokenResponse == null) {
                    ToastUtil.showShortToast(SplashActivity.this, "获取token失败!");

                } else {
                    // Saving the token before init lets later screens read it through
                    // RequestParams.getHeader, as MainActivity does for the history page.
                    RequestParams.saveHeader(SplashActivity.this, accessTokenResponse.getToken());

                    init();
                }
            }
        });

    }

    // 检查老的token，是否有用
    private void checkAccessToken() {
        String url = URLManager.TOKEN;
        OkHttpUtils.post().url(url).addParams("token", RequestParams.getHeader(SplashActivity.this)).build()
                .writeTimeOut(60000).connTimeOut(60000).readTimeOut(60000).execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showExceptionToast(SplashActivity.this, e);

            }

            @Override
            public void onResponse(String response) {

                if (response == null) {
                    ToastUtil.showShortToast(SplashActivity.this, "验证token失败!");
                }
                // 假如json是串错误信息
                if (!ToastUtil.showErrorToast(SplashActivity.this, response)) {
                    CheckAccessTokenResponse checkAccessTokenResponse = FastJsonUtils.getObject(response,
                            CheckAccessTokenResponse.class);
                    // 老的token还能用,就直接登录
                    if (checkAccessTokenResponse != null && "ok".equals(checkAccessTokenResponse.getCheckResult()))
                        init();
                        // 否则重新创建
                    else
                        makeAccessToken();

                }
            }
        });
    }

    // ------------------------------------------------进入首页
    private void init() {

        // Finishing here removes the splash from the back stack, so Back on the home screen does
        // not return to it.
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * 申请权限
     */
    private void askPermission() {

        // Below API 23 permissions are granted at install time, so the server step starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            // Only READ_PHONE_STATE is checked, but it is requested together with
            // WRITE_EXTERNAL_STORAGE; the result handler decides by grantResults[0], the
            // phone-state entry.
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION);
            } else {
                connectServer();
            }
        } else {
            connectServer();
        }
    }

    /**
     * 申请权限返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // An empty result array is treated like a denial and closes the splash.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    connectServer();
                } else {
                    ToastUtil.showShortToast(this, "未获得所需权限");
                    finish();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
