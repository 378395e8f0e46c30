/*
 * Lists income or withdrawal records, chosen by the OPERATE extra, with a menu filter and paging.
 * Refreshes and page requests go to the presenter as (start, limit, type, operate). The presenter
 * answers with load for rows, showError on failure and complete when a request ends. The inherited
 * start counter tracks the pages added since the last clearing load, and the empty view appears
 * only when an error arrives with no page counted. In the withdrawal list, tapping a row opens its
 * order detail.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVActivity;
import com.dorlatra.videowallpaper.bean.MagicTrad;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.InComeListPresenter;
import com.dorlatra.videowallpaper.ui.adapter.MagicTradItemAdapter;
import com.dorlatra.videowallpaper.view.IIncomeListView;

import java.util.List;

/**
 * 收入/提现列表
 */
public class InComeListActivity extends BaseRVActivity<InComeListPresenter, MagicTradItemAdapter> implements IIncomeListView, MagicTradItemAdapter.OnItemClickListener  {

    /**
     * Read from the OPERATE extra. 2 selects income and 3 withdrawals; the value picks the title,
     * is passed to the adapter and decides whether taps open details.
     */
    private int operate; // 2收入列表 3提现列表
    /**
     * Ranges from 0 to 5, set by menu items action_1 to action_6, and is sent with every request.
     */
    private int type = 0; // 菜单选择的筛选类型

    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void initDatas() {
        // The launching intent must carry an Integer under OPERATE, or the unboxing throws.
        operate = (Integer) getIntent().getSerializableExtra("OPERATE");
        onRefresh();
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
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_income_list, menu);

        mCommonToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Choosing the filter already active does nothing. Choosing another sets type and
                // refetches from the start: from type 0, action_3 sets type 2 and requests
                // getInComeList(0, limit, 2, operate).
                switch (item.getItemId()) {
                    case R.id.action_1:
                        if (type != 0) {
                            type = 0;
                            onRefresh();
                        }
                        break;
                    case R.id.action_2:
                        if (type != 1) {
                            type = 1;
                            onRefresh();
                        }
                        break;
                    case R.id.action_3:
                        if (type != 2) {
                            type = 2;
                            onRefresh();
                        }
                        break;
                    case R.id.action_4:
                        if (type != 3) {
                            type = 3;
                            onRefresh();
                        }
                        break;
                    case R.id.action_5:
                        if (type != 4) {
                            type = 4;
                            onRefresh();
                        }
                        break;
                    case R.id.action_6:
                        if (type != 5) {
                            type = 5;
                            onRefresh();
                        }
                        break;
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public void configViews() {
        mPresenter.attachView(this);
        initAdapter(MagicTradItemAdapter.class, true, true, 1);
        mAdapter.setOperate(operate);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any other operate value leaves the toolbar title unset.
        if (operate == 2){ // 收入列表
            mCommonToolbar.setTitle(getString(R.string.income_list));
        }else if (operate == 3){
            mCommonToolbar.setTitle(getString(R.string.withdrawal_list));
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
    public void load(List<MagicTrad> list, boolean clearData) {
        // A clearing load resets paging: start goes to 0, the old rows are removed and the empty
        // view is hidden before the new page is added.
        if (clearData){
            start = 0;
            mAdapter.clearData();
            rl_empty_view.setVisibility(View.GONE);
        }

        mAdapter.addAllData(list);
        // start counts pages, not rows. After a refresh it is 1, so the next onLoadMore asks for
        // start 1 and the one after for 2.
        start ++;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        rl_empty_view.setVisibility(View.GONE);
        mPresenter.getInComeList(0,limit,type,operate);
    }

    @Override
    public void onLoadMore() {
        mPresenter.getInComeList(start,limit,type,operate);
    }

    @Override
    public void showError() {
        loaddingError();
        // When start is 0 no page is counted, so the empty view is shown and the list cleared.
        // Otherwise the rows already shown are kept.
        if (start == 0){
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

        // Only the withdrawal list opens details, and the tapped record travels as the MAGICTRAD
        // extra.
        if (operate == 3){
            MagicTrad item = mAdapter.getItem(position);
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("MAGICTRAD", item);
            mContext.startActivity(intent);
        }
    }

    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView(){
        onRefresh();
    }
}
