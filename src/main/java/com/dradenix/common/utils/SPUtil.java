/*
 * Reads and writes login flags and the user name in one private SharedPreferences file. Each
 * getInstance call builds a new wrapper, but every wrapper opens that same file by name, so a
 * value written through one wrapper is read by the next.
 */
package com.dradenix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradenix.common.constants.UserInfoConstant;

/**
 * SharedPreferences工具类
 */
public class SPUtil {
    private SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getSharedPreferences(UserInfoConstant.USERINFO_SHREDPREFERENCE, Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance(Context context) {
        return new SPUtil(context);
    }

    /**
     * 是否首次启动
     */
    public boolean isFirst() {
        // Defaults to true, so a fresh install counts as a first start until setFirst(false) is
        // saved.
        return sp.getBoolean(UserInfoConstant.USERINFO_SHREDPREFERENCE_FIRST, true);
    }

    public void setFirst(boolean isFirst) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(UserInfoConstant.USERINFO_SHREDPREFERENCE_FIRST, isFirst);
        // commit writes synchronously on the calling thread, so the value is stored when the
        // setter returns.
        editor.commit();
    }

    /**
     * 是否已登录
     */
    public boolean getIsLogin() {
        // Defaults to false when nothing has been saved yet.
        return sp.getBoolean(UserInfoConstant.USERINFO_SHAREDPREFERENCE_ISLOGIN, false);
    }

    public void setIsLogin(boolean isLogin) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(UserInfoConstant.USERINFO_SHAREDPREFERENCE_ISLOGIN, isLogin);
        editor.commit();
    }

    public void setUserName(String userName) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(UserInfoConstant.USERINFO_SHAREDPREFERENCE_USERNAME, userName);
        editor.commit();
    }
}
