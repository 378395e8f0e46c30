/*
 * Loads one page of a user ranking, filtered by a position and a time value, into an
 * IUserListView. The first page is served from a disk cache before the network result, and only
 * that page's network result passes through the caching helper. Later pages go straight to the
 * network on the io scheduler. Results reach the view on the main thread, and the Subscription is
 * handed to addSubscrebe.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.ResultData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.RxUtil;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.view.IUserListView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserRankItemPresenter extends RxPresenter<IUserListView> {
    private Context mContext;
    private Api     api;

    @Inject
    public UserRankItemPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }

    public void getUserList(final int page, int pageSize, String Position, String Time) {
        final String userName = UserInfo.getSPUserName();
        // The signature is the concatenated text of the signed-in name, Position, Time and page,
        // e.g. "me"+"2"+"0"+0 gives "me200".
        String FingerPrint = AppUtils.getFingerPrint(userName + Position + Time + page);
        // The cache key joins the name, Position and Time into one string and leaves out page, so
        // each position and time pair has one cached first page.
        String key = StringUtils.creatAcacheKey("getUserInfo", userName + Position + Time);


        Observable<ResultData<UserInfo>> fromNetWork;
        if (page == 0) {
            fromNetWork = api.getUserRank(page, pageSize, userName, Position, Time, FingerPrint).compose(RxUtil.<ResultData<UserInfo>>rxCacheListHelper(key));

        } else {
            fromNetWork = api.getUserRank(page, pageSize, userName, Position, Time, FingerPrint);

        }

        Observable<ResultData<UserInfo>> observable;
        if (page == 0) {
            // concat emits the cached page before subscribing to the network stream, so load can
            // be called twice with true for page 0; a disk error stops the chain before the
            // network call.
            observable = Observable.concat(RxUtil.<ResultData<UserInfo>>rxCreateDiskObservable(key, ResultData.class), fromNetWork);
        } else {
            observable = fromNetWork.subscribeOn(Schedulers
                    .io());
        }

        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<UserInfo>>() {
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
                    public void onNext(ResultData<UserInfo> mInfo) {
                        // A success == 1 response with a non-empty list is loaded, and one with an
                        // empty or null list shows the error state. Any other success value is
                        // skipped without notifying the view.
                        if (mInfo != null && mInfo.getSuccess() == 1) {
                            List<UserInfo> list = mInfo.getData();

                            if (list != null && !list.isEmpty() && mView != null) {
                                mView.load(list, page == 0 ? true : false);
                            } else if (mView != null) {
                                mView.showError();
                            }


                        }

                    }
                });
        addSubscrebe(rxSubscription);
    }
}
