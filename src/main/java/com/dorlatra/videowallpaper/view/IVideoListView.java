/*
 * View contract receiving VideoInfo batches, with a flag marking whether each batch comes from a
 * refresh.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.VideoInfo;

import java.util.List;

public interface IVideoListView extends BaseContract.BaseView{
    void load(List<VideoInfo> videoInfos, boolean isRefresh);
}
