/*
 * Shows one video wallpaper with a blurred background, a preview image, a title, a size line and a
 * looping video player, plus a download button. initDatas reads the VideoInfo extra, hands it to
 * the presenter and plays either the local downloaded file or the preview stream; configViews
 * sizes the player and opens a loading dialog that is closed once the video is prepared or the
 * presenter reports completion or an error. Download clicks and purchase events both call the
 * presenter's download, and the IVedioDetailView callbacks move the progress button between its
 * states. The presenter attachment and EventBus registration made in initDatas are undone in
 * onDestroy.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.download.DownInfo;
import com.dorlatra.videowallpaper.presenter.VedioDetailPresenter;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.utils.VedioUtil;
import com.dorlatra.videowallpaper.view.IVedioDetailView;
import com.dorlatra.videowallpaper.view.widget.CProgressButton;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VedioDetailActivity extends BaseActivity<VedioDetailPresenter> implements IVedioDetailView{

    @Bind(R.id.videoview)
    VideoView videoview;
    @Bind(R.id.iv_bg)
    ImageView iv_bg;

    @Bind(R.id.videoview_corner)
    ImageView videoview_corner;
    @Bind(R.id.videoview_pre_image)
    ImageView videoview_pre_image;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_size)
    TextView tv_size;
    @Bind(R.id.rl_titlebar)
    FrameLayout rl_titlebar;
    @Bind(R.id.btn_download)
    CProgressButton btn_download;
    /**
     * Filled from the intent extra in initDatas and later changed in place by buySuccess.
     */
    VideoInfo videoInfo;
    /**
     * Holds the result of the last loadVedioWallpaper call; onActivityResult shows its prompt only
     * when this is true.
     */
    private boolean isSuccessLoadWallpaper = false;

    @Override
    public int getLayoutId() {
        // Sets the inherited status bar colour as a side effect, before the layout id is returned.
        statusBarColor = Color.TRANSPARENT;
        return R.layout.activity_vedio_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolBar() {

    }
    @OnClick(R.id.iv_back)
    public void exit() {
        finish();
    }

    @Override
    public void initDatas() {
        // EventBus registration here is paired with the unregister call in onDestroy; without it
        // buySuccess never receives events.
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The extra must be present, since videoInfo is dereferenced right away.
            videoInfo = (VideoInfo) intent.getSerializableExtra("videoinfo");
            mPresenter.init(videoInfo);
            // 设置背景
            Glide.with(this)
                    .load(videoInfo.getPic())
                    .crossFade()
                    .error(R.color.transparent)
                    .bitmapTransform(new BlurTransformation(this, 14, 3))
                    .into(iv_bg);
            // The same picture, unblurred, covers the player until the video is prepared and the
            // image fades out.
            Glide.with(this)
                    .load(videoInfo.getPic())
                    .crossFade()
                    .error(R.color.transparent)
                    .into(videoview_pre_image);
            // 设置标题
            tv_title.setText(videoInfo.getName());
            // 设置大小
            tv_size.setText("高清视频大小： " + videoInfo.getSize() + "MB");

            Uri uri;
            // Plays the downloaded copy when the presenter reports one; otherwise it streams the
            // preview address.
            if (mPresenter.hasVedio()){
                // The substring keeps the leading slash: a video value ending in "a/b.mp4" gives
                // PATH_DOWNLOAD + "/b.mp4". The value must contain a '/', or substring(-1) throws.
                String vedioLocalPath = Constant.PATH_DOWNLOAD + videoInfo.getVideo().substring(videoInfo.getVideo().lastIndexOf("/"));
                uri = Uri.parse(vedioLocalPath);
            }else {
                uri = Uri.parse(videoInfo.getPreview());
            }
            MediaController mMediaController = new MediaController(this);
            // The controller is hidden, and configViews also swallows touches, so no playback
            // controls appear.
            mMediaController.setVisibility(View.INVISIBLE);
            videoview.setMediaController(mMediaController);
            videoview.setVideoURI(uri);
            videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Closes the dialog opened in configViews, then fades the preview image to
                    // transparent over 1000 ms to reveal the playing video.
                    dismissDialog();
                    ViewCompat.animate(videoview_pre_image).alpha(0).setDuration(1000).start();
                }
            });
            // Restarting on completion makes the video loop; the null check guards a callback that
            // arrives after the view is gone.
            videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (videoview != null){
                        videoview.start();
                    }
                }
            });
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback each time the activity returns to the foreground.
        if (videoview !=null){
            videoview.start();
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Audio service lookups are answered by the application context, so the audio manager the
        // player obtains is not tied to this activity; all other services resolve normally.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no purchase event reaches buySuccess while the views and presenter
        // are being torn down.
        EventBus.getDefault().unregister(this);
        if (videoview_pre_image != null)
            videoview_pre_image.clearAnimation();
        if (videoview != null)
            videoview.stopPlayback();
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void configViews() {
        ViewGroup.LayoutParams lp = videoview.getLayoutParams();
        // Integer arithmetic on a 1080-pixel screen gives width 1080*2/3 = 720 and height
        // 720*80/45 = 1280.
        lp.width = Constant.sScreenWidth * 2/3;

        lp.height =  lp.width * 80/45;
        videoview.setLayoutParams(lp);

        RelativeLayout.LayoutParams videoview_pre_image_lp = (RelativeLayout.LayoutParams) videoview_pre_image.getLayoutParams();
        videoview_pre_image_lp.width = Constant.sScreenWidth * 2/3;
        // Derived from lp.width, so the preview image matches the player's height exactly.
        videoview_pre_image_lp.height = lp.width * 80 / 45;
        videoview_pre_image.setLayoutParams(videoview_pre_image_lp);

        RelativeLayout.LayoutParams videoview_corner_lp = (RelativeLayout.LayoutParams) videoview_corner.getLayoutParams();
        // The corner frame is dp_1 wider and dp_2 taller than the player so it surrounds it.
        videoview_corner_lp.width = Constant.sScreenWidth * 2/3 + getResources().getDimensionPixelSize(R.dimen.dp_1);
        videoview_corner_lp.height = lp.width * 80/45 + getResources().getDimensionPixelSize(R.dimen.dp_2);
        videoview_corner.setLayoutParams(videoview_corner_lp);
        // Returning true consumes every touch, so taps never reach the player or its controller.
        videoview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        videoview.setClickable(false);
        // Closed by onPrepared, showError or complete, whichever runs first.
        showDialog();
    }

    @Override
    public void showError() {
        dismissDialog();
        ToastUtils.showSnackbar(this, "网络连接不可用，请稍稍重试");
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @OnClick(R.id.btn_download)
    public void downloaad(){
        mPresenter.download();
    }


    @Override
    public void pauseDownload() {
        // Pause, complete and error each pass a different code to normal (1, 2 and 3) so the
        // button can tell the states apart.
        btn_download.normal(1);
    }

    @Override
    public void startDownload() {
        btn_download.startDownLoad();
    }

    @Override
    public void errorDownload() {
        btn_download.normal(3);
    }

    @Override
    public void updateProgress(DownInfo downInfo) {
        // The float cast avoids integer division: 512 read of 2048 gives 0.25, shown as 25.
        float progress = (float) downInfo.getReadLength()/downInfo.getCountLength();
        btn_download.download((int)(progress * 100));
    }

    @Override
    public void completeDownload() {
        btn_download.normal(2);
    }

    @Override
    public void loadVedioWallpaper(String path) {
        // Whatever this returns is kept for onActivityResult, which runs when the wallpaper
        // request returns.
        isSuccessLoadWallpaper = VedioUtil.setVedioWallpaperPath(this, path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three must hold: the result belongs to the wallpaper request, the user confirmed it,
        // and setting the path succeeded.
        if (requestCode == VedioUtil.REQUEST_SET_WALLPAPER && resultCode == RESULT_OK && isSuccessLoadWallpaper){
            ToastUtils.showSnackbar(this, "设置成功，立即查看效果？", "确定",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the home screen so the new wallpaper is visible, then closes
                            // this screen.
                            AppUtils.OpenDefaultHomeScreen(VedioDetailActivity.this);
                            finish();
                        }
                    }, null,4000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void buySuccess(VideoInfo bean) {
        // Any VideoInfo posted on the bus marks the currently shown video as bought and restarts
        // its download; the posted bean itself is not read.
        videoInfo.setBuyFlag(1);
        mPresenter.download();
    }
}
