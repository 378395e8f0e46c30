/*
 * A WebView on the X5 kernel with nothing added; it has only the XML-inflation constructor.
 */
package com.dorlatra.videowallpaper.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯 X5 内核的 WebView；settings are made by the screen that uses it.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
