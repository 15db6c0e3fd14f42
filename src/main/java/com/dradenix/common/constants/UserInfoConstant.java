/*
 * SharedPreferences names: the userInfo file name plus keys for the access token, its expiry time,
 * scope, first-run and login flags, user name, and latitude and longitude.
 */
package com.dradenix.common.constants;

public class UserInfoConstant {
    public static final String USRERINFO_SHRAREDPREFERCE_ACCESS_TOKEN_EXPIRES = "access_token_expires_time";
    public static final String USRERINFO_SHRAREDPREFERCE_SCOPE = "scope";

    public static final String USRERINFO_SHRAREDPREFERCE_ACCESS_TOKEN = "accessToken";

    public static final String USERINFO_SHREDPREFERENCE = "userInfo";

    public static final String USERINFO_SHREDPREFERENCE_FIRST = "isFirst";

    public static final String USERINFO_SHAREDPREFERENCE_ISLOGIN = "isLogin";
    public static final String USERINFO_SHAREDPREFERENCE_USERNAME = "userName";
    public static final String USERINFO_LAT = "lat";
    public static final String USERINFO_LNG = "lng";

}
