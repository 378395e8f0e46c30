/*
 * Loads one page of MagicTrad records for the signed-in user, filtered by Type and Operate, and
 * passes it to an IIncomeListView. Page 0 puts the observable RxUtil builds from a per-user,
 * per-Type, per-Operate key in front of a network call wrapped by rxCacheListHelper. Later pages
 * make only the network call, on the io scheduler. Results are observed on the main thread.
 * Successful non-empty lists go to load, and successful empty ones show an error.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.MagicTrad;
import com.dorlatra.videowallpaper.bean.ResultData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.RxUtil;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.view.IIncomeListView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InComeListPresenter extends RxPresenter<IIncomeListView> {
    private Context mContext;
    private Api api;

    @Inject
    public InComeListPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }

    /**
     * page is final so the observer can tell the view whether this response begins the list.
     */
    public void getInComeList(final int page, int pageSize, int Type, int Operate) {
        String userName = UserInfo.getSPUserName();
        // The fingerprint input is user, Type and page concatenated as strings, without pageSize
        // or Operate: "amy", Type 2 and page 0 give "amy20".
        String FingerPrint = AppUtils.getFingerPrint(userName+Type+page);
        // The cache key holds the user name, Type and Operate.
        String key = StringUtils.creatAcacheKey("getInComeList", userName, Type, Operate);

        Observable<ResultData<MagicTrad>> fromNetWork;
        // Only page 0 is wrapped with the key's helper and later combined with the key-based
        // observable.
        if (page == 0){
            fromNetWork = api.getInComeList(page, pageSize, Type, Operate, userName, FingerPrint).compose(RxUtil.<ResultData<MagicTrad>>rxCacheListHelper(key));
        }else {
            fromNetWork = api.getInComeList(page, pageSize, Type, Operate, userName, FingerPrint);
        }

        Observable<ResultData<MagicTrad>> observable;
        if(page == 0){
            // concat emits the key-based results before subscribing to the network call. If the
            // first source errors, the network call never runs.
            observable = Observable.concat(RxUtil.<ResultData<MagicTrad>>rxCreateDiskObservable(key, ResultData.class), fromNetWork);
        }else {
            observable = fromNetWork.subscribeOn(Schedulers.io());
        }

        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<MagicTrad>>() {
                    @Override
                    public void onNext(ResultData<MagicTrad> mInfo) {
                        // A successful response with a null or empty list shows the error view. A
                        // response whose success is not 1 is ignored and gets no view call here.
                        if (mInfo != null && mInfo.getSuccess() == 1) {
                            List<MagicTrad> list = mInfo.getData();
                            if (list != null && !list.isEmpty()) {
                                if (mView != null) {
                                    mView.load(list, page == 0);
                                }
                            }else {
                                if (mView != null) {
                                     mView.showError();
                                }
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
