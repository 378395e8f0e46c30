/*
 * Binds the views of UserMainActivity to its fields and wires two click handlers, then clears
 * those fields again on unbind. bind looks up each view by id in the source, casts it to the
 * field's type and stores it on the target. iv_back and iv_attention also get debounced listeners
 * that call exit and clickAttention. unbind must mirror bind by nulling every field that bind set.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;

public class UserMainActivity$$ViewBinder<T extends UserMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every id looked up here. The one local view variable is reused for each lookup.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'exit'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener drops a second click that lands before the first has been handled,
    // so a quick double tap calls exit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.drag_layout, "field 'dragLayout'");
    target.dragLayout = finder.castView(view, R.id.drag_layout, "field 'dragLayout'");
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewPagerTab'");
    target.viewPagerTab = finder.castView(view, R.id.viewpagertab, "field 'viewPagerTab'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_Grade, "field 'tv_Grade'");
    target.tv_Grade = finder.castView(view, R.id.tv_Grade, "field 'tv_Grade'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
    target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'");
    target.iv_header = finder.castView(view, R.id.iv_header, "field 'iv_header'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    view = finder.findRequiredView(source, R.id.iv_attention, "field 'iv_attention' and method 'clickAttention'");
    target.iv_attention = finder.castView(view, R.id.iv_attention, "field 'iv_attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAttention();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views, so the activity keeps no references into a torn-down
    // layout.
    target.iv_back = null;
    target.viewPager = null;
    target.dragLayout = null;
    target.viewPagerTab = null;
    target.tv_name = null;
    target.tv_Grade = null;
    target.tv_signature = null;
    target.iv_header = null;
    target.iv_vip = null;
    target.iv_attention = null;
  }
}
