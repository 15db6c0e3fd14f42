/*
 * Drives the home screen's four-item grid before and after login and checks its banner. The
 * banner's first child is taken as the ViewPager and must hold exactly one image page. Without a
 * login, item 1 leads to LoginActivity. Once logged in, items 0 to 3 open the web page, the
 * complaint form, user info and settings in that order. A back press must show the press-again
 * toast.
 */
package com.dradenix.main.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dradenix.ScreenTestBase;
import com.dradenix.common.activity.BaseWebActivity;
import com.dradenix.main.complain.ComplaintApplicationActivity;
import com.dradenix.main.setting.SettingActivity;
import com.dradenix.main.user.LoginActivity;
import com.dradenix.main.user.UserInfoActivity;

import org.junit.Test;

import java.io.IOException;

public class HomeTest extends ScreenTestBase {

    @Test
    public void gridOpensScreensWhenLoggedInElseLogin_backOnceWarns() throws IOException {
        MainActivity home = launch(MainActivity.class);
        assertEquals("首页", home.tv_title.getText().toString());
        ViewPager banner = (ViewPager) home.convenientBanner.getChildAt(0);
        assertEquals(1, banner.getAdapter().getCount());
        assertTrue(banner.getChildAt(0) instanceof ImageView);
        RecyclerView grid = home.main_recyclerview;

        tap(grid, 1);
        awaitStarted(LoginActivity.class);

        // Logging in mid-test changes where the same grid leads without relaunching the home
        // activity.
        loggedIn();
        tap(grid, 0);
        awaitStarted(BaseWebActivity.class);
        tap(grid, 1);
        awaitStarted(ComplaintApplicationActivity.class);
        tap(grid, 2);
        awaitStarted(UserInfoActivity.class);
        tap(grid, 3);
        awaitStarted(SettingActivity.class);

        home.onBackPressed();
        awaitToast("再次按返回键退出");
    }
}
