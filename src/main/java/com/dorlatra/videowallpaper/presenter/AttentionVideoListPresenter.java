/*
 * Loads one page of the signed-in user's attention video list, using the name from
 * UserInfo.getSPUserName, and hands it to an IVideoListView. getVideoList builds a request
 * fingerprint and a per-user key. For page 0 it puts the observable RxUtil builds from that key in
 * front of a network call wrapped by rxCacheListHelper(key); later pages use only the network
 * call, on the io scheduler. Results are observed on the main thread, and each successful response
 * goes to the view, with page 0 marking the start of the list.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.ResultData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.RxUtil;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.view.IVideoListView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttentionVideoListPresenter extends RxPresenter<IVideoListView> {
    private Context mContext;
    private Api api;

    @Inject
    public AttentionVideoListPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }

    /**
     * page is final because the observer reads it to tell the view whether this response begins
     * the list.
     */
    public void getVideoList(final int page, int pageSize) {
        String userName = UserInfo.getSPUserName();
        // The fingerprint input is plain string concatenation: user "amy", page 2 and pageSize 20
        // give "amy220", and a null user name gives "null220".
        String FingerPrint = AppUtils.getFingerPrint(userName+page+pageSize);
        // The key ignores page and pageSize; only the page 0 branch uses it.
        String key = StringUtils.creatAcacheKey("Attention-list", userName);

        Observable<ResultData<VideoInfo>> fromNetWork;
        if (page == 0) {
           fromNetWork = api.getAttentionVideoList(page, pageSize, userName, FingerPrint).compose(RxUtil.<ResultData<VideoInfo>>rxCacheListHelper(key));
        }else {
            fromNetWork = api.getAttentionVideoList(page, pageSize, userName, FingerPrint);
        }

        Observable<ResultData<VideoInfo>> observable;
        if (page == 0) {
            // concat subscribes to the network observable only after the key-based observable
            // completes, so the key-based emissions always reach the view first. An error from the
            // key-based observable ends the sequence before the network call runs.
            observable = Observable.concat(RxUtil.<ResultData<VideoInfo>>rxCreateDiskObservable(key, ResultData.class), fromNetWork);
        }else {
            observable = fromNetWork.subscribeOn(Schedulers.io());
        }

        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<VideoInfo>>() {
                    @Override
                    public void onNext(ResultData<VideoInfo> mInfo) {
                        // A response whose success is not 1 is dropped without telling the view. A
                        // successful one reaches load even when its data is null or empty.
                        if (mInfo != null && mInfo.getSuccess() == 1) {
                            List<VideoInfo> list = mInfo.getData();
                            if (mView != null) {
                                mView.load(list, page == 0);
                            }
                        }

                    }

                    // onCompleted runs only after every concatenated source has completed, and
                    // never after onError, so one request never calls both complete and showError.
                    @Override
                    public void onCompleted() {
                        if(mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView != null){
                            mView.showError();
                        }
                    }
                });
        // The subscription is handed to RxPresenter's addSubscrebe instead of being kept in a
        // field here.
        addSubscrebe(rxSubscription);
    }
}
