/*
 * A VideoView with nothing added; the two constructors allow it in code or in XML.
 */
package com.dorlatra.videowallpaper.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 视频播放控件
 */
public class MyVideoView extends VideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
