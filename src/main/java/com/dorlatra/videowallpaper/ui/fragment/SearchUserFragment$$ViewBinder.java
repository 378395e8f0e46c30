/*
 * Binds a SearchUserFragment's empty view to its field and routes clicks on it to clickEmptyView,
 * after the base binder has bound its own views. unbind runs the base unbind and then clears that
 * field.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVFragment$$ViewBinder;

public class SearchUserFragment$$ViewBinder<T extends SearchUserFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view' and method 'clickEmptyView'");
    target.rl_empty_view = finder.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'");
    // ButterKnife's debouncing listener ignores repeat taps in quick succession, so one tap sends
    // one search request.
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
