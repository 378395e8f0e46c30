/*
 * Lists the user's purchased videos in a recycler view that supports pull-to-refresh and
 * load-more, fed by the injected presenter. Refresh and load-more each ask the presenter for a
 * page. Results come back through load, complete and showError, which this activity implements as
 * the list view. The start field counts the pages received, so each load-more asks for the next
 * page. Tapping an item opens its detail screen.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;

import butterknife.Bind;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVActivity;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.AttentionVideoListPresenter;
import com.dorlatra.videowallpaper.ui.adapter.FragmentItemAdapter;
import com.dorlatra.videowallpaper.utils.VedioUtil;
import com.dorlatra.videowallpaper.view.IVideoListView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * Description:已购买的视频列表
 */
public class BuyVedioListActivity extends BaseRVActivity<AttentionVideoListPresenter, FragmentItemAdapter> implements IVideoListView, FragmentItemAdapter.OnItemClickListener {
    @Bind(R.id.recyclerview)
    protected PullLoadMoreRecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyleview;
    }

    @Override
    public void initDatas() {
        // The presenter needs its view before configViews sends the first request through
        // onRefresh.
        mPresenter.attachView(this);
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("我的购买");
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching drops the presenter's reference to this activity once it is destroyed.
        mPresenter.detachView();
    }

    @Override
    public void configViews() {
        initAdapter(FragmentItemAdapter.class, true, true,3);
        mAdapter.setOnItemClickListener(this);
        onRefresh();
    }



    @Override
    public void showError() {
        loaddingError();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getVideoList(0, limit);
    }

    @Override
    public void onLoadMore() {
        mPresenter.getVideoList(start, limit);
    }

    @Override
    public void complete() {
        // Stops the recycler view's refresh and load-more indicators.
        mRecyclerView.setPullLoadMoreCompleted();
    }


    @Override
    public void onItemClick(View view, int position) {
        VedioUtil.goVedioDetail(this,mAdapter.getItem(position));
    }

    @Override
    public void load(List<VideoInfo> beans, boolean isRefresh) {
        if (isRefresh)
        {
            start=0;
            mAdapter.clearData();
        }
        mAdapter.addAllData(beans);
        // Counts each page received: a refresh resets start to 0 and then increments it to 1, so
        // the next load-more asks for page 1, then page 2, and so on.
        start ++;
    }
}
