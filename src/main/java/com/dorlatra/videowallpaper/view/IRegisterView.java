/*
 * View contract for registration: LoginData on success, or a message string to show as an error.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.LoginData;

public interface IRegisterView extends BaseContract.BaseView{
    void registerSuccess(LoginData data);

    void showErrorToast(String msg);
}
