/*
 * Drives a user's profile screen: it fetches one user's profile as seen by the signed-in user, and
 * toggles whether the signed-in user follows that profile. Both calls take the signed-in name from
 * UserInfo.getSPUserName and sign the request with AppUtils.getFingerPrint. They run the Api call
 * on the io scheduler and deliver on the main thread to the IUserMainView held by RxPresenter,
 * registering the Subscription with addSubscrebe. A successful follow change is also posted on the
 * default EventBus.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.CommonData;
import com.dorlatra.videowallpaper.bean.LoginData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.ui.activity.UserMainActivity;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.view.IUserMainView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserMainPresenter extends RxPresenter<IUserMainView> {
    private Context mContext;
    private Api     api;

    @Inject
    public UserMainPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }

    /**
     * The request pairs the viewer (myUserName) with the viewed userName, and the signature is
     * their concatenation, e.g. "me"+"bob" gives "mebob". Errors and completion are ignored, and
     * only success == 1 responses reach loadUser.
     */
    public void getUserInfo(final String userName) {
        String myUserName = UserInfo.getSPUserName();
        String FingerPrint = AppUtils.getFingerPrint(myUserName + userName);

        Observable<LoginData> fromNetWork = api.getUserInfo(myUserName, userName, FingerPrint);

        Observable<LoginData> observable = fromNetWork.subscribeOn(Schedulers
                .io());

        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(LoginData mInfo) {
                        if (mInfo != null && mInfo.getSuccess() == 1) {
                            mView.loadUser(mInfo.getUserInfo());

                        }

                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * Uses the same toggle as the list screen: 1 becomes 0, any other value becomes 1, and the new
     * value is part of the signature.
     */
    public void attention(final UserInfo userInfo) {
        String userName = UserInfo.getSPUserName();
        String toUserName = userInfo.getUserName();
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
                        // A failure only shows a toast; the view gets no complete call.
                        ToastUtils.showSingleToast(R.string.net_error);
                    }

                    @Override
                    public void onNext(CommonData mInfo) {
                        String msg = mInfo.getMessage();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showSingleToast(msg);
                        }


                        // On success, the caller's UserInfo is updated in place and handed back
                        // through attentionCallBack, and a MyEventBean(2) is posted on the default
                        // EventBus for other subscribers. A non-success response leaves the object
                        // unchanged after any message toast.
                        if (mInfo.getSuccess() == 1) {
                            userInfo.setIsAttention(newAttention);
                            mView.attentionCallBack(userInfo);
                            EventBus.getDefault().post(new UserMainActivity.MyEventBean(2));
                        }

                    }
                });
        addSubscrebe(rxSubscription);
    }
}
