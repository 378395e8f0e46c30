/*
 * Loads recommended content for an IRecommendFragmentView, emitting a disk-cached copy before the
 * network result. load() derives the cache key and fingerprint from the stored user name and
 * concatenates disk and network observables. Each RecommendData is handled on the main thread:
 * success 1 updates the view with setData, any other value shows the error state, and normal
 * termination calls complete().
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.RecommendData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.RxUtil;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.view.IRecommendFragmentView;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RecommendFragmentPresenter extends RxPresenter<IRecommendFragmentView> {

    private Context mContext;
    private Api api;

    @Inject
    public RecommendFragmentPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }

    public void load() {
        String userName = UserInfo.getSPUserName();
        String FingerPrint = AppUtils.getFingerPrint(userName);
        // One cache entry per user name; the network result is composed with rxCacheListHelper
        // under the same key that rxCreateDiskObservable reads.
        String key = StringUtils.creatAcacheKey("recommendData", userName);
        Observable<RecommendData> fromNetWork =
                api.getRecommend(userName, FingerPrint).compose(RxUtil.<RecommendData>rxCacheListHelper(key));
        Observable<RecommendData> fromDisk = RxUtil.rxCreateDiskObservable(key, RecommendData.class);
        // concat subscribes to the network only after the disk source completes, so the view can
        // receive cached and then fresh data; a disk error ends the stream without a network call.
        Observable<RecommendData> observable = Observable.concat(fromDisk, fromNetWork);
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendData>() {
                    @Override
                    public void onNext(RecommendData info) {
                        if (null != info && info.getSuccess() == 1) {
                            mView.setData(info);
                        } else {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (mView != null)
                            mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.showError();
                    }
                });
        addSubscrebe(rxSubscription);
    }

}
