/*
 * Binds InComeListActivity's empty-state view after the base binder has run and makes a tap on it
 * call clickEmptyView, which reloads the list. unbind clears that field after the base unbind.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVActivity$$ViewBinder;

/**
 * Finds fields annotated with {@link butterknife.Bind @Bind} in the {@link com.dorlatra.videowallpaper.ui.activity.InComeListActivity}
 * and uses them to wire up the target with its resource values.
 */
public class InComeListActivity$$ViewBinder<T extends com.dorlatra.videowallpaper.ui.activity.InComeListActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The empty view must exist in the layout, or binding fails with the quoted description.
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view' and method 'clickEmptyView'");
    target.rl_empty_view = (RelativeLayout) finder.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'");
    // The listener is debounced, so a quick burst of taps on the empty view triggers one reload.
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
