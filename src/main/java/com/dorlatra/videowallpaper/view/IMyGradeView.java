/*
 * View contract handed a single GradeDate object through load.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.GradeDate;

public interface IMyGradeView extends BaseContract.BaseView{
    void load(GradeDate data);
}
