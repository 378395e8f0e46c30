/*
 * A download button that shows download state as its text. When progress is 0 or more, onDraw
 * fills that percent of the width with a translucent band behind the text. normal sets the idle
 * text and clears progress. download sets the percent, and onDraw reads it.
 */
package com.dorlatra.videowallpaper.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 下载按钮：文字随状态变化，下载中显示百分比并从左向右铺开进度。
 * normal(int): 0 未下载，1 已暂停，2 已下载，3 下载失败。
 */
public class CProgressButton extends Button implements ProgressListener {

    /**
     * 下载进度（百分比），-1 表示不在下载中
     */
    private int progress = -1;
    private Paint progressPaint = new Paint();

    public CProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A translucent white band, so the button's background shows through under the progress.
        progressPaint.setColor(0x55FFFFFF);
        normal(0);
    }

    @Override
    public void normal(int state) {
        // Setting progress to -1 makes onDraw skip the band, so any idle state clears the bar.
        progress = -1;
        switch (state) {
            case 1:
                setText("继续");
                break;
            case 2:
                setText("设为壁纸");
                break;
            case 3:
                setText("重试");
                break;
            default:
                setText("下载");
                break;
        }
        invalidate();
    }

    @Override
    public void startDownLoad() {
        // A download starts with an empty band and a text of "0%".
        download(0);
    }

    @Override
    public void download(int percent) {
        progress = percent;
        setText(percent + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 0) {
            // Example: at 40% on a 200 px wide button, the band ends at 80 px. It is drawn before
            // super.onDraw so the text stays on top.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
