/*
 * Lists the users that match a search key, one per row, with paging. The key arrives as an
 * EventBus event from SearchActivity, which resets paging and refreshes. Refreshes and load-more
 * calls ask the presenter for a page, and it answers through loadUser, showError or complete. The
 * start field counts the pages loaded so far. The presenter is attached in configViews and
 * detached in onDestroy.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVFragment;
import com.dorlatra.videowallpaper.bean.HotKey;
import com.dorlatra.videowallpaper.bean.MainInfo;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.SearchPresenter;
import com.dorlatra.videowallpaper.ui.activity.SearchActivity;
import com.dorlatra.videowallpaper.ui.adapter.UserItemAdapter;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.view.ISearchView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserFragment extends BaseRVFragment<SearchPresenter, UserItemAdapter>
        implements ISearchView, UserItemAdapter.OnItemClickListener {

    /**
     * Null until the first search event arrives. Until then, refreshing, loading more and tapping
     * the empty view only stop the indicator or do nothing.
     */
    String searchKey;

    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void initDatas() {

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
        MainInfo.MainBean tabInfo = (MainInfo.MainBean) getArguments().getSerializable("serializable");
        return tabInfo.getName();
    }

    @Override
    public void configViews() {
        // The view is attached before the first refresh so that the presenter's results have
        // somewhere to go.
        mPresenter.attachView(this);
        initAdapter(UserItemAdapter.class, true, true, 1);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setMyViewType(0, 0);
        mAdapter.setPresenter(mPresenter);
        onRefresh();
    }

    /**
     * 注册订阅者
     */
    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so search events arrive only while this
        // fragment is resumed.
        EventBus.getDefault().register(this);
    }

    /**
     * 解除注册
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (!TextUtils.isEmpty(searchKey)) {
            // A refresh always asks for the first page, index 0.
            mPresenter.searchUserInfo(0, limit, searchKey);
        } else {
            mRecyclerView.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void onLoadMore() {
        // start counts pages loaded so far; after one refresh it is 1, so this asks for the second
        // page. With no key yet, as in onRefresh, only the indicator is stopped.
        if (!TextUtils.isEmpty(searchKey)) {
            mPresenter.searchUserInfo(start, limit, searchKey);
        } else {
            mRecyclerView.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void showError() {
        mRecyclerView.setPullLoadMoreCompleted();

        // start is 0 only while no page has loaded. A failure then shows the empty view, but a
        // failure on a later page keeps the rows already listed.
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
    public void loadVideo(List<VideoInfo> beans, boolean isRefresh) {
    }

    @Override
    public void loadUser(List<UserInfo> beans, boolean isRefresh) {
        // A refresh resets the page counter and clears the old rows before appending. After one
        // refresh start is 1, and after two more pages it is 3.
        if (isRefresh) {
            start = 0;
            mAdapter.clearData();
            rl_empty_view.setVisibility(View.GONE);
        }
        mAdapter.addAllData(beans);
        start++;
    }

    @Override
    public void attentionCallBack() {
        // Redraws every row so any change made through the presenter shows up.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        AppUtils.goUserMainActivity(mContext, mAdapter.getItem(position));
    }

    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView() {
        if (!TextUtils.isEmpty(searchKey)) {
            // Retries the first page only when a key exists. Without one, the empty view stays
            // visible.
            mPresenter.searchUserInfo(0, limit, searchKey);
            rl_empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHotkey(List<HotKey> hotKeyList) {
    }
    /**
     * 表示相应注册事件的方法。注意这里的public是必须的。
     * ThreadMode.MAIN: 表示订阅方法将在UI线程运行
     * <p/>
     * 该方法接收的参数类型，说明该类对象是订阅者
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void search(SearchActivity.MyEventBean bean) {
        // Resetting start before the refresh makes the new key begin from the first page and makes
        // showError treat a failure as empty.
        start = 0;
        searchKey = bean.searchKey;
        onRefresh();
    }

}
