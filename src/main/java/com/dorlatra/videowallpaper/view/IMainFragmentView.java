/*
 * View contract that receives the Classify list used as tabs through loadTabs.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.Classify;

import java.util.List;

public interface IMainFragmentView extends BaseContract.BaseView{
    void loadTabs(List<Classify> tabs);
}
