/*
 * View contract for login results: a UserInfo on success, CommonData from checkImeiCallBack, or a
 * message string to show as an error.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.CommonData;
import com.dorlatra.videowallpaper.bean.UserInfo;

public interface ILoginView extends BaseContract.BaseView{
    void loginSuccess(UserInfo userInfo);

    void checkImeiCallBack(CommonData data);

    void showErrorToast(String msg);
}
