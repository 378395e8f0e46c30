/*
 * Wraps a Retrofit-generated ApiService behind a lazily created shared instance. Most methods
 * forward their arguments unchanged to the matching service call and return its RxJava 1
 * Observable, so no request is sent until a subscriber arrives. Only the upload methods and
 * ssologin do work of their own: they build multipart parts from file paths or derive a
 * fingerprint before calling the service. All requests go over plain http to a host read from the
 * "videowallpaper.host" system property, through the OkHttpClient given at construction.
 */
package com.dorlatra.videowallpaper.api;

import com.dorlatra.videowallpaper.bean.Advertisement;
import com.dorlatra.videowallpaper.bean.ClassifyData;
import com.dorlatra.videowallpaper.bean.CommonData;
import com.dorlatra.videowallpaper.bean.GradeDate;
import com.dorlatra.videowallpaper.bean.HotKey;
import com.dorlatra.videowallpaper.bean.InComeData;
import com.dorlatra.videowallpaper.bean.LoginData;
import com.dorlatra.videowallpaper.bean.MagicTrad;
import com.dorlatra.videowallpaper.bean.MainInfo;
import com.dorlatra.videowallpaper.bean.RankData;
import com.dorlatra.videowallpaper.bean.RecommendData;
import com.dorlatra.videowallpaper.bean.Reply;
import com.dorlatra.videowallpaper.bean.ResultData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VersionInfo;
import com.dorlatra.videowallpaper.bean.VideoDetailData;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.VedioUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class Api {
    /**
     * Created once in the constructor and never replaced, so every call from this object shares
     * one Retrofit setup.
     */
    private ApiService service;
    /**
     * Public and static. getInstance fills it on first use, but the constructor can also be called
     * directly to build a separate Api.
     */
    public static Api instance;

    public Api(OkHttpClient okHttpClient) {
        // The host comes from a system property with a built-in default. The Rx adapter makes
        // service methods return Observables, and Gson turns response JSON into the bean types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://" + System.getProperty("videowallpaper.host", "videotheme.example"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        service = retrofit.create(ApiService.class);
    }

    public static Api getInstance(OkHttpClient okHttpClient) {
        // Only the first caller's OkHttpClient is used; clients passed on later calls are ignored
        // once instance exists.
        if (instance == null) {
            instance = new Api(okHttpClient);
        }
        return instance;
    }


    public Observable<MainInfo> getMainInfos(String channel) {
        // Each Observable is cold: subscribing issues the HTTP call, and subscribing twice issues
        // it twice.
        return service.getMainInfos(channel);
    }

    public Observable<VersionInfo> getVersionInfo() {
        return service.getVersionInfo();
    }

    public Observable<ResultData<Advertisement>> geAdListData() {
        // geAdListData keeps that exact name both here and on the service.
        return service.geAdListData();
    }

    public Observable<CommonData> checkImei(String Imei, String FingerPrint) {
        // Most calls send the caller's FingerPrint string as given; only ssologin computes it
        // here.
        return service.checkImei(Imei, FingerPrint);
    }

    public Observable<LoginData> login(String UserName, String Password, String Imei, String channel, String FingerPrint) {
        return service.login(UserName, Password, Imei, channel, FingerPrint);
    }


    public Observable<LoginData> register(String UserName, String Password, String Email, String NickName, String Imei, String channel, String FingerPrint) {
        return service.register(UserName, Password, Email, NickName, Imei, channel, FingerPrint);
    }

    public Observable<CommonData> findPassWord(String UserName, String FingerPrint) {
        return service.findPassWord(UserName, FingerPrint);
    }

    public Observable<RecommendData> getRecommend(String UserName, String FingerPrint) {
        return service.getRecommend(UserName, FingerPrint);
    }

    public Observable<RankData> getRank(String UserName, String FingerPrint) {
        return service.getRank(UserName, FingerPrint);
    }

    public Observable<ClassifyData> getClassify() {
        return service.getClassify();
    }

    public Observable<ClassifyData> getSortCode() {
        return service.getSortCode();
    }

    public Observable<ResultData<VideoInfo>> getVideoList(String UserName, String Code, int Page, int Pagesize, String FingerPrint) {
        // Paging values go out as given, with no check for zero or negative pages or page sizes.
        return service.getVideoList(UserName, Code, Page, Pagesize, FingerPrint);
    }

    public Observable<VideoDetailData> getVideoDetails(String UserName, String VideoId, String FingerPrint) {
        return service.getVideoDetails(UserName, VideoId, FingerPrint);
    }

    public Observable<ResultData<VideoInfo>> getMyVideoList(String UserName, String Type, int Page, int Pagesize, String FingerPrint) {
        return service.getMyVideoList(UserName, Type, Page, Pagesize, FingerPrint);
    }

    public Observable<ResultData<VideoInfo>> getVideoListByUser(String UserName, String OtherName, int Page, int Pagesize, String FingerPrint) {
        return service.getVideoListByUser(UserName, OtherName, Page, Pagesize, FingerPrint);
    }

    public Observable<ResultData<VideoInfo>> searchVideo(int page, int pageSize, String userName, String words, String FingerPrint) {
        return service.searchVideo(page, pageSize, userName, words, FingerPrint);
    }

    public Observable<ResultData<UserInfo>> searchUserInfo(int page, int pageSize, String userName, String words, String FingerPrint) {
        return service.searchUserInfo(page, pageSize, userName, words, FingerPrint);
    }

    public Observable<ResultData<VideoInfo>> getAttentionVideoList(int page, int pageSize, String UserName, String FingerPrint) {
        return service.getAttentionVideoList(page, pageSize, UserName, FingerPrint);
    }

    public Observable<ResultData<Reply>> getReplylist(int page, int pageSize, String VideoId, String FingerPrint) {
        return service.getReplylist(page, pageSize, VideoId, FingerPrint);
    }

    public Observable<CommonData> reply(String UserName, int VideoId, String ReplyId, String Content, String FingerPrint) {
        // VideoId is an int here, while most other video calls take it as a String.
        return service.reply(UserName, VideoId, ReplyId, Content, FingerPrint);
    }

    public Observable<CommonData> score(String UserName, int VideoId, int Score, String FingerPrint) {
        return service.score(UserName, VideoId, Score, FingerPrint);
    }

    public Observable<CommonData> collection(String UserName, String VideoId, int Position, String FingerPrint) {
        // Position is sent as an int, while downLoadCount and getUserRank take their Position as a
        // String.
        return service.collection(UserName, VideoId, Position, FingerPrint);
    }

    public Observable<CommonData> attention(String UserName, String ToUserName, int Position, String FingerPrint) {
        return service.attention(UserName, ToUserName, Position, FingerPrint);
    }

    public Observable<ResultData<UserInfo>> getMyFollowList(int page, int pageSize, String UserName, String FingerPrint) {
        // Public name and service name differ: getMyFollowList calls service.myFollowList, and
        // getMyFansList calls service.myFansList.
        return service.myFollowList(page, pageSize, UserName, FingerPrint);
    }

    public Observable<ResultData<UserInfo>> getMyFansList(int page, int pageSize, String UserName, String FingerPrint) {
        return service.myFansList(page, pageSize, UserName, FingerPrint);
    }

    public Observable<ResultData<MagicTrad>> getInComeList(int page, int pageSize, int Type, int Operate, String UserName, String FingerPrint) {
        return service.getInComeList(page, pageSize, Type, Operate, UserName, FingerPrint);
    }

    public Observable<InComeData> getInCome(String UserName, String FingerPrint) {
        return service.getInCome(UserName, FingerPrint);
    }

    public Observable<GradeDate> getMyGrade(String UserName, String FingerPrint) {
        return service.getMyGrade(UserName, FingerPrint);
    }

    public Observable<LoginData> getUserInfo(String UserName, String FansUserName, String FingerPrint) {
        return service.getUserInfo(UserName, FansUserName, FingerPrint);
    }

    public Observable<InComeData> getWithdrawalsData(String UserName, String FingerPrint) {
        return service.getWithdrawalsData(UserName, FingerPrint);
    }

    public Observable<CommonData> withdrawals(String UserName, String AlipayAccount, String AlipayName, String Magic, String Money, String FingerPrint) {
        // Account, name, Magic and Money are sent as strings, unparsed and unchecked.
        return service.withdrawals(UserName, AlipayAccount, AlipayName, Magic, Money, FingerPrint);
    }

    public Observable<CommonData> updateUserInfo(String UserName, String NickName, String Gender, String Email, String Phone, String Signature, String FingerPrint) {
        return service.updateUserInfo(UserName, NickName, Gender, Email, Phone, Signature, FingerPrint);
    }

    public Observable<ResultData<UserInfo>> getUserRank(int page, int pageSize, String UserName, String Position, String Time, String FingerPrint) {
        return service.getUserRank(page, pageSize, UserName, Position, Time, FingerPrint);
    }

    public Observable<CommonData> magicBuyVideo(String UserName, String NickName, String VideoId, String Magic, String FingerPrint) {
        return service.magicBuyVideo(UserName, NickName, VideoId, Magic, FingerPrint);
    }

    public Observable<CommonData> uploadPlayCount(String VideoId, String FingerPrint) {
        return service.uploadPlayCount(VideoId, FingerPrint);
    }

    public Observable<CommonData> downLoadCount(String UserName, String VideoId, String Position, String FingerPrint) {
        return service.downLoadCount(UserName, VideoId, Position, FingerPrint);
    }

    public Observable<CommonData> deleteVideo(String UserName, String VideoId, String FingerPrint) {
        return service.deleteVideo(UserName, VideoId, FingerPrint);
    }

    public Observable<ResultData<HotKey>> getKeyWord() {
        return service.getKeyWord();
    }

    public Observable<CommonData> uploadImage(String UserName, String FingerPrint, String key, String filePath) {
        // OkHttp reads the file only when the body is written during the request. Problems with
        // filePath surface on subscription, not in this method.
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named by key and the file name is the path's last segment. For key
        // "img" and path "/a/b.png", the part is img=b.png.
        MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), requestBody);

        return service.uploadImage(UserName, FingerPrint, part);
    }

    public Observable<CommonData> uploadVideo(String UserName, String Name, String SortCode, String Des, String FingerPrint, String key, String filePath) {
        // Builds two parts under the same form key, video first and cover second. For key "file"
        // and path "/a/v.mp4", the first part is file=v.mp4 as video/mp4, followed by file=<frame
        // file name> as image/jpg.
        List<MultipartBody.Part> parts = new ArrayList<>();
        File file = new File(filePath);
        RequestBody videoBody = RequestBody.create(MediaType.parse("video/mp4"), file);
        MultipartBody.Part videoPart = MultipartBody.Part.createFormData(key, file.getName(), videoBody);
        parts.add(videoPart);

        // 视频首帧作为封面一并上传
        File fileImage = VedioUtil.getVideoFirstFrame(filePath);
        RequestBody coverBody = RequestBody.create(MediaType.parse("image/jpg"), fileImage);
        MultipartBody.Part coverPart = MultipartBody.Part.createFormData(key, fileImage.getName(), coverBody);
        parts.add(coverPart);


        return service.uploadVideo(UserName, Name, SortCode, Des, FingerPrint, parts);
    }

    public Observable<LoginData> ssologin(UserInfo info, int SSOType) {
        // The fingerprint is derived from the account's user name here, so callers pass no
        // FingerPrint.
        String FingerPrint = AppUtils.getFingerPrint(info.getUserName());
        // Concatenating with "" sends the gender in its text form, and SSOType identifies the
        // sign-on provider as passed in.
        return service.ssologin(info.getUserName(), info.getNickName(), info.getHeadIMG(), info.getGender() + "", SSOType, FingerPrint);
    }

}
