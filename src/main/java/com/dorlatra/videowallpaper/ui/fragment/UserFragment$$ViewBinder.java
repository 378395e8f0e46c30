/*
 * Finds the required RecyclerView in the source and stores it in the fragment's mRecyclerView
 * field; unbind clears that field so the fragment keeps no reference to the view.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.videowallpaper.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
	}

	@Override
	public void unbind(T target) {

		target.mRecyclerView = null;
	}
}
