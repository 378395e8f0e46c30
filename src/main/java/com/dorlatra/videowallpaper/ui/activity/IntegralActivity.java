/*
 * Hosts one web page inside an X5WebView that is built in code and added to a container, taking
 * the page address from the launching intent's "url" extra. initDatas runs setup in order: getData
 * fills url, initView builds and configures the web view and either starts loading or shows the
 * offline notice, and setAction wires up the retry view. The inner Chrome and view clients report
 * progress, errors and completion through the shared bLoadSuccess flag. onLoadFinished reads that
 * flag to hide the loading dialog or to show the failure view. Non-web links leave the page as
 * intents, and downloads go either to an installer or to DownloadService.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.services.DownloadService;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.FileUtils;
import com.dorlatra.videowallpaper.utils.NetworkUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class IntegralActivity extends BaseActivity {
    // Set by the progress, page-finished, error and reload callbacks, and read by onLoadFinished
    // to choose between the success and failure layouts. It starts false, so any onLoadFinished
    // call made before a load reports failure.
    private boolean bLoadSuccess;
    // Page address. It stays null unless the intent carries a non-empty "url" extra, and initView
    // treats null as nothing to load.
    private String url;

    private static String NEW_WEBVIEW_WITHURL = "js-m-action://newWebViewWithUrl";
    private static String BACK_TO_LAST_VIEW = "js-m-action://backToLastView";
    private static String GO_TO_VIEW_WITHTAG = "js-m-action://goToViewWithTag";
    private static String BACK_TO_NOTWEBVIEW = "js-m-action://backToNotWebView";
    private static String SHARE_WITH_WEBDATA = "js-m-action://shareWithWebdata";
    private static String NEW_WEBVIEW_WITHURL_MALL = "&m_action=newWebViewWithUrl";

    // Retry view. It is shown when a load fails, and tapping it calls reloadPage.
    private View ll_fail_loading;

    private X5WebView mWebView;
    private WebSettings settings;
    private LinearLayout ll_webcontent;
    private View notify_view;
    private TextView notify_view_text;

    private void setAction() {
        ll_fail_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadPage();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    // Copies the extra only when it is non-empty, so an empty string leaves url null. This must
    // run before initView, which decides from url whether to load anything.
    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            String extraUrl = intent.getStringExtra("url");
            if (!TextUtils.isEmpty(extraUrl)) {
                this.url = extraUrl;
            }
        }
    }

    private void initWebSettings(X5WebView webView) {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//使得web网页可以跟java交互--与js交互
        // Online, the normal cache policy applies. Offline, cached content is served even if
        // stale, and the network is tried only when nothing is cached.
        if (com.dorlatra.videowallpaper.utils.NetworkUtils.isAvailable(this)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setDatabaseEnabled(true);//设置数据库缓存
        settings.setAppCacheEnabled(true);//设置应用缓存
        // App cache is capped at 80 * 1024 * 1024 = 83,886,080 bytes.
        settings.setAppCacheMaxSize(80 * 1024 * 1024);
        // The app cache and the web database each live in their own private app directory, created
        // by getDir if it is missing.
        String appCalchePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAllowFileAccess(false);//设置不允许访问本地文件
        settings.setUseWideViewPort(true);//设置加载进来的页面自适应手机屏幕
        settings.setAppCachePath(appCalchePath);
        String dir = webView.getContext().getDir("database", Context.MODE_PRIVATE).getPath(); //设置数据库路径
        settings.setDatabasePath(dir);
    }

    private void initView() {
        ll_webcontent = findViewById(R.id.ll_webcontent);
        notify_view = findViewById(R.id.notify_view);
        notify_view_text = findViewById(R.id.notify_view_text);
        ll_fail_loading = findViewById(R.id.ll_fail_laoding);

        // The view is created here rather than inflated, so it has to be added to ll_webcontent
        // below and removed again in onDestroy.
        mWebView = new X5WebView(this, null);
        mWebView.setBackgroundColor(android.graphics.Color.WHITE);
        mWebView.setInitialScale(30);
        mWebView.requestFocus(View.FOCUS_DOWN);


        mWebView.requestFocusFromTouch();
        // Takes focus on every touch. Returning false leaves the event unconsumed, so the web view
        // still scrolls and handles clicks normally.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mWebView.requestFocus();
                return false;
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_webcontent.addView(mWebView, params);

        initWebSettings(mWebView);

        // With no url, bLoadSuccess is still false, so onLoadFinished shows the retry view
        // together with the offline notice.
        if (TextUtils.isEmpty(url)) {
            onLoadFinished();
            showOfflineNotice();
        } else {
            mWebView.loadUrl(url);
            mWebView.setWebViewClient(new IntegralWebViewClient());
            mWebView.setWebChromeClient(new MyWebChromeClient());
            // Any download the page starts goes to startDownload, which either installs a file
            // that is already saved or starts DownloadService.
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    startDownload(url);
                }
            });
            // The loading dialog stays up until onLoadFinished sees a success or onReceivedError
            // hides it.
            showDialog();
        }
    }

    // Waits 200 ms, shows the notice bar with the network-unavailable text, then hides it 1700 ms
    // later. Each call posts its own pair of runnables on a Handler for the current thread's
    // looper.
    private void showOfflineNotice() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                notify_view_text.setText("网络不可用");
                notify_view.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        notify_view.setVisibility(View.GONE);
                    }
                }, 1700);
            }
        }, 200);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();//返回前一个页面
        } else {
            this.finish();
            super.onBackPressed();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            if (progress > 30) {
                bLoadSuccess = true;
                onLoadFinished();
            }
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
            try {
                ToastUtils.showSnackbar(IntegralActivity.this, message, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (result != null)
                            result.confirm();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (result != null)
                            result.cancel();
                    }
                });
            } catch (Exception e) {

            }
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
            ToastUtils.showSnackbar(IntegralActivity.this, message, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (result != null)
                        result.confirm();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (result != null)
                        result.cancel();
                }
            });
            return true;
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mCommonToolbar.setTitle(title);
        }
    }

    private class IntegralWebViewClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        // 网页链接使用本WebView,其他使用其他浏览器打开
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //处理intent协议
            if (url != null && (!url.toLowerCase().startsWith("http:") && !url.toLowerCase().startsWith("https:"))) {
                // Any scheme other than http or https, compared case-insensitively, is parsed as
                // an intent URI. A parse failure or a missing matching activity is swallowed, so
                // such a link simply does nothing.
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // only let web pages reach components that accept browsable links
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // With component and selector cleared, the intent resolves only through its
                    // action, data and categories, so a page link cannot name a specific class.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {

                }
            } else {
                // http and https links load in this same web view. Both branches return true, so
                // the web view never navigates on its own.
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Marked successful first. An empty title returns early, leaving the flag true without
            // calling onLoadFinished.
            bLoadSuccess = true;
            String title = view.getTitle();
            Log.e("tag", "loading finish=========>" + title);
            if (TextUtils.isEmpty(title)) {
                return;
            }
            // A title that matches the engine's error-page text, in Chinese or English
            // (case-insensitive), marks the load as failed even though the page finished.
            if ("找不到网页".equals(title) || "Webpage not available".equalsIgnoreCase(title)) {
                bLoadSuccess = false;
            }
            onLoadFinished();
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // Re-enables JavaScript and makes the web view visible at the start of every page
            // load.
            webView.getSettings().setJavaScriptEnabled(true);
            mWebView.setVisibility(View.VISIBLE);
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Marks the load as failed and hides the dialog directly. onLoadFinished then shows
            // the retry view and the offline notice.
            bLoadSuccess = false;
            hideDialog();
            onLoadFinished();
            Log.e("tag", "failurl==>");
        }


    }


    // Shared outcome handler. On success it hides the dialog, ignoring any exception, and hides
    // the retry view. On failure it shows the offline notice and the retry view. The progress,
    // finish and error callbacks all call it, so it can run several times for a single load.
    public void onLoadFinished() {
        if (bLoadSuccess) {
            try {
                {
                    hideDialog();
                }
            } catch (Exception e) {
            }
            ll_fail_loading.setVisibility(View.GONE);
        } else {
            showOfflineNotice();
            ll_fail_loading.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onPause() {
        // Finishing on every pause means this page never survives leaving the screen, and
        // onDestroy then tears the web view down.
        super.onPause();
        IntegralActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches the web view from its container before destroying it, then drops both
        // references. Teardown errors are swallowed so that super.onDestroy always runs.
        try {
            ll_webcontent.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
            ll_webcontent = null;
        } catch (Exception e) {
        }
        super.onDestroy();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bonus;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    // Order matters here. getData must set url before initView decides whether to load, and
    // setAction uses ll_fail_loading, which initView looks up.
    @Override
    public void initDatas() {
        getData();
        initView();
        setAction();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void configViews() {
    }

    // Reloads only when NetworkUtils reports a connection and the web view still exists. Otherwise
    // it shows only the offline notice and leaves the retry view as it was.
    public void reloadPage() {
        if (com.dorlatra.videowallpaper.utils.NetworkUtils.isAvailable(this)) {
            if (mWebView != null) {
                mWebView.reload();
                bLoadSuccess = true;
            }
        } else {
            showOfflineNotice();
        }
    }

    // Builds the local path from Constant.PATH_DATA plus the URL's last segment with its leading
    // slash. For example, a URL ending in "/app.apk" gives PATH_DATA + "/app.apk". An existing
    // file is installed at once; otherwise DownloadService receives the URL in its "url" extra.
    private void startDownload(String url) {
        String path = Constant.PATH_DATA + url.substring(url.lastIndexOf("/"));
        File file = new File(path);
        if (file.exists()) {
            FileUtils.installApk(mContext, path);
        } else {
            Intent intent = new Intent(mContext, DownloadService.class);
            intent.putExtra("url", url);
            mContext.startService(intent);
        }
    }
}
