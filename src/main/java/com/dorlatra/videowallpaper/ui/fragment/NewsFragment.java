/*
 * Shows a news page in a WebView run by WebViewManager. configViews loads a fixed address, and any
 * String posted on EventBus is loaded as a new address. Back presses step back through the WebView
 * history, and activity results are handed to the manager. The EventBus registration lasts from
 * initDatas to onDestroyView.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import butterknife.Bind;

import com.dorlatra.videowallpaper.Manager.WebViewManager;
import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseFragment;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseFragment {

    @Bind(R.id.webview)
    WebView mWebView;

    WebViewManager mWebViewManager;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Does nothing when there is no history; canBack then returns true.
        if (mWebView.canGoBack())
            mWebView.goBack();
    }

    @Override
    public boolean canBack() {
        // Returns true when the WebView has no page to go back to.
        return !mWebView.canGoBack();
    }

    @Override
    public void configViews() {
        mWebViewManager = new WebViewManager(mWebView, mContext);
        load("http://m.uczzd.cn/webview/newslist?app=YOUR_APP_ID&zzd_from=YOUR_APP_ID&uc_param_str=dndsfrvesvntnwpfgi&uc_biz_str=S:custom%7CC:zzd_list&is_hide_ad=1");
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mWebViewManager is created in configViews, so results can only be passed on after that
        // has run.
        mWebViewManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void attachView() {

    }

    /**
     * 加载网页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void load(String url) {
        // Empty or null URLs are ignored, and the WebView is not reloaded when it already shows
        // the same URL.
        if (!TextUtils.isEmpty(url)){
            if (!url.equals(mWebView.getUrl())){
                mWebView.loadUrl(url);
            }
        }
        Log.e("NewsFragment","url:"+url);
    }

}
