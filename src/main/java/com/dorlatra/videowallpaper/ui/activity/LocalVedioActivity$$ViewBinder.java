/*
 * Extends the base recycler-activity binder. bind first runs the parent's bindings, then finds the
 * required recyclerview view, casts it to PullLoadMoreRecyclerView and stores it in mRecyclerView.
 * unbind likewise runs the parent's unbind before clearing that field.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVActivity$$ViewBinder;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class LocalVedioActivity$$ViewBinder<T extends LocalVedioActivity> extends BaseRVActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = (PullLoadMoreRecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mRecyclerView = null;
    }
}
