/*
 * Extends the base list binder. The parent binds its own views first, then this class fills
 * mRecyclerView from the recyclerview id. Unbinding runs in the same order: the parent first, then
 * this field is cleared.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVActivity$$ViewBinder;

public class BuyVedioListActivity$$ViewBinder<T extends BuyVedioListActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
  }
}
