/*
 * Lists one user's videos as a tab of the user main page. getTitle reads the argument bean and
 * sets otherName, which every presenter call then sends. Refresh, load-more and the empty view
 * fetch batches through VideoListPresenter, which reports back through load, showError and
 * complete, while start counts the delivered batches. Over EventBus the fragment posts whether the
 * list sits at its top. It also receives the user page's refresh events and acts only on those for
 * tab 0. initDatas registers with EventBus and onDestroyView unregisters, so the two calls must
 * stay paired.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVFragment;
import com.dorlatra.videowallpaper.bean.MainInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.VideoListPresenter;
import com.dorlatra.videowallpaper.ui.activity.UserMainActivity;
import com.dorlatra.videowallpaper.ui.adapter.VideoItemAdapter;
import com.dorlatra.videowallpaper.utils.VedioUtil;
import com.dorlatra.videowallpaper.view.IVideoListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户主页的“作品”页：该用户的视频列表
 */
public class VideoListFragment extends BaseRVFragment<VideoListPresenter, VideoItemAdapter>
        implements IVideoListView, VideoItemAdapter.OnItemClickListener {

    /**
     * This page's tab index on the user page.
     */
    private static final int TAB_POSITION = 0;

    /**
     * Shown only when the first batch fails, and hidden again on a successful refresh or when
     * tapped.
     */
    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    /**
     * The bean's code: the user whose videos are listed.
     */
    private String otherName;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public String getTitle() {
        MainInfo.MainBean bean = (MainInfo.MainBean) getArguments().getSerializable("serializable");
        // otherName stays null until getTitle runs, and every later request sends it.
        otherName = bean.getCode();
        return bean.getName();
    }

    @Override
    public void initDatas() {
        // Unregistered in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void configViews() {
        initAdapter(VideoItemAdapter.class, true, true, 3);
        mAdapter.setOnItemClickListener(this);
        // 列表在顶部时才允许拖出用户主页的头部
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Posts a Boolean that is true when the list cannot scroll further up, that is,
                // when it is at the top. The event goes to every Boolean subscriber and is posted
                // on each scroll step, so subscribers get many repeated values.
                EventBus.getDefault().post(!recyclerView.canScrollVertically(-1));
            }
        });
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, EventBus would keep delivering refresh events to this fragment after its
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always starts at index 0 for the same user.
        mPresenter.getVideoList(otherName, 0, limit);
    }

    @Override
    public void onLoadMore() {
        // start is the number of delivered batches, not an item offset.
        mPresenter.getVideoList(otherName, start, limit);
    }

    @Override
    public void load(List<VideoInfo> videoInfos, boolean isRefresh) {
        if (isRefresh) {
            // Reset before the increment below, so after a refreshed first batch start is 1.
            start = 0;
            mAdapter.clearData();
            rl_empty_view.setVisibility(View.GONE);
        }
        mAdapter.addAllData(videoInfos);
        start++;
    }

    @Override
    public void showError() {
        mRecyclerView.setPullLoadMoreCompleted();
        // If batches are already shown, start is above 0, so a failed refresh keeps the old videos
        // instead of showing the empty view.
        if (start == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
            mAdapter.clearData();
        }
    }

    @Override
    public void complete() {
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item at the tapped position goes to VedioUtil.goVedioDetail, using the hosting
        // activity.
        VedioUtil.goVedioDetail(getSupportActivity(), mAdapter.getItem(position));
    }

    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView() {
        // Retry asks from index 0, like a refresh but without super.onRefresh.
        mPresenter.getVideoList(otherName, 0, limit);
        rl_empty_view.setVisibility(View.GONE);
    }

    /**
     * 用户主页下拉刷新，刷新当前显示的页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(UserMainActivity.MyEventBean bean) {
        // Events for other tabs are ignored here, so only this tab's list reloads.
        if (bean.getPosition() == TAB_POSITION) {
            onRefresh();
        }
    }
}
