/*
 * Checks the login screen's validation and what a successful login stores. The first test
 * registers a fresh phone with secret1, then submits an empty password, a wrong one and the right
 * one. After the screen finishes it expects a new token that the server ties to that phone, plus
 * the saved name and the login flag. The second test checks the show-password toggle and the links
 * to registration and password recovery.
 */
package com.dradenix.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.dradenix.ScreenTestBase;
import com.dradenix.common.net.RequestParams;
import com.dradenix.common.utils.SPUtil;

import org.junit.Test;

import java.io.IOException;

public class LoginTest extends ScreenTestBase {

    @Test
    public void emptyPasswordAndWrongPasswordToast_goodLoginSavesTokenNameAndFlag() throws IOException {
        String phone = newPhone();
        register(phone, "secret1");
        // The token saved before login; a successful login must replace it with one that returns
        // this phone's customer info.
        String anonymous = RequestParams.getHeader(app());
        LoginActivity login = launch(LoginActivity.class);
        login.etLoginUserName.setText(phone);
        click(login.btnLogin);
        awaitToast("请填写密码");
        login.etLoginPwd.setText("wrong1");
        click(login.btnLogin);
        awaitToast("密码错误");
        login.etLoginPwd.setText("secret1");
        click(login.btnLogin);
        await(login::isFinishing);
        String token = RequestParams.getHeader(app());
        assertNotEquals(anonymous, token);
        assertTrue(get("/cust/customerInfo", token).contains(phone));
        // Login must have written the user name into the userInfo preferences, here 张三.
        assertEquals("张三", app().getSharedPreferences("userInfo", 0).getString("userName", null));
        assertTrue(SPUtil.getInstance(app()).getIsLogin());
    }

    @Test
    public void checkboxShowsAndHidesPassword_linksOpenRegistrationAndRecovery() {
        LoginActivity login = launch(LoginActivity.class);
        // The first click shows the password as plain text and the second hides it again. Both
        // states use the platform's shared transformation instances, which is why assertSame
        // works.
        login.cbLoginPwdRight.performClick();
        assertSame(HideReturnsTransformationMethod.getInstance(), login.etLoginPwd.getTransformationMethod());
        login.cbLoginPwdRight.performClick();
        assertSame(PasswordTransformationMethod.getInstance(), login.etLoginPwd.getTransformationMethod());
        click(login.tvLoginRegiste);
        awaitStarted(RegisterFirstStepActivity.class);
        click(login.tvLoginRememberPwd);
        awaitStarted(FindPasswordActivity.class);
    }
}
