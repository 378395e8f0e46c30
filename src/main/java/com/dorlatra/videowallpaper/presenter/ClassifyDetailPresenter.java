/*
 * Loads one page of videos for a category Code and user name and passes it to an IVideoListView.
 * Page 0 puts the observable RxUtil builds from a key for that user and code in front of a network
 * call wrapped by rxCacheListHelper. Later pages make only the network call, on the io scheduler.
 * Results are observed on the main thread. Successful non-empty lists go to load, and successful
 * empty ones trigger showError.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.ResultData;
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

public class ClassifyDetailPresenter extends RxPresenter<IVideoListView> {
    private Context mContext;
    private Api api;
    @Inject
    public ClassifyDetailPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }

    /**
     * Page is final for the observer's page 0 check. Code goes into both the fingerprint and the
     * cache key.
     */
    public void getVideoList(final String userName, final int Page, int Pagesize, String Code) {
        // The fingerprint input is concatenated in the order user, Code, Page, Pagesize: "amy",
        // "c1", 0 and 20 give "amyc1020".
        String FingerPrint = AppUtils.getFingerPrint(userName+Code+Page+Pagesize);
        // The key depends on the user and Code but not on the page, so every category has one key
        // per user.
        String key = StringUtils.creatAcacheKey("getVideoList", userName, Code);
        Observable<ResultData<VideoInfo>> fromNetWork;
        Observable<ResultData<VideoInfo>> observable;
        if (Page == 0){
            fromNetWork = api.getVideoList(userName, Code, Page, Pagesize, FingerPrint).compose(RxUtil.<ResultData<VideoInfo>>rxCacheListHelper(key));
            // concat emits everything from the key-based observable before subscribing to the
            // network call. If the first one errors, the network call never runs.
            observable = Observable.concat(RxUtil.<ResultData<VideoInfo>>rxCreateDiskObservable(key, ResultData.class), fromNetWork);
        }else {
            fromNetWork = api.getVideoList(userName, Code, Page, Pagesize, FingerPrint);
            observable = fromNetWork.subscribeOn(Schedulers.io());
        }

        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<VideoInfo>>() {
                    @Override
                    public void onNext(ResultData<VideoInfo> mInfo) {
                        // The two failure cases are handled differently. A successful response
                        // with a null or empty list shows the error view, while a response whose
                        // success is not 1 is ignored.
                        if (mInfo != null && mInfo.getSuccess() == 1) {
                            List<VideoInfo> list = mInfo.getData();
                            if (list != null && !list.isEmpty()){
                                if (mView != null){
                                    mView.load(list, Page == 0);
                                }
                            }else {
                                if (mView != null){
                                    mView.showError();
                                }
                            }
                        }
                    }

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
        // The subscription is registered with RxPresenter through addSubscrebe.
        addSubscrebe(rxSubscription);
    }
}
