/*
 * View contract handed one RankData object through setData.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.RankData;

public interface IRankFragmentView extends BaseContract.BaseView {
    void setData(RankData rankData);
}
