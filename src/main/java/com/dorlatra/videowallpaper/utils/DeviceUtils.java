/*
 * Supplies the device id sent to the server and toggles the soft keyboard.
 */
package com.dorlatra.videowallpaper.utils;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

/**
 * 设备相关
 */
public class DeviceUtils {

    /**
     * The id sent to the server as IMEI. It is the ANDROID_ID, since reading the IMEI needs a
     * permission ordinary apps no longer get.
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 切换软键盘：显示时隐藏，隐藏时显示
     */
    public static void switchKB(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A show flag of 0 with HIDE_NOT_ALWAYS lets the toggle hide a keyboard that was opened
        // without a forced show.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
