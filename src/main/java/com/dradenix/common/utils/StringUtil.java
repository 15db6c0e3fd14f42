package com.dradenix.common.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 字符串是否为空
     *
     * @param str
     * @return null或空字符串时返回true
     */
    public static boolean isEmpty(String str) {
        // Whitespace counts as text, so " " is not empty.
        return str == null || str.length() == 0;
    }

    /**
     * 是否为手机号
     *
     * @param mobile
     * @return
     */
    public static boolean isMobile(String mobile) {
        // Matches eleven digits: a 1, then 3 to 9, then nine more. A null argument throws.
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 是否为短信验证码（6位数字）
     *
     * @param code
     * @return
     */
    public static boolean isVerificationCode(String code) {
        // Exactly six digits. Leading zeros are allowed, as in "012345".
        return Pattern.matches("^\\d{6}$", code);
    }
}
