/*
 * Drives the main screen's background work: it loads an ad list into MainActivity's static list,
 * checks the server version to offer an update download, and puts server-supplied text on the
 * clipboard. It also handles the first-launch tip, the press-back-twice exit and launching video
 * recording. Network subscriptions go through addSubscrebe from RxPresenter. Dialogs, snackbars
 * and activity launches cast mView to Context or Activity, so a view must be attached before those
 * calls. copyContent is written only by the version callback, so copyCommand does nothing until a
 * version response carrying copy data has arrived.
 */
package com.dorlatra.videowallpaper.presenter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.Advertisement;
import com.dorlatra.videowallpaper.bean.ResultData;
import com.dorlatra.videowallpaper.bean.VersionInfo;
import com.dorlatra.videowallpaper.services.DownloadService;
import com.dorlatra.videowallpaper.ui.activity.MainActivity;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.FileUtils;
import com.dorlatra.videowallpaper.utils.RxUtil;
import com.dorlatra.videowallpaper.utils.SharedPreferencesUtil;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.view.IMainView;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenter extends RxPresenter<IMainView> {

    private Context mContext;
    private Api api;
    private String copyContent;

    @Inject
    public MainPresenter(Context context, Api api) {
        this.mContext = context;
        this.api = api;
    }

    /**
     * The disk observable is concatenated ahead of the network one under the same cacheKey, so a
     * cached list (if any) is delivered first and the fresh response then replaces it. Only
     * responses with success == 1 overwrite MainActivity.advertisementList. Errors are swallowed,
     * so a failed request leaves the previous list in place.
     */
    public void geAdListData() {
        String cacheKey = StringUtils.creatAcacheKey("geAdListData");
        Observable<ResultData<Advertisement>> network = api.geAdListData()
                .compose(RxUtil.rxCacheListHelper(cacheKey));
        Observable<ResultData<Advertisement>> observable = Observable.concat(
                RxUtil.rxCreateDiskObservable(cacheKey, ResultData.class), network);
        Subscription rxSubscrebe = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<Advertisement>>() {

                    @Override
                    public void onNext(ResultData<Advertisement> mInfo) {
                        if (mInfo != null && mInfo.getSuccess() == 1) {
                            MainActivity.advertisementList = mInfo.getData();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        addSubscrebe(rxSubscrebe);
    }

    public void checkVersion() {
        final Observable<VersionInfo> network = api.getVersionInfo();
        Subscription rxSubscrebe = network
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionInfo>() {

                    @Override
                    public void onNext(VersionInfo versionInfo) {
                        // Any non-null VersionInfo both goes to the dialog, which decides for
                        // itself whether to show, and replaces copyContent. An empty copy value
                        // replaces the old one and is then ignored by copyCommand.
                        if (versionInfo != null) {
                            showVersionDialog(versionInfo);
                            copyContent = versionInfo.getCopyData();
                            copyCommand();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        addSubscrebe(rxSubscrebe);
    }

    private void showVersionDialog(VersionInfo versionInfo) {
        final String newVersionCode = versionInfo.getVersionCode();
        final String url = versionInfo.getUrl();
        // The dialog appears whenever the parsed code differs from 10, whether higher or lower.
        // The url is captured here so the button listener can hand it to startDownload later.
        if (StringUtils.toInt(newVersionCode) != 10) {
            new AlertDialog.Builder((Context) mView)
                    .setTitle("发现新版本，建议立即更新")
                    .setMessage("版本名称：" + versionInfo.getVersion() + "\n" + StringUtils.filterVersionMessage(versionInfo.getVersionMemo()))
                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startDownload(url);
                        }
                    })
                    .setNegativeButton("取消", null).create().show();
        }
    }

    public void showTipDialog(){
        // The flag defaults to true, so a fresh install shows the tip. It is cleared before the
        // dialog is built, so the tip is shown only once even if it is dismissed at once.
        boolean isFirstOpen=SharedPreferencesUtil.getInstance().getBoolean("FRISTOPEN",true);
        if(isFirstOpen){
            SharedPreferencesUtil.getInstance().putBoolean("FRISTOPEN",false);
            new AlertDialog.Builder((Context) mView)
                    .setTitle("魔伴视频壁纸全面升级")
                    .setMessage("上传你的视频壁纸,就有机会获得魔力（魔力可提现）！")
                    .setPositiveButton("开始体验", null).create().show();
        }
    }

    /**
     * 开始下载
     *
     * @param url 下载链接
     */
    private void startDownload(String url) {
        // The local name keeps the URL's last segment with its leading slash. For example, a URL
        // ending in /app.apk gives Constant.PATH_DATA + "/app.apk". A URL with no slash makes
        // lastIndexOf return -1, and substring then throws.
        String path = Constant.PATH_DATA + url.substring(url.lastIndexOf("/"));
        File file = new File(path);
        if (file.exists()) {// 如果文件已经下载过了，点击安装
            FileUtils.installApk(mContext, path);
        } else {
            // 启动下载服务
            Intent intent = new Intent(mContext, DownloadService.class);
            intent.putExtra("url", url);
            mContext.startService(intent);
        }
    }

    /**
     * Time of the back press that last showed the exit prompt. It starts at 0, so the first press
     * always prompts.
     */
    long lastTime;

    public boolean isBack() {
        boolean exit = false;
        long curTime = System.currentTimeMillis();
        // A press within 2000 ms of the prompting press exits. For example, presses at 10000 and
        // 11500 exit, while presses at 10000 and 12500 prompt again and move lastTime to 12500.
        if (curTime - lastTime <= 2000) {
            exit = true;
        } else {
            lastTime = curTime;
            ToastUtils.showSnackbar((Activity) mView, "再按一次退出程序");
            exit = false;
        }
        return exit;
    }

    public void makeVideo() {
        String SDCardDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        // The recording folder on external storage is created on demand before the camera is asked
        // to write into it.
        String basePath = SDCardDir + "/mobanvideo/";
        if (!new File(basePath).exists()) {
            new File(basePath).mkdirs();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.video.record");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);// 调用android自带的摄像头
        intent.putExtra("android.intent.extra.durationLimit", 15); // 录制时长，
        // The size limit is 1024*1024 bytes (1 MiB), and quality 1 selects the high setting of
        // EXTRA_VIDEO_QUALITY.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024 * 1024);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // A millisecond timestamp gives each recording its own file name. The result comes back to
        // the activity under MainActivity.makeVideoCode.
        String fileName = System.currentTimeMillis() + ".mp4";
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(basePath, fileName))); // 保存录像的地址
        ((Activity) mView).startActivityForResult(intent, MainActivity.makeVideoCode);
    }

    public void copyCommand(){
        // Null or empty content leaves the clipboard untouched.
        if(!TextUtils.isEmpty(copyContent)){
            ClipboardManager cm = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(copyContent);
        }
    }

}
