/*
 * Shows every category in a two-column list that the presenter returns in a single call, with no
 * paging, and opens a category screen on tap. Each result replaces the adapter's contents. A
 * failure stops the pull indicator and shows the empty view if the list holds nothing; tapping
 * that view asks the presenter again.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVFragment;
import com.dorlatra.videowallpaper.bean.Classify;
import com.dorlatra.videowallpaper.bean.MainInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.ClassifyFragmentPresenter;
import com.dorlatra.videowallpaper.ui.activity.ClassifyDetail2Activity;
import com.dorlatra.videowallpaper.ui.adapter.ClassifyItemAdapter;
import com.dorlatra.videowallpaper.view.IClassifyFragmentView;

import java.io.Serializable;
import java.util.List;

public class ClassifyFragment extends BaseRVFragment<ClassifyFragmentPresenter, ClassifyItemAdapter>
        implements IClassifyFragmentView, ClassifyItemAdapter.OnItemClickListener {

    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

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
    public void initDatas() {
    }

    @Override
    public String getTitle() {
        // The tab title comes from a MainInfo.MainBean stored under the "serializable" argument
        // key.
        MainInfo.MainBean tabInfo = (MainInfo.MainBean) getArguments().getSerializable("serializable");
        return tabInfo.getName();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getDataList();
    }

    /**
     * Left empty because the whole list arrives in one call.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void configViews() {
        initAdapter(ClassifyItemAdapter.class, true, false, 2);
        mAdapter.setOnItemClickListener(this);
        onRefresh();
    }

    @Override
    public void load(List<Classify> list) {
        // Clearing first makes each result replace the list rather than extend it, so repeated
        // refreshes never duplicate categories.
        mAdapter.clearData();
        mAdapter.addAllData(list);
    }

    @Override
    public void showError() {
        mRecyclerView.setPullLoadMoreCompleted();
        // Checks the adapter rather than a page counter, since this list has no paging. A failure
        // after an earlier success keeps the old categories on screen.
        if (mAdapter.getData().size() == 0){
            rl_empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void complete() {
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mContext, ClassifyDetail2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The next screen receives every category plus the tapped index. The cast requires the
        // adapter's data list to be Serializable at run time.
        intent.putExtra("CLASSIFYLIST", (Serializable) mAdapter.getData());
        intent.putExtra("POSITION",position);
        mContext.startActivity(intent);
    }

    /**
     * 空视图的点击事件
     */
    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView(){
        // Calls the presenter directly and skips the base onRefresh that onRefresh runs.
        mPresenter.getDataList();
        rl_empty_view.setVisibility(View.GONE);
    }

}
