/*
 * Binds the seven view fields of MyGradeActivity from a layout source, and clears them again. bind
 * looks up each view by resource id, casts it to the field's declared type and stores it in the
 * target. unbind sets the same seven fields to null so the activity keeps no view references after
 * it. The quoted descriptions are the text Butter Knife puts in its error when a required view is
 * missing or has the wrong type.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatra.videowallpaper.R;

public class MyGradeActivity$$ViewBinder<T extends MyGradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout without any one of these ids
    // stops binding rather than leaving a field empty.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = finder.findRequiredView(source, R.id.tv_grade_tip, "field 'tv_grade_tip'");
    target.tv_grade_tip = finder.castView(view, R.id.tv_grade_tip, "field 'tv_grade_tip'");
    view = finder.findRequiredView(source, R.id.tv_lv1, "field 'tv_lv1'");
    target.tv_lv1 = finder.castView(view, R.id.tv_lv1, "field 'tv_lv1'");
    view = finder.findRequiredView(source, R.id.tv_lv2, "field 'tv_lv2'");
    target.tv_lv2 = finder.castView(view, R.id.tv_lv2, "field 'tv_lv2'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.tv_grade_tip2, "field 'tv_grade_tip2'");
    target.tv_grade_tip2 = finder.castView(view, R.id.tv_grade_tip2, "field 'tv_grade_tip2'");
  }

  @Override public void unbind(T target) {
    // Must list every field assigned in bind; a field added there needs a matching null here.
    target.mRecyclerView = null;
    target.tv_grade = null;
    target.tv_grade_tip = null;
    target.tv_lv1 = null;
    target.tv_lv2 = null;
    target.progress_bar = null;
    target.tv_grade_tip2 = null;
  }
}
