/*
 * Shows the signed-in customer's phone, ID number and address. On creation it sets the title and
 * sends one GET to URLManager.CUSTOMERINFO with the header from RequestParams.getHeader, which is
 * the class LoginActivity saves its token through. The parsed UserInfoResponse fills the three
 * text views, and the back icon closes the screen.
 */
package com.dradenix.main.user;

import android.os.Bundle;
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
import com.dradenix.common.utils.ToastUtil;
import com.dradenix.main.user.bean.UserInfoResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.user_info_phone)
    TextView userInfoPhone;
    @BindView(R.id.user_info_card)
    TextView userInfoCard;
    @BindView(R.id.user_info_address)
    TextView userInfoAddress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_layout);
        ButterKnife.bind(this);
        initMain();
    }

    private void initMain() {
        // The title text means "personal center".
        initTitle("个人中心", R.drawable.common_return);
        initUserInfo();
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }

    private void initUserInfo() {
        // The data is fetched once per onCreate; nothing refreshes it while the screen stays open.
        OkHttpUtils.get().addHeader(RequestParams.headerKey,RequestParams.getHeader(this)).url(URLManager.CUSTOMERINFO).build()
                .writeTimeOut(60000)
                .connTimeOut(60000)
                .readTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showExceptionToast(UserInfoActivity.this, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response == null) {
                            ToastUtil.showShortToast(UserInfoActivity.this, "获得个人信息失败");
                        }
                        // Only a response that showErrorToast does not flag is parsed. On failure,
                        // the three text views keep whatever the layout gave them.
                        if (!ToastUtil.showErrorToast(UserInfoActivity.this, response)) {
                            UserInfoResponse userInfoResponse = FastJsonUtils.getObject(response, UserInfoResponse.class);
                            // Phone, certificateNo and address go, in that order, into the phone,
                            // card and address rows, with no formatting or checking on the way.
                            userInfoPhone.setText(userInfoResponse.getPhone());
                            userInfoCard.setText(userInfoResponse.getCertificateNo());
                            userInfoAddress.setText(userInfoResponse.getAddress());
                        }
                    }
                });
    }
}
