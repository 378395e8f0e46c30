/*
 * View contract handed a single InComeData object through load, the same shape as IMyIncomeView.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.InComeData;

public interface ITiXianView extends BaseContract.BaseView{
    void load(InComeData data);
}
