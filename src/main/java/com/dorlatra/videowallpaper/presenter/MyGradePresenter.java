/*
 * Loads the current user's grade data. It reads the stored user name, derives a fingerprint from
 * it, and requests the grade from the Api on an IO thread. It then reports to the view on the main
 * thread: load on success, showError on a failed response or a network error, and complete when
 * the stream finishes normally. The subscription is registered with addSubscrebe so RxPresenter
 * can manage it.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.GradeDate;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.view.IMyGradeView;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyGradePresenter extends RxPresenter<IMyGradeView> {

    private Context mContext;
    private Api api;

    @Inject
    public MyGradePresenter(Context context, Api api) {
        this.mContext = context;
        this.api = api;
    }

    public void getMyGrade(){
        String UserName = UserInfo.getSPUserName();
        // The fingerprint is derived from the same user name that is sent with it.
        String FingerPrint = AppUtils.getFingerPrint(UserName);

        Observable<GradeDate> network = api.getMyGrade(UserName, FingerPrint);
        Subscription rxSubscrebe = network.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GradeDate>() {
                    @Override
                    public void onCompleted() {
                        // RxJava ends a stream with either onCompleted or onError, so complete()
                        // is never called after showError() from onError.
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
                    public void onNext(GradeDate mInfo) {
                        // Only success == 1 counts as loaded. Any other code, or a null item, is
                        // shown as an error just like a network failure.
                        if (mInfo != null && mInfo.getSuccess() == 1) {
                            mView.load(mInfo);
                        } else {
                            if (mView != null) {
                                mView.showError();
                            }
                        }
                    }
                });
        addSubscrebe(rxSubscrebe);
    }

}
