/*
 * Wires AttentionVideoListFragment's views after the base binder has bound the shared list views.
 * It looks up the empty-state layout and the title text and stores them in the fragment's fields.
 * Taps on the empty layout go to clickEmptyView through ButterKnife's debouncing listener. unbind
 * clears both fields after the base unbind, so the fragment keeps no views once its layout is torn
 * down.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVFragment$$ViewBinder;

public class AttentionVideoListFragment$$ViewBinder<T extends AttentionVideoListFragment> extends BaseRVFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails when the id is absent from the layout, and its message names the
        // field and method that need the view.
        view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view' and method 'clickEmptyView'");
        target.rl_empty_view = finder.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEmptyView();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.rl_empty_view = null;
        target.tv_title = null;
    }
}
