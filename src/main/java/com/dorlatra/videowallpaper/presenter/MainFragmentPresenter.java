/*
 * Loads the category tabs for an IMainFragmentView, reading a disk cache first and the server
 * second. load concatenates the cached ClassifyData for a key with the network request. The
 * network results pass through RxUtil.rxCacheListHelper under the same key, and each emitted item
 * is delivered on the main thread.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.Classify;
import com.dorlatra.videowallpaper.bean.ClassifyData;
import com.dorlatra.videowallpaper.utils.RxUtil;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.view.IMainFragmentView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MainFragmentPresenter extends RxPresenter<IMainFragmentView> {

    private Context mContext;
    private Api api;
    @Inject
    public MainFragmentPresenter(Context mContext,Api api) {
        this.mContext = mContext;
        this.api = api;
    }

    public void load() {
        String key = StringUtils.creatAcacheKey("getSortCode");
        Observable<ClassifyData> fromNetWork = api.getSortCode()
                .compose(RxUtil.<ClassifyData>rxCacheListHelper(key));
        // concat subscribes to the network source only after the disk source completes. A cached
        // value, if emitted, therefore reaches the view before fresh data, and loadTabs can be
        // called twice.
        Observable<ClassifyData> observable = Observable.concat(RxUtil.<ClassifyData>rxCreateDiskObservable(key, ClassifyData.class),
                fromNetWork);
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ClassifyData>() {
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
            public void onNext(ClassifyData info) {
                if (info != null && info.getSuccess() == 1) {
                    List<Classify> list = info.getCategoryList();
                    // A successful response with a null or empty category list neither loads tabs
                    // nor reports an error. Only a null item or a success flag other than 1 shows
                    // the error.
                    if (list != null && !list.isEmpty()) {
                        if (mView != null) {
                            mView.loadTabs(list);
                        }
                    }
                } else {
                    if (mView != null) {
                        mView.showError();
                    }
                }
            }
        });
        addSubscrebe(rxSubscription);
    }
}
