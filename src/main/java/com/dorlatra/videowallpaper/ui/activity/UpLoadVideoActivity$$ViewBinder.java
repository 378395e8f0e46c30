/*
 * Wires UpLoadVideoActivity's six view fields and two click handlers to the layout through
 * ButterKnife, and clears them on unbind. Each id is looked up in source and cast to the field's
 * type. The back icon calls exit and the submit button calls clickSubmit, each through a debounced
 * listener.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UpLoadVideoActivity$$ViewBinder<T extends UpLoadVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes binding fail with the quoted description, so every id here must be
    // present in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.videoview, "field 'videoview'");
    target.videoview = finder.castView(view, R.id.videoview, "field 'videoview'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'exit'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
    view = finder.findRequiredView(source, R.id.edit_title, "field 'edit_title'");
    target.edit_title = finder.castView(view, R.id.edit_title, "field 'edit_title'");
    // The layout id id_flowlayout feeds a field named mFlowLayout, so here the id and the field
    // name differ.
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.id_flowlayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'clickSubmit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears every field that bind set, in the same order.
    target.videoview = null;
    target.iv_back = null;
    target.edit_content = null;
    target.edit_title = null;
    target.mFlowLayout = null;
    target.btn_submit = null;
  }
}
