/*
 * Base for fragment screens. On create it tints the status bar on KitKat and later. On start it
 * registers itself with AppManager, and on destroy it removes itself, so AppManager's stack holds
 * the screen between those two calls.
 */
package com.dradenix.common.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.dradenix.R;
import com.dradenix.common.app.AppManager;

/**
 * FragmentActivity基类
 */
public class BaseFragmentActivity extends FragmentActivity {

    private SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWindow() {
        // The translucent status flag and the tint manager are applied only from KitKat on; on
        // older systems tintManager stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.colorPrimary));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // addActivity ignores a duplicate, so running this on every start still keeps one entry
        // per screen.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
