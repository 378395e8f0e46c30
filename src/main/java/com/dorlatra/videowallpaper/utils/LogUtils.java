/*
 * Passes debug messages straight to android.util.Log.d.
 */
package com.dorlatra.videowallpaper.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
