package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.view.widget.ProgressWebView;

/**
 * Finds fields annotated with {@link butterknife.Bind @Bind} in the {@link com.dorlatra.videowallpaper.ui.activity.FeedbackActivity}
 * and uses them to wire up the target with its resource values.
 */
public class FeedbackActivity$$ViewBinder<T extends com.dorlatra.videowallpaper.ui.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Implements ViewBinder directly instead of extending a base binder, so only feedbackView is
   * bound here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedbackView, "field 'feedbackView'");
    target.feedbackView = (ProgressWebView) finder.castView(view, R.id.feedbackView, "field 'feedbackView'");
  }

  /**
   * Drops the web view reference so the activity no longer holds it after unbind.
   */
  @Override public void unbind(T target) {
    target.feedbackView = null;
  }
}
