/*
 * A FrameLayout with no behaviour of its own, made only from XML through its one constructor.
 */
package com.dorlatra.videowallpaper.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 菜单布局，IMenu.setMenuLayout 的参数类型。Nothing in the app builds one.
 */
public class FilterMenuLayout extends FrameLayout {

    public FilterMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
