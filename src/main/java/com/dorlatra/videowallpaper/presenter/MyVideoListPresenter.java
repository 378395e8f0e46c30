/*
 * Presents the current user's video lists and runs the download-count, cancel-collection and
 * delete actions against the Api, reporting results to an IMyVideoListView. Every method reads the
 * user name from UserInfo and builds a fingerprint with AppUtils.getFingerPrint from a plain
 * concatenation of request values. It receives results on the Android main thread and registers
 * the subscription with RxPresenter through addSubscrebe. Most view callbacks are guarded by an
 * mView null check.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.CommonData;
import com.dorlatra.videowallpaper.bean.ResultData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.RxUtil;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.view.IMyVideoListView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyVideoListPresenter extends RxPresenter<IMyVideoListView> {

    private Context mContext;
    /**
     * Api client used by every request in this presenter.
     */
    private Api api;

    @Inject
    public MyVideoListPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }

    /**
     * Loads one page of videos of the given type; Page 0 means a fresh first page and is the only
     * page that uses the disk cache.
     */
    public void getVideoList(final int Page, int Pagesize, final int Type) {
        String userName = UserInfo.getSPUserName();
        // The fingerprint input is plain concatenation of user name, type, page and page size:
        // user "user1", Type 2, Page 0, Pagesize 20 gives "user12020".
        String FingerPrint = AppUtils.getFingerPrint(userName + Type + Page + Pagesize);
        // The key holds only the user name and type, not the page or page size, so there is one
        // cached entry per list type and only the page 0 branch reads it or composes the network
        // result with it.
        String key = StringUtils.creatAcacheKey("getVideoList", userName, Type);
        Observable<ResultData<VideoInfo>> observable;
        if (Page == 0) {
            Observable<ResultData<VideoInfo>> fromNetWork = api.getMyVideoList(userName, Type + "", Page, Pagesize, FingerPrint).compose(RxUtil.<ResultData<VideoInfo>>rxCacheListHelper(key));
            Observable<ResultData<VideoInfo>> fromDisk = RxUtil.rxCreateDiskObservable(key, ResultData.class);
            // concat emits the cached list first and subscribes to the network request only after
            // the disk observable completes, so the view may be loaded twice with the first-page
            // flag set; an error from the disk observable ends the stream before the network runs.
            observable = Observable.concat(fromDisk, fromNetWork);
        } else {
            Observable<ResultData<VideoInfo>> fromNetWork = api.getMyVideoList(userName, Type + "", Page, Pagesize, FingerPrint);
            // Later pages skip the cache and go straight to the network on the io scheduler.
            observable = fromNetWork.subscribeOn(Schedulers.io());
        }
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultData<VideoInfo>>() {
            @Override
            public void onNext(ResultData<VideoInfo> mInfo) {
                // Responses whose success is not 1 are dropped without any view call, and
                // onCompleted still follows.
                if (mInfo != null && mInfo.getSuccess() == 1) {
                    List<VideoInfo> list = mInfo.getData();
                    if (list != null && !list.isEmpty() && mView != null) {
                        // The second argument is true only for page 0, so the view can tell the
                        // first page from appended pages.
                        mView.load(list, Page == 0 == true);
                    } else {
                        // A successful response whose list is null or empty shows the error state
                        // instead of loading nothing.
                        if (mView != null) {
                            mView.showError();
                        }
                    }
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

    /**
     * 下载计数
     */
    public void downLoadCount(String videoIds) {
        String userName = UserInfo.getSPUserName();
        // The trailing "0" in the fingerprint input matches the "0" argument sent with the
        // request.
        String FingerPrint = AppUtils.getFingerPrint(userName + videoIds + "0");
        Observable<CommonData> fromNetWork = api.downLoadCount(userName, videoIds, "0", FingerPrint);
        Observable<CommonData> observable = fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonData>() {
            @Override
            public void onNext(CommonData mInfo) {
                String msg = mInfo.getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showSingleToast(msg);
                }
                // A successful count is reported through deleteSuccess, the same callback the
                // delete and cancel actions use.
                if (mView != null && mInfo.getSuccess() == 1) {
                    mView.deleteSuccess();
                }
            }

            @Override
            public void onCompleted() {
                if (mView != null)
                    mView.complete();
            }

            @Override
            public void onError(Throwable e) {
                // Network failures toast a fixed error string and leave the view untouched, so
                // complete() is not called in this case.
                ToastUtils.showSingleToast(R.string.net_error);
            }
        });
        addSubscrebe(rxSubscription);
    }

    /**
     * 取消收藏
     */
    public void cancelCollection(String videoIds) {
        String userName = UserInfo.getSPUserName();
        // The same 0 is sent to api.collection and appended to the fingerprint input.
        int position = 0;
        String FingerPrint = AppUtils.getFingerPrint(userName + videoIds + position);
        Observable<CommonData> fromNetWork = api.collection(userName, videoIds, position, FingerPrint);
        Observable<CommonData> observable = fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonData>() {
            @Override
            public void onNext(CommonData mInfo) {
                if (mInfo != null) {
                    String msg = mInfo.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showSingleToast(msg);
                    }
                    if (mView != null && mInfo.getSuccess() == 1) {
                        mView.deleteSuccess();
                    }
                }
            }

            @Override
            public void onCompleted() {
                if (mView != null)
                    mView.complete();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showSingleToast(R.string.net_error);
            }
        });
        addSubscrebe(rxSubscription);
    }

    /**
     * 删除视频
     */
    public void deleteVideo(String videoIds) {
        String userName = UserInfo.getSPUserName();
        // The delete fingerprint covers only the user name and the video ids.
        String FingerPrint = AppUtils.getFingerPrint(userName + videoIds);
        Observable<CommonData> fromNetWork = api.deleteVideo(userName, videoIds, FingerPrint);
        Observable<CommonData> observable = fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonData>() {
            @Override
            public void onNext(CommonData mInfo) {
                if (mInfo != null) {
                    String msg = mInfo.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showSingleToast(msg);
                    }
                    if (mView != null && mInfo.getSuccess() == 1) {
                        mView.deleteSuccess();
                    }
                }
            }

            @Override
            public void onCompleted() {
                if (mView != null)
                    mView.complete();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showSingleToast(R.string.net_error);
            }
        });
        addSubscrebe(rxSubscription);
    }

}
