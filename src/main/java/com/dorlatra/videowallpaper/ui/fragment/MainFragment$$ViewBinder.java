/*
 * Binds MainFragment's tab strip, pager and two header icons, failing when any of these ids is
 * missing from the layout. Icon taps go to clickSearch and clickRank. It has no base binder to
 * call, so bind and unbind handle all four fields themselves. unbind nulls them, so the fragment
 * drops its views along with the layout.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewPagerTab'");
        target.viewPagerTab = finder.castView(view, R.id.viewpagertab, "field 'viewPagerTab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'clickSearch'");
        target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
        // Each icon uses a DebouncingOnClickListener, so a quick double tap opens the target
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearch();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_rank, "field 'iv_rank' and method 'clickRank'");
        target.iv_rank = finder.castView(view, R.id.iv_rank, "field 'iv_rank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRank();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.viewPagerTab = null;
        target.viewPager = null;
        target.iv_search = null;
        target.iv_rank = null;
    }
}
