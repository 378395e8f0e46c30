/*
 * Shows downloaded videos in a list and lets the user set one as the video wallpaper or select
 * several for deletion. The presenter loads the list and calls back loadLocalVedios, complete or
 * showError; this activity forwards refreshes and deletes to it. An edit mode, held by the
 * adapter, is entered from the edit menu item or a long press and left by cancel or Back. On entry
 * and exit the top and bottom bars slide in or out while the toolbar fades. An item tap records
 * whether the wallpaper path was set, and onActivityResult reads that flag before offering to open
 * the home screen.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVActivity;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.DownloadVedioPresenter;
import com.dorlatra.videowallpaper.ui.adapter.DownloadVedioAdapter;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.utils.VedioUtil;
import com.dorlatra.videowallpaper.view.ILocalVedioView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * @Description: 下载视频
 */
public class DownloadVedioActivity extends BaseRVActivity<DownloadVedioPresenter, DownloadVedioAdapter>
        implements ILocalVedioView, DownloadVedioAdapter.OnItemClickListener, DownloadVedioAdapter.OnItemLongClickListener {

    @Bind(R.id.recyclerview)
    protected PullLoadMoreRecyclerView mRecyclerView;

    @Bind(R.id.fl_top_edit)
    protected FrameLayout fl_top_edit;
    @Bind(R.id.fl_bottom_edit)
    protected FrameLayout fl_bottom_edit;

    /**
     * Holds the result of the most recent item tap; onActivityResult shows the snackbar only while
     * it is true.
     */
    private boolean isSuccessLoadWallpaper = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyleview;
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        // loadLocalVedios replaces the whole list in one call, so load-more is switched off.
        mRecyclerView.setHasMore(false);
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
    public void initToolBar() {
        mCommonToolbar.setTitle("我的下载");
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void configViews() {
        initAdapter(DownloadVedioAdapter.class, true, true, 3);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        // The first load starts only after both listeners are registered.
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit, menu);

        mCommonToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_edit:

                        // With an empty list the edit item does nothing, so edit mode cannot be
                        // entered from the menu over no rows.
                        if (mAdapter.getData().size() > 0) {
                            mAdapter.setEditor(true);
                            animEnterEditor();
                        }
                        break;
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public void showError() {
        loaddingError();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Nothing more can be fetched, so the pull indicator is stopped at once.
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
        // Also closes the dialog that delete opens before it calls the presenter.
        hideDialog();
    }

    @Override
    public void loadLocalVedios(List<VideoInfo> beans) {
        // Clearing first makes a refresh replace the rows rather than append duplicates.
        mAdapter.clearData();
        mAdapter.addAllData(beans);
    }

    @Override
    public void onItemClick(View view, int position) {
        VideoInfo info = mAdapter.getItem(position);
        // The returned flag lets a later onActivityResult tell whether this tap actually set a
        // path.
        isSuccessLoadWallpaper = VedioUtil.setVedioWallpaperPath(this, info.getVideo());
    }

    @Override
    public void onItemLongClick(View view, int position) {
        VideoInfo info = mAdapter.getItem(position);
        // The pressed row starts selected, so one long press both enters edit mode and picks that
        // item.
        info.setSelect(true);
        mAdapter.setEditor(true);
        animEnterEditor();
    }

    private void animEnterEditor() {
        int tabHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);
        // The bars start one tab height outside their resting place, the top bar above and the
        // bottom bar below, then slide to 0 over 300 ms. With a tab height of 48 px, the top bar
        // moves from -48 to 0.
        ViewCompat.setTranslationY(fl_top_edit, -tabHeight);
        ViewCompat.setTranslationY(fl_bottom_edit, tabHeight);
        fl_top_edit.setVisibility(View.VISIBLE);
        fl_bottom_edit.setVisibility(View.VISIBLE);
        ViewCompat.animate(fl_top_edit).translationY(0f).setDuration(300).start();
        ViewCompat.animate(fl_bottom_edit).translationY(0f).setDuration(300).start();
        ViewCompat.animate(mCommonToolbar).alpha(0f).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {

            }

            @Override
            public void onAnimationCancel(View view) {

            }
        }).start();
    }

    private void animOutEditor() {
        int tabHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);
        ViewCompat.animate(fl_top_edit).translationY(-tabHeight).setDuration(300).start();
        ViewCompat.animate(fl_bottom_edit).translationY(tabHeight).setDuration(300).start();
        // The bars stay visible while they slide out and are set GONE only when the toolbar's
        // fade-in ends.
        ViewCompat.animate(mCommonToolbar).alpha(1f).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {
                fl_top_edit.setVisibility(View.GONE);
                fl_bottom_edit.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        }).start();
    }

    @OnClick(R.id.tv_cancel)
    public void cancelEditor() {
        // Every row is unselected before edit mode ends, so no selection carries into the next
        // edit session.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            VideoInfo item = mAdapter.getItem(i);
            item.setSelect(false);
        }
        mAdapter.setEditor(false);
        animOutEditor();
    }

    @OnClick(R.id.tv_selectall)
    public void selectAll() {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            VideoInfo item = mAdapter.getItem(i);
            item.setSelect(true);
        }
        // Only the item flags change here, so the adapter is told to redraw every row.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.fl_bottom_edit)
    public void delete() {
        showDialog();
        // The whole list goes to the presenter, selected and unselected rows alike. The dialog
        // shown above is closed in complete.
        mPresenter.delete(mAdapter.getData());
    }

    @Override
    public void onBackPressed() {

        // In edit mode Back only leaves edit mode, and the next Back closes the activity.
        if (mAdapter.isEditor()) {
            cancelEditor();
        } else {

            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Needs request code 11, a set wallpaper (RESULT_OK) and a successful last item click.
        if (requestCode == VedioUtil.REQUEST_SET_WALLPAPER && resultCode == RESULT_OK && isSuccessLoadWallpaper) {
            // The snackbar action opens the default home screen and finishes this activity so the
            // new wallpaper can be seen.
            ToastUtils.showSnackbar(this, "设置成功，立即查看效果？", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.OpenDefaultHomeScreen(DownloadVedioActivity.this);
                    finish();
                }
            }, null, 4_000);
        }

    }
}
