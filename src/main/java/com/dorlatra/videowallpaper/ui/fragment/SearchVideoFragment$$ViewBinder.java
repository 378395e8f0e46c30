/*
 * Binds SearchVideoFragment's views after the base binder has bound its own. It finds the
 * empty-state layout and the tag flow layout, both required, in the source and stores them on the
 * fragment; unbind then clears both fields.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVFragment$$ViewBinder;

public class SearchVideoFragment$$ViewBinder<T extends SearchVideoFragment> extends BaseRVFragment$$ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view' and method 'clickEmptyView'");
		target.rl_empty_view = finder.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'");
		// Debounced clicks on the empty-state layout call clickEmptyView, so quick repeated taps
		// do not start several retries.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickEmptyView();
			}
		});
		view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout'");
		target.mFlowLayout = finder.castView(view, R.id.id_flowlayout, "field 'mFlowLayout'");
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);

		target.rl_empty_view = null;
		target.mFlowLayout = null;
	}
}
