/*
 * Shows one ranking list of users, chosen by a time value and a position value that getTitle reads
 * from the fragment's MainInfo.MainBean argument into mTime and mPosition. Every presenter call
 * sends those two fields, so getTitle must have run before configViews and the refresh calls, or
 * both values are null. Refresh, load-more and the empty view each ask UserRankItemPresenter for a
 * batch. The presenter answers through load, showError and complete, and start counts the batches
 * delivered so far. Tapping a row opens that user's main page.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVFragment;
import com.dorlatra.videowallpaper.bean.MainInfo;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.UserRankItemPresenter;
import com.dorlatra.videowallpaper.ui.adapter.UserItemAdapter;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.view.IUserListView;

import java.util.List;

/**
 * 排行榜列表：本周或总榜（Time），按 活跃/收益/富豪（Position）
 */
public class UserRankItemFragment extends BaseRVFragment<UserRankItemPresenter, UserItemAdapter>
        implements IUserListView, UserItemAdapter.OnItemClickListener {

    /**
     * Bound by ButterKnife. It is shown only when the first batch fails, and it is hidden again on
     * a successful refresh or when tapped.
     */
    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    /**
     * The bean's code: "0" this week, "1" all time.
     */
    private String mTime;
    /**
     * The bean's third value: "0" works, "1" magic, "2" paid.
     */
    private String mPosition;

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
        // The argument key "serializable" must hold a MainInfo.MainBean, or the cast fails.
        MainInfo.MainBean bean = (MainInfo.MainBean) getArguments().getSerializable("serializable");
        mTime = bean.getCode();
        mPosition = bean.getThird();
        return bean.getName();
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        initAdapter(UserItemAdapter.class, true, true, 1);
        // The position is parsed with StringUtils.toInt, so a null or non-numeric value becomes 0.
        mAdapter.setMyViewType(1, StringUtils.toInt(mPosition));
        mAdapter.setOnItemClickListener(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always asks from index 0, whatever start holds.
        mPresenter.getUserList(0, limit, mPosition, mTime);
    }

    @Override
    public void onLoadMore() {
        // start grows by one per delivered batch, so the presenter receives a batch count here,
        // not an item count.
        mPresenter.getUserList(start, limit, mPosition, mTime);
    }

    @Override
    public void load(List<UserInfo> userInfos, boolean isRefresh) {
        if (isRefresh) {
            // The reset comes before the increment below, so after a refreshed first batch start
            // is 1, and the next load-more asks with 1.
            start = 0;
            mAdapter.clearData();
            rl_empty_view.setVisibility(View.GONE);
        }
        mAdapter.addAllData(userInfos);
        start++;
    }

    @Override
    public void attentionCallBack() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        mRecyclerView.setPullLoadMoreCompleted();
        // 没有数据时显示空布局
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
        AppUtils.goUserMainActivity(mContext, mAdapter.getItem(position));
    }

    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView() {
        // Same request as a refresh, but without super.onRefresh, so only the presenter call and
        // the view toggle happen.
        mPresenter.getUserList(0, limit, mPosition, mTime);
        rl_empty_view.setVisibility(View.GONE);
    }
}
