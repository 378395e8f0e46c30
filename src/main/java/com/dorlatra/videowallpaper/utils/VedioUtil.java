/*
 * Keeps the video wallpaper's settings in SharedPreferencesUtil and opens the screens that use a
 * video. The preferences hold the chosen video path, the sound switch and the incoming-call video
 * switch. setVedioWallpaperPath must store the path before it asks the system to install
 * VideoLiveWallpaper. getVideoFirstFrame turns a video into a cover JPEG file that can be shown as
 * an image.
 */
package com.dorlatra.videowallpaper.utils;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.services.VideoLiveWallpaper;
import com.dorlatra.videowallpaper.ui.activity.VideoDetailActivity2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 视频壁纸工具
 */
public class VedioUtil {

    /**
     * 设置壁纸的请求码，调用方在 onActivityResult 里判断
     */
    public static final int REQUEST_SET_WALLPAPER = 11;

    /**
     * 视频详情
     */
    public static void goVedioDetail(Context context, VideoInfo info) {
        Intent intent = new Intent(context, VideoDetailActivity2.class);
        // The whole VideoInfo travels as an intent extra under the key "videoinfo". Because of
        // this, VideoInfo has to be a type that putExtra accepts.
        intent.putExtra("videoinfo", info);
        context.startActivity(intent);
    }

    /**
     * Stores the path the live wallpaper plays and opens the system screen that sets
     * VideoLiveWallpaper. Returns whether that screen could be started.
     */
    public static boolean setVedioWallpaperPath(Activity activity, String path) {
        // The path is written first and is kept even when the system screen can't be started. A
        // false return therefore still leaves the new path stored.
        SharedPreferencesUtil.getInstance().putString("cur_vedio_path", path);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, VideoLiveWallpaper.class));
        try {
            // Callers match REQUEST_SET_WALLPAPER in onActivityResult to learn how the system
            // screen ended.
            activity.startActivityForResult(intent, REQUEST_SET_WALLPAPER);
            return true;
        } catch (ActivityNotFoundException e) {
            // This branch is taken on devices with no activity for ACTION_CHANGE_LIVE_WALLPAPER.
            return false;
        }
    }

    /**
     * 切换壁纸声音，返回切换后的状态（默认开）
     */
    public static boolean toggleVoice() {
        // The stored value defaults to true, so the first call on a fresh install turns sound off
        // and returns false.
        boolean hasVoice = !SharedPreferencesUtil.getInstance().getBoolean("cur_vedio_voice", true);
        SharedPreferencesUtil.getInstance().putBoolean("cur_vedio_voice", hasVoice);
        return hasVoice;
    }

    /**
     * 切换来电视频，返回切换后的状态（默认关）
     */
    public static boolean toggleCallPhoneVedio() {
        // The stored value defaults to false, so the first call turns the call video on and
        // returns true.
        boolean hasCallPhone = !SharedPreferencesUtil.getInstance().getBoolean("cur_vedio_callphone", false);
        SharedPreferencesUtil.getInstance().putBoolean("cur_vedio_callphone", hasCallPhone);
        return hasCallPhone;
    }

    /**
     * Writes the video's first frame as a JPEG under Constant.PATH_DATA, named after the video
     * ("a.mp4" gives "a.mp4.jpg"). A video without a readable frame gets a blank 1x1 image.
     */
    public static File getVideoFirstFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        Bitmap bitmap = retriever.getFrameAtTime();
        try {
            // The retriever is released as soon as the bitmap is taken. The bitmap no longer needs
            // the retriever after that.
            retriever.release();
        } catch (IOException e) {
        }
        if (bitmap == null) {
            // When no frame can be read, the bitmap is null. A 1x1 bitmap stands in for it so the
            // caller still gets a JPEG file.
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        File dir = new File(Constant.PATH_DATA);
        // The result of mkdirs is ignored, because the directory usually exists already.
        dir.mkdirs();
        // The name comes only from the video's file name, so two videos with the same name in
        // different folders write the same JPEG.
        File file = new File(dir, new File(videoPath).getName() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            // The File is returned even if writing failed, so the caller can't assume it exists or
            // is complete.
            e.printStackTrace();
        }
        return file;
    }
}
