/*
 * Loads paged user lists for a given user and toggles whether the signed-in user follows someone,
 * pushing results to the IUserListView held by the RxPresenter base. `type` chooses between the
 * fans list and the follow list. Each call signs its request with AppUtils.getFingerPrint, runs it
 * through Api, observes on the Android main thread and hands the Subscription to addSubscrebe. For
 * the first page, a disk-cached copy is emitted before the network result; later pages use the
 * network only.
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
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.RxUtil;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.view.IUserListView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserListPresenter extends RxPresenter<IUserListView> {
    private Context mContext;
    private Api     api;

    @Inject
    public UserListPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }

    /**
     * type 0 selects getMyFansList and any other value selects getMyFollowList. Page 0 is the only
     * page that reads the cache or passes through the caching helper. The view gets load,
     * showError or complete through the observer below, and for page 0 it can get load twice: once
     * from the cache and once from the network.
     */
    public void getUserList(final String userName, final int Page, int Pagesize, final int type) {
        // The signature is the concatenated text of userName, Page and Pagesize, e.g. "bob"+0+20
        // gives "bob020".
        String FingerPrint = AppUtils.getFingerPrint(userName + Page + Pagesize);
        // The cache key is built from the method tag, userName and type, so the fans list and the
        // follow list of one user are cached under different keys; Page is not part of the key.
        String key = StringUtils.creatAcacheKey("getUserInfo", userName, type);

        Observable<ResultData<UserInfo>> fromNetWork;
        if (type == 0) {
            if (Page == 0) {
                // Only page-0 network results go through rxCacheListHelper, using the same key
                // that the disk read below uses.
                fromNetWork = api.getMyFansList(Page, Pagesize, userName, FingerPrint).compose(RxUtil.<ResultData<UserInfo>>rxCacheListHelper(key));
            } else {
                fromNetWork = api.getMyFansList(Page, Pagesize, userName, FingerPrint);
            }
        } else {
            if (Page == 0) {
                fromNetWork = api.getMyFollowList(Page, Pagesize, userName, FingerPrint).compose(RxUtil.<ResultData<UserInfo>>rxCacheListHelper(key));
            } else {
                fromNetWork = api.getMyFollowList(Page, Pagesize, userName, FingerPrint);

            }
        }

        Observable<ResultData<UserInfo>> observable;
        // concat subscribes to the disk observable first and to the network stream only after the
        // disk one completes, so cached data reaches onNext before fresh data; an error from the
        // disk stream ends the chain without contacting the network. Later pages run the network
        // call on the io scheduler.
        if (Page == 0) {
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
                        // Only success == 1 responses are handled. A non-empty list goes to load,
                        // with true only for page 0; an empty or null list shows the error state;
                        // any other success value notifies the view of nothing.
                        if (mInfo != null && mInfo.getSuccess() == 1) {
                            List<UserInfo> list = mInfo.getData();

                            if (list != null && !list.isEmpty() && mView != null) {
                                mView.load(list, Page == 0 ? true : false);
                            } else if (mView != null) {
                                mView.showError();
                            }

                        }

                    }
                });
        addSubscrebe(rxSubscription);
    }

    public void attention(final UserInfo userInfo) {
        String userName = UserInfo.getSPUserName();
        String toUserName = userInfo.getUserName();
        // Flips the follow flag: 1 becomes 0 and any other value becomes 1. The new value is part
        // of the signature, e.g. "me"+"bob"+1 gives "mebob1".
        final int newAttention = userInfo.getIsAttention() == 1 ? 0 : 1;
        String FingerPrint = AppUtils.getFingerPrint(userName + toUserName + newAttention);

        Observable<CommonData> fromNetWork = api.attention(userName, toUserName, newAttention,
                FingerPrint);

        Observable<CommonData> observable = fromNetWork.subscribeOn(Schedulers
                .io());

        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only shows the net_error toast; complete is not called
                        // on this path.
                        ToastUtils.showSingleToast(R.string.net_error);
                    }

                    @Override
                    public void onNext(CommonData mInfo) {
                        // The server message is toasted whenever it is non-empty, whether or not
                        // the request succeeded.
                        String msg = mInfo.getMessage();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showSingleToast(msg);
                        }


                        // The passed UserInfo is changed in place, and only on success, so the
                        // caller's object already holds the new state when attentionCallBack runs.
                        if (mInfo.getSuccess() == 1) {
                            userInfo.setIsAttention(newAttention);
                            mView.attentionCallBack();
                        }

                    }
                });
        addSubscrebe(rxSubscription);
    }
}
