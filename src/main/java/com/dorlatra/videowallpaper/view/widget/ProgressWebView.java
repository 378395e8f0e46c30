/*
 * A WebView that runs JavaScript and keeps link loads inside itself. A horizontal ProgressBar
 * placed at its top follows page-load progress and hides when loading ends. Each received page
 * title is passed to the ReturnTitle set with setTitleCallBack.
 */
package com.dorlatra.videowallpaper.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView；links open inside it, and page titles go to the ReturnTitle callback.
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressbar;
    private ReturnTitle returnTitle;

    public interface ReturnTitle {
        void callback(String title);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView layout params give width, height, x and y. The bar is therefore full width, 6 px
        // high, and sits at the top-left of the content.
        progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));
        addView(progressbar);
        getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading in this view instead of handing them
        // to another app.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows for any value below 100. At 100 it is hidden and is shown again
                // when the next load reports progress.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title that arrives before a callback is set is not delivered to anyone.
                if (returnTitle != null) {
                    returnTitle.callback(title);
                }
            }
        });
    }

    public void setTitleCallBack(ReturnTitle returnTitle) {
        this.returnTitle = returnTitle;
    }
}
