/*
 * Looks up each view of the video detail layout by id on the given source and casts it into the
 * matching field of the target activity. It also wires click listeners for back, avatar, score,
 * collection, reply and download to the target's handler methods. bind must run before any of
 * those fields are read. unbind clears the same fifteen fields afterwards.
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

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * The type parameter lets one binder serve the activity or any subclass. The fields it writes must
 * be visible from this package, which is why the activity declares them without private.
 */
public class VideoDetailActivity$$ViewBinder<T extends com.dorlatra.videowallpaper.ui.activity.VideoDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // 获取在指定view层级的id资源并强转成指定view对象，赋值给mViewPager引用
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    // castView checks the found view against the field type and throws with the same description
    // on a mismatch. The single view variable is reused for every lookup.
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    // 获取在指定view层级的id资源并强转成指定view对象，赋值给videoview引用
    view = (View) finder.findRequiredView(source, R.id.videoview, "field 'videoview'");
    target.videoview = finder.castView(view, R.id.videoview, "field 'videoview'");
    // 获取在指定view层级的id资源并强转成指定view对象，赋值给iv_back引用
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'exit'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The listener goes on the found view itself. DebouncingOnClickListener drops clicks that
    // arrive before it re-enables itself on the main thread, so a fast double tap calls exit once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // target is final so the anonymous listener can call back into the activity.
          target.exit();
        }
      });
    // 获取在指定view层级的id资源并强转成指定view对象，赋值给tv_magiccount引用
    view = (View) finder.findRequiredView(source, R.id.tv_magiccount, "field 'tv_magiccount'");
    target.tv_magiccount = finder.castView(view, R.id.tv_magiccount, "field 'tv_magiccount'");
    // 获取在指定view层级的id资源并强转成指定view对象，赋值给iv_header引用
    view = (View) finder.findRequiredView(source, R.id.iv_header, "field 'iv_header' and method 'clickUserHeader'");
    target.iv_header = finder.castView(view, R.id.iv_header, "field 'iv_header'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickUserHeader();
        }
      });
    // 获取在指定view层级的id资源并强转成指定view对象，赋值给iv_vip引用
    view = (View) finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    // 获取在指定view层级的id资源并强转成指定view对象，赋值给tv_score引用
    view = (View) finder.findRequiredView(source, R.id.tv_score, "field 'tv_score' and method 'clickScore'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickScore();
        }
      });
    // 获取在指定view层级的id资源并强转成指定view对象，赋值给tv_collection引用
    view = (View) finder.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'clickCollection'");
    target.tv_collection = finder.castView(view, R.id.tv_collection, "field 'tv_collection'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickCollection();
        }
      });
    // 获取在指定view层级的id资源并强转成指定view对象，赋值给tv_reply引用
    view = (View) finder.findRequiredView(source, R.id.tv_reply, "field 'tv_reply' and method 'clickReply'");
    target.tv_reply = finder.castView(view, R.id.tv_reply, "field 'tv_reply'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickReply();
        }
      });
    // 获取在指定view层级的id资源并强转成指定view对象，赋值给btn_download引用
    view = (View) finder.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'downloaad'");
    target.btn_download = finder.castView(view, R.id.btn_download, "field 'btn_download'");
    // The same debounced pattern applies here: one tap on the download button calls the activity's
    // downloaad method once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.downloaad();
        }
      });
    // 获取在指定view层级的id资源并强转成指定view对象，赋值给tv_attribute引用
    view = (View) finder.findRequiredView(source, R.id.tv_attribute, "field 'tv_attribute'");
    target.tv_attribute = finder.castView(view, R.id.tv_attribute, "field 'tv_attribute'");
    // 获取在指定view层级的id资源并强转成指定view对象，赋值给tv_usernike引用
    view = (View) finder.findRequiredView(source, R.id.tv_usernike, "field 'tv_usernike'");
    target.tv_usernike = finder.castView(view, R.id.tv_usernike, "field 'tv_usernike'");
    // 获取在指定view层级的id资源并强转成指定view对象，赋值给tv_usergrade引用
    view = (View) finder.findRequiredView(source, R.id.tv_usergrade, "field 'tv_usergrade'");
    target.tv_usergrade = finder.castView(view, R.id.tv_usergrade, "field 'tv_usergrade'");
    // 获取在指定view层级的id资源并强转成指定view对象，赋值给tv_title引用
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // 获取在指定view层级的id资源并强转成指定view对象，赋值给tv_sale引用
    view = (View) finder.findRequiredView(source, R.id.tv_sale, "field 'tv_sale'");
    target.tv_sale = finder.castView(view, R.id.tv_sale, "field 'tv_sale'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled. The click listeners set in bind stay on the views and
    // still refer to target.
    target.mViewPager = null;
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
