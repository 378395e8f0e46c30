/*
 * Shows a ranking screen with three tabs, each a UserRankFragment fed one category bean. initDatas
 * builds the fixed category list and configViews turns it into pager pages, so initDatas must run
 * first or the loop meets a null list. Nothing is injected, and the back button closes the screen.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.bean.MainInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.ui.fragment.UserRankFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UserRankActivity extends BaseActivity {

    @Bind(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    List<MainInfo.MainBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userrank;
    }

    @Override
    public void initDatas() {
        MobclickAgent.openActivityDurationTrack(false);
        list = new ArrayList<MainInfo.MainBean>() {
        };
        // Each bean pairs a category id with its tab title; the order here is the tab order, with
        // id "0" first.
        list.add(new MainInfo.MainBean("0", "活跃"));
        list.add(new MainInfo.MainBean("1", "收益"));
        list.add(new MainInfo.MainBean("2", "富豪"));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initToolBar() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void configViews() {
        FragmentPagerItems pages = new FragmentPagerItems(mContext);
        for (MainInfo.MainBean category : list) {
            // The bean is the page's argument and its name is the tab title, so list entries map
            // one-to-one to tabs.
            pages.add(FragmentPagerItem.of(category, category.getName(), UserRankFragment.class));
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // Attached after the adapter is set, so the strip can build its tabs from the pages.
        viewPagerTab.setViewPager(viewPager);

    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        this.finish();
    }
}
