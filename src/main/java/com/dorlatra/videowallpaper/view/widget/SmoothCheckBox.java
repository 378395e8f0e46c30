/*
 * A round check box drawn on a View, with a state that a click flips. setChecked stores the state,
 * redraws, and calls the listener only when the value really changes. onDraw sizes everything from
 * the shorter side, so a non-square view draws its circle in the top-left square.
 */
package com.dorlatra.videowallpaper.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dorlatra.videowallpaper.R;

/**
 * 圆形勾选框：未选中为白底灰圈，选中为主题红底白勾。A click toggles it.
 */
public class SmoothCheckBox extends View {

    private boolean mChecked;
    private OnCheckedChangeListener mListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mTickPath = new Path();

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click goes through setChecked, so the listener hears clicks as well as changes
                // made in code.
                setChecked(!mChecked);
            }
        });
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * The listener hears only real changes.
     */
    public void setChecked(boolean checked) {
        // Setting the same value again returns early, with no redraw and no listener call.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 48x60 view uses size 48, which gives radius 24 and a stroke of 4.
        float size = Math.min(getWidth(), getHeight());
        float r = size / 2f;
        float stroke = size / 12f;
        mPaint.setStrokeWidth(stroke);
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(getResources().getColor(R.color.theme_red));
            canvas.drawCircle(r, r, r, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            mTickPath.reset();
            // The tick is placed as fractions of size. At size 48 it runs from (13.44, 24.96)
            // through (21.12, 32.64) to (35.52, 17.28).
            mTickPath.moveTo(size * 0.28f, size * 0.52f);
            mTickPath.lineTo(size * 0.44f, size * 0.68f);
            mTickPath.lineTo(size * 0.74f, size * 0.36f);
            canvas.drawPath(mTickPath, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(r, r, r, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.parseColor("#DFDFDF"));
            // The ring is drawn half a stroke inside the edge so it is not clipped. At size 48 its
            // radius is 24 - 2 = 22.
            canvas.drawCircle(r, r, r - stroke / 2, mPaint);
        }
    }
}
