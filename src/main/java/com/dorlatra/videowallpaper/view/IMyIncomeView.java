/*
 * View contract handed a single InComeData object through load.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.InComeData;

public interface IMyIncomeView extends BaseContract.BaseView{
    void load(InComeData data);
}
