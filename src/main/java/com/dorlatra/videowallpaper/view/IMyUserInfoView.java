/*
 * View contract with two no-argument callbacks, for image upload success and edit success.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;

public interface IMyUserInfoView extends BaseContract.BaseView {
    void upLoadImageSuccess();

    void editSuccess();
}
