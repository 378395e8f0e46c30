/*
 * Shows a fixed remote page inside a web view that displays loading progress, under a toolbar with
 * a title and a back arrow. It loads no data of its own and takes no injected dependencies, so
 * those hooks stay empty.
 */
package com.dorlatra.videowallpaper.ui.activity;

import butterknife.Bind;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.view.widget.ProgressWebView;

/**
 * Description:关于我们界面
 */
public class AboutActivity extends BaseActivity {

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
        mCommonToolbar.setTitle("关于我们");
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public void configViews() {
        // The query parameter passes a version number to the page.
        feedbackView.loadUrl("http://wallpaper-api.example/API/about.aspx?v=2.2.0");
    }
}
