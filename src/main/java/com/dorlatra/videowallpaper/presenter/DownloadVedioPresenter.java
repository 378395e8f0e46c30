/*
 * Lists and deletes downloaded video files in Constant.PATH_DOWNLOAD for an ILocalVedioView. load
 * scans the directory on the io scheduler through getLocalVideoInfo and delivers the list on the
 * main thread. delete takes the view's current list, deletes the files of selected entries on io,
 * and on completion hands back a copy without the entries that are still selected. The two
 * operations share only the injected Context and the view.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.FileUtils;
import com.dorlatra.videowallpaper.view.ILocalVedioView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DownloadVedioPresenter extends RxPresenter<ILocalVedioView> {
    private Context context;

    @Inject
    public DownloadVedioPresenter(Context mContext) {
        this.context = mContext;
    }

    /**
     * load emits exactly one list, possibly empty, then completes. An exception thrown during the
     * scan reaches onError, which calls showError.
     */
    public void load(){
        addSubscrebe(Observable.create(new Observable.OnSubscribe<List<VideoInfo>>() {
            @Override
            public void call(Subscriber<? super List<VideoInfo>> subscriber) {
                subscriber.onNext(getLocalVideoInfo());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<VideoInfo>>() {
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
                    public void onNext(List<VideoInfo> infoList) {
                        if (mView != null) {
                            mView.loadLocalVedios(infoList);
                        }
                    }
                }));
    }

    /**
     * Returns an empty list, never null, when context is null, when the directory is missing or
     * not a directory, or when listFiles returns null or nothing. The order of entries is the
     * order listFiles returns.
     */
    private ArrayList<VideoInfo> getLocalVideoInfo() {
        VideoInfo videoInfo;
        ArrayList<VideoInfo> videoList = new ArrayList<>();
        if (context != null){
            File downloadDir = new File(Constant.PATH_DOWNLOAD);
            if (downloadDir.exists() && downloadDir.isDirectory()){
                // listFiles returns null on an I/O error, which the check below treats like an
                // empty directory.
                File[] files = downloadDir.listFiles();
                if (files != null && files.length > 0){
                    for (File file : files){
                        videoInfo = new VideoInfo();
                        videoInfo.setVideo(file.getAbsolutePath());
                        // Zero-length files are left out of the list.
                        if (file.length() > 0 && !TextUtils.isEmpty(videoInfo.getVideo())) {
                            videoList.add(videoInfo);
                        }
                    }
                }
            }
      }
        return videoList;
    }

    /**
     * Does nothing for a null or empty list. data must be an ArrayList because it is cast before
     * cloning; any other List type throws ClassCastException on the calling thread.
     */
    public void delete(final List<VideoInfo> data) {
        if (data != null && data.size() != 0) {
            // ArrayList.clone is shallow. The clone shares its VideoInfo objects with data, so
            // setSelect(false) after a failed delete is visible through the caller's list, while
            // removals change only the clone.
            final List<VideoInfo> dataClone = (List<VideoInfo>) ((ArrayList<VideoInfo>)data).clone();
            addSubscrebe(Observable.from(dataClone)
                    .filter(new Func1<VideoInfo, Boolean>() {
                        @Override
                        public Boolean call(VideoInfo bean) {
                            Log.e("xxx", "bean:" + bean.isSelect());
                            return bean.isSelect();
                        }
                    })
                    .flatMap(new Func1<VideoInfo, Observable<VideoInfo>>() {
                        @Override
                        public Observable<VideoInfo> call(VideoInfo bean) {
                            // A failed delete is logged and its entry unselected, so it stays listed.
                            // The bean is still emitted, so the remaining files are still deleted and
                            // the sequence completes.
                            try {
                                FileUtils.deleteFile(new File(bean.getVideo()));
                            } catch (IOException e) {
                                e.printStackTrace();
                                bean.setSelect(false);
                            }
                            return Observable.just(bean);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<VideoInfo>() {
                        @Override
                        public void onCompleted() {
                            if (mView != null) {
                                mView.complete();
                            }
                            // remove shifts later entries left, so --i revisits the same index.
                            // For [A selected, B, C selected], A is removed and i returns to 0 for
                            // B, then C at index 1 is removed, leaving [B]. At this point the
                            // entries still selected are the ones whose files were deleted.
                            for (int i = 0; i < dataClone.size(); i++) {
                                VideoInfo bean = dataClone.get(i);
                                if (bean.isSelect()) {
                                    dataClone.remove(bean);
                                    --i;
                                }
                            }
                            if (mView != null) {
                                mView.loadLocalVedios(dataClone);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView != null) {
                                mView.complete();
                            }
                        }

                        @Override
                        public void onNext(VideoInfo bean) {

                        }
                    }));
        }
    }
}
