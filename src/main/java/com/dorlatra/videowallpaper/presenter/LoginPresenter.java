/*
 * Drives login-related server calls for an ILoginView: password login, a device IMEI check,
 * password recovery and ssologin. Each call builds an Observable from Api, runs it on the io
 * scheduler, observes on the main thread and passes the subscription to addSubscrebe. login and
 * ssologin share the same success path. On a success flag of 1 they save the returned user info
 * and VIP price through UserInfo before telling the view; otherwise they toast the server's
 * message.
 */
package com.dorlatra.videowallpaper.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.CommonData;
import com.dorlatra.videowallpaper.bean.LoginData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.DeviceUtils;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.view.ILoginView;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends RxPresenter<ILoginView> {

    private Context mContext;
    private Api api;
    @Inject
    public LoginPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }

    /**
     * Checks run in a fixed order: empty user name, empty password, a special character in the
     * user name, then one in the password. The first failure shows its toast and returns before
     * any request is made. Both strings must be non-null because equals is called on them.
     */
    public void login(String userName, String passWord) {
        if (userName.equals("")) {
            mView.showErrorToast(mContext.getString(R.string.UserNameIsNeed));
            return;
        }
        if (passWord.equals("")) {
            mView.showErrorToast(mContext.getString(R.string.PasswordIsNeed));
            return;
        }
        if (StringUtils.HasSpecialChar(userName)){
            mView.showErrorToast(mContext.getString(R.string.UserNameHasSpecChar));
            return;
        }
        if (StringUtils.HasSpecialChar(passWord)){
            mView.showErrorToast(mContext.getString(R.string.PassswordHasSpecChar));
            return;
        }

        // The IMEI is both sent as a parameter and mixed into the fingerprint, so both uses must
        // come from this single read.
        String imei = DeviceUtils.getIMEI(mContext);

        // The fingerprint covers the plain concatenation of name, password and IMEI; for name a,
        // password b and IMEI c it is computed over abc.
        String FingerPrint = AppUtils.getFingerPrint(userName+passWord+imei);
        Observable<LoginData> fromNetWork = api.login(userName,passWord,imei, AppUtils.getChannel(mContext),FingerPrint);
        Observable<LoginData> observable =  fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginData>() {
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // Transport failures show the generic net_error text, while
                            // server-side rejections below show the server's own message.
                            mView.showErrorToast(mContext.getString(R.string.net_error));
                        }
                    }

                    @Override
                    public void onNext(LoginData info) {
                        if (info.getSuccess() == 1) {
                            // User info and VIP price are persisted before loginSuccess is called,
                            // so they are already stored when the view is notified.
                            UserInfo.saveUsearInfo(info.getUserInfo());
                            UserInfo.saveVipPrice(info.getUserInfo());
                            if (mView != null) {
                                mView.loginSuccess(info.getUserInfo());
                            }
                        } else {
                            mView.showErrorToast(info.getMessage());
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * Asks the server about this device's IMEI, passing a fingerprint computed from the IMEI
     * alone, and forwards whatever CommonData comes back to checkImeiCallBack.
     */
    public void checkImei() {
        String imei = DeviceUtils.getIMEI(mContext);
        String FingerPrint = AppUtils.getFingerPrint(imei);

        Observable<CommonData> fromNetWork = api.checkImei(imei,FingerPrint);
        Observable<CommonData> observable =  fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {
                    // Completion and errors are ignored here, so on a failed request the view
                    // receives no callback at all.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CommonData info) {
                       mView.checkImeiCallBack(info);
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * Unlike login, this emptiness check uses TextUtils.isEmpty, so a null user name is treated as
     * missing rather than dereferenced.
     */
    public void findPassWord(String userName){
        if (TextUtils.isEmpty(userName)) {
            mView.showErrorToast(mContext.getString(R.string.UserNameIsNeed));
            return;
        }
        String FingerPrint = AppUtils.getFingerPrint(userName);
        Observable<CommonData> fromNetWork = api.findPassWord(userName,FingerPrint);
        Observable<CommonData> observable =  fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showErrorToast(mContext.getString(R.string.net_error));
                        }
                    }

                    @Override
                    public void onNext(CommonData info) {
                       // A null or empty message shows nothing; otherwise the message appears in a
                       // dialog with a single dismiss button.
                       String msg = info.getMessage();
                       if (!TextUtils.isEmpty(msg)) {
                           // The view is cast to Activity to serve as the dialog's context, so
                           // this path requires the attached view to be an Activity.
                           AlertDialog.Builder dialog = new AlertDialog.Builder((Activity)mView);
                           dialog.setTitle("提示");
                           dialog.setMessage(msg);
                           dialog.setNegativeButton("确定", null);
                           dialog.create().show();
                       }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * Sends the given UserInfo and SSOType straight to the api, with no local validation and no
     * fingerprint.
     */
    public void ssologin(UserInfo userInfo,int SSOType) {
        Observable<LoginData> fromNetWork = api.ssologin(userInfo,SSOType);
        Observable<LoginData> observable =  fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginData>() {
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here a transport failure calls showError rather than the net_error toast
                        // used by login.
                        if (mView != null) {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onNext(LoginData info) {
                        if (info.getSuccess() == 1) {
                            UserInfo.saveUsearInfo(info.getUserInfo());
                            UserInfo.saveVipPrice(info.getUserInfo());
                            if (mView != null) {
                                mView.loginSuccess(info.getUserInfo());
                            }
                        } else {
                            mView.showErrorToast(info.getMessage());
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

}
