/*
 * Registers a new customer through three screens, each built from the intent the previous one
 * started, then logs in with the chosen password. Step one needs a name, ID number and address.
 * Step two sends an SMS code, locks the send button for 60 seconds and rejects a wrong code. Step
 * three rejects mismatched passwords, then returns to login once the server holds the customer's
 * details.
 */
package com.dradenix.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dradenix.ScreenTestBase;
import com.dradenix.common.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;

import stub.server.ComplaintServer.Customer;

public class RegistrationTest extends ScreenTestBase {

    @Test
    public void threeStepsRegisterTheCustomer_whoThenLogsIn() throws IOException {
        RegisterFirstStepActivity first = launch(RegisterFirstStepActivity.class);
        first.etRegisterName.setText("李四");
        first.etRegisterIdCard.setText("110101199001011234");
        click(first.btnNext);
        awaitToast("请填写注册地址");
        first.etRegisterAddress.setText("北京市西城区");
        click(first.btnNext);
        Intent intent = awaitStarted(RegisterSecondStepActivity.class);

        anonymousToken();
        RegisterSecondStepActivity second =
                Robolectric.buildActivity(RegisterSecondStepActivity.class, intent).setup().get();
        String phone = newPhone();
        second.etTel.setText(phone);
        click(second.btConfirm);
        awaitToast("验证码已发送，请注意查收");
        assertFalse(second.btConfirm.isEnabled());
        assertEquals("60S后可重新获取", second.btConfirm.getText().toString());
        // Advancing the main looper 60 seconds runs the countdown to its end, which re-enables the
        // button and restores its label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(second.btConfirm.isEnabled());
        assertEquals("获取验证码", second.btConfirm.getText().toString());
        String code = server.smsCode(phone);
        // Chooses a code that cannot equal the real one: 111111 when the real code starts with 0,
        // otherwise 000000. For example, a real code of 012345 gets 111111 and 734921 gets 000000.
        second.etConfirm.setText(code.startsWith("0") ? "111111" : "000000");
        click(second.btnNext);
        awaitToast("短信验证码错误");
        second.etConfirm.setText(code);
        click(second.btnNext);
        intent = awaitStarted(RegisterThirdStepActivity.class);

        RegisterThirdStepActivity third =
                Robolectric.buildActivity(RegisterThirdStepActivity.class, intent).setup().get();
        third.etRegisterPassword.setText("secret1");
        third.etRegisterPasswordConfirm.setText("secret2");
        click(third.btnLogin);
        awaitToast("密码与确认密码不一致");
        third.etRegisterPasswordConfirm.setText("secret1");
        click(third.btnLogin);
        // Reaching LoginActivity marks the account as created, and the server record must hold the
        // three values from step one.
        awaitStarted(LoginActivity.class);
        Customer customer = server.customer(phone);
        assertEquals("李四", customer.name);
        assertEquals("110101199001011234", customer.certificateNo);
        assertEquals("北京市西城区", customer.address);

        LoginActivity login = launch(LoginActivity.class);
        login.etLoginUserName.setText(phone);
        login.etLoginPwd.setText("secret1");
        click(login.btnLogin);
        await(() -> SPUtil.getInstance(app()).getIsLogin());
    }
}
