/*
 * Connects AboutActivity's feedbackView field to its layout view on bind, and clears the field on
 * unbind so the activity drops the view reference.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.videowallpaper.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.feedbackView, "field 'feedbackView'");
    target.feedbackView = finder.castView(view, R.id.feedbackView, "field 'feedbackView'");
  }

  @Override public void unbind(T target) {
    target.feedbackView = null;
  }
}
