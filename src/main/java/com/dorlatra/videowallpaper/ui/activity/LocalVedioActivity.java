/*
 * Lists the videos that LocalVedioPresenter loads in a pull-to-refresh list and acts on a tapped
 * video in one of two modes. When launched with ISUPLOADVIDEO true, a tap passes the video path to
 * UpLoadVideoActivity and closes this screen. Otherwise the tap asks VedioUtil to set the video as
 * the wallpaper, and onActivityResult checks the outcome. The presenter reports back through
 * loadLocalVedios, complete and showError.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVActivity;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.LocalVedioPresenter;
import com.dorlatra.videowallpaper.ui.adapter.LocalVedioAdapter;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.utils.VedioUtil;
import com.dorlatra.videowallpaper.view.ILocalVedioView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

public class LocalVedioActivity extends BaseRVActivity<LocalVedioPresenter, LocalVedioAdapter> implements ILocalVedioView, LocalVedioAdapter.OnItemClickListener {

    @Bind(R.id.recyclerview)
    protected PullLoadMoreRecyclerView mRecyclerView;
    /**
     * Holds what VedioUtil.setVedioWallpaperPath returned for the last tap. onActivityResult shows
     * the success prompt only when it is true.
     */
    private boolean isSuccessLoadWallpaper = false;
    /**
     * Upload mode flag. It stays false unless the intent carries a Boolean ISUPLOADVIDEO extra.
     */
    private boolean isUpLoadVideo = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyleview;
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        // The list never pages. Load-more is switched off here and again in complete().
        mRecyclerView.setHasMore(false);
        Intent intent = getIntent();
        if (intent.getSerializableExtra("ISUPLOADVIDEO") != null) {
            isUpLoadVideo = (Boolean) intent.getSerializableExtra("ISUPLOADVIDEO");
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("本地视频");
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void configViews() {
        initAdapter(LocalVedioAdapter.class, true, true, 3);
        mAdapter.setOnItemClickListener(this);
        onRefresh();
    }

    @Override
    public void showError() {
        ToastUtils.showSnackbar(this, "没有发现本地视频，赶紧去拍一段再来试试吧");
        loaddingError();
    }

    /**
     * Load-more only ends the spinner, because all videos arrive in one load.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.load();
    }

    @Override
    public void complete() {
        mRecyclerView.setPullLoadMoreCompleted();
        mRecyclerView.setHasMore(false);
    }

    @Override
    public void loadLocalVedios(List<VideoInfo> beans) {
        // Replaces the list rather than appending, so each refresh shows only the latest result.
        mAdapter.clearData();
        mAdapter.addAllData(beans);
    }

    @Override
    public void onItemClick(View view, int position) {
        VideoInfo bean = mAdapter.getItem(position);
        if (isUpLoadVideo) {
            Intent intent = new Intent(this, UpLoadVideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("VIDEOPATH", bean.getVideo());
            startActivity(intent);
            // Closes this list so that going back from the upload screen does not return to it.
            finish();
        } else {
            isSuccessLoadWallpaper = VedioUtil.setVedioWallpaperPath(LocalVedioActivity.this, bean.getVideo());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 跳转后回调函数
         */
        if (requestCode == VedioUtil.REQUEST_SET_WALLPAPER && resultCode == RESULT_OK && isSuccessLoadWallpaper) {
            // The prompt appears only for the wallpaper request code, RESULT_OK and a successful
            // path setup. Its action opens the home screen and closes this activity.
            ToastUtils.showSnackbar(this, "设置成功，立即查看效果？", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.OpenDefaultHomeScreen(LocalVedioActivity.this);
                    finish();
                }
            }, null, 4000);
        }
    }

}
