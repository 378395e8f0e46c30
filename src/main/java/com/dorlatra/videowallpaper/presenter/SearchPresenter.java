/*
 * Runs the search screen's requests and hands the results to the ISearchView that the RxPresenter
 * base holds as mView. The video and user searches build a fingerprint from the request values. On
 * page 0 they put a disk-cache observable in front of the network one, both using the same key, so
 * first-page results can arrive twice; later pages go to the network only. attention flips a
 * follow flag on the server and on the UserInfo passed in, and getKeyWord loads hot keywords.
 * Every callback is observed on the Android main thread, and each subscription is passed to
 * addSubscrebe.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.CommonData;
import com.dorlatra.videowallpaper.bean.HotKey;
import com.dorlatra.videowallpaper.bean.ResultData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.RxUtil;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.view.ISearchView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenter extends RxPresenter<ISearchView> {

    private Context mContext;
    private Api api;


    @Inject
    public SearchPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }

    /**
     * Fetches one page of videos matching KeyWord; page 0 is the first page and the only one that
     * reads or writes the cache.
     */
    public void searchVideo(final int page, int PageSize, String KeyWord) {

        final String userName = UserInfo.getSPUserName();
        // The fingerprint input is plain string concatenation in this order: user "amy", KeyWord
        // "cat", page 0 and PageSize 20 give "amycat020".
        String fingerPrint = AppUtils.getFingerPrint(userName + KeyWord + page + PageSize);
        String acacheKey = StringUtils.creatAcacheKey("search", KeyWord);
        Observable<ResultData<VideoInfo>> fromNetWork;
        if (page == 0) {
            // The network result goes through the cache helper under acacheKey, the same key the
            // disk observable below reads, so a later first-page search for this keyword can start
            // from this response.
            fromNetWork = api.searchVideo(page, PageSize, userName, KeyWord, fingerPrint).compose(RxUtil.rxCacheListHelper(acacheKey));
        } else {
            fromNetWork = api.searchVideo(page, PageSize, userName, KeyWord, fingerPrint);
        }

        Observable <ResultData<VideoInfo>> mObservable;
        if (page == 0) {
            // concat subscribes to the network observable only after the disk observable
            // completes, so any cached item is delivered before fresh data. No subscribeOn is
            // applied on this branch, which leaves threading to the observables from RxUtil.
            mObservable = Observable.concat(RxUtil.rxCreateDiskObservable(acacheKey, ResultData.class), fromNetWork);
        } else {
            // Later pages skip the cache entirely and run the request on the io scheduler.
            mObservable = fromNetWork.subscribeOn(Schedulers.io());
        }

        Subscription rxSubscription = mObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<VideoInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onNext(ResultData<VideoInfo> mInfo) {
                        // A response whose success flag is not 1 is dropped without any view call;
                        // only a success with a null or empty list is reported as an error.
                        if (mInfo != null && mInfo.getSuccess() == 1) {
                            List<VideoInfo> list = mInfo.getData();
                            if (list != null && !list.isEmpty() && mView != null) {
                                // The flag is true only for page 0. On page 0 the view can be
                                // called twice, once for the cached response and once for the
                                // network one, both flagged as the first page.
                                mView.loadVideo(list, page == 0 ? true : false);
                            } else if (mView != null) {
                                mView.showError();
                            }
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * Same flow as searchVideo, but for users: the results go to loadUser, with the same
     * first-page flag and the same cache-then-network order on page 0.
     */
    public void searchUserInfo(final int page, int PageSize, String KeyWord) {
        final String userName = UserInfo.getSPUserName();
        // Here the fingerprint is built from the user name, page and size only; "amy", page 0 and
        // size 20 give "amy020".
        String fingerPrint = AppUtils.getFingerPrint(userName + page + PageSize);
        String acacheKey = StringUtils.creatAcacheKey("searchUser", KeyWord);
        Observable<ResultData<UserInfo>> fromNetWork;
        if (page == 0) {
            fromNetWork = api.searchUserInfo(page, PageSize, userName, KeyWord, fingerPrint).compose(RxUtil.rxCacheListHelper(acacheKey));
        } else {
            fromNetWork = api.searchUserInfo(page, PageSize, userName, KeyWord, fingerPrint);
        }

        Observable<ResultData<UserInfo>> mObservable;
        if (page == 0) {
            mObservable = Observable.concat(RxUtil.rxCreateDiskObservable(acacheKey, ResultData.class), fromNetWork);
        } else {
            mObservable = fromNetWork.subscribeOn(Schedulers.io());
        }

        Subscription rxSubscription = mObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<UserInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onNext(ResultData<UserInfo> mInfo) {
                        if (mInfo != null && mInfo.getSuccess() == 1) {
                            List<UserInfo> list = mInfo.getData();
                            if (list != null && !list.isEmpty() && mView != null) {
                                mView.loadUser(list, page == 0);
                            } else if (mView != null) {
                                mView.showError();
                            }
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    public void attention(final UserInfo userInfo) {
        final String userName = UserInfo.getSPUserName();
        final String toUserName = userInfo.getUserName();
        // 0: 取消关注   1：关注
        final int newAttention = userInfo.getIsAttention() == 1 ? 0 : 1;
        // newAttention is the requested state, not the current one: a followed user (1) gives 0,
        // and any other value gives 1. For "amy" unfollowing "bob" the fingerprint input is
        // "amybob0".
        String fingerPrint = AppUtils.getFingerPrint(userName + toUserName + newAttention);
        Observable<CommonData> attention = api.attention(userName, toUserName, newAttention, fingerPrint);

        Subscription rxSubscription = attention
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onError(Throwable e) {
                        // A network failure only shows a toast, and complete() is not called on
                        // this path because onCompleted does not follow onError.
                        ToastUtils.showSingleToast(R.string.net_error);
                    }

                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onNext(CommonData mInfo) {
                        // Any non-empty server message is toasted before the success check, so a
                        // failure that carries a message is still shown.
                        String msg = mInfo.getMessage();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showSingleToast(msg);
                        }

                        if (mInfo.getSuccess() == 1) {
                            // The passed UserInfo is changed in place only on success, so the next
                            // call computes the opposite state from the new flag; after a failure
                            // it keeps its old value.
                            userInfo.setIsAttention(newAttention);
                            mView.attentionCallBack();
                        }
                    }
                });

        addSubscrebe(rxSubscription);
    }

    /**
     * Loads the hot keyword list; errors and completion are ignored, and the view is updated only
     * when the success flag is 1.
     */
    public void getKeyWord(){
        Observable<ResultData<HotKey>> keyword = api.getKeyWord();

        Subscription rxSubscription = keyword
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<HotKey>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultData<HotKey> mInfo) {
                        mInfo.getMessage();

                        if (mInfo.getSuccess() == 1) {
                            mView.setHotkey(mInfo.getData());
                        }
                    }
                });

        addSubscrebe(rxSubscription);
    }
}
