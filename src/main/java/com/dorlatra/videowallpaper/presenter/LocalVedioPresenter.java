/*
 * Lists the video files the device's media store knows about and passes them to an
 * ILocalVedioView. load wraps the cursor scan in an Observable so the query runs on the io
 * scheduler. The single resulting list, then completion, is delivered on the main thread.
 * getLocalVideoInfo does the scan and drops rows without a usable path, size or duration.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.view.ILocalVedioView;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalVedioPresenter extends RxPresenter<ILocalVedioView> {

    private Context context;
    @Inject
    public LocalVedioPresenter(Context mContext) {
        context = mContext;
    }
    public void load() {
        Observable<ArrayList<VideoInfo>> observable =  Observable.create(new Observable.OnSubscribe<ArrayList<VideoInfo>>() {
            @Override
            public void call(Subscriber<? super ArrayList<VideoInfo>> subscriber) {
                // Exactly one list, possibly empty, is emitted per subscription before completing,
                // so the view sees loadLocalVedios once and then complete.
                subscriber.onNext(getLocalVideoInfo());
                subscriber.onCompleted();
            }
        });
        addSubscrebe(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<VideoInfo>>() {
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
                    public void onNext(ArrayList<VideoInfo> infoLsit) {
                        if (mView != null) {
                            mView.loadLocalVedios(infoLsit);
                        }
                    }
                }));
    }

    /**
     * 获取本地视频列表
     */
    private ArrayList<VideoInfo> getLocalVideoInfo() {
        ArrayList<VideoInfo> infoLsit = new ArrayList<>();
        // With no context the method skips the query and returns an empty list.
        if (context != null){
            // Null projection, selection, arguments and sort order ask for every column of every
            // external video row, in the provider's default order.
            Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // 路径：MediaStore.Video.Media.DATA
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    // 大小：MediaStore.Video.Media.SIZE
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    //时长
                    long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                    VideoInfo video = new VideoInfo();
                    video.setVideo(path);
                    // Size is stored in whole megabytes by integer division. For example,
                    // 5,767,168 bytes gives 5632 and then 5, and any file under 1,048,576 bytes is
                    // stored as 0.
                    video.setSize((int) (size / 1024 / 1024));

                    //将数据加入集合
                    if (size > 0 && !TextUtils.isEmpty(path) && duration > 0) {
                        infoLsit.add(video);
                    }
                }
                cursor.close();
            }
        }
        return infoLsit;
    }
}
