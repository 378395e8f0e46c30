/*
 * Paged list of one user's follows or fans inside the user main screen. getTitle reads the page
 * bean and fixes userName and type for every load, so configViews depends on it having run.
 * configViews sets up the adapter and fires the first load, and the presenter answers through
 * load, showError and complete. EventBus ties the list to its host: scroll posts report whether
 * the list is at its top, and refresh events reload the matching page.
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
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.UserListPresenter;
import com.dorlatra.videowallpaper.ui.activity.UserMainActivity;
import com.dorlatra.videowallpaper.ui.adapter.UserItemAdapter;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.view.IUserListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户主页的“关注”“粉丝”页
 */
public class UserListFragment extends BaseRVFragment<UserListPresenter, UserItemAdapter>
        implements IUserListView, UserItemAdapter.OnItemClickListener {

    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    /**
     * The bean's code: the user whose list is shown.
     */
    private String userName;
    /**
     * The bean's third value: 1 follows, 0 fans.
     */
    private int type;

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
        userName = bean.getCode();
        // Any value other than 1 is routed like fans by refresh.
        type = StringUtils.toInt(bean.getThird());
        return bean.getName();
    }

    @Override
    public void initDatas() {
        // Unregistered in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void configViews() {
        initAdapter(UserItemAdapter.class, true, true, 1);
        mAdapter.setPresenter(mPresenter);
        mAdapter.setOnItemClickListener(this);
        // 列表在顶部时才允许拖出用户主页的头部
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Posts a bare Boolean on every scroll; it is true when the list cannot scroll
                // further up.
                EventBus.getDefault().post(!recyclerView.canScrollVertically(-1));
            }
        });
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getUserList(userName, 0, limit, type);
    }

    @Override
    public void onLoadMore() {
        // start counts successful loads, not items. A refresh load leaves it at 1, so the first
        // load-more passes 1 and the next passes 2, even if a page came back empty.
        mPresenter.getUserList(userName, start, limit, type);
    }

    @Override
    public void load(List<UserInfo> userInfos, boolean isRefresh) {
        if (isRefresh) {
            start = 0;
            mAdapter.clearData();
            // A successful refresh hides any empty view left by an earlier error.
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
        // Only an error before any load has succeeded (start 0) swaps the list for the empty view;
        // a failed load-more keeps the rows already shown.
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
        // Retries from start 0 without going through onRefresh, and hides the empty view at once
        // instead of waiting for the result.
        mPresenter.getUserList(userName, 0, limit, type);
        rl_empty_view.setVisibility(View.GONE);
    }

    /**
     * 用户主页下拉刷新或关注后，刷新对应的页：“关注”为第 1 页，“粉丝”为第 2 页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(UserMainActivity.MyEventBean bean) {
        // Type 1 answers position 1 and every other type answers position 2, so an event with
        // position 2 reloads only the fans page.
        if (bean.getPosition() == (type == 1 ? 1 : 2)) {
            onRefresh();
        }
    }
}
