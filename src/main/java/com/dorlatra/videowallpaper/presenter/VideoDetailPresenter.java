/*
 * Backs a video detail screen. It downloads the video to set as wallpaper, gated by review status,
 * remaining trial uses, login and purchase. It also sends replies, scores, collection toggles,
 * magicBuyVideo purchases, play and download counts and detail requests through Api. Each network
 * call builds a fingerprint from its key arguments with AppUtils, subscribes on the io scheduler,
 * observes on the main thread and registers its Subscription with addSubscrebe. Download state
 * lives in downInfo and hasVedio; hasVedio(info) must run first so an existing file is recognised,
 * and attachView clears downInfo.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.CommonData;
import com.dorlatra.videowallpaper.bean.Reply;
import com.dorlatra.videowallpaper.bean.ResultData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoDetailData;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.download.DownInfo;
import com.dorlatra.videowallpaper.download.DownState;
import com.dorlatra.videowallpaper.download.HttpDownManager;
import com.dorlatra.videowallpaper.download.HttpProgressOnNextListener;
import com.dorlatra.videowallpaper.pay.PayManager;
import com.dorlatra.videowallpaper.ui.activity.LoginActivity;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.RxUtil;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.view.IVideoDetailView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频详情界面业务处理类
 */

public class VideoDetailPresenter extends RxPresenter<IVideoDetailView> {

    private Context mContext;
    private HttpDownManager manager;
    /**
     * Built lazily by startDownload and set back to null by stopAllDown, so the next download
     * after attach builds a fresh one.
     */
    private DownInfo downInfo;
    private Api api;

    @Inject
    public VideoDetailPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
        manager = HttpDownManager.getInstance();
    }

    //下载
    public void download(VideoInfo info) {
        // Checks run in this order: existing file, review status 2, trial uses, login, then
        // purchase. The first that applies decides the outcome.
        String url = info.getVideo();
        if (hasVedio) {
            //已下载，直接加载
            mView.loadVedioWallpaper(Constant.PATH_DOWNLOAD + url.substring(url.lastIndexOf("/")));
        } else {
            if (info.getIsCheck() != 2) {
                ToastUtils.showSingleToast("视频未审核通过，还不能下载！");
                return;
            }
            // While a trial use remains, login and purchase are not checked at all. The count
            // drops only when the download completes.
            if (Constant.sTrialCount > 0) {
                //使用试用次数
                startDownload(url);
                // The server count is sent when the transfer starts, whether or not it later
                // finishes.
                downLoadCount(info.getId() + "");
            } else {
                if (!AppUtils.isLogin()) {
                    //未登录
                    AppUtils.goActivity(mContext, LoginActivity.class);
                } else {
                    // Reached only when no trial use is left and the user is logged in. The dialog
                    // opens for an unbought, non-free video unless the member type is 2. A
                    // successful magicBuyVideo sets the buy flag to 1, so the next call downloads
                    // instead.
                    if (Constant.sTrialCount <= 0
                            && info.getBuyFlag() != 1
                            && UserInfo.getSPMemberType() != 2
                            && info.getOffFee() != 0) {//未购买的付费视频，弹出支付
                        new PayManager(info, (Context) mView).show();
                    } else {
                        startDownload(url);
                        downLoadCount(info.getId() + "");
                    }
                }
            }
        }
    }


    private void startDownload(String url) {
        if (downInfo == null) {
            downInfo = new DownInfo(url);
            // The target name is the URL tail from its last slash, e.g. "a/b/c.mp4" saves as
            // PATH_DOWNLOAD + "/c.mp4", with the temp file under the same name in
            // PATH_DOWNLOAD_TEMP.
            downInfo.setSavePath(Constant.PATH_DOWNLOAD + url.substring(url.lastIndexOf("/")));
            downInfo.setSaveTempPath(Constant.PATH_DOWNLOAD_TEMP + url.substring(url.lastIndexOf("/")));
            downInfo.setListener(httpProgressOnNextListener);
            //启动下载
            manager.startDown(downInfo);
        } else {
            // Calling again while starting or running pauses the transfer; from any other state it
            // resumes, which makes the download button a toggle.
            if (downInfo.getState() == DownState.DOWN || downInfo.getState() == DownState.START) {
                manager.pause(downInfo);
            } else {
                manager.startDown(downInfo);
            }
        }
    }

    /**
     * Only hasVedio(info) sets this to true, and it is never reset, so a new video needs
     * hasVedio(info) before download.
     */
    private boolean hasVedio = false;

    /**
     * Reports download state to the view with the codes this class uses: 0 not downloaded, 1
     * paused, 2 downloaded, 3 failed. Here only 2 or 0 can result.
     */
    public boolean hasVedio(VideoInfo info) {
        boolean exists = false;
        String url = info.getVideo();
        File file = new File(Constant.PATH_DOWNLOAD + url.substring(url.lastIndexOf("/")));
        if (file.exists()) {
            exists = true;
            hasVedio = true;
            mView.setDownload(2);
        } else {
            mView.setDownload(0);
        }
        return exists;
    }

    /**
     * Progress callbacks for downInfo from HttpDownManager; each checks mView, and some also check
     * downInfo, since stopAllDown may have cleared it.
     */
    HttpProgressOnNextListener<DownInfo> httpProgressOnNextListener = new HttpProgressOnNextListener<DownInfo>() {
        @Override
        public void onNext(DownInfo downloaded) {

        }

        @Override
        public void onStart() {
            if (mView != null) mView.startDownload();
        }

        @Override
        public void onComplete() {
            // When trial uses remain, one is spent on completion, saved through AppUtils, and the
            // remainder is shown in a toast; reaching 0 shows a different message.
            if (Constant.sTrialCount > 0) {
                Constant.sTrialCount--;
                AppUtils.setTrialCount(Constant.sTrialCount);
                if (Constant.sTrialCount == 0) {
                    ToastUtils.showLongToast("试用次数已用完，开通钻石VIP可永久免费试用所有视频哦");
                } else {
                    ToastUtils.showLongToast("剩余试用次数：" + Constant.sTrialCount + "次");
                }
            }
            // Completion does not set hasVedio; a later download call only loads directly after
            // hasVedio(info) has found the file.
            if (mView != null && downInfo != null) {
                mView.setDownload(2);
                mView.loadVedioWallpaper(downInfo.getSavePath());
            }
        }

        @Override
        public void onStop() {
            super.onStop();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (mView != null) {
                mView.setDownload(3);
            }

        }

        @Override
        public void updateProgress(long readLength, long countLength) {
            if (mView != null && downInfo != null) mView.updateProgress(downInfo);
        }

        @Override
        public void onPuase() {
            super.onPuase();
            if (mView != null) mView.setDownload(1);
        }
    };

    @Override
    public void attachView(IVideoDetailView view) {
        // Stops all transfers and drops downInfo before attaching, so progress from an earlier
        // screen cannot reach the new view.
        stopAllDown();
        super.attachView(view);
    }

    public void stopAllDown() {
        HttpDownManager.getInstance().stopAllDown();
        downInfo = null;
    }

    /**
     * Builds the fingerprint from videoId and page joined as text, e.g. videoId 7 and page 0 give
     * "70" and page 1 gives "71".
     */
    public void getReplyList(final int page, int pageSize, final int videoId) {
        String FingerPrint = AppUtils.getFingerPrint(videoId + "" + page);
        String key = StringUtils.creatAcacheKey("seagetReplyListrch", videoId);
        Observable<ResultData<Reply>> fromNetWork = api.getReplylist(page, pageSize, videoId + "", FingerPrint);
        // Only the first page is composed with rxCacheListHelper under the key, so only it goes
        // through that cache helper.
        if (page == 0)
            fromNetWork = fromNetWork.compose(RxUtil.<ResultData<Reply>>rxCacheListHelper(key));
        // For page 0 the disk observable is emitted before the network one, so loadReply can run
        // twice with refresh true, first from cache then from the server. Later pages come from
        // the network alone on the io scheduler.
        Observable<ResultData<Reply>> observable = page == 0 ? Observable.concat(RxUtil.<ResultData<Reply>>rxCreateDiskObservable(key, ResultData.class), fromNetWork) : fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<Reply>>() {
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // On failure the view still gets an empty list, so a refresh or a
                            // load-more can finish.
                            mView.loadReply(new ArrayList<Reply>(), page == 0);
                        }
                    }

                    @Override
                    public void onNext(ResultData<Reply> mInfo) {
                        List<Reply> list;
                        // Any reply whose success is not 1, or a null reply, becomes an empty list
                        // rather than an error.
                        if (mInfo != null && mInfo.getSuccess() == 1) {
                            list = mInfo.getData();
                        } else {
                            list = new ArrayList<>();
                        }
                        if (mView != null) mView.loadReply(list, page == 0);
                    }
                });
        addSubscrebe(rxSubscription);
    }

    public void reply(final VideoInfo videoInfo, String replyId, String content) {
        String userName = UserInfo.getSPUserName();
        // The fingerprint joins user name, video id and replyId as text in that order.
        String FingerPrint = AppUtils.getFingerPrint(userName + videoInfo.getId() + replyId);
        Observable<CommonData> fromNetWork = api.reply(userName, videoInfo.getId(), replyId, content, FingerPrint);
        Observable<CommonData> observable = fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showSingleToast(R.string.net_error);
                    }

                    @Override
                    public void onNext(CommonData mInfo) {
                        if (mInfo != null) {
                            String msg = mInfo.getMessage();
                            // The server message is shown whether or not the call succeeded; only
                            // success 1 changes local state.
                            if (!TextUtils.isEmpty(msg))
                                ToastUtils.showSingleToast(msg);
                            if (mInfo.getSuccess() == 1) {
                                // The reply count is raised on the passed VideoInfo itself, so any
                                // screen holding the same object sees the new count.
                                videoInfo.setReplyCount(videoInfo.getReplyCount() + 1);
                                mView.replyCallBack(videoInfo.getId());
                            }
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    public void score(final VideoInfo videoInfo, int score) {
        String userName = UserInfo.getSPUserName();
        // The fingerprint joins user name, video id and score as text.
        String FingerPrint = AppUtils.getFingerPrint(userName + videoInfo.getId() + score);
        Observable<CommonData> fromNetWork = api.score(userName, videoInfo.getId(), score, FingerPrint);
        Observable<CommonData> observable = fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showSingleToast(R.string.net_error);
                    }

                    @Override
                    public void onNext(CommonData mInfo) {
                        if (mInfo != null) {
                            String msg = mInfo.getMessage();
                            if (!TextUtils.isEmpty(msg))
                                ToastUtils.showSingleToast(msg);
                            if (mInfo.getSuccess() == 1) {
                                videoInfo.setIsScore(1);
                                // The stored score comes from the server's data, not from the
                                // score that was sent.
                                videoInfo.setScore(mInfo.getData());
                                mView.scoreCallBack(videoInfo.getId());
                            }
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    public void collection(final VideoInfo videoInfo) {
        String userName = UserInfo.getSPUserName();
        // Toggles the collection state: a video marked 1 sends 0 to remove it, and any other value
        // sends 1 to add it.
        final int collectionType = (1 == videoInfo.getIsCollection()) ? 0 : 1;
        String FingerPrint = AppUtils.getFingerPrint(userName + videoInfo.getId() + collectionType);
        Observable<CommonData> fromNetWork = api.collection(userName, videoInfo.getId() + "", collectionType, FingerPrint);
        Observable<CommonData> observable = fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showSingleToast(R.string.net_error);
                    }

                    @Override
                    public void onNext(CommonData mInfo) {
                        if (mInfo != null) {
                            String msg = mInfo.getMessage();
                            if (!TextUtils.isEmpty(msg))
                                ToastUtils.showSingleToast(msg);
                            if (mView != null && mInfo.getSuccess() == 1) {
                                // The local flag changes only after the server reports success, so
                                // a failed call leaves the old state.
                                videoInfo.setIsCollection(collectionType);
                                mView.collectionCallBack(videoInfo.getId());
                            }
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    public void magicBuyVideo(final VideoInfo videoInfo) {
        String userName = UserInfo.getSPUserName();
        String nickName = UserInfo.getSPNickName();
        // The fingerprint joins user name, video id and offMagic, all sent as text.
        String offMagic = videoInfo.getOffMagic() + "";
        String videoId = videoInfo.getId() + "";
        String FingerPrint = AppUtils.getFingerPrint(userName + videoId + offMagic);
        Observable<CommonData> fromNetWork = api.magicBuyVideo(userName, nickName, videoId, offMagic, FingerPrint);
        Observable<CommonData> observable = fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showSingleToast(R.string.net_error);
                    }

                    @Override
                    public void onNext(CommonData mInfo) {
                        if (mInfo != null) {
                            String msg = mInfo.getMessage();
                            if (!TextUtils.isEmpty(msg))
                                ToastUtils.showSingleToast(msg);
                            if (mInfo.getSuccess() == 1) {
                                // Setting the buy flag to 1 is what lets the payment check in
                                // download pass on the next tap.
                                videoInfo.setBuyFlag(1);
                                mView.magicBuyVideoSuccess(videoInfo);
                            }
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * Sends a play count and ignores the result and any error.
     */
    public void uploadPlayCount(String videoId) {
        String FingerPrint = AppUtils.getFingerPrint(videoId);
        Observable<CommonData> fromNetWork = api.uploadPlayCount(videoId, FingerPrint);
        Observable<CommonData> observable = fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CommonData mInfo) {

                    }
                });
        addSubscrebe(rxSubscription);
    }

    public void downLoadCount(String videoId) {
        // Sends type "1" with the user name and video id; download calls this right after
        // startDownload, and the result is ignored.
        String type = "1";
        String userName = UserInfo.getSPUserName();
        String FingerPrint = AppUtils.getFingerPrint(userName + videoId + type);
        Observable<CommonData> fromNetWork = api.downLoadCount(userName, videoId, type, FingerPrint);
        Observable<CommonData> observable = fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CommonData mInfo) {

                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * Fetches details for the current user and video; errors are silently dropped.
     */
    public void getVideoDetails(String videoId) {
        String userName = UserInfo.getSPUserName();
        String FingerPrint = AppUtils.getFingerPrint(userName + videoId);
        Observable<VideoDetailData> fromNetWork = api.getVideoDetails(userName, videoId, FingerPrint);
        Observable<VideoDetailData> observable = fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoDetailData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(VideoDetailData mInfo) {
                        // Only a response with success 1 reaches the view.
                        if (mInfo.getSuccess() == 1) {
                            mView.loadDetail(mInfo.getData());
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

}
