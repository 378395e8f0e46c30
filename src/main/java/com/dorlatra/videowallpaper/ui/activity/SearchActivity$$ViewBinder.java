/*
 * Binds SearchActivity's views and its click handler. bind looks up the search box, tab strip and
 * pager by id and wires the search button to clickSearch. unbind clears the three view fields.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
    target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewPagerTab'");
    target.viewPagerTab = finder.castView(view, R.id.viewpagertab, "field 'viewPagerTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_search, "method 'clickSearch'");
    // DebouncingOnClickListener drops a rapid repeat tap, so one tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edit_search = null;
    target.viewPagerTab = null;
    target.viewPager = null;
  }
}
