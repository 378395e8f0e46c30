/*
 * Lists the videos of one category, passed as a Classify in the fragment arguments, and mixes
 * advertisement tiles into pages for non-members. getTitle reads the category from the arguments
 * and keeps it. Refresh and load-more send its code together with the user name read when the
 * fragment was created. Pages pass through load, which resets on refresh, inserts ads taken from
 * MainActivity's shared list and advances start. A tapped item opens either the advertised app's
 * page or the video detail.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVFragment;
import com.dorlatra.videowallpaper.bean.Advertisement;
import com.dorlatra.videowallpaper.bean.Classify;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.ClassifyDetailPresenter;
import com.dorlatra.videowallpaper.ui.activity.MainActivity;
import com.dorlatra.videowallpaper.ui.adapter.VideoItemAdapter;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.VedioUtil;
import com.dorlatra.videowallpaper.view.IVideoListView;

import java.util.List;

public class ClassifyDetailFragment extends BaseRVFragment<ClassifyDetailPresenter, VideoItemAdapter>
        implements IVideoListView, VideoItemAdapter.OnItemClickListener {

    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    Classify classify;
    /**
     * Read once when the fragment instance is created, so a later login or logout does not change
     * the name sent with requests.
     */
    private String userName = UserInfo.getSPUserName();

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
        // classify is assigned only here, so getTitle must run before onRefresh or onLoadMore use
        // the category code.
        classify = (Classify) getArguments().getSerializable("serializable");
        return classify.getName();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getVideoList(userName, 0, limit, classify.getCode());
    }

    @Override
    public void onLoadMore() {
        mPresenter.getVideoList(userName, start, limit, classify.getCode());
    }

    @Override
    public void configViews() {
        initAdapter(VideoItemAdapter.class, true, true, 3);
        mAdapter.setOnItemClickListener(this);
        onRefresh();
    }

    @Override
    public void load(List<VideoInfo> beans, boolean isRefresh) {
        if (isRefresh) {
            start = 0;
            mAdapter.clearData();
            rl_empty_view.setVisibility(View.GONE);
        }
        // Ads are added only when the stored member type is 0 and MainActivity holds at least one
        // advertisement.
        if (UserInfo.getSPMemberType() == 0){
            if (MainActivity.advertisementList != null && MainActivity.advertisementList.size() > 0){
                // The checks run in order on the growing list. A 10-item page gets an ad at index
                // 9 and becomes 11 items, too few for a second ad. A 20-item page gets one at 9,
                // becomes 21 items, then gets a second at index 20, ending with 22 entries.
                if (beans.size() >= 10){
                    // Inserts into the presenter's own list, so that list must accept additions.
                    beans.add(9, getAdVideo());
                }
                if (beans.size() >= 21){
                    beans.add(20,getAdVideo());
                }
            }
        }
        mAdapter.addAllData(beans);
        // Advances by one per page, whatever the page's size and including any added ads.
        start++;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showError() {
        mRecyclerView.setPullLoadMoreCompleted();
        // The empty view is shown and the list cleared only when nothing has loaded since the last
        // refresh. A failed load-more keeps the items already shown.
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
        VideoInfo videoInfo = mAdapter.getItem(position);
        // Ad tiles carry the "ADVERTISEMENT" sort code set in getAdVideo and go to goLandActivity
        // with their video field. All other items open the video detail.
        if ("ADVERTISEMENT".equals(videoInfo.getSortCode())){
            AppUtils.goLandActivity(getActivity(),videoInfo.getVideo());
        }else {
            VedioUtil.goVedioDetail(getActivity(), videoInfo);
        }
    }

    /**
     * 空数据点击
     */
    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView() {
        onRefresh();
        rl_empty_view.setVisibility(View.GONE);
    }

    /**
     * 设置广告
     */
    private VideoInfo getAdVideo() {
        // adPosition is a static counter on MainActivity that grows with every ad built, so ads
        // rotate across pages and fragments. With 3 ads and adPosition 4, this picks index 1 and
        // leaves adPosition at 5.
        Advertisement adverrisement = MainActivity.advertisementList.get(MainActivity.adPosition % MainActivity.advertisementList.size());
        MainActivity.adPosition++;
        return new VideoInfo(adverrisement.getPicUrl(),
                adverrisement.getAppName(), adverrisement.getApkUrl(), "ADVERTISEMENT");
    }

}
