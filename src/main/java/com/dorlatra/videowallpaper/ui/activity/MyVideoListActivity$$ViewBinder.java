/*
 * Binds the list screen's edit-mode views onto a MyVideoListActivity after the base class binds
 * its own. Each id is looked up as a required view and cast into the activity's field, and where a
 * handler is named, a debounced click listener forwards to that activity method. The cancel and
 * select-all buttons get only listeners, not fields. unbind clears the four fields after the base
 * class clears its own.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVActivity$$ViewBinder;

public class MyVideoListActivity$$ViewBinder<T extends MyVideoListActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view' and method 'clickEmptyView'");
    target.rl_empty_view = finder.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap cannot start the
    // refresh twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEmptyView();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_top_edit, "field 'fl_top_edit'");
    target.fl_top_edit = finder.castView(view, R.id.fl_top_edit, "field 'fl_top_edit'");
    view = finder.findRequiredView(source, R.id.fl_bottom_edit, "field 'fl_bottom_edit' and method 'delete'");
    target.fl_bottom_edit = finder.castView(view, R.id.fl_bottom_edit, "field 'fl_bottom_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'cancelEditor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelEditor();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selectall, "method 'selectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectAll();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rl_empty_view = null;
    target.fl_top_edit = null;
    target.fl_bottom_edit = null;
    target.tv_delete = null;
  }
}
