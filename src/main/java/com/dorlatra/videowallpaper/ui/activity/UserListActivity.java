/*
 * Shows a paged list of users loaded by UserListPresenter: fans when TYPE is 0 and followed
 * accounts when it is 1. configViews attaches the presenter, sets up the adapter and requests page
 * 0. Refresh, load-more and the empty view's retry all call getUserList with the same user name,
 * limit and type. load appends the results and advances start, and showError uses start to decide
 * whether the empty layout should appear.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVActivity;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.UserListPresenter;
import com.dorlatra.videowallpaper.ui.adapter.UserItemAdapter;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.view.IUserListView;

import java.util.List;

/**
 * 用户列表界面（包括 我的关注，我的粉丝列表）
 */
public class UserListActivity extends BaseRVActivity<UserListPresenter, UserItemAdapter> implements IUserListView, UserItemAdapter.OnItemClickListener {

    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;
    /**
     * List type taken from the TYPE extra. onResume picks the title from it, and every request
     * passes it through.
     */
    private int type = 0;
    private String userName;


    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }


    @Override
    public void initDatas() {
        type = (Integer) getIntent().getSerializableExtra("TYPE");
        userName = UserInfo.getSPUserName();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }


    @Override
    public void configViews() {
        mPresenter.attachView(this);
        initAdapter(UserItemAdapter.class, true, true, 1);
        mAdapter.setPresenter(mPresenter);
        mAdapter.setOnItemClickListener(this);
        mPresenter.getUserList(userName, 0, limit, type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (type == 0) {
            mCommonToolbar.setTitle("我的粉丝");
        } else if (type == 1) {
            mCommonToolbar.setTitle("我的关注");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void load(List<UserInfo> list, boolean isRefresh) {
        if (isRefresh) {
            // Example: a refresh resets start to 0 and the increment below leaves it at 1, so the
            // next onLoadMore asks for start 1.
            start = 0;
            mAdapter.clearData();
            rl_empty_view.setVisibility(View.GONE);
        }
        //添加数据到 mAdapter中
        mAdapter.addAllData(list);
        start++;
    }

    @Override
    public void attentionCallBack() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getUserList(userName, 0, limit, type);
    }

    @Override
    public void onLoadMore() {
        mPresenter.getUserList(userName, start, limit, type);
    }

    @Override
    public void showError() {
        loaddingError();
        // start is 0 only before any page has loaded. A failed first load therefore shows the
        // empty layout, while a failed later page keeps the rows already shown.
        if (start == 0) {
            //数据为空的时候显示空布局
            rl_empty_view.setVisibility(View.VISIBLE);
            mAdapter.clearData();
        }
    }

    @Override
    public void complete() {
        mRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Tapping a row opens that user's page, using the adapter's item at the tapped position.
     */
    @Override
    public void onItemClick(View view, int position) {
        //跳转到用户详情界面
        AppUtils.goUserMainActivity(mContext, mAdapter.getItem(position));
    }

    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView() {
        mPresenter.getUserList(userName, 0, limit, type);
        // The empty layout is hidden at once. If the retry fails again, showError shows it again
        // because start is still 0.
        rl_empty_view.setVisibility(View.GONE);
    }

}
