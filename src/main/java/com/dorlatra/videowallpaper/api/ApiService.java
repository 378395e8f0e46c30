/*
 * Declares the app's HTTP endpoints as a Retrofit interface, where each method maps to a POST path
 * and returns an RxJava 1 Observable that emits the reply parsed into a bean. Callers call a
 * method and subscribe to get the result. Almost every argument travels in the URL query string
 * through @Query, even on POST. Only the password goes in a form body, and only the two upload
 * methods send multipart parts. Most calls carry FingerPrint, and the list calls share a
 * Page/Pagesize pair. Every path starts with a slash, so Retrofit resolves it from the host root
 * of the base URL rather than appending it to any path there.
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

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * The url_name header is fixed on this method by the annotation, so callers cannot vary it; no
     * other endpoint here sends it.
     */
    @Headers("url_name:MOBAN")
    @POST("/API/GetAppForTheme.aspx")
    Observable<ResultData<Advertisement>> geAdListData();

    @POST("/API/MagicBuy.aspx")
    Observable<CommonData> magicBuyVideo(@Query("UserName") String userName, @Query("NickName") String nickName, @Query("VideoId") String videoId, @Query("Magic") String money, @Query("FingerPrint") String FingerPrint);

    /**
     * Position is typed int here and in collection but String in downLoadCount; on the wire all of
     * them become plain query text.
     */
    @POST("/API/Attention.aspx")
    Observable<CommonData> attention(@Query("UserName") String userName, @Query("ToUserName") String ToUserName, @Query("Position") int position, @Query("FingerPrint") String FingerPrint);

    @POST("/API/Collection.aspx")
    Observable<CommonData> collection(@Query("UserName") String userName, @Query("VideoId") String videoId, @Query("Position") int position, @Query("FingerPrint") String FingerPrint);

    /**
     * Paging is passed through as given: page 2 with limit 21 sends Page=2&Pagesize=21, and any
     * offset arithmetic is left to the server.
     */
    @POST("/API/Replylist.aspx")
    Observable<ResultData<Reply>> getReplylist(@Query("Page") int page, @Query("Pagesize") int limit, @Query("VideoId") String videoId, @Query("FingerPrint") String FingerPrint);

    /**
     * Unlike most calls, VideoId is typed int here and in reply, so a caller that holds the id as
     * a string must parse it first.
     */
    @POST("/API/Score.aspx")
    Observable<CommonData> score(@Query("UserName") String userName, @Query("VideoId") int videoId, @Query("Score") int score, @Query("FingerPrint") String FingerPrint);

    /**
     * The reply text goes in the query string, so Retrofit URL-encodes it as a query value rather
     * than sending it in a body.
     */
    @POST("/API/Reply.aspx")
    Observable<CommonData> reply(@Query("UserName") String userName, @Query("VideoId") int videoId, @Query("ReplyId") String replyId, @Query("Content") String content, @Query("FingerPrint") String FingerPrint);

    @POST("/API/DownLoadCount.aspx")
    Observable<CommonData> downLoadCount(@Query("UserName") String userName, @Query("VideoId") String videoId, @Query("Position") String position, @Query("FingerPrint") String FingerPrint);

    @POST("/API/UploadPlayCount.aspx")
    Observable<CommonData> uploadPlayCount(@Query("VideoId") String videoId, @Query("FingerPrint") String FingerPrint);

    @POST("/API/SearchUserInfo.aspx")
    Observable<ResultData<UserInfo>> searchUserInfo(@Query("Page") int page, @Query("Pagesize") int limit, @Query("UserName") String userName, @Query("Words") String words, @Query("FingerPrint") String FingerPrint);

    @POST("/API/MyFollowList.aspx")
    Observable<ResultData<UserInfo>> myFollowList(@Query("Page") int page, @Query("Pagesize") int limit, @Query("UserName") String userName, @Query("FingerPrint") String FingerPrint);

    @POST("/API/MyFansList.aspx")
    Observable<ResultData<UserInfo>> myFansList(@Query("Page") int page, @Query("Pagesize") int limit, @Query("UserName") String userName, @Query("FingerPrint") String FingerPrint);

    @POST("/API/GetVideoListByWord.aspx")
    Observable<ResultData<VideoInfo>> searchVideo(@Query("Page") int page, @Query("Pagesize") int limit, @Query("UserName") String userName, @Query("Words") String words, @Query("FingerPrint") String FingerPrint);

    /**
     * The Java parameter is named start, but its value is sent unchanged under the Page key, the
     * same as the other list calls.
     */
    @POST("/API/AttentionVideoList.aspx")
    Observable<ResultData<VideoInfo>> getAttentionVideoList(@Query("Page") int start, @Query("Pagesize") int limit, @Query("UserName") String userName, @Query("FingerPrint") String FingerPrint);

    /**
     * Sends a bare POST with no query parameters and no body.
     */
    @POST("/API/GetKeyWord.aspx")
    Observable<ResultData<HotKey>> getKeyWord();


    @POST("/API/MyVideoList.aspx")
    Observable<ResultData<VideoInfo>> getMyVideoList(@Query("UserName") String UserName, @Query("Type") String Type, @Query("Page") int page, @Query("Pagesize") int limit, @Query("FingerPrint") String FingerPrint);

    @POST("/API/DeleteVideo.aspx")
    Observable<CommonData> deleteVideo(@Query("UserName") String UserName, @Query("VideoId") String VideoId, @Query("FingerPrint") String FingerPrint);

    @POST("/API/UploadHeadImg.aspx")
    @Multipart
    Observable<CommonData> uploadImage(@Query("UserName") String userName, @Query("FingerPrint") String FingerPrint, @Part MultipartBody.Part file);

    @POST("/API/UpdateUserInfo.aspx")
    Observable<CommonData> updateUserInfo(@Query("UserName") String UserName, @Query("NickName") String NickName, @Query("Gender") String Gender, @Query("Email") String Email, @Query("Phone") String Phone, @Query("Signature") String Signature, @Query("FingerPrint") String FingerPrint);

    @POST("/API/GetClassify.aspx")
    Observable<ClassifyData> getClassify();

    @POST("/API/MyGrade.aspx")
    Observable<GradeDate> getMyGrade(@Query("UserName") String UserName, @Query("FingerPrint") String FingerPrint);

    @POST("/API/UserRank.aspx")
    Observable<ResultData<UserInfo>> getUserRank(@Query("Page") int start, @Query("Pagesize") int limit, @Query("UserName") String UserName, @Query("Position") String Position, @Query("Time") String Time, @Query("FingerPrint") String FingerPrint);

    @POST("/API/UploadVideo.aspx")
    @Multipart
    Observable<CommonData> uploadVideo(@Query("UserName") String UserName, @Query("Name") String Name, @Query("SortCode") String SortCode, @Query("Des") String Des, @Query("FingerPrint") String FingerPrint,@Part List<MultipartBody.Part> files);

    @POST("/API/GetVideoListByCode.aspx")
    Observable<ResultData<VideoInfo>> getVideoList(@Query("UserName") String userName, @Query("Code") String Code, @Query("Page") int Page, @Query("Pagesize") int limit, @Query("FingerPrint") String FingerPrint);

    @POST("/API/GetSortCode.aspx")
    Observable<ClassifyData> getSortCode();

    /**
     * The key channel is lowercase; Retrofit sends query keys exactly as written, so their case
     * has to match what the server reads.
     */
    @POST("/API/GetCategoryList.aspx")
    Observable<MainInfo> getMainInfos(@Query("channel")String channel);

    @POST("/API/VideoDetails.aspx")
    Observable<VideoDetailData> getVideoDetails(@Query("UserName") String UserName, @Query("VideoId") String videoId, @Query("FingerPrint") String fingerPrint);

    @POST("/API/GetInCome.aspx")
    Observable<InComeData> getInCome(@Query("UserName") String userName, @Query("FingerPrint") String fingerPrint);

    /**
     * Besides paging, two int filters, Type and Operate, are sent exactly as the caller passes
     * them.
     */
    @POST("/API/GetInComeList.aspx")
    Observable<ResultData<MagicTrad>> getInComeList(@Query("Page") int page, @Query("Pagesize") int limit,@Query("Type") int type,@Query("Operate") int Operate, @Query("UserName") String userName, @Query("FingerPrint") String fingerPrint);

    /**
     * Magic and Money are both strings, so any conversion between them happens before this call;
     * the receiving account fields also go in the query string.
     */
    @POST("/API/Withdrawals.aspx")
    Observable<CommonData> withdrawals(@Query("UserName") String UserName, @Query("AlipayAccount") String AlipayAccount, @Query("AlipayName") String AlipayName, @Query("Magic") String Magic, @Query("Money") String Money, @Query("FingerPrint") String FingerPrint);

    /**
     * Returns LoginData rather than UserInfo, so its reply has the same shape as login, register
     * and ssologin.
     */
    @POST("/API/UserDetails.aspx")
    Observable<LoginData> getUserInfo(@Query("UserName") String userName, @Query("FansUserName") String fansUserName, @Query("FingerPrint") String fingerPrint);

    @POST("/API/GetVideoListByUser.aspx")
    Observable<ResultData<VideoInfo>> getVideoListByUser(@Query("UserName") String userName, @Query("OtherName") String OtherName, @Query("Page") int Page, @Query("Pagesize") int limit, @Query("FingerPrint") String FingerPrint);


    @POST("/API/GetWithdrawalsData.aspx")
    Observable<InComeData> getWithdrawalsData(@Query("UserName") String userName, @Query("FingerPrint") String fingerPrint);

    @FormUrlEncoded
    @POST("/api/login.aspx")
    Observable<LoginData> login(@Query("UserName") String userName, @Field("Password") String password, @Query("Imei") String imei, @Query("Channel") String channel, @Query("FingerPrint") String fingerPrint);

    /**
     * Uses the same split as login: Password is the only form field, and email and nickname are
     * query parameters.
     */
    @FormUrlEncoded
    @POST("/api/register.aspx")
    Observable<LoginData> register(@Query("UserName") String userName, @Field("Password") String password,@Query("Email") String email, @Query("NickName") String nickName, @Query("Imei") String imei, @Query("Channel") String channel, @Query("FingerPrint") String fingerPrint);

    @POST("/api/FindPassWord.aspx")
    Observable<CommonData> findPassWord(@Query("UserName") String userName, @Query("FingerPrint") String fingerPrint);

    @POST("/api/ssologin.aspx")
    Observable<LoginData> ssologin(@Query("OpenId") String OpenId, @Query("NickName") String NickName,@Query("headPath") String headPath, @Query("Sex") String Sex, @Query("SSOType") int SSOType, @Query("FingerPrint") String fingerPrint);

    @POST("/api/CheckImei.aspx")
    Observable<CommonData> checkImei(@Query("IMEI") String IMEI, @Query("FingerPrint") String fingerPrint);

    /**
     * Like geAdListData, getKeyWord, getClassify and getSortCode, this sends no parameters at all,
     * not even FingerPrint.
     */
    @POST("/API/getversion.aspx")
    Observable<VersionInfo> getVersionInfo();

    @POST("/api/recommend.aspx")
    Observable<RecommendData> getRecommend(@Query("UserName") String UserName, @Query("FingerPrint") String fingerPrint);

    @POST("/api/GetRank.aspx")
    Observable<RankData> getRank(@Query("UserName") String userName, @Query("FingerPrint") String fingerPrint);
}
