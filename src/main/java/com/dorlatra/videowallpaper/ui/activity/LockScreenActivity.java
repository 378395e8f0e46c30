/*
 * Shows a fixed help page in a ProgressWebView under a toolbar titled for video lock screen.
 * Unlike LandActivity, it reads nothing from the intent and does not follow the page title, so the
 * toolbar keeps the text set in initToolBar.
 */
package com.dorlatra.videowallpaper.ui.activity;

import butterknife.Bind;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.view.widget.ProgressWebView;

public class LockScreenActivity extends BaseActivity {

    @Bind(R.id.feedbackView)
    ProgressWebView feedbackView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem;
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("视频锁屏");
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }


    @Override
    public void configViews() {
        feedbackView.loadUrl("http://wallpaper-help.example/API/help.aspx");
    }

}
