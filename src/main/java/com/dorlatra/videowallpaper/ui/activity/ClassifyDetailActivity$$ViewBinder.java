/*
 * Binds ClassifyDetailActivity's empty-state layout on top of the list bindings done by the parent
 * binder, and sends taps on it to clickEmptyView. Unbinding clears the parent's fields first, then
 * rl_empty_view.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVActivity$$ViewBinder;

public class ClassifyDetailActivity$$ViewBinder<T extends ClassifyDetailActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view' and method 'clickEmptyView'");
    target.rl_empty_view = finder.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'");
    // Clicks go through a debouncing listener, so quick repeated taps start only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEmptyView();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.rl_empty_view = null;
  }
}
