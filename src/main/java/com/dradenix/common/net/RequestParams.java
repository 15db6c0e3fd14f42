/*
 * Reads and writes the access token in the private userInfo SharedPreferences file, using the
 * token key from UserInfoConstant.
 */
package com.dradenix.common.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradenix.common.constants.UserInfoConstant;

public class RequestParams {

    public static String headerKey = "access_token";

    public static String getHeader(Context ctx) {
        SharedPreferences sp =
            ctx.getSharedPreferences(UserInfoConstant.USERINFO_SHREDPREFERENCE, Context.MODE_PRIVATE);
        // The empty-string default means callers test for emptiness rather than null when no token
        // was saved.
        String token = sp.getString(UserInfoConstant.USRERINFO_SHRAREDPREFERCE_ACCESS_TOKEN, "");
        return token;
    }

    public static void saveHeader(Context ctx, String token) {
        SharedPreferences sp =
            ctx.getSharedPreferences(UserInfoConstant.USERINFO_SHREDPREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(UserInfoConstant.USRERINFO_SHRAREDPREFERCE_ACCESS_TOKEN, token);
        // commit writes synchronously on the calling thread and returns only once the token is
        // stored.
        editor.commit();
    }
}
