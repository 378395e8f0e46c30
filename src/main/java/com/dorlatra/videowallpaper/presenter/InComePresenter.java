/*
 * Fetches the signed-in user's income record from the server and hands it to an IMyIncomeView.
 * getInCome reads the stored user name and builds the request. The request runs on the io
 * scheduler, results are delivered on the main thread, and the subscription is passed to
 * addSubscrebe from RxPresenter.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.InComeData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.view.IMyIncomeView;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InComePresenter extends RxPresenter<IMyIncomeView> {

    private Context mContext;
    private Api api;
    @Inject
    public InComePresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }

    public void getInCome() {
        String userName = UserInfo.getSPUserName();
        // The fingerprint is computed from the user name alone and sent with it, so both must come
        // from this one stored name.
        String FingerPrint = AppUtils.getFingerPrint(userName);
        Observable<InComeData> fromNetWork = api.getInCome(userName,FingerPrint);
        // The request runs on the io scheduler, while every callback below arrives on the main
        // thread, where the view can be touched.
        Observable<InComeData> observable =  fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InComeData>() {
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onNext(InComeData mInfo) {
                        // Only a non-null response whose success flag equals 1 is loaded. Any
                        // other flag, such as 0, is reported through showError, just as a network
                        // failure is.
                        if ( mInfo != null && mInfo.getSuccess() == 1) {
                            mView.load(mInfo);
                        } else {
                            if (mView != null ) {
                                mView.showError();
                            }
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
