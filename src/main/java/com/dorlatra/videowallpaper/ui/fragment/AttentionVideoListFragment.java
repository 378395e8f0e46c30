/*
 * Shows a paged grid of videos the user follows, under the title "关注". configViews sets up the
 * adapter and starts the first refresh, and the presenter answers through load, showError and
 * complete. The inherited start counter drives paging: refresh asks from 0, load-more asks from
 * start, and each non-empty page raises it by one. The fragment stays registered on EventBus from
 * initDatas until onDestroyView, so a login event re-fetches the list.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVFragment;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.AttentionVideoListPresenter;
import com.dorlatra.videowallpaper.ui.adapter.VideoItemAdapter;
import com.dorlatra.videowallpaper.utils.VedioUtil;
import com.dorlatra.videowallpaper.view.IVideoListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注的视频的列表
 */

public class AttentionVideoListFragment extends BaseRVFragment<AttentionVideoListPresenter, VideoItemAdapter>
        implements IVideoListView, VideoItemAdapter.OnItemClickListener {

    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
        tv_title.setText("关注");
    }

    @Override
    public String getTitle() {
        return "关注";
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Always asks from 0; load resets start when the presenter reports the result as a
        // refresh.
        mPresenter.getVideoList(0, limit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        mPresenter.getVideoList(start, limit);
    }

    @Override
    public void configViews() {
        initAdapter(VideoItemAdapter.class, true, true, 3);
        mAdapter.setOnItemClickListener(this);
        onRefresh();
    }

    @Override
    public void load(List<VideoInfo> beans, boolean isRefresh) {
        // A refresh drops the old items and resets start before the new page is added. After three
        // pages (start 3), a refresh that returns data leaves start at 1.
        if (isRefresh) {
            start = 0;
            mAdapter.clearData();
            rl_empty_view.setVisibility(View.GONE);
        }
        // An empty or null page goes to showError, which shows the empty view only while start is
        // 0, meaning nothing has loaded since the last refresh. An empty later page only stops the
        // load-more indicator.
        if (beans == null || beans.isEmpty()) {
            showError();
        } else {
            mAdapter.addAllData(beans);
            start++;
        }
    }

    /**
     * 空数据点击事件
     */
    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView(){
        // Hides the empty view right after asking for data; if the answer is empty again,
        // showError makes it visible again.
        onRefresh();
        rl_empty_view.setVisibility(View.GONE);
    }

    /**
     * 请求数据失败
     */
    @Override
    public void showError() {
        mRecyclerView.setPullLoadMoreCompleted();
        if (start == 0){
            rl_empty_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求数据成功
     */
    @Override
    public void complete() {
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Every entry is treated as a video here, with no check for advertisement entries.
        VedioUtil.goVedioDetail(getSupportActivity(), mAdapter.getItem(position));
    }

    /**
     * 登录成功， 重新获取数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(UserInfo info){
        // Delivered on the main thread. Any posted UserInfo refreshes the list from 0, whatever
        // its content.
        onRefresh();
    }
}
