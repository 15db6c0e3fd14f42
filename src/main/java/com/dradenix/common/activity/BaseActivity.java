/*
 * Base activity that keeps the application and activity contexts, tints the status bar on KitKat
 * and newer, registers with AppManager on every start and hands itself to
 * AppManager.finishActivity on destroy. All initTitle overloads funnel into the four-argument one,
 * which shows or hides each bound title-bar view by whether its argument was supplied.
 */
package com.dradenix.common.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.dradenix.R;
import com.dradenix.common.app.AppManager;
import com.dradenix.common.utils.StringUtil;

public class BaseActivity extends Activity {
    /**
     * May stay null if the layout lacks the view or binding never runs; initTitle null-checks
     * every title view.
     */
    @BindView(R.id.iv_left)
    public ImageView iv_left;

    /**
     * Both are set in onCreate before initWindow, so subclasses can use them after calling
     * super.onCreate.
     */
    protected Context applicationContext;
    protected Context context;

    @BindView(R.id.iv_left_left)
    public ImageView iv_left_left;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.iv_left_right)
    public ImageView iv_left_right;

    /**
     * Created only on KitKat or later; stays null on older devices.
     */
    private SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applicationContext = this.getApplicationContext();
        context = this;
        initWindow();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWindow() {
        // The translucent flag lets content draw under the status bar, and the tint manager fills
        // that strip with colorPrimary.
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
        // Runs on each start, not only the first, so the same activity can reach addActivity more
        // than once.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * 初始化标题栏
     *
     * @param titleStr
     * @param leftImageResId
     * @param rightLeftImageResId
     * @param leftLeftImageResId
     */
    public void initTitle(String titleStr, int leftImageResId, int rightLeftImageResId, int leftLeftImageResId) {
        // An id above zero shows the icon; zero or a negative id, like the -1 from the shorter
        // overloads, hides it with GONE so it takes no space.
        if (iv_left != null && leftImageResId > 0) {
            iv_left.setVisibility(View.VISIBLE);
            iv_left.setImageResource(leftImageResId);
        } else if (iv_left != null) {
            iv_left.setVisibility(View.GONE);
        }
        // Null or empty titles, as judged by StringUtil.isEmpty, hide the title view.
        if (tv_title != null && !StringUtil.isEmpty(titleStr)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(titleStr);
        } else if (tv_title != null) {
            tv_title.setVisibility(View.GONE);
        }
        if (iv_left_left != null && leftLeftImageResId > 0) {
            iv_left_left.setVisibility(View.VISIBLE);
            iv_left_left.setImageResource(leftLeftImageResId);
        } else if (iv_left_left != null) {
            iv_left_left.setVisibility(View.GONE);
        }
        // Argument order differs from check order: the third argument drives iv_left_right and the
        // fourth drives iv_left_left.
        if (iv_left_right != null && rightLeftImageResId > 0) {
            iv_left_right.setVisibility(View.VISIBLE);
            iv_left_right.setImageResource(rightLeftImageResId);
        } else if (iv_left_right != null) {
            iv_left_right.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化标题栏
     *
     * @param titleStr
     * @param leftImageResId
     * @param leftLeftImageResId
     */
    public void initTitle(String titleStr, int leftImageResId, int leftLeftImageResId) {
        initTitle(titleStr, leftImageResId, -1, leftLeftImageResId);
    }

    /**
     * 初始化标题栏
     *
     * @param titleStr
     * @param leftImageResId
     */
    public void initTitle(String titleStr, int leftImageResId) {
        initTitle(titleStr, leftImageResId, -1, -1);
    }

    /**
     * 初始化标题栏
     *
     * @param titleStr
     */
    public void initTitle(String titleStr) {
        initTitle(titleStr, -1, -1, -1);
    }
}
