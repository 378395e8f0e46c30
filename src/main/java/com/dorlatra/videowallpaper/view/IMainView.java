/*
 * Marker view contract that adds no methods to BaseContract.BaseView.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;

public interface IMainView extends BaseContract.BaseView{

}
