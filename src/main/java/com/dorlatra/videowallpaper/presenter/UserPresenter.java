/*
 * Refreshes the signed-in user's own profile. The stored name is passed to getUserInfo as both the
 * viewer and the viewed user, the result is saved through UserInfo.saveUsearInfo, and the
 * IUserView is then told to reload. The request runs on the io scheduler and is delivered on the
 * main thread, and its Subscription goes to addSubscrebe.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.LoginData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.view.IUserView;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserPresenter extends RxPresenter<IUserView> {
    private Context mContext;
    private Api     api;

    @Inject
    public UserPresenter(Context context, Api api) {
        this.mContext = context;
        this.api = api;
    }

    public void load() {
        String userName = UserInfo.getSPUserName();
        // The signature is the name concatenated with itself, e.g. "me" gives "meme".
        String FingerPrint = AppUtils.getFingerPrint(userName + userName);

        Observable<LoginData> fromNetWork = api.getUserInfo(userName, userName, FingerPrint);

        Observable<LoginData> observable = fromNetWork.subscribeOn(Schedulers
                .io());

        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(LoginData mInfo) {
                        if (mInfo != null && mInfo.getSuccess() == 1) {
                            // The save runs before loadUserInfo is called. Errors and non-success
                            // responses skip both, leaving the stored info and the view as they
                            // were.
                            UserInfo.saveUsearInfo(mInfo.getUserInfo());
                            mView.loadUserInfo();

                        }

                    }
                });
        addSubscrebe(rxSubscription);
    }
}
