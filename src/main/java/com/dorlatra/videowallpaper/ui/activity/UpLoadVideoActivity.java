/*
 * Lets the user preview a chosen video on a loop, pick one category from a tag list, enter a title
 * and a description, and publish through UploadVideoPresenter. initDatas makes the status and
 * navigation bars translucent, attaches the presenter, reads the video path from the VIDEOPATH
 * extra and requests the categories. The presenter replies through setClassifyList, which builds
 * the tags, and through uploadSuccess, complete or showError. The position of the tapped tag is
 * kept in selectPosition and read back by clickSubmit.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.bean.Classify;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.UploadVideoPresenter;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.view.IUploadVideoView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 视频发布界面
 */

public class UpLoadVideoActivity extends BaseActivity<UploadVideoPresenter> implements IUploadVideoView {

    @Bind(R.id.videoview)
    VideoView videoview;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.edit_content)
    EditText edit_content;
    @Bind(R.id.edit_title)
    EditText edit_title;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @Bind(R.id.btn_submit)
    Button btn_submit;

    private String videoPath;
    private List<Classify> classifyList;
    /**
     * Index into classifyList of the last tapped tag. The value -1 means no tag has been tapped
     * yet, and clickSubmit treats that as no category.
     */
    private int selectPosition = -1;

    @Override
    public void initToolBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_video;
    }

    @Override
    public void initDatas() {
        initState();
        mPresenter.attachView(this);
        videoPath = (String) getIntent().getSerializableExtra("VIDEOPATH");
        mPresenter.getClassifyList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoview != null) {
            // Restarts playback each time the screen returns to the foreground.
            videoview.start();
        }
    }


    @Override
    protected void onDestroy() {
        // Playback is stopped and its resources released before the presenter detaches and the
        // base class tears down.
        videoSuspend();
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder().appComponent(appComponent).build().inject(this);
    }


    @Override
    public void configViews() {
        loadVideo();
        mPresenter.getClassifyList();
    }

    private void videoSuspend() {
        if (videoview != null) {
            videoview.stopPlayback();
            videoview.suspend();
        }
    }

    private void loadVideo() {
        if (videoview != null) {
            videoview.start();
        }
        // The path must already hold the VIDEOPATH extra read in initDatas.
        Uri uri = Uri.parse(videoPath);
        MediaController mMediaController = new MediaController(this);
        // The controller is attached but hidden, so no playback controls appear over the preview.
        mMediaController.setVisibility(View.INVISIBLE);
        videoview.setMediaController(mMediaController);
        videoview.setVideoURI(uri);
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (videoview != null) {
                    videoview.start();
                }
            }
        });
        // Starting again on completion makes the preview loop, and the onPrepared start above
        // begins playback as soon as the file is ready.
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (videoview != null) {
                    videoview.start();
                }
            }
        });
    }

    /**
     * 设置视频分类数据
     */
    private void setClassifyData() {

        mFlowLayout.setAdapter(new TagAdapter<Classify>(classifyList) {
            @Override
            public View getView(FlowLayout parent, int position, Classify info) {
                // Each Classify becomes one TextView inflated from item_flowlayout_tv and showing
                // its name.
                TextView tv = (TextView) LayoutInflater.from(UpLoadVideoActivity.this).inflate(R.layout.item_flowlayout_tv, null);
                tv.setText(info.getName());
                return tv;
            }
        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only the position is stored; clickSubmit looks the Classify up again in
                // classifyList.
                selectPosition=position;
                return true;
            }
        });
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void showError() {
        ToastUtils.showSingleToast(R.string.net_error);
        dismissDialog();
    }

    @OnClick(R.id.iv_back)
    public void exit() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void clickSubmit() {
        String sortCode = "";
        if (selectPosition >= 0) {
            sortCode = classifyList.get(selectPosition).getCode();
        }
        String name = edit_title.getText().toString();
        String des = edit_content.getText().toString();
        // The checks run in order: category first, then title and description. Example: if no tag
        // was tapped, sortCode stays empty and only the category toast appears, even when both
        // texts are empty too.
        if (TextUtils.isEmpty(sortCode)) {
            ToastUtils.showSingleToast("请填选择分类");
        } else if (TextUtils.isEmpty(name) || TextUtils.isEmpty(des)) {
            ToastUtils.showSingleToast("请填写标题和内容简介");
        } else {
            // The presenter receives the values, together with the video path, only when all three
            // are non-empty.
            mPresenter.publishVideo(name, sortCode, des, videoPath);
        }

    }

    @Override
    public void uploadSuccess() {
        // Closes the screen once the upload reports success.
        finish();
    }

    @Override
    public void setClassifyList(List<Classify> list) {
        // The list is kept for clickSubmit's position lookup and then bound to the tag layout.
        classifyList = list;
        setClassifyData();
    }

    private void initState() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both flags need API 19 or later, hence the version check.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

}
