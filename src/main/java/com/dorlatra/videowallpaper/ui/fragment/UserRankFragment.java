/*
 * One rank category that asks its presenter for its tabs and builds a pager from them. getTitle
 * takes the category code from the bean, and configViews passes it to mPresenter.load. The
 * presenter answers through loadTabs, which makes one UserRankItemFragment page per tab bean. The
 * presenter is attached in attachView and detached in onDestroyView.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseFragment;
import com.dorlatra.videowallpaper.bean.MainInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.UserRankFragmentPresenter;
import com.dorlatra.videowallpaper.view.IUserRankView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

import javax.inject.Inject;

/**
 * 排行榜的一类（活跃/收益/富豪），内含 本周、总榜 两页
 */
public class UserRankFragment extends BaseFragment implements IUserRankView {

    @Inject
    UserRankFragmentPresenter mPresenter;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    /**
     * The rank kind ("0", "1", "2") from this page's bean; handed on to both tabs.
     */
    private String position;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_rank;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void attachView() {
        // Skips attaching when no presenter has been injected; detachView has the same guard.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public String getTitle() {
        MainInfo.MainBean bean = (MainInfo.MainBean) getArguments().getSerializable("serializable");
        // configViews sends this value to the presenter, so it is null there unless getTitle ran
        // first.
        position = bean.getCode();
        return bean.getName();
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        mPresenter.load(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 本周、总榜 两个标签，每页一个 UserRankItemFragment
     */
    @Override
    public void loadTabs(List<MainInfo.MainBean> tabs) {
        FragmentPagerItems pages = new FragmentPagerItems(mContext);
        for (MainInfo.MainBean tab : tabs) {
            // Each tab bean becomes that page's argument and its name the tab title; an empty list
            // leaves the pager with no pages.
            pages.add(FragmentPagerItem.of(tab, tab.getName(), UserRankItemFragment.class));
        }
        // Uses the child fragment manager because the pages live inside this fragment.
        viewPager.setAdapter(new FragmentPagerItemAdapter(getChildFragmentManager(), pages));
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }
}
