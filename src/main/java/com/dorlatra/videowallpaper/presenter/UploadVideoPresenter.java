/*
 * Handles video publishing for an IUploadVideoView. getClassifyList loads category choices,
 * reading a disk cache before the network. upLoadVideo sends an upload through the Api.
 * publishVideo posts the video file and its first-frame image with xUtils HttpUtils while showing
 * a progress dialog. mProgressHelper is shared between publishVideo and its callbacks: it is
 * created on demand, updated as bytes are sent, then hidden and cleared on success or failure. The
 * progress dialog needs mView to be an Activity.
 */
package com.dorlatra.videowallpaper.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.Classify;
import com.dorlatra.videowallpaper.bean.ClassifyData;
import com.dorlatra.videowallpaper.bean.CommonData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.download.DownInfo;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.RxUtil;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.utils.VedioUtil;
import com.dorlatra.videowallpaper.view.IUploadVideoView;
import com.dorlatra.videowallpaper.view.widget.UpLoadProgressHelper;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadVideoPresenter extends RxPresenter<IUploadVideoView> {

    private Context mContext;
    private Api api;
    private UpLoadProgressHelper mProgressHelper;
	private DownInfo downInfo;

    @Inject
    public UploadVideoPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }


    /**
     * Uses the same cache-then-network concat as the first search page: the disk observable for
     * the "getClassify" key is read first, and the network result goes through the cache helper
     * under that key. Errors are ignored, and the view is updated only with a non-empty list from
     * a successful response.
     */
    public void getClassifyList() {
        String acacheKey = StringUtils.creatAcacheKey("getClassify");
        Observable<ClassifyData> fromNetWork = api.getClassify().compose(RxUtil.rxCacheListHelper(acacheKey));

        Observable<ClassifyData> mObservable = Observable.concat(RxUtil.rxCreateDiskObservable(acacheKey, ClassifyData.class), fromNetWork);
        Subscription rxSubscription = mObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClassifyData>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ClassifyData info) {
                        if (info != null && info.getSuccess() == 1) {
                            List<Classify> list = info.getCategoryList();
                            if (list != null && !list.isEmpty() && mView != null) {
                                mView.setClassifyList(list);
                            }
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    public void upLoadVideo(String name, String sortcode, String des, String SDcardPath) {
        final String userName = UserInfo.getSPUserName();
        String fingerPrint = AppUtils.getFingerPrint(userName);

        // The cache key is built from the fixed prefix and the user name only; it is passed to the
        // Api together with the local file path.
        String cacheKey = StringUtils.creatAcacheKey("upLoad_Video", userName);

        Observable<CommonData> mObservable = api.uploadVideo(userName, name, sortcode, des, fingerPrint, cacheKey, SDcardPath);
        Subscription rxSubscription = mObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CommonData>() {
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
                    public void onNext(CommonData mInfo) {

                        // The server message is toasted whatever the success flag is; only a flag
                        // of 1 reports uploadSuccess to the view.
                        String meg = mInfo.getMessage();
                        if (!TextUtils.isEmpty(meg)) {
                            ToastUtils.showSingleToast(meg);
                        }

                        if (mInfo != null && mInfo.getSuccess() == 1) {
                            mView.uploadSuccess();
                        }
                    }
                });

        addSubscrebe(rxSubscription);
    }


    /**
     * This path does not use Api or RxJava; it sends the request directly, so nothing is
     * registered through addSubscrebe.
     */
    public void publishVideo(String name, String sortcode, String des, String SDcardPath){
        if (mProgressHelper == null) {
            mProgressHelper = new UpLoadProgressHelper();
        }
        // A helper left over from an earlier run that was never cleared is reused. The cast
        // requires the attached view to be an Activity.
        mProgressHelper.showProgress(((Activity) mView), false);
        final String userName = UserInfo.getSPUserName();
        String mFingerPrint = AppUtils.getFingerPrint(userName);
        //创建方法参数集合对象
        RequestParams params=new RequestParams();
        params.addBodyParameter("UserName", userName);
        params.addBodyParameter("Name", name);
        params.addBodyParameter("SortCode", sortcode);
        params.addBodyParameter("Des", des);
        params.addBodyParameter("FingerPrint", mFingerPrint);

        File file = new File(SDcardPath);
        // The image sent as fileImage is the first frame taken from the video at SDcardPath, so
        // one path supplies both uploaded files.
        File fileImage=VedioUtil.getVideoFirstFrame(SDcardPath);


        //把要传递的文件添加到参数集合对象中
        params.addBodyParameter("fileVideo", file);
        params.addBodyParameter("fileImage", fileImage);

        // The timeout is 60*1000, that is 60000 milliseconds.
        HttpUtils http = new HttpUtils(60*1000);

        // The host comes from the "videowallpaper.host" system property, with a default used when
        // it is unset, and the page path is fixed.
        String uploadUrl = "http://" + System.getProperty("videowallpaper.host", "media.example") + "/API/UploadVideo.aspx";

        http.send(HttpRequest.HttpMethod.POST, uploadUrl ,
                params,
                new RequestCallBack<String>() {
                    //开始上传回调这个方法
                    @Override
                    public void onStart() {
                    }

                    //上传进度回调这个方法
                    @Override
                    public void onLoading(final long total, final long current, final boolean isUploading) {
                        // Progress is posted through a Handler bound to the looper of the thread
                        // running this callback. The null check covers a run that lands after
                        // success or failure has already cleared the helper.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressHelper != null) {
                                    // The percentage is computed in float before truncation:
                                    // 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25, whereas
                                    // long division would give 0 for anything below the total.
                                    mProgressHelper.setProgress((int) ((current * 1.0f / total) * 100));
                                }
                            }
                        });
                    }

                    //上传成功回调这个方法
                    @Override
                    public void onSuccess(final ResponseInfo<String> responseInfo) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressHelper != null) {
                                    mProgressHelper.hideProgress();
                                    // Clearing the field makes the next publishVideo create a
                                    // fresh helper instead of reusing a hidden one.
                                    mProgressHelper = null;
                                }
                                String strJson=responseInfo.result;
                                if(strJson!=null){
                                    try {
                                        int success;
                                        JSONObject jsonObject=null;
                                        jsonObject=new JSONObject(strJson);
                                        // optInt returns 0 and optString an empty string when the
                                        // key is missing, so such a response shows no toast and is
                                        // not treated as success. A null result string does
                                        // nothing beyond hiding the progress.
                                        success=jsonObject.optInt("Success");
                                        String msg = jsonObject.optString("Message");
                                        if (!TextUtils.isEmpty(msg)){
                                            ToastUtils.showSingleToast(msg);
                                        }
                                        if (mView!=null&&success==1) {
                                            mView.uploadSuccess();
                                        }
                                    } catch (JSONException e) {
                                        // Malformed JSON is logged and shown as a failure.
                                        e.printStackTrace();
                                        if (mView != null) {
                                            mView.showError();
                                        }
                                    }
                                }
                            }
                        });
                    }

                    //上传失败回调这个方法
                    @Override
                    public void onFailure(final HttpException error, final String msg) {
                        // Any transport failure hides the progress and reports a generic error;
                        // the msg argument is not shown to the user.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressHelper != null) {
                                    mProgressHelper.hideProgress();
                                    mProgressHelper = null;
                                }
                                if (mView!=null) {
                                    mView.showError();
                                }
                            }
                        });
                    }
                });
    }



}
