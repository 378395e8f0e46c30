/*
 * Shows the ranking tab as a three-column grid where each rank has a full-width title row followed
 * by its videos. configViews sets up the adapter, the click listener and the grid, then starts a
 * refresh that asks the presenter to load. The presenter answers through setData, showError or
 * complete. setData flattens the ranks into one list in blocks of seven, and the span lookup
 * relies on that block size to place the title rows. Taps on a title row open that rank's
 * category, and taps on a video open its detail screen.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVFragment;
import com.dorlatra.videowallpaper.bean.Classify;
import com.dorlatra.videowallpaper.bean.RankData;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.RankFragmentPresenter;
import com.dorlatra.videowallpaper.ui.adapter.RankItemAdapter;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.VedioUtil;
import com.dorlatra.videowallpaper.view.IRankFragmentView;

import java.util.ArrayList;

public class RankFragment extends BaseRVFragment<RankFragmentPresenter, RankItemAdapter>
        implements IRankFragmentView, RankItemAdapter.OnItemClickListener {

    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;
    @Bind(R.id.tv_title)
    TextView tv_title;

    private GridLayoutManager gManager;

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
        tv_title.setText("榜单");
    }

    @Override
    public String getTitle() {
        return "榜单";
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.load();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void configViews() {
        initAdapter(RankItemAdapter.class, true, false, 3);
        mAdapter.setOnItemClickListener(this);
        initControls();
        // The refresh runs last, so the adapter, its listener and the grid are all in place when
        // data comes back.
        onRefresh();
    }

    @Override
    public void setData(RankData info) {
        // Clearing first makes every load replace the list instead of adding to it.
        mAdapter.clearData();
        ArrayList<RankData.Rank> rankList = info.getRankList();
        if (rankList != null && rankList.size() > 0) {
            ArrayList<VideoInfo> list = new ArrayList<>();
            for (RankData.Rank rank : rankList) {
                ArrayList<VideoInfo> videos = rank.getVideoList();
                // Only ranks with exactly six videos are kept. This keeps every block at one title
                // row plus six videos, which the span lookup's modulo 7 needs. A rank with five
                // videos is skipped entirely.
                if (videos != null && videos.size() == 6) {
                    // The id -1 marks the title row, so onItemClick sends it down the category
                    // branch using this rank's code and name.
                    list.add(new VideoInfo(-1, rank.getName(), rank.getCode()));
                    list.addAll(videos);
                }
            }
            mAdapter.addAllData(list);
        } else {
            showError();
        }
    }

    @Override
    public void showError() {
        mRecyclerView.setPullLoadMoreCompleted();

        // The empty view appears only when nothing is listed. Because setData clears the adapter
        // before it calls showError, an empty rank list always shows it.
        if (mAdapter.getItemCount() == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void complete() {
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onItemClick(View view, int position) {
        VideoInfo videoInfo = mAdapter.getItem(position);
        // Real videos have positive ids. The synthetic title rows built in setData have -1 and
        // open the category instead.
        if (videoInfo.getId() > 0) {
            VedioUtil.goVedioDetail(getSupportActivity(), videoInfo);
        } else {
            AppUtils.goClassifyDetail(mContext, new Classify(videoInfo.getSortCode(), videoInfo.getName()));
        }
    }

    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView() {
        mPresenter.load();
        // The view is hidden as soon as the reload is requested. If that load fails again,
        // showError makes it visible again.
        rl_empty_view.setVisibility(View.GONE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initControls() {
        gManager = new GridLayoutManager(mContext, 3);
        gManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every seventh position is a title spanning all three columns. For example,
                // position 7 is the second title, and positions 8 to 13 take one column each,
                // filling two rows of three.
                return position % 7 == 0 ? 3 : 1;
            }
        });
        mRecyclerView.getRecyclerView().setLayoutManager(gManager);
    }

}
