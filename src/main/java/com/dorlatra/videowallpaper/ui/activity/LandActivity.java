/*
 * Shows the web page named by the launching intent's "loadUrl" extra in a ProgressWebView and
 * keeps the toolbar title in step with the page's title. initDatas must read loadUrl before
 * configViews passes it to the web view. Presenter attach and detach are both guarded, so the
 * screen works with or without a presenter.
 */
package com.dorlatra.videowallpaper.ui.activity;

import butterknife.Bind;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.view.widget.ProgressWebView;

public class LandActivity extends BaseActivity {

    @Bind(R.id.feedbackView)
    ProgressWebView feedbackView;
    private String loadUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem;
    }

    @Override
    public void initDatas() {
       // Read as a Serializable extra and cast to String. A missing extra leaves loadUrl null.
       loadUrl = (String) getIntent().getSerializableExtra("loadUrl");
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public void configViews() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        feedbackView.loadUrl(loadUrl);
        // Each title the web view reports replaces the toolbar title.
        feedbackView.setTitleCallBack(new ProgressWebView.ReturnTitle() {
            @Override
            public void callback(String title) {
                mCommonToolbar.setTitle(title);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
