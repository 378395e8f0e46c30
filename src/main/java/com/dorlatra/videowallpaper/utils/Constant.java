/*
 * Holds the external-storage folder paths, the screen size and the trial count that other code
 * shares as static values.
 */
package com.dorlatra.videowallpaper.utils;

import android.content.res.Resources;
import android.os.Environment;

/**
 * 全局常量
 * Folders are on external storage; callers append "/" plus a file name.
 */
public class Constant {

    /**
     * Computed once when the class loads, with no trailing slash.
     */
    private static final String PATH_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoWallpaper";

    /**
     * 应用数据（安装包、视频封面）
     */
    public static final String PATH_DATA = PATH_ROOT + "/data";
    /**
     * 已下载的视频
     */
    public static final String PATH_DOWNLOAD = PATH_ROOT + "/download";
    /**
     * 下载中的临时文件
     */
    public static final String PATH_DOWNLOAD_TEMP = PATH_ROOT + "/temp";

    /**
     * Read from the system display metrics once at class load, so later rotation does not change
     * these values.
     */
    public static int sScreenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int sScreenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    /**
     * 剩余试用次数。Starts at 0; the Application reads the saved count back from
     * SP_TRIAL_COUNT, which AppUtils.setTrialCount writes.
     */
    public static int sTrialCount;

    /**
     * Preference key of the saved trial count.
     */
    public static final String SP_TRIAL_COUNT = "TrialCount";
}
