/*
 * Shows the recommendation tab as a three-column grid that mixes full-width rows with video cells.
 * setData turns the presenter's result into Recommend rows: an optional banner, a header, the new
 * videos, a keyword row, a second header and the recommended videos. It records whether a banner
 * exists and how many new videos there are, then installs a span lookup that makes exactly those
 * non-video rows full width. The fragment is registered with EventBus from initDatas until
 * onDestroyView, and a login event in that time triggers a reload.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVFragment;
import com.dorlatra.videowallpaper.bean.Banner;
import com.dorlatra.videowallpaper.bean.MainInfo;
import com.dorlatra.videowallpaper.bean.Recommend;
import com.dorlatra.videowallpaper.bean.RecommendData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.RecommendFragmentPresenter;
import com.dorlatra.videowallpaper.ui.adapter.RecommentItemAdapter;
import com.dorlatra.videowallpaper.utils.VedioUtil;
import com.dorlatra.videowallpaper.view.IRecommendFragmentView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommentFragment extends BaseRVFragment<RecommendFragmentPresenter, RecommentItemAdapter>
        implements IRecommendFragmentView, RecommentItemAdapter.OnItemClickListener {

    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    private GridLayoutManager gManager;

    /**
     * Written in setData before initControls runs and read by the span lookup. It decides whether
     * every full-width position shifts by one.
     */
    private boolean hasBanner = true;

    /**
     * Holds the new videos followed by the recommended videos from the latest setData, and is
     * cleared on each call.
     */
    private ArrayList<VideoInfo> videoList = new ArrayList<>();
    /** How many new videos the rows hold; the span lookup places the full-width rows after them. */
    private int newCount;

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
        // This registration is paired with the unregister in onDestroyView, so loginSuccess is
        // only delivered while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitle() {
        // Expects the arguments to hold a MainInfo.MainBean under the key "serializable", and the
        // tab title comes from its name.
        MainInfo.MainBean tabInfo = (MainInfo.MainBean) getArguments().getSerializable("serializable");
        return tabInfo.getName();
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
    public void configViews() {
        initAdapter(RecommentItemAdapter.class, true, false, 3);
        mAdapter.setOnItemClickListener(this);
        onRefresh();
    }


    @Override
    public void showError() {
        mRecyclerView.setPullLoadMoreCompleted();

        if (mAdapter.getData().size() == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void complete() {
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void setData(RecommendData info) {
        // Both collections are emptied so a reload or a login-triggered load rebuilds the list
        // from scratch.
        mAdapter.clearData();
        videoList.clear();
        ArrayList<Recommend> dataLsit = new ArrayList<>();
        ArrayList<Banner> bannerList = info.getAdList();
        ArrayList<VideoInfo> newList = info.getNewList();
        ArrayList<VideoInfo> recommendList = info.getRecommendList();
        videoList.addAll(newList);
        videoList.addAll(recommendList);
        // The banner row is added only for a non-empty ad list. hasBanner records that choice for
        // the span lookup.
        if (bannerList != null && bannerList.size() > 0) {
            hasBanner = true;
            dataLsit.add(new Recommend(Recommend.typeBanner, "", null, bannerList, null));
        } else {
            hasBanner = false;
        }
        // The row order built here must match the positions hard-coded in initControls.
        dataLsit.add(new Recommend(Recommend.typeCategory, mContext.getResources().getString(R.string.tab_new), null, null, null));
        for (int i = 0; i < newList.size(); i++) {
            dataLsit.add(new Recommend(Recommend.typeVideo, "", newList.get(i), null, null));
        }
        dataLsit.add(new Recommend(Recommend.typeHotkey, "", null, null, info.getKeyWordList()));
        dataLsit.add(new Recommend(Recommend.typeCategory, mContext.getResources().getString(R.string.tab_comment), null, null, null));
        for (int i = 0; i < recommendList.size(); i++) {
            dataLsit.add(new Recommend(Recommend.typeVideo, "", recommendList.get(i), null, null));
        }
        // newCount and the new layout manager are set before the rows reach the adapter, so the
        // spans already match the new list when it is laid out.
        newCount = newList.size();
        initControls();
        mAdapter.addAllData(dataLsit);

    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped row's VideoInfo is opened in the video detail screen.
        VedioUtil.goVedioDetail(getActivity(), mAdapter.getItem(position).getVideoInfo());
    }

    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView() {
        // The view is hidden before the reload so it does not stay visible during the request.
        // showError shows it again if the adapter is still empty.
        rl_empty_view.setVisibility(View.GONE);
        onRefresh();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initControls() {
        // Each setData builds a fresh three-column manager so the lookup reads the current banner
        // flag and newCount. Video cells take one column, so three videos make one row.
        gManager = new GridLayoutManager(mContext, 3);
        gManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (hasBanner) {
                    // With a banner and six new videos: 0 banner, 1 header, 2–7 videos, 8
                    // keywords, 9 header span three columns. Without a banner every index shifts
                    // down by one: 0, 7, 8. Other counts move the last two the same way.
                    return position == 0 || position == 1 || position == newCount + 2 || position == newCount + 3 ? 3 : 1;
                } else {
                    // With no banner and four new videos, positions 0, 5 and 6 are the first
                    // header, the keyword row and the second header.
                    return position == 0 || position == newCount + 1 || position == newCount + 2 ? 3 : 1;
                }
            }
        });
        mRecyclerView.getRecyclerView().setLayoutManager(gManager);
    }

    /*** 登陆成功广播*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(UserInfo info) {
        // Runs on the main thread and reloads the tab, so it reflects the newly logged-in user.
        mPresenter.load();
    }
}
