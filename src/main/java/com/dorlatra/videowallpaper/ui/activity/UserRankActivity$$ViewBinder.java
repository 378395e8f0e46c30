/*
 * Binds UserRankActivity's tab strip, pager and back button by id and nulls them on unbind. The
 * back button gets a debounced listener that calls clickBack.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;

public class UserRankActivity$$ViewBinder<T extends UserRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the layout lacks the id, so all three ids
    // must exist.
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewPagerTab'");
    target.viewPagerTab = finder.castView(view, R.id.viewpagertab, "field 'viewPagerTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'clickBack'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set.
    target.viewPagerTab = null;
    target.viewPager = null;
    target.iv_back = null;
  }
}
