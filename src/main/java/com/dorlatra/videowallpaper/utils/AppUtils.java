/*
 * Static helpers with no shared state. The class builds request fingerprints, reads the channel
 * value from the manifest meta-data, checks the login state from the stored user name, saves the
 * trial count to both memory and preferences, and starts activities. Each go method builds an
 * explicit Intent with the extra key that its target page expects.
 */
package com.dorlatra.videowallpaper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dorlatra.videowallpaper.bean.Classify;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.ui.activity.ClassifyDetailActivity;
import com.dorlatra.videowallpaper.ui.activity.LandActivity;
import com.dorlatra.videowallpaper.ui.activity.UserMainActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 应用工具：签名、渠道、登录状态、页面跳转
 */
public class AppUtils {

    /**
     * Appended after the text before hashing.
     */
    private static final String FINGER_PRINT_SALT = "VideoWallpaper";
    private static final String DEFAULT_CHANNEL = "official";

    /**
     * 请求签名：MD5(text + 固定盐) 的 32 位小写十六进制
     */
    public static String getFingerPrint(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // For text "abc" the bytes hashed are the UTF-8 bytes of "abcVideoWallpaper".
            byte[] bytes = md5.digest((text + FINGER_PRINT_SALT).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff makes a negative byte a value in 0..255, so byte -1 becomes
                // "ff". The 16 MD5 bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java requires both MD5 and UTF-8 to be available, so this wraps the checked
            // exceptions in an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 渠道：manifest 的 meta-data UMENG_CHANNEL，没有时为默认渠道
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The meta-data value may not be a String, for example when a numeric channel is read
            // as an Integer, so String.valueOf turns it into text.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Also reached when the package lookup fails or the key is absent.
        return DEFAULT_CHANNEL;
    }

    /**
     * 是否已登录：本地存有用户名
     */
    public static boolean isLogin() {
        // A null or empty stored user name counts as not logged in.
        return !TextUtils.isEmpty(UserInfo.getSPUserName());
    }

    public static void goActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The other
        // go methods never add it, so they need an Activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 分类详情
     */
    public static void goClassifyDetail(Context context, Classify classify) {
        Intent intent = new Intent(context, ClassifyDetailActivity.class);
        // The extra key is the contract with the started page, so a rename must happen on both
        // sides.
        intent.putExtra("CLASSIFYINFO", classify);
        context.startActivity(intent);
    }

    /**
     * 网页
     */
    public static void goLandActivity(Context context, String url) {
        Intent intent = new Intent(context, LandActivity.class);
        intent.putExtra("loadUrl", url);
        context.startActivity(intent);
    }

    /**
     * 用户主页
     */
    public static void goUserMainActivity(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, UserMainActivity.class);
        intent.putExtra("USERINFO", userInfo);
        context.startActivity(intent);
    }

    /**
     * 回到桌面
     */
    public static void OpenDefaultHomeScreen(Activity activity) {
        // ACTION_MAIN with CATEGORY_HOME resolves to the launcher, which sends the user to the
        // home screen without finishing this activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        activity.startActivity(intent);
    }

    /**
     * 保存剩余试用次数
     */
    public static void setTrialCount(int count) {
        // The memory copy updates at once, while the preference write goes through apply and so
        // finishes later.
        Constant.sTrialCount = count;
        SharedPreferencesUtil.getInstance().putInt(Constant.SP_TRIAL_COUNT, count);
    }
}
