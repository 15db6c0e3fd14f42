/*
 * Checks the password-change screen and the settings screen for a logged-in customer. The password
 * test submits three times on one screen: first a wrong old password, then a confirmation
 * mismatch, then a valid change that the server must record. The settings test checks the version
 * toast and opens About. It then logs out and expects a different token that the server accepts,
 * with the login flag false and the user name emptied in the userInfo preferences.
 */
package com.dradenix.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.dradenix.ScreenTestBase;
import com.dradenix.common.net.RequestParams;
import com.dradenix.common.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends ScreenTestBase {

    @Test
    public void changePassword_refusesWrongOldPasswordAndMismatch_thenServerHoldsNewOne() throws Exception {
        String phone = loggedIn();
        ChangePasswordActivity screen = launch(ChangePasswordActivity.class);
        screen.etChangePwdOld.setText("wrong");
        screen.etChangePwdNew.setText("secret2");
        screen.etChangePwdVerify.setText("secret2");
        click(screen.btnChangePwdSubmit);
        awaitToast("原密码错误");
        // A refused change keeps the screen open, so the same fields can be corrected and
        // submitted again.
        assertFalse(screen.isFinishing());

        // secret1 has to be the password the loggedIn helper set for this customer, or the later
        // steps fail on the old-password check.
        screen.etChangePwdOld.setText("secret1");
        screen.etChangePwdVerify.setText("secret3");
        click(screen.btnChangePwdSubmit);
        awaitToast("密码与确认密码不一致");

        screen.etChangePwdVerify.setText("secret2");
        click(screen.btnChangePwdSubmit);
        awaitToast("修改密码成功");
        assertTrue(screen.isFinishing());
        assertEquals("secret2", server.customer(phone).password);
    }

    @Test
    public void versionToast_aboutScreen_logoutTakesFreshAnonymousToken() throws Exception {
        loggedIn();
        // Sets a name first, so the logout can be seen resetting it to an empty string.
        SPUtil.getInstance(app()).setUserName("张三");
        String token = RequestParams.getHeader(app());
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.relSettingVersion);
        awaitToast("1.0");

        click(settings.relSettingAbout);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                awaitStarted(AboutActivity.class)).setup().get();
        assertEquals("关于我们", about.tv_title.getText().toString());

        click(settings.btnLoginout);
        // Finishing can come after the click returns, so the test polls instead of asserting at
        // once.
        await(settings::isFinishing);
        String fresh = RequestParams.getHeader(app());
        assertNotEquals(token, fresh);
        assertTrue(post("/accessToken", null, "token", fresh).contains("\"ok\""));
        SharedPreferences prefs = app().getSharedPreferences("userInfo", 0);
        assertFalse(prefs.getBoolean("isLogin", true));
        assertEquals("", prefs.getString("userName", null));
    }
}
