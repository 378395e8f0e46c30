/*
 * Performs the same binding as the activity binder but for BaseRVFragment, assigning the field
 * directly. On unbind the field is set to null, so the fragment keeps no reference to the
 * destroyed view.
 */
package com.dorlatra.videowallpaper.base;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.videowallpaper.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class BaseRVFragment$$ViewBinder<T extends com.dorlatra.videowallpaper.base.BaseRVFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (PullLoadMoreRecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
