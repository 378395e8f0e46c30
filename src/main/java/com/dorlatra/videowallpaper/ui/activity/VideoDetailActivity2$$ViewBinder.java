/*
 * Binds the views of a VideoDetailActivity2 layout to the activity's fields and wires six of them
 * to its click methods. bind looks up each view by id through the ButterKnife Finder, casts it to
 * the field's type and stores it on the target, then attaches a debouncing click listener wherever
 * the activity has a handler. unbind clears the same fifteen fields. bind has to run before the
 * activity touches any of these fields.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.view.widget.CProgressButton;

/**
 * Generic over T so that a subclass of the activity can reuse this binding for the fields it
 * inherits.
 */
public class VideoDetailActivity2$$ViewBinder<T extends com.dorlatra.videowallpaper.ui.activity.VideoDetailActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in layout order, one at a time, and the same local variable is reused so
   * that a handler can be attached right after its field is set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view with this id exists in source, and the description
    // string names the field in that failure.
    view = finder.findRequiredView(source, R.id.iv_Pic, "field 'iv_Pic'");
    // castView converts the found view to the declared field type, such as ImageView here, and its
    // description names the field if the types don't match.
    target.iv_Pic = finder.castView(view, R.id.iv_Pic, "field 'iv_Pic'");
    view = finder.findRequiredView(source, R.id.videoview, "field 'videoview'");
    target.videoview = finder.castView(view, R.id.videoview, "field 'videoview'");
    // One lookup serves both the field and the exit handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'exit'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The anonymous listener captures the final target, so each click calls back into the same
    // activity instance that was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_magiccount, "field 'tv_magiccount'");
    target.tv_magiccount = finder.castView(view, R.id.tv_magiccount, "field 'tv_magiccount'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header' and method 'clickUserHeader'");
    target.iv_header = finder.castView(view, R.id.iv_header, "field 'iv_header'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserHeader();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score' and method 'clickScore'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScore();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'clickCollection'");
    target.tv_collection = finder.castView(view, R.id.tv_collection, "field 'tv_collection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollection();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tv_reply' and method 'clickReply'");
    target.tv_reply = finder.castView(view, R.id.tv_reply, "field 'tv_reply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReply();
      }
    });
    // The handler name downloaad must match the activity's method exactly, or this call will not
    // compile.
    view = finder.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'downloaad'");
    target.btn_download = finder.castView(view, R.id.btn_download, "field 'btn_download'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloaad();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attribute, "field 'tv_attribute'");
    target.tv_attribute = finder.castView(view, R.id.tv_attribute, "field 'tv_attribute'");
    view = finder.findRequiredView(source, R.id.tv_usernike, "field 'tv_usernike'");
    target.tv_usernike = finder.castView(view, R.id.tv_usernike, "field 'tv_usernike'");
    view = finder.findRequiredView(source, R.id.tv_usergrade, "field 'tv_usergrade'");
    target.tv_usergrade = finder.castView(view, R.id.tv_usergrade, "field 'tv_usergrade'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_sale, "field 'tv_sale'");
    target.tv_sale = finder.castView(view, R.id.tv_sale, "field 'tv_sale'");
  }

  /**
   * Drops the activity's references to every bound view. The click listeners that bind attached
   * stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.iv_Pic = null;
    target.videoview = null;
    target.iv_back = null;
    target.tv_magiccount = null;
    target.iv_header = null;
    target.iv_vip = null;
    target.tv_score = null;
    target.tv_collection = null;
    target.tv_reply = null;
    target.btn_download = null;
    target.tv_attribute = null;
    target.tv_usernike = null;
    target.tv_usergrade = null;
    target.tv_title = null;
    target.tv_sale = null;
  }
}
