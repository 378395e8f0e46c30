/*
 * Shows one video's detail screen. It loops either the downloaded file or the online preview in a
 * VideoView, fills in the author, badge and counter views, and routes score, collection, reply and
 * download actions to VideoDetailPresenter. The VideoInfo taken from the intent is the shared
 * state: initDatas reads it and asks the presenter for fresh details, loadVideo draws it, and
 * presenter callbacks such as loadDetail, collectionCallBack and scoreCallBack replace it or read
 * it to refresh the views. EventBus events for a finished purchase or a login lead back into the
 * same presenter calls.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.bean.Reply;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.download.DownInfo;
import com.dorlatra.videowallpaper.presenter.VideoDetailPresenter;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.GlideCircleTransform;
import com.dorlatra.videowallpaper.utils.ScreenUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.utils.VedioUtil;
import com.dorlatra.videowallpaper.view.IVideoDetailView;
import com.dorlatra.videowallpaper.view.widget.CProgressButton;
import com.dorlatra.videowallpaper.view.widget.MyReplyListDialog;
import com.dorlatra.videowallpaper.view.widget.MyScoreDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDetailActivity2 extends BaseActivity<VideoDetailPresenter> implements IVideoDetailView {


    @Bind(R.id.iv_Pic)
    ImageView iv_Pic;
    @Bind(R.id.videoview)
    VideoView videoview;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_magiccount)
    TextView tv_magiccount;
    @Bind(R.id.iv_header)
    ImageView iv_header;
    @Bind(R.id.iv_vip)
    ImageView iv_vip;
    @Bind(R.id.tv_score)
    TextView tv_score;
    @Bind(R.id.tv_collection)
    TextView tv_collection;
    @Bind(R.id.tv_reply)
    TextView tv_reply;
    @Bind(R.id.btn_download)
    CProgressButton btn_download;
    @Bind(R.id.tv_attribute)
    TextView tv_attribute;
    @Bind(R.id.tv_usernike)
    TextView tv_usernike;
    @Bind(R.id.tv_usergrade)
    TextView tv_usergrade;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_sale)
    TextView tv_sale;//限免标志

    /**
     * The current video. loadDetail replaces it as a whole, and the click handlers and presenter
     * callbacks read whatever is stored here when they run.
     */
    private VideoInfo videoInfo;
    /**
     * Set only by clickReply, so loadReply and replyCallBack depend on the reply list having been
     * opened at least once.
     */
    private MyReplyListDialog myReplyListDialog;

    @Override
    public void initToolBar() {}


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail2;
    }

    @Override
    public void initDatas() {
        initState();
        // The view is attached before the details request so the presenter has somewhere to
        // deliver its result.
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
        // The intent must carry a VideoInfo under "videoinfo". If it is missing, the getId call on
        // the next line throws a NullPointerException.
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("videoinfo");
        mPresenter.getVideoDetails(videoInfo.getId() + "");
    }


    @Override
    protected void onResume() {
        // Playback restarts whenever the screen comes back. The null check covers the window
        // before views are bound.
        super.onResume();
        if(videoview != null)
            videoview.start();
    }

    @Override
    protected void onDestroy() {
        // The activity unregisters from EventBus first so that no purchase or login event arrives
        // while the player and presenter are being torn down.
        EventBus.getDefault().unregister(this);
        videoSuspend();
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void configViews() {
        loadVideo();
    }

    private void videoSuspend(){
        if(null != videoview){
            videoview.stopPlayback();
            videoview.suspend();
        }
    }

    private void loadVideo() {
        // The loading dialog stays up until the player is prepared, or until complete or showError
        // dismisses it.
        showDialog();
        mPresenter.uploadPlayCount(videoInfo.getId() + "");
        //播放器头像加载
        Glide.with(mContext)
                .load(videoInfo.getHeadIMG())
                .crossFade()
                .placeholder(R.drawable.ic_setting_user)
                .transform(new GlideCircleTransform(mContext))
                .error(R.drawable.ic_setting_user)
                .into(iv_header);
        //播放器用户vip标识
        if (videoInfo.getMemberType() == 1) {
            // A member type of 1 selects the gold frame, 2 the diamond frame, and any other value
            // the normal frame.
            iv_vip.setImageResource(R.drawable.icon_vipframe_gold);
        } else if (videoInfo.getMemberType() == 2) {
            iv_vip.setImageResource(R.drawable.icon_vipframe_diamonds);
        } else {
            iv_vip.setImageResource(R.drawable.icon_vipframe_normal);
        }
        tv_magiccount.setText("魔力：" + videoInfo.getTotalMagic());
        tv_usernike.setText(videoInfo.getNickName());
        tv_usergrade.setText(videoInfo.getGrade() + "");
        tv_title.setText(videoInfo.getName());

        // The sign value picks the badge: -2 hides it, -1 and 0 each get a fixed label, 1 to 4
        // show the number on yellow, and anything else shows it on blue. For example, sign 3 gives
        // " 3 折 " on yellow and sign 8 gives " 8 折 " on blue.
        if(videoInfo.getSign() == -2){//不显示折扣标志
            tv_sale.setVisibility(View.GONE);
        } else if(videoInfo.getSign() == -1){//显示限时免费标志
            tv_sale.setVisibility(View.VISIBLE);
            tv_sale.setText(" 限费 ");
            tv_sale.setBackgroundResource(R.drawable.bg_sale_pink);
        } else if(videoInfo.getSign() == 0){//显示限时免费标志
            tv_sale.setVisibility(View.VISIBLE);
            tv_sale.setText(" 免费 ");
            tv_sale.setBackgroundResource(R.drawable.bg_sale_red);
        } else if(videoInfo.getSign() > 0 && videoInfo.getSign() < 5){//显示折扣标志
            tv_sale.setVisibility(View.VISIBLE);
            tv_sale.setText(" " + videoInfo.getSign() + " 折 ");
            tv_sale.setBackgroundResource(R.drawable.bg_sale_yellow);
        } else {//显示折扣标志
            tv_sale.setVisibility(View.VISIBLE);
            tv_sale.setText(" " + videoInfo.getSign() + " 折 ");
            tv_sale.setBackgroundResource(R.drawable.bg_sale_blue);
        }

        Glide.with(mContext)
                .load(videoInfo.getPic())
                .crossFade()
                .error(R.color.transparent)
                .into(iv_Pic);


        Uri uri = null;
        // 已下载则播放本地文件，否则播放预览
        if (mPresenter.hasVedio(videoInfo)) {
            // The download folder is joined with the URL's last segment, including its leading
            // slash. A video URL ending in "/a/b.mp4" therefore yields PATH_DOWNLOAD + "/b.mp4".
            String vedioPath = Constant.PATH_DOWNLOAD + videoInfo.getVideo().substring(videoInfo.getVideo().lastIndexOf("/"));
            uri =  Uri.parse(vedioPath);
        } else {
            uri = Uri.parse(videoInfo.getPreview());
        }
        //把MediaController其作为VideoView的一部分。
        MediaController mMediaController = new MediaController(this);
        // The controller is attached to the VideoView but kept invisible, so no playback controls
        // are drawn.
        mMediaController.setVisibility(View.INVISIBLE);
        videoview.setMediaController(mMediaController);
        videoview.setVideoURI(uri);

        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Once the player is prepared, playback starts, the cover image is hidden and the
                // loading dialog opened above is closed.
                if(videoview != null)
                    videoview.start();
                iv_Pic.setVisibility(View.INVISIBLE);
                dismissDialog();
            }
        });
        //设置 循环播放
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Starting again on completion is what makes the video loop without end.
                if(videoview != null)
                    videoview.start();//循环播放
                iv_Pic.setVisibility(View.INVISIBLE);
                dismissDialog();
            }

        });

        // The counters and icons are drawn from the intent's data now, and loadDetail redraws them
        // when fresh details arrive.
        setVideoInfo();
    }

    /**
     * Redraws the score, collection and reply icons at 32dp with their counts, plus the play and
     * size line and the magic icon, all from the current videoInfo.
     */
    private void setVideoInfo(){

        Drawable drawable = getResources().getDrawable(R.drawable.icon_score_normal);
        // An isScore or isCollection value of 1 selects the pressed icon; any other value keeps
        // the normal one.
        if(videoInfo.getIsScore() == 1){
            drawable = getResources().getDrawable(R.drawable.icon_score_pressed);
        }
        drawable.setBounds(0, 0, ScreenUtils.dpToPxInt(32), ScreenUtils.dpToPxInt(32));
        tv_score.setCompoundDrawables(null, drawable, null, null);

        Drawable drawableCollection = getResources().getDrawable(R.drawable.icon_collection_normal);
        if(videoInfo.getIsCollection() == 1){
            drawableCollection = getResources().getDrawable(R.drawable.icon_collection_pressed);
        }
        drawableCollection.setBounds(0, 0, ScreenUtils.dpToPxInt(32), ScreenUtils.dpToPxInt(32));
        tv_collection.setCompoundDrawables(null, drawableCollection, null, null);

        Drawable drawableReply = getResources().getDrawable(R.drawable.icon_reply);
        drawableReply.setBounds(0, 0, ScreenUtils.dpToPxInt(32), ScreenUtils.dpToPxInt(32));
        tv_reply.setCompoundDrawables(null, drawableReply, null, null);

        tv_attribute.setText("播放：" + videoInfo.getPlayCount() + "次  大小：" + videoInfo.getSize() + "MB");
        tv_score.setText(videoInfo.getScore() + "");
        tv_reply.setText(videoInfo.getReplyCount() + "");
        tv_collection.setText(videoInfo.getCollectionCount() + "");

        Drawable magicDrawable;
        // The magic total falls into one of four bands: below 100, below 500, below 2000, and 2000
        // or more. A total of 250, for example, picks icon_magic_30.
        if (videoInfo.getTotalMagic() < 100) {
            magicDrawable = getResources().getDrawable(R.drawable.icon_magic_0);
        } else if (videoInfo.getTotalMagic() < 500) {
            magicDrawable = getResources().getDrawable(R.drawable.icon_magic_30);
        } else if (videoInfo.getTotalMagic() < 2000) {
            magicDrawable = getResources().getDrawable(R.drawable.icon_magic_60);
        } else {
            magicDrawable = getResources().getDrawable(R.drawable.icon_magic_90);
        }
        magicDrawable.setBounds(0, 0, ScreenUtils.dpToPxInt(20), ScreenUtils.dpToPxInt(20));
        tv_magiccount.setCompoundDrawables(null, null, magicDrawable, null);
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void loadDetail(VideoInfo videoInfo) {
        // The incoming object replaces the stored one, so later clicks and callbacks act on the
        // refreshed data.
        this.videoInfo = videoInfo;
        setVideoInfo();
    }

    @Override
    public void setDownload(int state) {
        btn_download.normal(state);
    }

    @Override
    public void startDownload() {
        btn_download.startDownLoad();
    }

    @Override
    public void updateProgress(DownInfo downInfo) {
        // The byte counts are divided as floats and then scaled to a whole percent, with the cast
        // cutting off the fraction. For example, 512 of 2048 gives 0.25, which becomes 25.
        float progress = (float) downInfo.getReadLength() / downInfo.getCountLength();
        btn_download.download((int) (100 * progress));
    }

    @Override
    public void loadVedioWallpaper(String vedioPath) {
        // The result is kept so that onActivityResult only offers the snackbar when the wallpaper
        // path was stored successfully.
        isSuccessLoadWallpaper = VedioUtil.setVedioWallpaperPath(this, vedioPath);
    }

    @Override
    public void loadReply(List<Reply> beans, boolean refresh) {
        // Passes the page of replies and the refresh flag to the dialog opened by clickReply.
        myReplyListDialog.setData(beans, refresh);
    }

    @Override
    public void replyCallBack(int videoId) {
        // Shows the reply count already held in videoInfo; this method does not change the count
        // itself.
        tv_reply.setText(videoInfo.getReplyCount() + "");
        myReplyListDialog.replyCallBack();
    }

    @Override
    public void collectionCallBack(int videoId) {
        Drawable drawable = null;
        // The flag is read as it stands when the callback runs. A value of 1 adds one to the count
        // and shows the pressed icon; otherwise the count drops by one and the normal icon
        // returns.
        if (videoInfo.getIsCollection() == 1) {
            videoInfo.setCollectionCount(videoInfo.getCollectionCount() + 1);
            drawable = getResources().getDrawable(R.drawable.icon_collection_pressed);
        } else {
            videoInfo.setCollectionCount(videoInfo.getCollectionCount() - 1);
            drawable = getResources().getDrawable(R.drawable.icon_collection_normal);
        }
        drawable.setBounds(0, 0, ScreenUtils.dpToPxInt(32), ScreenUtils.dpToPxInt(32));
        tv_collection.setCompoundDrawables(null, drawable, null, null);
        tv_collection.setText(videoInfo.getCollectionCount() + "");
    }

    @Override
    public void scoreCallBack(int videoId) {
        // The pressed icon is shown unconditionally, and the score text is taken from videoInfo.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_score_pressed);
        drawable.setBounds(0, 0, ScreenUtils.dpToPxInt(32), ScreenUtils.dpToPxInt(32));
        tv_score.setCompoundDrawables(null, drawable, null, null);
        tv_score.setText(videoInfo.getScore() + "");
    }

    @Override
    public void magicBuyVideoSuccess(VideoInfo info) {
        // The download uses the stored videoInfo, not the info argument that was passed in.
        mPresenter.download(videoInfo);
    }

    @Override
    public void showError() {
        dismissDialog();
    }

    /**
     * Written by loadVedioWallpaper and read in onActivityResult.
     */
    private boolean isSuccessLoadWallpaper = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The snackbar appears only when the result is for the wallpaper request, the user
        // confirmed it, and the path was stored beforehand. Its action opens the home screen and
        // closes this activity.
        if (requestCode == VedioUtil.REQUEST_SET_WALLPAPER && resultCode == RESULT_OK && isSuccessLoadWallpaper) {
            ToastUtils.showSnackbar(this, "设置成功，立即查看效果？", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.OpenDefaultHomeScreen(VideoDetailActivity2.this);
                    finish();
                }
            }, null, 4000);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void buySuccess(VideoInfo videoInfo){
        // The event's own VideoInfo is ignored; the stored video is marked as bought and then
        // downloaded.
        this.videoInfo.setBuyFlag(1);
        mPresenter.download(this.videoInfo);
    }

    @OnClick(R.id.iv_back)
    public void exit() {
        finish();
    }

    @OnClick(R.id.iv_header)
    public void clickUserHeader() {
        // A UserInfo is built from the video's author fields only and passed on to open that
        // user's page.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(videoInfo.getUserName());
        userInfo.setNickName(videoInfo.getNickName());
        userInfo.setHeadIMG(videoInfo.getHeadIMG());
        AppUtils.goUserMainActivity(mContext, userInfo);
    }

    @OnClick(R.id.tv_reply)
    public void clickReply() {
        // Users who are not logged in are sent to LoginActivity. Otherwise a new reply dialog is
        // created on every click, and it receives the first page of replies through loadReply.
        if (!AppUtils.isLogin()) {
            AppUtils.goActivity(mContext, LoginActivity.class);
        } else {
            myReplyListDialog = new MyReplyListDialog(this, mPresenter, videoInfo);
            myReplyListDialog.show();
            mPresenter.getReplyList(0, 21, videoInfo.getId());
        }
    }

    @OnClick(R.id.tv_score)
    public void clickScore() {
        if (!AppUtils.isLogin()) {
            AppUtils.goActivity(mContext, LoginActivity.class);
        } else if (videoInfo.getIsScore() == 1) {
            ToastUtils.showSingleToast("您已经评过分了");
        } else {
            new MyScoreDialog(this, mPresenter, videoInfo).show();
        }
    }

    @OnClick(R.id.tv_collection)
    public void clickCollection() {
        if (!AppUtils.isLogin()) {
            AppUtils.goActivity(mContext, LoginActivity.class);
        } else {
            mPresenter.collection(videoInfo);
        }
    }

    @OnClick(R.id.btn_download)
    public void downloaad() {
        mPresenter.download(videoInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(UserInfo bean) {//接收登陆成功反馈
        // After a login, the details are fetched again so that user-specific flags such as isScore
        // and isCollection are refreshed through loadDetail.
        mPresenter.getVideoDetails(videoInfo.getId() + "");
    }

    private void initState() {
        // The status and navigation bars are made translucent only on KitKat and later, where
        // these flags first exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
