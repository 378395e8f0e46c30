/*
 * Loads one page of a user's video list through Api and hands it to the attached IVideoListView.
 * For page 0, a disk-cached copy is emitted first, and the network result then goes through a
 * cache helper under the same key. Later pages go straight to the network on the IO scheduler.
 * Results are observed on the main thread, and the subscription is handed to the RxPresenter base
 * through addSubscrebe.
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

/**
 * 视频列表的Presenter类
 */

public class VideoListPresenter extends RxPresenter<IVideoListView>{

    private Context mContext;
    private Api api;

    @Inject
    public VideoListPresenter(Context context,Api api) {
        mContext = context;
        this.api = api;
    }

    public void getVideoList(String OtherName, final int Page, int Pagesize){
        Observable<ResultData<VideoInfo>> observable;
        String UserName = UserInfo.getSPUserName();
        // The fingerprint input is plain string concatenation of user name, other name, page and
        // page size. For example, user "a", other "b", page 2 and size 20 give "ab220", so the
        // argument order here decides the fingerprint.
        String FingerPrint = AppUtils.getFingerPrint(UserName+OtherName+Page+Pagesize);
        // The cache key leaves out page and page size, so each (user, other name) pair has a
        // single cache entry, and only page 0 reads or writes it.
        String cache_key = StringUtils.creatAcacheKey("getVideoList", UserName, OtherName);
        if (Page == 0) {//首页缓存
            Observable<ResultData<VideoInfo>> fromNetWork = api.getVideoListByUser(UserName, OtherName, Page, Pagesize, FingerPrint)
                    .compose(RxUtil.<ResultData<VideoInfo>>rxCacheListHelper(cache_key));
            // concat subscribes to the disk observable first and to the network one only after the
            // disk one completes. A page-0 request can therefore reach the view twice, cached data
            // then fresh data, and both calls pass true as the first-page flag.
            observable = Observable.concat(RxUtil.<ResultData<VideoInfo>>rxCreateDiskObservable(cache_key, ResultData.class), fromNetWork);
        } else {
            Observable<ResultData<VideoInfo>> fromNetWork = api.getVideoListByUser(UserName, OtherName, Page, Pagesize, FingerPrint);
            observable = fromNetWork.subscribeOn(Schedulers.io());
        }
        Subscription rxSubscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<VideoInfo>>() {

                    @Override
                    public void onNext(ResultData<VideoInfo> mInfo) {
                        // A response whose success flag is not 1 is dropped without calling load
                        // or showError; the view only gets complete afterwards.
                        if (mInfo!=null&&mInfo.getSuccess()==1){
                            List<VideoInfo> list = mInfo.getData();
                            // A successful but empty or null list is reported through showError.
                            // Every view call checks mView because no view may be attached when
                            // results arrive.
                            if(list!=null&&!list.isEmpty()&&mView!=null){
                                mView.load(list, Page == 0);
                            }else {
                                if (mView!=null){
                                    mView.showError();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (mView!=null){
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView!=null){
                            mView.showError();
                        }
                    }
                });
        addSubscrebe(rxSubscription);// 订阅
    }
}
