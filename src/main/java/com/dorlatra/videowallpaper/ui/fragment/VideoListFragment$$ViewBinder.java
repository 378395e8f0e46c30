/*
 * Binds VideoListFragment's rl_empty_view field and its click handler on top of what the
 * BaseRVFragment binder binds, and clears that field again on unbind.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVFragment$$ViewBinder;

public class VideoListFragment$$ViewBinder<T extends VideoListFragment> extends BaseRVFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with this description if the layout has no rl_empty_view.
        view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view' and method 'clickEmptyView'");
        target.rl_empty_view = finder.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so one tap starts only one retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEmptyView();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the field after unbinding keeps the fragment from holding the old view.
        super.unbind(target);
        target.rl_empty_view = null;
    }
}
