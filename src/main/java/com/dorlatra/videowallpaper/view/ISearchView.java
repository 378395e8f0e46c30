/*
 * View contract for search results: VideoInfo and UserInfo batches each carry a refresh flag,
 * attentionCallBack carries no data, and setHotkey delivers a list of HotKey entries.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.HotKey;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;

import java.util.List;

public interface ISearchView extends BaseContract.BaseView{
    void loadVideo(List<VideoInfo> videoInfos, boolean isRefresh);

    void loadUser(List<UserInfo> beans, boolean isRefresh);

    void attentionCallBack();

    void setHotkey(List<HotKey> data);
}
