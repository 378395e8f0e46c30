/*
 * View contract handed a UserInfo when the user loads and again through attentionCallBack.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.UserInfo;

public interface IUserMainView extends BaseContract.BaseView{
    void loadUser(UserInfo userInfo);

    void attentionCallBack(UserInfo userInfo);
}
