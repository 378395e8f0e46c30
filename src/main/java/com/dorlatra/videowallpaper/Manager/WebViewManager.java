/*
 * Wraps one WebView: the constructor applies a fixed set of settings and installs the two
 * anonymous clients held in the fields below. http, https or null links either reload inside the
 * view or, when the host is a MainActivity at position 1, open IntegralActivity. Any other scheme
 * is parsed into an Intent and started. The chrome client shows JS alerts and confirms as
 * snackbars, moves fullscreen video into the activity's content frame, and starts a picker under
 * request code 2. The host must pass that picker's result back through onActivityResult. The host
 * must also forward its pause/resume calls, and must be an Activity, because the callbacks cast
 * context to one.
 */
package com.dorlatra.videowallpaper.Manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dorlatra.videowallpaper.ui.activity.IntegralActivity;
import com.dorlatra.videowallpaper.ui.activity.MainActivity;
import com.dorlatra.videowallpaper.utils.NetworkUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;

import java.util.ArrayList;

public class WebViewManager {
    private static final String TAG = "WebViewManager";
    /**
     * Shared by both clients and by the lifecycle methods; loadUrl, onPause and onResume
     * null-check it, but the callbacks use it directly.
     */
    public WebView mWebView;
    /**
     * Used as a plain Context for starting intents and cast to Activity or MainActivity inside the
     * callbacks.
     */
    private Context context;
    /**
     * Assigned at the start of initWebSettings and read again by setTextSize and onPageFinished.
     */
    private WebSettings settings;
    /**
     * Records every URL passed to loadUrl, in call order and with duplicates. Links followed in
     * shouldOverrideUrlLoading call view.loadUrl directly and are never added.
     */
    private ArrayList<String> loadHistoryUrls = new ArrayList<>();

    @SuppressLint("NewApi")
    public void setTextSize() {
        // Text zoom is a percentage, so 98 draws text at 98% of its normal size. This needs
        // settings to be assigned, so it only works once initWebSettings has run.
        settings.setTextZoom(98);
    }

    public WebViewManager(WebView mWebView, Context context) {
        this.mWebView = mWebView;
        this.context = context;
        // Java runs field initializers before the constructor body, so mWebViewClient and
        // mWebChromeClient already exist when init installs them.
        init();
    }

    private void init() {
        try {
            initWebSettings(mWebView);
        } catch (Exception | Error e) {
            Log.e(TAG, "WebView settings failed", e);
        }
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
    }

    /**
     * 初始化webview的基本设置
     */
    private void initWebSettings(WebView webView) {
        // Several settings are set twice in this method, and the later call wins. Cache mode when
        // online ends as LOAD_NO_CACHE; the app cache size ends as Long.MAX_VALUE.
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        // The network check runs once, at construction. A later change in connectivity does not
        // change the cache mode.
        if (NetworkUtils.isAvailable(context)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setDatabaseEnabled(true);   //开启 database storage API 功能
        settings.setAppCacheEnabled(true); //开启 Application Caches 功能

        // 1024 * 1024 * 80 = 83,886,080 bytes; a later call replaces this value.
        settings.setAppCacheMaxSize(1024 * 1024 * 80);   //设置 Application Caches 缓存大小
        // getDir returns a private app directory with the given name, creating it if it does not
        // exist.
        String appCachePath = context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setAppCachePath(appCachePath);   //设置  Application Caches 缓存目录
        String dbPath = webView.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(dbPath);//WebView 数据库的存储路径
        // Images are blocked here, unblocked again at the end of this method, and also unblocked
        // in onPageFinished.
        settings.setBlockNetworkImage(true);//暂不加载网络图片
        setTextSize();

        //支持html5缓存
        WebStorage.getInstance();
        //支持js
        settings.setJavaScriptEnabled(true);
        //支持js打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //支持文件读取
        settings.setAllowFileAccess(true);
        //设置布局模式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持缩放
        settings.setSupportZoom(true);
        //支持内置缩放控件
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        //支持自适应
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        settings.setAppCacheEnabled(true);

        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Online, this replaces LOAD_DEFAULT, so pages never come from cache. Offline,
        // LOAD_CACHE_ELSE_NETWORK from above stays in effect.
        if (NetworkUtils.isAvailable(context)) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        settings.setBlockNetworkImage(false);


    }

    /**
     * 加载url
     *
     * @param url
     */
    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
            // The URL is recorded right after loadUrl is requested, whether or not the page later
            // loads.
            loadHistoryUrls.add(url);
        }
    }

    /**
     * 暂停
     */
    public void onPause() {
        if (mWebView != null) {
            // Only this view is paused; the process-wide JS timers are left running here.
            mWebView.onPause();

        }
    }

    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            // resumeTimers acts on all WebViews in the process, not just this one.
            mWebView.resumeTimers();

        }
    }

    public WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null || url.toLowerCase().startsWith("http:") || url.toLowerCase().startsWith("https:")) {
                if (WebViewManager.this.context instanceof MainActivity) {
                    if ((((MainActivity) WebViewManager.this.context).getPosition()) == 1) {
                        Intent intent = new Intent(WebViewManager.this.context, IntegralActivity.class);
                        // CLEAR_TOP lets an IntegralActivity already in the task come to the
                        // front, rather than a second one being stacked.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("url", url);
                        WebViewManager.this.context.startActivity(intent);
                    } else {
                        view.loadUrl(url);
                    }
                } else {
                    view.loadUrl(url);
                }

                return true;
            } else {
                try {
                    // For non-web schemes, the URI is turned into an Intent and launched. If
                    // parsing or starting fails, nothing is shown and the link is still consumed.
                    Intent intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    // Adding BROWSABLE and clearing component and selector means only activities
                    // matching the intent's action and data, that accept browsable launches, can
                    // receive it.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    WebViewManager.this.context.startActivity(intent);
                } catch (Exception e) {
                }
                return true;// 返回true表示不会跳转系统浏览器或第三方浏览器
            }
        }

        //加载资源 js和css
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Clears the image block on every finished page, so network images show even after the
            // block set during setup.
            settings.setBlockNetworkImage(false);
            super.onPageFinished(webView, url);
        }
    };

    /**
     * Set by onShowFileChooser and used once in onActivityResult, which then resets it to null.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * The single-Uri callback filled by setUploadFile from the openFileChooser overloads, and
     * cleared after use in onActivityResult.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Non-null exactly while a fullscreen view is attached. onShowCustomView and onHideCustomView
     * use it as their guard.
     */
    View xCustomView;
    WebChromeClient.CustomViewCallback xCustomViewCallback;
    /**
     * 浏览器设置
     */
    public WebChromeClient mWebChromeClient = new WebChromeClient() {
        // Captured in onShowCustomView and reused by onHideCustomView to detach the same view.
        private FrameLayout contentFrame;

        @Override
        public boolean onJsAlert(WebView view, String actualUrl, String message, final JsResult result) {
            try {
                ToastUtils.showSnackbar((Activity) context, message, "确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (result != null) {
                            result.confirm();
                        }
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (result != null) {
                            result.cancel();
                        }
                    }

                });

            } catch (Exception e) {

            }
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String actualUrl, String message, final JsResult result) {
            // Same snackbar flow as onJsAlert, without its try block, so a failing cast or
            // snackbar call propagates to the WebView.
            ToastUtils.showSnackbar((Activity) context, message, "确定", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (result != null) {
                        result.confirm();
                    }
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (result != null) {
                        result.cancel();
                    }
                }

            });
            return true;

        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
            //横屏
            ((Activity) context).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The web view is hidden before the guard check. If a custom view is already showing,
            // the new one is refused at once through its callback.
            mWebView.setVisibility(View.GONE);
            if (xCustomView != null) {
                customViewCallback.onCustomViewHidden();
            } else {
                // The content frame and the custom view are both sized to the full display width
                // and height reported at this moment.
                int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
                int screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
                contentFrame = ((Activity) context).findViewById(android.R.id.content);
                ViewGroup.LayoutParams params = contentFrame.getLayoutParams();
                params.width = screenWidth;
                params.height = screenHeight;
                contentFrame.setLayoutParams(params);
                contentFrame.addView(view, new ViewGroup.LayoutParams(screenWidth, screenHeight));
                xCustomView = view;
                xCustomViewCallback = customViewCallback;
                contentFrame.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onHideCustomView() {

            // Teardown order: restore portrait, detach the view, clear the guard, notify WebView,
            // then show the page again.
            if (xCustomView != null) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                xCustomView.setVisibility(View.GONE);
                contentFrame.removeView(xCustomView);
                xCustomView = null;
                xCustomViewCallback.onCustomViewHidden();
                mWebView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

            // Returning true commits to delivering a value through this callback later, from
            // onActivityResult.
            mFilePathCallback = filePathCallback;

            Intent i = new Intent(
                    Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // Any MIME type may be picked; the page's accept types in fileChooserParams are not
            // applied.
            i.setType("*/*");
            ((Activity) context).startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    2);
            return true;
        }

        // Not an override of WebChromeClient: it stores a single-Uri callback and limits the
        // picker to images.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            setUploadFile(uploadMsg);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            ((Activity) context).startActivityForResult(Intent.createChooser(i, "File Chooser"), 2);
        }

        // Raw ValueCallback overload; it allows any MIME type and ignores acceptType.
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            setUploadFile(uploadMsg);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            ((Activity) context).startActivityForResult(
                    Intent.createChooser(i, "File Browser"), 2);
        }

        @Override
        public void onReceivedTitle(WebView view, String webTtitle) {
            super.onReceivedTitle(view, webTtitle);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {

            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            if (view != null && view.getUrl() == null) {
            }
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);

        }
    };


    public void setUploadFile(ValueCallback<Uri> uploadFile) {
        // Overwrites any earlier pending callback. That earlier callback then never receives a
        // value.
        this.uploadFile = uploadFile;
    }

    /**
     * Hands the file chooser's result (request code 2) to the page that asked for it; a cancel
     * hands it null, so the page can open the chooser again.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes belong to other callers and are left untouched.
        if (requestCode != 2) {
            return;
        }
        // RESULT_OK with data yields its Uri; a cancel or missing data yields null. Both pending
        // callbacks receive the same value, then are cleared so each fires once.
        Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            mFilePathCallback = null;
        }
        if (uploadFile != null) {
            uploadFile.onReceiveValue(result);
            uploadFile = null;
        }
    }


}
