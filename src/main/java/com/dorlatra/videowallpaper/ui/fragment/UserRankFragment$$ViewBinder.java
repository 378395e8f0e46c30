/*
 * Binds UserRankFragment's tab strip and pager by id, failing with the quoted field name if the
 * layout lacks either. unbind nulls both so the fragment keeps no views after teardown.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.videowallpaper.R;

public class UserRankFragment$$ViewBinder<T extends UserRankFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewPagerTab'");
        target.viewPagerTab = finder.castView(view, R.id.viewpagertab, "field 'viewPagerTab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.viewPagerTab = null;
        target.viewPager = null;
    }
}
