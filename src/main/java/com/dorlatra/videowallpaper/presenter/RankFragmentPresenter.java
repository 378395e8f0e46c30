/*
 * Loads the user's ranking data for an IRankFragmentView, showing a disk-cached copy first and
 * then the network result. load() builds a cache key and fingerprint from the user name and
 * concatenates the disk and network observables. Each emitted RankData is delivered on the main
 * thread, where success 1 sets the data and anything else shows the error state.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.RankData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.RxUtil;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.view.IRankFragmentView;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RankFragmentPresenter extends RxPresenter<IRankFragmentView> {

    private Context mContext;
    private Api api;

    @Inject
    public RankFragmentPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }

    public void load() {
        String userName = UserInfo.getSPUserName();
        String FingerPrint = AppUtils.getFingerPrint(userName);
        // The key depends only on the user name, so each user has one cached ranking; the network
        // result passes through rxCacheListHelper with this same key that the disk observable
        // reads.
        String key = StringUtils.creatAcacheKey("rankData", userName);
        Observable<RankData> fromNetWork =
                api.getRank(userName, FingerPrint).compose(RxUtil.<RankData>rxCacheListHelper(key));
        Observable<RankData> fromDisk = RxUtil.rxCreateDiskObservable(key, RankData.class);

        // Because concat runs the network call only after the disk observable completes, setData
        // can be called twice, first with cached and then with fresh data, and a disk error ends
        // the stream without a network call.
        Observable<RankData> observable = Observable.concat(fromDisk, fromNetWork);

        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RankData>() {
                    @Override
                    public void onNext(RankData info) {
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
