/*
 * Downloads the file named by the intent's "url" extra through HttpDownManager, showing progress
 * in notification 0, then installs it as an APK and kills the app process. onHandleIntent posts
 * the notification and calls download(). download() builds a DownInfo whose save and temp paths
 * come from the URL's last path segment and attaches the shared progress listener. That listener
 * updates the notification, restarts download() on error, and calls downloadCompleted() when
 * finished.
 */
package com.dorlatra.videowallpaper.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.download.DownInfo;
import com.dorlatra.videowallpaper.download.HttpDownManager;
import com.dorlatra.videowallpaper.download.HttpProgressOnNextListener;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.FileUtils;
import com.dorlatra.videowallpaper.utils.StringUtils;

public class DownloadService extends IntentService {

    private static final String TAG = "DownloadService";
    private String url;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private DownInfo downInfo;

    public DownloadService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        url= intent.getStringExtra("url");
        notificationManager= (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_download)
                .setContentTitle("下载")
                .setContentText("文件下载中")
                .setAutoCancel(true);
        // This later call overrides the true set in the chain, so tapping the progress
        // notification does not dismiss it.
        notificationBuilder.setAutoCancel(false);
        notificationManager.notify(0,notificationBuilder.build());
        download();
    }

    private void download() {
        HttpDownManager manager = HttpDownManager.getInstance();
        downInfo = new DownInfo(url);
        // The substring keeps the leading slash, so ".../file.apk" becomes Constant.PATH_DATA +
        // "/file.apk". A URL with no "/" makes lastIndexOf return -1, and substring throws.
        downInfo.setSavePath(Constant.PATH_DATA+url.substring(url.lastIndexOf("/")));
        downInfo.setSaveTempPath(Constant.PATH_DOWNLOAD_TEMP+url.substring(url.lastIndexOf("/")));
        downInfo.setListener(httpProgressOnNextListener);
        manager.startDown(downInfo);
    }


    HttpProgressOnNextListener<DownInfo> httpProgressOnNextListener = new HttpProgressOnNextListener<DownInfo>() {

        @Override
        public void onStart() {
        }
        @Override
        public void onComplete() {
            downloadCompleted();
        }
        @Override
        public void onNext(DownInfo downloaded) {
        }
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // An error builds a fresh DownInfo and starts over, with no limit on the number of
            // attempts.
            download();
        }
        @Override
        public void updateProgress(long readLength, long countLength) {
            // Float division gives a fraction that is scaled to the 0–100 bar. For example, 512 of
            // 2048 bytes gives 0.25, which shows as 25, and the text reads both sizes through
            // StringUtils.getDataSize.
            float progress = ((float)readLength)/countLength;
            notificationBuilder.setProgress(100, (int) (progress*100), false);
            notificationBuilder.setContentText(StringUtils.getDataSize(readLength)+"/"+StringUtils.getDataSize(countLength));
            notificationManager.notify(0, notificationBuilder.build());
        }
        @Override
        public void onPuase() {
            super.onPuase();
        }
        @Override
        public void onStop() {
            super.onStop();
        }
    };

    private void downloadCompleted() {
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("文件下载");
        notificationManager.notify(0,notificationBuilder.build());
        // The notification is cancelled right after its final update, before the installer is
        // launched.
        notificationManager.cancel(0);
        FileUtils.installApk(this,downInfo.getSavePath());
        // The process is killed only after installApk has been called with the saved path.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Swiping the app's task away clears the download notification.
        notificationManager.cancel(0);
    }

}
