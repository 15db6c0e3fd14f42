/*
 * Gives a device identifier string read from the system settings.
 */
package com.dradenix.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 设备信息
 */
public class DeviceInfo {

    /**
     * 获取设备唯一标识
     *
     * @param context
     * @return ANDROID_ID，为空时返回Build.SERIAL
     */
    public static String getDEVICE_ID(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // TextUtils.isEmpty treats both a null setting and an empty one as missing.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Build.SERIAL;
        }
        return deviceId;
    }
}
