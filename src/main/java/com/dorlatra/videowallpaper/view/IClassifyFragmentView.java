/*
 * View contract that receives a list of Classify entries through load.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.Classify;

import java.util.List;

public interface IClassifyFragmentView extends BaseContract.BaseView{
    void load(List<Classify> classifyList);
}
