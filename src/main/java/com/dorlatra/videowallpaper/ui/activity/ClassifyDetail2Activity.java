/*
 * Shows one tab and pager page for each category passed in the intent, each page a
 * ClassifyDetailFragment titled with the category name, and opens on the tab the caller chose.
 * initDatas reads the category list and the start index from the intent, and configViews turns
 * them into pages, so the list has to be read before configViews runs. Tapping the back image
 * finishes the activity.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.bean.Classify;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.ui.fragment.ClassifyDetailFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Description:分类viewpager分类
 */
public class ClassifyDetail2Activity extends BaseActivity {

    @Bind(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.iv_back)
    ImageView iv_back;

    private List<Classify> list;
    private int position=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userrank;
    }

    @Override
    public void initDatas() {
        // Turns off the analytics library's automatic duration tracking for each activity.
        MobclickAgent.openActivityDurationTrack(false);
        Intent intent = getIntent();
        list = (List<Classify>) intent.getSerializableExtra("CLASSIFYLIST");
        // The caller must supply both extras, because unboxing a missing POSITION would throw.
        position = (Integer) intent.getSerializableExtra("POSITION");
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
        for (Classify bean : list)
        {
            pages.add(FragmentPagerItem.of(bean, bean.getName(), ClassifyDetailFragment.class));
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set
        // first.
        viewPagerTab.setViewPager(viewPager);
        // Selects the caller's index; for example, 2 opens the third category.
        viewPager.setCurrentItem(position);
    }

    @OnClick(R.id.iv_back)
    public void clickBack( )
    {
        finish();
    }
}
