/*
 * View contract receiving UserInfo batches with a refresh flag, plus a no-argument
 * attentionCallBack.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.UserInfo;

import java.util.List;

public interface IUserListView extends BaseContract.BaseView{
    void load(List<UserInfo> userInfos, boolean isRefresh);
    void attentionCallBack();
}
