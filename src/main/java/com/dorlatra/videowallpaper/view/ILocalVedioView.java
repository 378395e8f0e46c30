/*
 * View contract handed a list of VideoInfo entries through loadLocalVedios.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.VideoInfo;

import java.util.List;

public interface ILocalVedioView extends BaseContract.BaseView{
    void loadLocalVedios(List<VideoInfo> vedios);
}
