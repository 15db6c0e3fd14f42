/*
 * Login helpers: opening LoginActivity, holding a user name in a static field, and judging login
 * state from both the stored login flag and the saved token.
 */
package com.dradenix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dradenix.common.net.RequestParams;
import com.dradenix.main.user.LoginActivity;

public class LoginUtil {
    private static String userName;
    private static boolean isDriver;

    public static void jumpToLoginAty(Activity aty) {
        Intent intent = new Intent(aty, LoginActivity.class);
        aty.startActivity(intent);
    }

    public static void setUserName(String name) {
        userName = name;
    }

    public static String getUserName() {
        return userName;
    }

    /**
     * 是否登录
     *
     * @param context
     * @return
     */
    public static boolean isLogin(Context context) {
        // Both conditions must hold: the flag from SPUtil is overridden to false when
        // RequestParams finds no saved token.
        boolean token = SPUtil.getInstance(context).getIsLogin();
        if (StringUtil.isEmpty(RequestParams.getHeader(context))) {
            token = false;
        }
        return token;
    }
}
