/*
 * Connects TiXianActivity's annotated fields and click handlers to the views of an inflated layout
 * through ButterKnife, and releases them again. bind looks up each id in source and casts it into
 * the target's field. For the back icon and the submit button it also installs debounced listeners
 * that call the activity's handlers. unbind nulls the same five fields.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;

public class TiXianActivity$$ViewBinder<T extends TiXianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id bound here must exist in activity_tixian.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'clickBack'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_currentmagic, "field 'tv_currentmagic'");
    target.tv_currentmagic = finder.castView(view, R.id.tv_currentmagic, "field 'tv_currentmagic'");
    view = finder.findRequiredView(source, R.id.tv_mmoney, "field 'tv_mmoney'");
    target.tv_mmoney = finder.castView(view, R.id.tv_mmoney, "field 'tv_mmoney'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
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
    // Nulling the fields drops the activity's view references, so any use of them after unbind
    // meets null.
    target.iv_back = null;
    target.tv_currentmagic = null;
    target.tv_mmoney = null;
    target.recyclerview = null;
    target.btn_submit = null;
  }
}
