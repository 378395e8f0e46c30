/*
 * Wires DownloadVedioActivity to its layout once the base binder has run. It stores the recycler
 * view and the two edit bars in the activity's fields. It routes clicks on the bottom bar, the
 * cancel text and the select-all text to delete, cancelEditor and selectAll. unbind clears the
 * three fields again.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVActivity$$ViewBinder;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Finds fields annotated with {@link butterknife.Bind @Bind} in the {@link com.dorlatra.videowallpaper.ui.activity.DownloadVedioActivity}
 * and uses them to wire up the target with its resource values.
 */
public class DownloadVedioActivity$$ViewBinder<T extends com.dorlatra.videowallpaper.ui.activity.DownloadVedioActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the views declared in the base activity class before the ones declared here.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // missing view shows up at bind time, not later as a null field.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (PullLoadMoreRecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fl_top_edit, "field 'fl_top_edit'");
    target.fl_top_edit = (FrameLayout) finder.castView(view, R.id.fl_top_edit, "field 'fl_top_edit'");
    // The bottom bar is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.fl_bottom_edit, "field 'fl_bottom_edit' and method 'delete'");
    target.fl_bottom_edit = (FrameLayout) finder.castView(view, R.id.fl_bottom_edit, "field 'fl_bottom_edit'");
    // The debouncing listener lets one click through and drops clicks that follow in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
    // Only a listener is attached here, since no field holds the cancel view.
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
    target.mRecyclerView = null;
    target.fl_top_edit = null;
    target.fl_bottom_edit = null;
  }
}
