/*
 * Shows a vertically swipeable list of videos passed in through the intent. The centred page's
 * video plays in one shared VideoView, and one shared set of author, price and count widgets is
 * filled for it. Swipes update mCurrentItem, and the page transformer stops playback while pages
 * move and calls loadVideo when a page settles. Every tap handler and presenter callback then acts
 * on videoiList at mCurrentItem. Purchase events arrive over EventBus, and configViews needs the
 * list and start index that initDatas reads, so it must run after it.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDetailActivity extends BaseActivity<VideoDetailPresenter>
        implements IVideoDetailView {

    /**
     * Package-visible so the binder in this package can assign them. They are null until bind runs
     * and again after unbind.
     */
    @Bind(R.id.view_pager) VerticalViewPager mViewPager;
    @Bind(R.id.videoview) VideoView videoview;
    @Bind(R.id.iv_back) ImageView iv_back;
    @Bind(R.id.tv_magiccount) TextView tv_magiccount;
    @Bind(R.id.iv_header) ImageView iv_header;
    @Bind(R.id.iv_vip) ImageView iv_vip;
    @Bind(R.id.tv_score) TextView tv_score;
    @Bind(R.id.tv_collection) TextView tv_collection;
    @Bind(R.id.tv_reply) TextView tv_reply;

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
    @Bind(R.id.tv_sale) TextView tv_sale;

    /**
     * Created anew on each reply tap while logged in. loadReply and replyCallBack use it, so they
     * need such a tap to have happened first.
     */
    private MyReplyListDialog myReplyListDialog;

    /**
     * Page to open on, read from the intent. Once scrolling starts, the page listener overwrites
     * it with the previous mCurrentItem.
     */
    private int startItem;
    /**
     * Index into videoiList that every click handler and presenter callback treats as the shown
     * video. Only the page scroll listener changes it, so it is 0 before the first scroll event.
     */
    private int mCurrentItem;
    private VideoPagerAdapter mPagerAdapter;

    /**
     * Videos from the intent. Both the adapter's page count and each handler's lookup read this
     * list, and buySuccess and collectionCallBack change its items in place.
     */
    private List<VideoInfo> videoiList;

    /**
     * Result of the last wallpaper path set. onActivityResult offers the home-screen snackbar only
     * when this is true.
     */
    private boolean isSuccessLoadWallpaper = false ;

    @Override public void initToolBar() {

    }

    @Override public int getLayoutId() {
        return R.layout.activity_video_detail;
    }


    @Override public void initDatas() {
        mPresenter.attachView(this);

        // Registers this activity for the buySuccess subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        Intent intent =getIntent();
        // Both extras are required. The list cast is unchecked, and a missing POSITION throws
        // NullPointerException when it is unboxed to int.
        videoiList = (List<VideoInfo>) intent.getSerializableExtra("VIDEOILIST");
        startItem = (int)intent.getSerializableExtra("POSITION");

    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the application component and injects this activity's
        // dependencies.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }


    @Override public void configViews() {
        // Looks the pager and player up again by id, replacing the references the binder stored.
        mViewPager = findViewById(R.id.view_pager);
        videoview = findViewById(R.id.videoview);

        mPagerAdapter = new VideoPagerAdapter();
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // startItem keeps the index seen on the previous scroll event.
            startItem = mCurrentItem;
            mCurrentItem = position;
            }
        });
        // Runs for every attached page on each scroll step, with 0 meaning the page sits exactly
        // centred. Any off-centre page shows its own cover; one that is moving (between -1 and 1)
        // also stops the shared player, while neighbours at rest (±1) leave it to the centred
        // page. A centred page calls loadVideo with mCurrentItem, not with that page's own index.
        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float positionOffset) {

                ViewGroup viewGroup = (ViewGroup) page;
                // 页面离开中心位置时停止播放并显示封面图
                if (positionOffset != 0){
                    if (Math.abs(positionOffset) < 1) {
                        videoSuspend();
                    }
                    viewGroup.findViewById(R.id.anchor_img).setVisibility(View.VISIBLE);
                }
                // 页面停在中心位置时加载当前视频
                if (positionOffset == 0){
                    // viewGroup is the settled page, passed on so the prepared and completion
                    // listeners can hide its cover.
                    loadVideo(viewGroup,mCurrentItem);
                }
            }
        });
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(startItem);


    }




    /**
     * The null check covers calls made while videoview has been cleared.
     */
    private void videoSuspend(){
        if (videoview != null) {
            videoview.stopPlayback();
            videoview.suspend();
        }
    }

    /**
     * Fills the overlay for the item at the given index and starts playing it. viewGroup is the
     * centred page whose cover is hidden once the video is prepared.
     */
    private void loadVideo(final ViewGroup viewGroup, final int index) {
        // The loading dialog stays up until the video is prepared or completes, or until the
        // presenter reports complete or an error.
        showDialog();
        mPresenter.stopAllDown();
        // index must be within videoiList; an out-of-range value throws IndexOutOfBoundsException
        // before any widget changes.
        final VideoInfo info = videoiList.get(index);

        mPresenter.uploadPlayCount(info.getId()+"");
        iv_header = findViewById(R.id.iv_header);
        mPresenter.hasVedio(info);
        //加载用户头像
        Glide.with(this).load(info.getHeadIMG()).crossFade()
                .placeholder(R.drawable.ic_setting_user)
                .transform(new GlideCircleTransform(mContext))//圆形显示
                .error(R.drawable.ic_setting_user).into(iv_header);
        //用户会员状态，显示用户头像背景
        if (info.getMemberType() == 1) {
            iv_vip.setImageResource(R.drawable.icon_vipframe_gold);
        } else if (info.getMemberType() == 2) {
            iv_vip.setImageResource(R.drawable.icon_vipframe_diamonds);
        } else {
            iv_vip.setImageResource(R.drawable.icon_vipframe_normal);
        }
        //用户相关资料
        tv_magiccount.setText("魔力：" + info.getTotalMagic());
        Drawable drawableMagic;
        // Magic tiers are below 100, 100 to 499, 500 to 1999, and 2000 or more. For example, 450
        // falls in the second tier and shows icon_magic_30.
        if (info.getTotalMagic() < 100) {
            drawableMagic = getResources().getDrawable(R
                    .drawable.icon_magic_0);
        } else if (info.getTotalMagic() < 500) {
            drawableMagic = getResources().getDrawable(R
                    .drawable.icon_magic_30);
        } else if (info.getTotalMagic() < 2000) {
            drawableMagic = getResources().getDrawable(R
                    .drawable.icon_magic_60);
        } else {
            drawableMagic = getResources().getDrawable(R
                    .drawable.icon_magic_90);
        }

        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to 20dp
        // square first. Without this the icon would have no size; the 32dp icons below follow the
        // same rule.
        drawableMagic.setBounds(0, 0, ScreenUtils.dpToPxInt(20),
                ScreenUtils.dpToPxInt(20));
        tv_magiccount.setCompoundDrawables(null, null,
                drawableMagic, null);

        //评分
        Drawable drawable = getResources().getDrawable(R.drawable
                .icon_score_normal);
        // The score icon is the pressed one only when isScore is 1.
        if (info.getIsScore() == 1) { //评分
            drawable = getResources().getDrawable(R.drawable
                    .icon_score_pressed);
        }
        drawable.setBounds(0, 0, ScreenUtils.dpToPxInt(32),
                ScreenUtils.dpToPxInt(32));
        tv_score.setCompoundDrawables(null, drawable, null, null);

        //是否收藏
        Drawable drawableCollection = getResources().getDrawable(R
                .drawable.icon_collection_normal);
        if (info.getIsCollection() == 1) { //收藏
            drawableCollection = getResources().getDrawable(R.drawable
                    .icon_collection_pressed);
        }
        drawableCollection.setBounds(0, 0, ScreenUtils.dpToPxInt(32),
                ScreenUtils.dpToPxInt(32));
        tv_collection.setCompoundDrawables(null, drawableCollection,
                null, null);
        //评论
        Drawable drawableReply = getResources().getDrawable(R.drawable
                .icon_reply);
        drawableReply.setBounds(0, 0, ScreenUtils.dpToPxInt(32),
                ScreenUtils.dpToPxInt(32));
        tv_reply.setCompoundDrawables(null, drawableReply, null, null);

        tv_attribute.setText("购买：" + info.getBuyCount() + "次  " +
                "播放：" + info.getPlayCount() + "次  大小：" + info.getSize
                () + "MB");
        tv_usernike.setText(info.getNickName());
        tv_usergrade.setText(info.getGrade() + "");
        tv_title.setText(info.getName());
        // Sign drives the price tag: -2 hides it, while -1 and 0 show fixed labels. 1 to 4 show
        // the number with 折 on yellow, and anything else, for example 8 or -5, shows the number on
        // blue.
        if (info.getSign() == -2) {
            tv_sale.setVisibility(View.GONE);
        } else if (info.getSign() == -1) {
            tv_sale.setVisibility(View.VISIBLE);
            tv_sale.setText(" 限费 ");
            tv_sale.setBackgroundResource(R.drawable.bg_sale_pink);
        } else if (info.getSign() == 0) {
            tv_sale.setVisibility(View.VISIBLE);
            tv_sale.setText(" 免费 ");
            tv_sale.setBackgroundResource(R.drawable.bg_sale_red);
        } else if (info.getSign() > 0 && info.getSign() < 5) {
            tv_sale.setVisibility(View.VISIBLE);
            tv_sale.setText(" " + info.getSign() + " 折 ");
            tv_sale.setBackgroundResource(R.drawable.bg_sale_yellow);
        } else {
            tv_sale.setVisibility(View.VISIBLE);
            tv_sale.setText(" " + info.getSign() + " 折 ");
            tv_sale.setBackgroundResource(R.drawable.bg_sale_blue);
        }



        // Starts the player before the new URI is set; onPrepared starts it again once the new
        // video is ready.
        if(videoview!=null) {
            videoview.start();
        }
        Uri uri;
        // 判断是否存在缓存视频
        if (mPresenter.hasVedio(info)){
            String mVedioPath =
                    Constant.PATH_DOWNLOAD+ info.getVideo().substring(info.getVideo().lastIndexOf("/"));
            uri = Uri.parse(mVedioPath);
         }else {
            // Otherwise the preview address is played.
            uri = Uri.parse(info.getPreview());
        }

        // A controller is attached but kept invisible, so no playback controls show over the
        // video.
        MediaController mMediaController = new MediaController(this);
        mMediaController.setVisibility(View.INVISIBLE);

        videoview.setMediaController(mMediaController);
        videoview.setVideoURI(uri);

        // Both listeners capture viewGroup, so the cover they hide belongs to the page that was
        // settled when loadVideo ran. Each call replaces the listeners set by the previous call.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if(videoview!=null) {
                    videoview.start();
                }
                viewGroup.findViewById(R.id.anchor_img).setVisibility(View.INVISIBLE);

                dismissDialog();
            }
        });
        // 视频播放完成后 重复播放
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if(videoview!=null) {
                    videoview.start();
                }
                viewGroup.findViewById(R.id.anchor_img).setVisibility(View.INVISIBLE);
                dismissDialog();

            }
        });

        tv_score.setText(info.getScore() + "");
        tv_reply.setText(info.getReplyCount() + "");
        tv_collection.setText(info.getCollectionCount() + "");
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override public void loadDetail(VideoInfo videoInfo) {

    }

    @Override public void setDownload(int state) {
        btn_download.normal(state);
    }

    @Override public void startDownload() {
        //开始下载时回调
        btn_download.startDownLoad();
    }

    @Override public void updateProgress(DownInfo info) {
        // The cast makes this a float division: 512 of 2048 gives 0.25, and the button gets 25. A
        // count length of 0 gives Infinity or NaN, which the int cast turns into Integer.MAX_VALUE
        // or 0.
        float progress = (float) info.getReadLength()/info.getCountLength();
        btn_download.download((int)(progress*100));// 下载中回调
    }

    @Override public void loadVedioWallpaper(String vediopath) {
        // Stores whether the path was accepted; onActivityResult checks it when the
        // REQUEST_SET_WALLPAPER result comes back.
        isSuccessLoadWallpaper = VedioUtil.setVedioWallpaperPath(this, vediopath);
    }

    //评论列表处理
    @Override public void loadReply(List<Reply> beans, boolean isRefresh) {
        // myReplyListDialog is set only by clickReply, which also issues the request whose results
        // arrive here.
        myReplyListDialog.setData(beans, isRefresh);
    }

    @Override public void replyCallBack(int videoid) {
        // Only the shown video's text changes, and the count is read from the list item rather
        // than from the callback.
        VideoInfo mVideoInfo = videoiList.get(mCurrentItem);
        if (videoid == mVideoInfo.getId()) {
            tv_reply.setText(mVideoInfo.getReplyCount() + "");
        }
        myReplyListDialog.replyCallBack();
    }

    @Override public void collectionCallBack(int videoid) {
        VideoInfo mVedioInfo = videoiList.get(mCurrentItem);
        Drawable drawableCollection;
        if (videoid == mVedioInfo.getId()) {
            // getIsCollection is read as the state after the toggle. When it reads 1, the count
            // goes up by one and the pressed icon shows, so 10 becomes 11; otherwise one is taken
            // off.
            if (mVedioInfo.getIsCollection() == 1) {
                mVedioInfo.setCollectionCount(mVedioInfo.getCollectionCount()
                        + 1);
                drawableCollection = getResources().getDrawable(R
                        .drawable.icon_collection_pressed);
            } else {
                mVedioInfo.setCollectionCount(mVedioInfo.getCollectionCount
                        () - 1);
                drawableCollection = getResources().getDrawable(R
                        .drawable.icon_collection_normal);
            }
            drawableCollection.setBounds(0, 0, ScreenUtils.dpToPxInt(32),
                    ScreenUtils.dpToPxInt(32));
            tv_collection.setCompoundDrawables(null,
                    drawableCollection, null, null);
            tv_collection.setText(mVedioInfo.getCollectionCount() + "");
        }
    }

    @Override public void scoreCallBack(int videoid) {
        VideoInfo mVideoInfo = videoiList.get(mCurrentItem);
        // A score result for another video leaves the overlay unchanged.
        if (videoid == mVideoInfo.getId()) {
            Drawable drawable = getResources().getDrawable(R.drawable
                    .icon_score_pressed);
            drawable.setBounds(0, 0, ScreenUtils.dpToPxInt(32),
                    ScreenUtils.dpToPxInt(32));
            tv_score.setCompoundDrawables(null, drawable, null, null);
           tv_score.setText(mVideoInfo.getScore() + "");
        }
    }

    @Override public void magicBuyVideoSuccess(VideoInfo bean) {
        VideoInfo mVideoInfo = videoiList.get(mCurrentItem);
        // The download starts only if the bought video is still the one shown.
        if (bean.getId() == mVideoInfo.getId()) {
            mPresenter.download(mVideoInfo);
        }
    }

    @Override
    public void showError() {
        dismissDialog();
    }


    @Override protected void onActivityResult(int requestCode, int
            resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold. The snackbar's action opens the home screen and then
        // finishes this activity.
        if (requestCode == VedioUtil.REQUEST_SET_WALLPAPER && resultCode == RESULT_OK && isSuccessLoadWallpaper) {
            ToastUtils.showSnackbar(this, "设置成功，立即查看效果？", "确定",
                    new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            AppUtils.OpenDefaultHomeScreen
                                    (VideoDetailActivity.this);
                            VideoDetailActivity.this.finish();
                        }
                    }, null, 4000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the shared player on return; the null check covers a cleared view.
        if(videoview!=null) {
            videoview.start();
        }
    }
    @Override protected void onDestroy() {
        // Unregisters first, so no buySuccess arrives while the player and presenter are being
        // torn down.
        EventBus.getDefault().unregister(this);
        videoSuspend();
        mPresenter.detachView();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void buySuccess(VideoInfo bean) {
        videoiList.get(mCurrentItem).setBuyFlag(1);
        mPresenter.download(bean);
    }



    @OnClick(R.id.iv_back) public void exit() {
        finish();
        // finish only schedules the close, so the UserInfo event is still posted after it.
        EventBus.getDefault().post(new UserInfo());
    }


    @OnClick(R.id.iv_header) public void clickUserHeader(){
        VideoInfo mVideoInfo = videoiList.get(mCurrentItem);
        // Copies the shown video's author name, nickname and avatar into a UserInfo for the user
        // page.
        UserInfo info = new UserInfo();
        info.setUserName(mVideoInfo.getUserName());
        info.setNickName(mVideoInfo.getNickName());
        info.setHeadIMG(mVideoInfo.getHeadIMG());
        AppUtils.goUserMainActivity(mContext,info);
    }

    @OnClick(R.id.tv_reply)
    public void clickReply() { //点击评论
        // Logged-out users are sent to login instead of opening the dialog.
        if (!AppUtils.isLogin()) {
            AppUtils.goActivity(mContext,LoginActivity.class);
        } else {
            VideoInfo mVideoInfo = videoiList.get(mCurrentItem);
            // A new dialog is made on each tap, then the first reply request goes out with 0 and
            // 20. Its results come back through loadReply.
            myReplyListDialog = new MyReplyListDialog(this,
                    mPresenter, mVideoInfo);
            myReplyListDialog.show();
            mPresenter.getReplyList(0, 20, mVideoInfo.getId());
        }
    }

    @OnClick(R.id.tv_score) public void clickScore() { //点击评分
        if (!AppUtils.isLogin()) {
            AppUtils.goActivity(mContext,LoginActivity.class);
        } else {
            VideoInfo mVedioInfo = videoiList.get(mCurrentItem);
            // isScore 1 means the video is already scored, so only a toast shows.
            if (mVedioInfo.getIsScore() == 1) {
                //评分
                ToastUtils.showSingleToast("您已经评过分了");
            } else {
                new MyScoreDialog(this,
                        mPresenter, mVedioInfo).show();//点击评分
            }
        }
    }

    @OnClick(R.id.tv_collection) public void clickCollection() {
        //点击收藏
        if (!AppUtils.isLogin()) {
            AppUtils.goActivity(mContext,LoginActivity.class);
        } else {
            VideoInfo mVedioInfo = videoiList.get(mCurrentItem);
            // Any result is shown by collectionCallBack, which checks the id against the shown
            // video.
            mPresenter.collection(mVedioInfo);
        }
    }

    @OnClick(R.id.btn_download)
    public void downloaad() {
        // Downloads whatever video is at mCurrentItem when tapped.
        VideoInfo mVideoInfo = videoiList.get(mCurrentItem);
        mPresenter.download(mVideoInfo);
    }



    /**
     * Pages carry only a cover image; playback happens in the activity's single videoview.
     */
    class VideoPagerAdapter extends android.support.v4.view.PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows the list size; a null list throws here.
            return videoiList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its root view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated with no parent, so layout attributes that need a parent are dropped, and
            // addView gives the page the container's default layout.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_room_item,null);
            ImageView bgImg = view.findViewById(R.id.anchor_img);
            // The root's id is set to the position so destroyItem can find the page again by id.
            // Position 0 works because 0 is not View.NO_ID.
            view.setId(position);

            // A failed cover load leaves the image transparent.
            Glide.with(VideoDetailActivity.this)
                    .load(videoiList.get(position).getPic()).crossFade()
                    .error(R.color.transparent)
                    .into(bgImg);
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Finds the page by the id set in instantiateItem rather than using object.
            container.removeView(container.findViewById(position));
        }

    }
}
