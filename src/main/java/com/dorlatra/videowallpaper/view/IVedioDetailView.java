/*
 * View contract for a download flow: a file path to load, DownInfo progress updates, and
 * no-argument callbacks for start, pause, completion and error.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.download.DownInfo;

public interface IVedioDetailView extends BaseContract.BaseView{
    void loadVedioWallpaper(String filePath);

    void updateProgress(DownInfo downInfo);

    void completeDownload();

    void startDownload();

    void pauseDownload();

    void errorDownload();
}
