/*
 * Short toast helpers for plain messages, exception messages and server error text.
 */
package com.dradenix.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.dradenix.common.bean.ErrorResponse;
import com.dradenix.common.paser.FastJsonUtils;

/**
 * Toast工具类
 */

public class ToastUtil {
    /**
     * 弹出Toast方法
     *
     * @param message 显示消息
     */
    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showExceptionToast(Context context, Exception exception) {
        Toast.makeText(context, exception.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public static boolean showErrorToast(Context context, String message) {
        // Detects an error payload by a plain substring test for "error": ; other messages return
        // false without showing anything, leaving the caller to handle them.
        if (message.contains("\"error\":")){
            ErrorResponse errorResponse = FastJsonUtils.getObject(message, ErrorResponse.class);
            // Falls back to the raw message when parsing yields null or no error object, so a
            // toast always appears once this branch is taken and true is returned.
            Toast.makeText(context, errorResponse == null || errorResponse.getError() == null ? message : errorResponse.getError().getError(),Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
