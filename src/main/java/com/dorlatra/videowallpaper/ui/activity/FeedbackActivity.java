/*
 * Shows a feedback page in a progress web view. The address is a fixed base with the stored user
 * name appended as the URL-encoded username query parameter. There is nothing to inject or
 * preload, so those hooks are empty, and the page loads when the views are configured.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.net.Uri;

import butterknife.Bind;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.view.widget.ProgressWebView;

public class FeedbackActivity extends BaseActivity{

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
        mCommonToolbar.setTitle("意见反馈");
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public void configViews() {
        feedbackView.loadUrl("http://feedback.example/API/FeedBackList.aspx?username=" + Uri.encode(UserInfo.getSPUserName()));
    }
}
