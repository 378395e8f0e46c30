/*
 * A live wallpaper that loops the local video named by the "cur_vedio_path" preference, muted when
 * "cur_vedio_voice" is false. Each engine reads these settings when it is built and again on every
 * visibility change. It creates a MediaPlayer when it becomes visible and releases it when hidden,
 * so a changed video or sound setting takes effect the next time the wallpaper is shown.
 */
package com.dorlatra.videowallpaper.services;

import android.media.MediaPlayer;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.dorlatra.videowallpaper.utils.SharedPreferencesUtil;

import java.io.File;

/**
 * 视频动态壁纸
 */

public class VideoLiveWallpaper extends WallpaperService {
    /**
     * This static field is shared by all engines and overwritten by every checkConfig call, so it
     * holds the last path read.
     */
    public static String path;

    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class LiveWallpaperEngine extends Engine {
        private Uri videoUri;
        private MediaPlayer mp;
        private SurfaceHolder surfaceHolder;
        private boolean hasVoice = true;

        public LiveWallpaperEngine() {
            checkConfig();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            // The holder is stored only here; without it, playTheme cannot attach the player's
            // output and releases the player instead.
            surfaceHolder = holder;
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Settings are reloaded before each show or hide, so playTheme uses the current video
            // URI and sound flag.
            checkConfig();
            if (visible) {
                playTheme();
            } else {
                if (mp != null) {
                    // The player is released whenever the wallpaper is hidden and set to null, so
                    // each time it becomes visible a new player is created.
                    mp.reset();
                    mp.release();
                    mp = null;
                }
            }
            super.onVisibilityChanged(visible);
        }

        // 播放主题
        private void playTheme() {
            mp = createMediaPlayer();
            if (mp != null && surfaceHolder != null) {
                mp.setSurface(surfaceHolder.getSurface());
                // 关闭了声音时设置静音
                if (!hasVoice) {
                    mp.setVolume(0.0f, 0.0f);
                }
                mp.setLooping(true);
                // 开始播放
                mp.start();
            } else if (mp != null) {
                // 没有可绘制的界面：释放播放器，等下次可见时再播放
                mp.release();
                mp = null;
            }
        }

        // 创建视频播放器
        private MediaPlayer createMediaPlayer() {
            // MediaPlayer.create returns an already prepared player, or null if preparation fails;
            // playTheme handles the null case.
            return MediaPlayer.create(VideoLiveWallpaper.this.getApplicationContext(), videoUri);
        }

        // 检测动态壁纸配置信息
        private void checkConfig() {
            path = SharedPreferencesUtil.getInstance().getString("cur_vedio_path");
            hasVoice = SharedPreferencesUtil.getInstance().getBoolean("cur_vedio_voice", true);
            videoUri = Uri.fromFile(new File(path));
        }
    }
}
