// Replacement for DragTopLayout (github.chenupt, not served): the first child is a top panel above the
// second (content). A vertical drag collapses or opens the panel, snapping to either end; pulling the
// open panel down by more than half its height reports onRefresh. States and the open ratio go to
// PanelListener.
package github.chenupt.dragtoplayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DragTopLayout extends FrameLayout {

    public enum PanelState {
        COLLAPSED, EXPANDED, SLIDING
    }

    public interface PanelListener {
        void onPanelStateChanged(PanelState panelState);

        void onSliding(float ratio);

        void onRefresh();
    }

    private PanelListener panelListener;
    private PanelState panelState = PanelState.EXPANDED;
    /** Top of the content: 0 collapsed, the panel's height expanded, more while dragged past it. */
    private int offset;
    private boolean touchMode = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY, lastY;
    private final int touchSlop;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragTopLayout listener(PanelListener listener) {
        panelListener = listener;
        return this;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    private int panelHeight() {
        return getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() < 2) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        View panel = getChildAt(0);
        View content = getChildAt(1);
        if (panelState == PanelState.EXPANDED) {
            offset = panelHeight();
        } else if (panelState == PanelState.COLLAPSED) {
            // Collapsed always hides the whole panel here; the library's collapse offset can leave
            // part of the panel showing.
            offset = 0;
        }
        panel.layout(0, offset - panel.getMeasuredHeight(), panel.getMeasuredWidth(), offset);
        content.layout(0, offset, content.getMeasuredWidth(), offset + content.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchMode || getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = getChildAt(1);
                if (Math.abs(dy) > touchSlop && (dy < 0 ? offset > 0
                        : !canScrollUp(content, ev.getX() - content.getLeft(), ev.getY() - content.getTop()))) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchMode || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                if (dragging) {
                    moveTo(offset + (int) (ev.getY() - lastY));
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                dragging = false;
                break;
        }
        return true;
    }

    private void moveTo(int newOffset) {
        int h = panelHeight();
        newOffset = Math.max(0, Math.min(newOffset, h * 2));
        getChildAt(0).offsetTopAndBottom(newOffset - offset);
        getChildAt(1).offsetTopAndBottom(newOffset - offset);
        offset = newOffset;
        setPanelState(PanelState.SLIDING);
        if (panelListener != null) {
            panelListener.onSliding(h == 0 ? 0 : offset / (float) h);
        }
    }

    private void release() {
        final int h = panelHeight();
        if (offset >= h + h / 2 && !refreshing) {
            refreshing = true;
            if (panelListener != null) {
                panelListener.onRefresh();
            }
        }
        final int target = offset > h / 2 ? h : 0;
        ValueAnimator animator = ValueAnimator.ofInt(offset, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (value != offset) {
                    moveTo(value);
                }
                if (value == target) {
                    setPanelState(target == 0 ? PanelState.COLLAPSED : PanelState.EXPANDED);
                }
            }
        });
        animator.start();
    }

    private void setPanelState(PanelState state) {
        if (panelState != state) {
            panelState = state;
            if (panelListener != null) {
                panelListener.onPanelStateChanged(state);
            }
        }
    }

    /** Whether the view under (x, y), in v's own coordinates, or one of its parents inside v can scroll up. */
    private static boolean canScrollUp(View v, float x, float y) {
        if (v.canScrollVertically(-1)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth()
                        && cy < child.getHeight() && canScrollUp(child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }
}
