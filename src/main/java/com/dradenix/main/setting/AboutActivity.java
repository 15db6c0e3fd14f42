/*
 * Static about screen. It sets its layout, gives itself a title and back icon through initTitle,
 * and closes when the left icon is tapped.
 */
package com.dradenix.main.setting;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradenix.R;
import com.dradenix.common.activity.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initTitle("关于我们", R.drawable.common_return);
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }
}
