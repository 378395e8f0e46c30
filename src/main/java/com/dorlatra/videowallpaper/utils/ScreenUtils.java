/*
 * Converts dp to pixels with system density and gives the screen width kept in Constant.
 */
package com.dorlatra.videowallpaper.utils;

import android.content.res.Resources;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtils {

    /**
     * dp 转 px，四舍五入
     */
    public static int dpToPxInt(int dp) {
        // Adding 0.5 before the cast rounds, so 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, which is
        // 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        // This is the width read when Constant loaded.
        return Constant.sScreenWidth;
    }
}
