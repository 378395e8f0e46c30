/*
 * View contract with one no-argument callback, loadUserInfo, that carries no data.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;

public interface IUserView extends BaseContract.BaseView{
    void loadUserInfo();
}
