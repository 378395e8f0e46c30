/*
 * Drives the download of one video on a video detail screen. init stores the video and checks
 * whether its file is already in the download folder. download then does one of three things:
 * loads that file as wallpaper, opens the payment dialog, or starts or toggles a transfer. The
 * listener passes progress, pause, error and completion back to the view. The shared
 * HttpDownManager singleton does the transfer, and hasVedio and downInfo carry state between
 * calls, so init must run before download.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.download.DownInfo;
import com.dorlatra.videowallpaper.download.DownState;
import com.dorlatra.videowallpaper.download.HttpDownManager;
import com.dorlatra.videowallpaper.download.HttpProgressOnNextListener;
import com.dorlatra.videowallpaper.pay.PayManager;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.view.IVedioDetailView;

import java.io.File;

import javax.inject.Inject;

/**
 * 视频详情界面业务处理类
 */

public class VedioDetailPresenter extends RxPresenter<IVedioDetailView> {

    private Context mContext;
    /**
     * Set to true by init when the file is found and by a completed download; nothing sets it back
     * to false.
     */
    private boolean hasVedio;
    private HttpDownManager manager;
    /**
     * Created by the first startDownload and reused, so later calls pause or resume the same
     * transfer instead of starting another.
     */
    private DownInfo downInfo;
    private VideoInfo info;

    @Inject
    public VedioDetailPresenter(Context mContext) {
        this.mContext = mContext;
        manager = HttpDownManager.getInstance();
    }

    /**
     * The saved file name is the URL tail from its last slash, so "a/b/c.mp4" maps to
     * PATH_DOWNLOAD + "/c.mp4".
     */
    public void download() {
        String url = info.getVideo();
        if (hasVedio) {
            mView.loadVedioWallpaper(Constant.PATH_DOWNLOAD + url.substring(url.lastIndexOf("/")));
        } else {
            // Payment is asked for only when no trial use is left, the video is not bought, the
            // member type is not 2 and the fee is non-zero. With trial 0, buy flag 0, member type
            // 1 and fee 5 the dialog opens; the same values with member type 2 start the download.
            if (Constant.sTrialCount <= 0
                    && info.getBuyFlag() != 1
                    && UserInfo.getSPMemberType() != 2
                    && info.getOffFee() != 0) {//未购买的付费视频，弹出支付
                // The attached view is cast to Context here, so it must be one.
                new PayManager(info, (Context) mView).show();
            } else {
                startDownload(url);
            }
        }
    }

    private void startDownload(String url) {
        if (downInfo == null) {
            downInfo = new DownInfo(url);
            downInfo.setSavePath(Constant.PATH_DOWNLOAD + url.substring(url.lastIndexOf("/")));
            downInfo.setSaveTempPath(Constant.PATH_DOWNLOAD_TEMP + url.substring(url.lastIndexOf("/")));
            downInfo.setListener(httpProgressOnNextListener);
            //启动下载
            manager.startDown(downInfo);
        } else {
            // A second call while the transfer is starting or running pauses it, and any other
            // state restarts it, so download acts as a start/pause toggle.
            if (downInfo.getState() == DownState.DOWN || downInfo.getState() == DownState.START) {
                manager.pause(downInfo);
            } else {
                manager.startDown(downInfo);
            }
        }
    }

    public void init(VideoInfo info) {
        this.info = info;
        String url = info.getVideo();
        // Uses the same path rule as download, so a file finished earlier is found on the next
        // visit.
        File file = new File(Constant.PATH_DOWNLOAD + url.substring(url.lastIndexOf("/")));
        if (file.exists()) {
            hasVedio = true;
            mView.completeDownload();
        }
    }

    public boolean hasVedio() {
        return hasVedio;
    }

    /**
     * HttpDownManager calls these for downInfo; each view call checks mView for null because the
     * view may have detached meanwhile.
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
            // A trial use is spent when the download completes, not when it starts, and the new
            // count is written back through AppUtils before the toast.
            if (Constant.sTrialCount > 0) {
                Constant.sTrialCount--;
                AppUtils.setTrialCount(Constant.sTrialCount);
                if (Constant.sTrialCount == 0) {
                    ToastUtils.showLongToast("试用次数已用完，开通钻石VIP可永久免费试用所有视频哦");
                } else {
                    ToastUtils.showLongToast("剩余试用次数：" + Constant.sTrialCount + "次");
                }
            }
            if (mView != null) {
                hasVedio = true;
                mView.completeDownload();
                // The save path loaded here is the same file that init looks for.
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
            if (mView != null) mView.errorDownload();

        }

        @Override
        public void updateProgress(long readLength, long countLength) {
            if (mView != null) mView.updateProgress(downInfo);
        }

        @Override
        public void onPuase() {
            super.onPuase();
            if (mView != null) mView.pauseDownload();
        }
    };

    @Override
    public void attachView(IVedioDetailView view) {
        // Stops every transfer in the shared manager, not just this presenter's, before the new
        // view is attached.
        HttpDownManager.getInstance().stopAllDown();
        super.attachView(view);
    }

}
