/*
 * View contract handed one RecommendData object through setData.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.RecommendData;

public interface IRecommendFragmentView extends BaseContract.BaseView {
    void setData(RecommendData recommendData);
}
