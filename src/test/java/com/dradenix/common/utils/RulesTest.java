/*
 * Pins down the small rules the screens depend on: string checks, JSON parsing that tolerates
 * non-JSON text, the error toast, and a logged-in check that needs both a saved flag and a token.
 */
package com.dradenix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dradenix.common.bean.AccessTokenResponse;
import com.dradenix.common.net.RequestParams;
import com.dradenix.common.paser.FastJsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Robolectric's application context, used here for preferences and toasts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stringChecks() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty(""));
        // A single space is not empty, because isEmpty checks the length and does not look for
        // blank text.
        assertFalse(StringUtil.isEmpty(" "));
        assertTrue(StringUtil.isMobile("13912345678"));
        // Ten digits fail and a leading 2 fails; a valid number has eleven digits, starts with 1,
        // and has a second digit from 3 to 9.
        assertFalse(StringUtil.isMobile("1391234567"));
        assertFalse(StringUtil.isMobile("23912345678"));
        // A leading zero is allowed, but the code must be exactly six digits with no letters.
        assertTrue(StringUtil.isVerificationCode("012345"));
        assertFalse(StringUtil.isVerificationCode("12345"));
        assertFalse(StringUtil.isVerificationCode("12a456"));
    }

    @Test
    public void getObjectGivesNullForTextThatIsNoObject() {
        assertNull(FastJsonUtils.getObject("<html>502</html>", AccessTokenResponse.class));
        assertEquals("t1", FastJsonUtils.getObject("{\"token\":\"t1\"}", AccessTokenResponse.class).getToken());
    }

    @Test
    public void errorToastShowsTheServersMessageOnlyForAnErrorReply() {
        // A reply without the nested error shape shows no toast and returns false.
        assertFalse(ToastUtil.showErrorToast(context, "{\"token\":\"t1\"}"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ToastUtil.showErrorToast(context, "{\"error\":{\"error\":\"密码错误\"}}"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInTakesTheFlagAndAToken() {
        SPUtil.getInstance(context).setIsLogin(true);
        // The flag alone is not enough, because isLogin also needs a saved header token. Clearing
        // the flag ends the login even while the token is still kept.
        assertFalse(LoginUtil.isLogin(context));
        RequestParams.saveHeader(context, "t1");
        assertTrue(LoginUtil.isLogin(context));
        SPUtil.getInstance(context).setIsLogin(false);
        assertFalse(LoginUtil.isLogin(context));
    }
}
