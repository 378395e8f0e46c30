/*
 * Template for every screen. onCreate sets the layout from getLayoutId, optionally colours the
 * status bar, binds views with ButterKnife, lets the subclass inject itself from the application
 * component, and wires the common toolbar. It then calls initDatas and configViews, in that fixed
 * order. Subclasses supply the abstract hooks, and mPresenter is filled by whatever injection
 * setupActivityComponent performs. One lazily created progress dialog is shared by showDialog and
 * dismissDialog.
 */
package com.dorlatra.videowallpaper.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.VideoWallpaperApplication;
import com.dorlatra.videowallpaper.component.AppComponent;

import javax.inject.Inject;

/**
 * 所有界面的基类：布局、注入、标题栏、加载框
 */
public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends AppCompatActivity {

    /**
     * Public because pay/PayManager reads it from another package. Stays null on screens that are
     * not injected.
     */
    @Inject
    public T mPresenter;
    /**
     * Set to this activity at the start of onCreate, so it is null only before onCreate runs.
     */
    protected Context mContext;
    /**
     * The toolbar with id common_toolbar, or null when the layout has none.
     */
    protected Toolbar mCommonToolbar;
    /**
     * Set in getLayoutId to colour the status bar; 0 leaves the theme's colour.
     */
    protected int statusBarColor = 0;

    /**
     * Created on the first showDialog and reused afterwards; null until then.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // getLayoutId runs here, before statusBarColor is read on the next line, so a subclass
        // that wants a coloured status bar sets the field inside getLayoutId.
        setContentView(getLayoutId());
        // Window.setStatusBarColor exists only from Lollipop on, so older devices keep the theme's
        // colour even when a colour is set.
        if (statusBarColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusBarColor);
        }
        // Needs the content view set above. It runs before injection and the data hooks, so bound
        // views are ready for all of them.
        ButterKnife.bind(this);
        // Injection comes after binding and before initDatas and configViews, so both hooks can
        // already use mPresenter.
        setupActivityComponent(VideoWallpaperApplication.getAppComponent());
        mCommonToolbar = findViewById(R.id.common_toolbar);
        // initToolBar runs before setSupportActionBar: a title already on the toolbar is then kept,
        // instead of being replaced by the activity label when the window title is set.
        initToolBar();
        // Layouts without common_toolbar skip the action bar and the back arrow entirely.
        if (mCommonToolbar != null) {
            setSupportActionBar(mCommonToolbar);
            // 返回按钮
            mCommonToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // These hooks run last, once views, presenter and toolbar are all in place.
        initDatas();
        configViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the views bound in onCreate, so the destroyed activity's views are not kept
        // through these fields.
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutId();

    public abstract void initToolBar();

    public abstract void initDatas();

    /**
     * 对各种控件进行设置、适配、填充数据
     */
    public abstract void configViews();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    public void showDialog() {
        if (dialog == null) {
            // Cancelable, so the back key can close it without dismissDialog being called.
            dialog = new ProgressDialog(this);
            dialog.setMessage("加载中...");
            dialog.setCancelable(true);
        }
        dialog.show();
    }

    public void dismissDialog() {
        // Does nothing if showDialog was never called or the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Same as dismissDialog; both names lead to the same code.
     */
    public void hideDialog() {
        dismissDialog();
    }
}
