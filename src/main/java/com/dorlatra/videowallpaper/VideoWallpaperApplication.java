/*
 * Runs once when the process starts. It builds the shared AppComponent, which hands out the
 * application context and an Api built on a single OkHttpClient. It then initialises the
 * preference, toast and Rx helpers with this application, and copies the screen size and the saved
 * trial count into Constant's static fields. Screens read the component through getAppComponent in
 * their setupActivityComponent, so it must be built before any screen is created.
 */
package com.dorlatra.videowallpaper;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.RxUtil;
import com.dorlatra.videowallpaper.utils.SharedPreferencesUtil;
import com.dorlatra.videowallpaper.utils.ToastUtils;

import okhttp3.OkHttpClient;

/**
 * 应用入口：建立 AppComponent，初始化工具类
 */
public class VideoWallpaperApplication extends Application {

    /**
     * Static so that screens can reach it without a context. It is assigned only in initCompoent,
     * so it is null until onCreate has run.
     */
    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        initCompoent();
        // Runs before the trial-count read at the end of onCreate, which goes through
        // SharedPreferencesUtil.getInstance.
        SharedPreferencesUtil.init(this);
        ToastUtils.init(this);
        RxUtil.init(this);

        // Read once at startup, so the Constant fields hold this orientation's width and height in
        // pixels. Nothing here updates them after a rotation.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Constant.sScreenWidth = dm.widthPixels;
        Constant.sScreenHeight = dm.heightPixels;

        // 剩余试用次数：只读回 AppUtils.setTrialCount 保存的值，新安装为 0
        Constant.sTrialCount = SharedPreferencesUtil.getInstance().getInt(Constant.SP_TRIAL_COUNT, 0);
    }

    private void initCompoent() {
        final Context context = getApplicationContext();
        // One client shared by every getApi call, so all Api instances use the same connection
        // pool and threads.
        final OkHttpClient okHttpClient = new OkHttpClient();
        // getContext always returns the application context captured above, never an activity, so
        // holding it does not keep a screen alive.
        appComponent = new AppComponent() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public Api getApi() {
                // Made on first use, so a host set after the application starts still applies.
                return Api.getInstance(okHttpClient);
            }
        };
    }

    /**
     * The component every screen receives in setupActivityComponent.
     */
    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
