/*
 * Connects VedioDetailActivity's annotated view fields and click handlers to the views of its
 * layout. bind looks up each view by id in the given source, casts it to the field's declared type
 * and stores it on the target, and attaches debounced click listeners that call downloaad and
 * exit; unbind clears the stored view fields again.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.view.widget.CProgressButton;

public class VedioDetailActivity$$ViewBinder<T extends VedioDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted description when the id is
        // absent, so the layout must contain every id bound here.
        view = finder.findRequiredView(source, R.id.videoview, "field 'videoview'");
        target.videoview = finder.castView(view, R.id.videoview, "field 'videoview'");
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
        target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
        view = finder.findRequiredView(source, R.id.videoview_corner, "field 'videoview_corner'");
        target.videoview_corner = finder.castView(view, R.id.videoview_corner, "field 'videoview_corner'");
        view = finder.findRequiredView(source, R.id.videoview_pre_image, "field 'videoview_pre_image'");
        target.videoview_pre_image = finder.castView(view, R.id.videoview_pre_image, "field 'videoview_pre_image'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
        target.tv_size = finder.castView(view, R.id.tv_size, "field 'tv_size'");
        view = finder.findRequiredView(source, R.id.rl_titlebar, "field 'rl_titlebar'");
        target.rl_titlebar = finder.castView(view, R.id.rl_titlebar, "field 'rl_titlebar'");
        // One lookup serves both the btn_download field and the downloaad click handler, which is
        // why the description names both.
        view = finder.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'downloaad'");
        target.btn_download = finder.castView(view, R.id.btn_download, "field 'btn_download'");
        // The debouncing listener filters clicks that arrive too close together, so a rapid double
        // tap does not trigger two downloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.downloaad();
            }
        });
        // iv_back is only looked up to attach the exit listener; no field keeps it, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'exit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view references are cleared; the click listeners stay attached to the views
        // themselves.
        target.videoview = null;
        target.iv_bg = null;
        target.videoview_corner = null;
        target.videoview_pre_image = null;
        target.tv_title = null;
        target.tv_size = null;
        target.rl_titlebar = null;
        target.btn_download = null;
    }
}
