/*
 * During bind, finds the required feedbackView in the LandActivity layout, casts it to
 * ProgressWebView and assigns it to the target's field. unbind clears that field so the activity
 * no longer holds the view.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.view.widget.ProgressWebView;

public class LandActivity$$ViewBinder<T extends LandActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.feedbackView, "field 'feedbackView'");
        target.feedbackView = (ProgressWebView) finder.castView(view, R.id.feedbackView, "field 'feedbackView'");
    }

    @Override public void unbind(T target) {
        target.feedbackView = null;
    }
}
