/*
 * View contract that receives a list of MainInfo.MainBean entries as tabs through loadTabs.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.MainInfo;

import java.util.List;

public interface IUserRankView extends BaseContract.BaseView{
    void loadTabs(List<MainInfo.MainBean> tabs);
}
