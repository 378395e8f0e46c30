/*
 * Loads the category list and passes it to an IClassifyFragmentView. getDataList puts the
 * observable RxUtil builds from a fixed key in front of the api.getClassify network call wrapped
 * by rxCacheListHelper(key). It observes both on the main thread. Non-empty category lists go to
 * load, failed responses go to showError, and completion or errors end the request on the view.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.Classify;
import com.dorlatra.videowallpaper.bean.ClassifyData;
import com.dorlatra.videowallpaper.utils.RxUtil;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.view.IClassifyFragmentView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ClassifyFragmentPresenter extends RxPresenter<IClassifyFragmentView> {
    private Context mContext;
    private Api api;

    @Inject
    public ClassifyFragmentPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }

    public void getDataList(){
        // The key is built from a fixed label only, so it does not vary by user.
        String key = StringUtils.creatAcacheKey("getClassify");
        Observable<ClassifyData> fromNetWork = api.getClassify().compose(RxUtil.<ClassifyData>rxCacheListHelper(key));
        // concat delivers the key-based emissions first and subscribes to getClassify only after
        // they complete. An error in the first source skips the network call.
        Observable<ClassifyData> observable = Observable.concat(RxUtil.<ClassifyData>rxCreateDiskObservable(key, ClassifyData.class), fromNetWork);
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClassifyData>() {
                    @Override
                    public void onNext(ClassifyData info) {
                        // This is the reverse of the video-list handling. A failed response shows
                        // the error view, while a successful one with a null or empty category
                        // list leaves the view untouched.
                        if (info != null && info.getSuccess() == 1) {
                            List<Classify> list = info.getCategoryList();
                            if (list != null && !list.isEmpty()){
                                if(mView != null) {
                                    mView.load(list);
                                }
                            }
                        }else {
                            if (mView != null){
                                mView.showError();
                            }
                        }
                    }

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
                });
        // The subscription is registered with RxPresenter through addSubscrebe.
        addSubscrebe(rxSubscription);
    }
}
