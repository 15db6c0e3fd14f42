/*
 * Shows a web page in a WebView, with the title taken from the intent's "title" extra and a back
 * icon that closes the screen.
 */
package com.dradenix.common.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradenix.R;

/**
 * 通用网页页面
 */
public class BaseWebActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        ButterKnife.bind(this);
        initTitle(getIntent().getStringExtra("title"), R.drawable.common_return);
        // The URL in "STUrl" is loaded only when "webType" is "0"; any other value, or a missing
        // one, leaves the view blank.
        if ("0".equals(getIntent().getStringExtra("webType"))) {
            webView.loadUrl(getIntent().getStringExtra("STUrl"));
        }
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }
}
