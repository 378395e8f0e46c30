/*
 * View contract receiving VideoInfo batches flagged as refresh or not, plus a no-argument callback
 * once a deletion succeeds.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.VideoInfo;

import java.util.List;

public interface IMyVideoListView extends BaseContract.BaseView{
    void load(List<VideoInfo> videoInfos, boolean isRefresh);

    void deleteSuccess();
}
