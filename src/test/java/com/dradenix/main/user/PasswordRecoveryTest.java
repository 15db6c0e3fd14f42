/*
 * Recovers the password for a registered phone. The SMS code the test server sent unlocks the
 * confirm screen, and the new password is then stored on the server. Login afterwards fails with
 * the old password and succeeds with the new one. The find screen must finish when it moves on.
 * The confirm screen is launched fresh instead of from the started intent.
 */
package com.dradenix.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradenix.ScreenTestBase;
import com.dradenix.common.utils.SPUtil;

import org.junit.Test;

import java.io.IOException;

public class PasswordRecoveryTest extends ScreenTestBase {

    @Test
    public void smsCheckedPhoneGetsNewPassword_oldOneFailsNewOneLogsIn() throws IOException {
        String phone = newPhone();
        register(phone, "secret1");
        FindPasswordActivity find = launch(FindPasswordActivity.class);
        find.etTel.setText(phone);
        click(find.btConfirm);
        awaitToast("验证码已发送，请注意查收");
        // Types the code the test server recorded for this phone after the send above.
        find.etConfirm.setText(server.smsCode(phone));
        click(find.btnNext);
        awaitStarted(FindPasswordConfirmActivity.class);
        assertTrue(find.isFinishing());

        FindPasswordConfirmActivity confirm = launch(FindPasswordConfirmActivity.class);
        confirm.etChangePwdNew.setText("secret2");
        confirm.etChangePwdVerify.setText("secret2");
        click(confirm.btnChangePwdSubmit);
        awaitToast("密码修改成功，请重新登录！");
        assertEquals("secret2", server.customer(phone).password);

        LoginActivity login = launch(LoginActivity.class);
        login.etLoginUserName.setText(phone);
        login.etLoginPwd.setText("secret1");
        click(login.btnLogin);
        awaitToast("密码错误");
        login.etLoginPwd.setText("secret2");
        click(login.btnLogin);
        await(() -> SPUtil.getInstance(app()).getIsLogin());
    }
}
