package com.dorlatra.videowallpaper.view.widget;

/**
 * Callback contract for download state: an int state, a start event, and percent progress.
 */
public interface ProgressListener {
    /**
     * 正常状态回调
     */
    void normal(int state);

    /**
     * 开始下载时回调
     */
    void startDownLoad();


    /**
     * 下载时回调
     */
    void download(int percent);


}
