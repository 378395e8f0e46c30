/*
 * Lists the videos of one category, taken from the intent, in a paged recycler view that can be
 * refreshed and is fed by the injected presenter. Each request carries the current user name, the
 * page counter start and the category code. Results arrive through load and errors through
 * showError. For member type 0, load splices advertisement entries into the page from the list
 * shared on MainActivity. A UserInfo event refreshes the list with the new user name, and an empty
 * view shown after a first-page error retries the request when tapped.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVActivity;
import com.dorlatra.videowallpaper.bean.Advertisement;
import com.dorlatra.videowallpaper.bean.Classify;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.ClassifyDetailPresenter;
import com.dorlatra.videowallpaper.ui.adapter.VideoItemAdapter;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.VedioUtil;
import com.dorlatra.videowallpaper.view.IVideoListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:分类详情
 */
public class ClassifyDetailActivity extends BaseRVActivity<ClassifyDetailPresenter, VideoItemAdapter> implements IVideoListView, VideoItemAdapter.OnItemClickListener {

    private Classify classify;
    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;
    /**
     * Read at construction and again on each login or logout event, whose refresh sends the new
     * value.
     */
    private String userName= UserInfo.getSPUserName();


    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void initDatas() {
        // Registered here and unregistered in onDestroy, so loginSuccess receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        classify= (Classify) intent.getSerializableExtra("CLASSIFYINFO");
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
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public void configViews() {
        // Attached before onRefresh below sends the first request.
        mPresenter.attachView(this);
        initAdapter(VideoItemAdapter.class,true, true,3);
        mAdapter.setOnItemClickListener(this);
        onRefresh();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the title in onResume reapplies the category name each time the screen comes
        // back to the front.
        mCommonToolbar.setTitle(classify.getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void load(List<VideoInfo> list, boolean isRefresh) {
        if (isRefresh)
        {
            start=0;
            mAdapter.clearData();
            // Hides the empty view so that a successful refresh after an error shows the list.
            rl_empty_view.setVisibility(View.GONE);
        }
        //非会员在列表中插入广告
        if (UserInfo.getSPMemberType()==0&&MainActivity.advertisementList!=null&&MainActivity.advertisementList.size()>0) {

            // With at least 10 items, an ad goes in at index 9 and the list grows by one. So 20
            // videos become 21 and a second ad goes in at index 20, while 19 videos become 20 and
            // get only one ad.
            if (list.size()>=10)
            {
                list.add(9,getAdVideo());
            }
            if (list.size()>=21)
            {
                list.add(20,getAdVideo());
            }
        }
        mAdapter.addAllData(list);
        start ++;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getVideoList(userName,0,limit,classify.getCode());
    }


    @Override
    public void onLoadMore() {
        mPresenter.getVideoList(userName,start, limit,classify.getCode());
    }

    @Override
    public void showError() {
        loaddingError();
        // Once any page has loaded, start is at least 1, so later errors leave the loaded items in
        // place and keep the empty view hidden.
        if (start==0)
        {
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
        VideoInfo info=mAdapter.getItem(position);
        // Ad entries are recognised by the sort code that getAdVideo gives them, and they open the
        // landing screen instead of the video detail.
        if ("ADVERTISEMENT".equals(info.getSortCode()))
        AppUtils.goLandActivity(this,info.getVideo());
        else
        VedioUtil.goVedioDetail(this,info);
    }

    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView()
    {
        onRefresh();
        rl_empty_view.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(UserInfo userInfo){
        userName = UserInfo.getSPUserName();
        onRefresh();
    }

    private VideoInfo getAdVideo()
    {
        // adPosition is shared on MainActivity and cycles through the ads: with 3 ads and
        // adPosition 4, the ad at index 1 is used and adPosition then becomes 5.
        Advertisement advertisement=MainActivity.advertisementList.get(MainActivity.adPosition%MainActivity.advertisementList.size());
        MainActivity.adPosition++;
        return new VideoInfo(advertisement.getPicUrl(),advertisement.getAppName(),advertisement.getApkUrl(),"ADVERTISEMENT");
    }
}
