/*
 * Validates registration input and, when it passes, sends the registration request and reports the
 * outcome to an IRegisterView. register() checks fields in a fixed order and shows a toast with a
 * resource string for the first failure, without making any request. Otherwise it builds a
 * fingerprint that includes the IMEI and calls Api.register on the io scheduler. On a successful
 * reply it stores the returned user info through UserInfo before telling the view.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.LoginData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.DeviceUtils;
import com.dorlatra.videowallpaper.utils.LogUtils;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.view.IRegisterView;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends RxPresenter<IRegisterView> {

    private Context mContext;
    private Api api;

    @Inject
    public RegisterPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }

    /**
     * 用户注册
     */
    public void register(String userName, String passWord, String nickName, String email) {
        // Checks run in order and stop at the first failure: with an empty user name and an empty
        // password only UserNameIsNeed is shown; equals("") means a null argument throws instead
        // of failing validation.
        if (userName.equals("")) {
            mView.showErrorToast(mContext.getString(R.string.UserNameIsNeed));
        } else if (passWord.equals("")) {
            mView.showErrorToast(mContext.getString(R.string.PasswordIsNeed));
        } else if (StringUtils.HasSpecialChar(userName)) {
            mView.showErrorToast(mContext.getString(R.string.UserNameHasSpecChar));
        } else if (StringUtils.HasSpecialChar(passWord)) {
            mView.showErrorToast(mContext.getString(R.string.PassswordHasSpecChar));
        } else if (nickName.equals("")) {
            mView.showErrorToast(mContext.getString(R.string.NickIsNeed));
        } else if (!StringUtils.isEmail(email)) {
            mView.showErrorToast(mContext.getString(R.string.EmailIsWrong));
        } else {
            String Imei = DeviceUtils.getIMEI(mContext);
            // Fingerprint input is user name, password, IMEI and email concatenated in that order,
            // which differs from the argument order of api.register.
            String FingerPrint = AppUtils.getFingerPrint(userName + passWord + Imei + email);
            Observable<LoginData> fromNetWork =
                    api.register(userName, passWord, email, nickName, Imei, AppUtils.getChannel(mContext), FingerPrint);
            Observable<LoginData> observable = fromNetWork.subscribeOn(Schedulers.io());
            // Debug log of the request parameters except the password.
            LogUtils.d("RegisterPresenter", "regiser = http://api.example/api/register.aspx?"
                    + "UserName=" + userName
                    + "&Imei=" + Imei
                    + "&Email=" + email
                    + "&NickName=" + nickName);
            Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<LoginData>() {
                        @Override
                        public void onNext(LoginData info) {
                            if (null != info && info.getSuccess() == 1) {
                                // User info and VIP price are saved through UserInfo before the
                                // view hears of success.
                                UserInfo.saveUsearInfo(info.getUserInfo());
                                UserInfo.saveVipPrice(info.getUserInfo());
                                if (mView != null) {
                                    mView.registerSuccess(info);
                                }
                            } else {
                                // On a reply with success other than 1 the server's own message is
                                // shown.
                                mView.showErrorToast(info.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            if (mView != null) {
                                mView.complete();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView != null) {
                                // Transport failures show the generic net_error text, and
                                // complete() is not called after an error.
                                mView.showErrorToast(mContext.getString(R.string.net_error));
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

}
