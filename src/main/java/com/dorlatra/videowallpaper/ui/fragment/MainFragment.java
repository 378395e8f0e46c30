/*
 * Hosts the home screen: a pager of category tabs built from the presenter's result, plus header
 * icons that open search and user ranking. initDatas attaches this view and asks the presenter to
 * load. The presenter answers through loadTabs, showError or complete. onDestroyView detaches the
 * presenter, and attachView can attach it again.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseFragment;
import com.dorlatra.videowallpaper.bean.Classify;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.MainFragmentPresenter;
import com.dorlatra.videowallpaper.ui.activity.SearchActivity;
import com.dorlatra.videowallpaper.ui.activity.UserRankActivity;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.view.IMainFragmentView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class MainFragment extends BaseFragment implements IMainFragmentView{

    @Inject
    MainFragmentPresenter mPresenter;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.iv_rank)
    ImageView iv_rank;

    @Override
    public void initDatas() {
        // Turns off MobclickAgent's automatic activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
        // Attached before load so the presenter has a view to call back when the result arrives.
        mPresenter.attachView(this);
        mPresenter.load();
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main;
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
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void configViews() {
    }

    /**
     * 请求成功，显示数据
     */
    @Override
    public void loadTabs(final List<Classify> beans) {
        FragmentPagerItems pages = new FragmentPagerItems(getSupportActivity());
        // Builds one ClassifyDetailFragment page per category from the Classify and its name.
        for (Classify bean : beans) {
            pages.add(FragmentPagerItem.of(bean, bean.getName(),
                    ClassifyDetailFragment.class));
        }
        viewPager.setAdapter(new FragmentPagerItemAdapter(
                getChildFragmentManager(), pages));
        // Keeps up to 3 pages on each side of the current one alive, so swiping back to a nearby
        // tab does not rebuild its list.
        viewPager.setOffscreenPageLimit(3);
        // Connected after the adapter is set, so the strip builds one tab per page.
        viewPagerTab.setViewPager(viewPager);
    }

    /**
     * 请求失败
     */
    @Override
    public void showError() {
        // Both outcomes dismiss the progress dialog; a failure also shows a snackbar.
        dismissDialog();
        ToastUtils.showSnackbar(getSupportActivity(), "网络连接不可用，请稍稍重试");
    }

    /**
     * 请求成功
     */
    @Override
    public void complete() {
        dismissDialog();
    }

    /**
     * 跳转到搜索界面
     */
    @OnClick(R.id.iv_search)
    public void clickSearch(){
        AppUtils.goActivity(mContext, SearchActivity.class);
    }

    /**
     * 跳转到排行榜界面
     */
    @OnClick(R.id.iv_rank)
    public void clickRank(){
        AppUtils.goActivity(mContext, UserRankActivity.class);
    }
}
