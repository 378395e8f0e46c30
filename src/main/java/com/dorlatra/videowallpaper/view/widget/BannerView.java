/*
 * Shows a list of Views in a ViewPager that fills this FrameLayout. setViewList replaces the pages
 * and the adapter. A Handler reposts loopRunnable every LOOP_DELAY ms to advance the pages.
 * startLoop and the attach/detach callbacks share the isLoop flag, so a loop asked for before
 * attach starts on attach and stops on detach.
 */
package com.dorlatra.videowallpaper.view.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：翻页显示一组 View；startLoop(true) 时每 3 秒自动翻到下一页，到最后一页后回到第一页。
 * The loop runs only while the view is attached to a window.
 */
public class BannerView extends FrameLayout {

    private static final long LOOP_DELAY = 3000;

    private ViewPager mViewPager;
    private List<View> mViewList = new ArrayList<>();
    private boolean isLoop;
    private Handler mHandler = new Handler();

    /**
     * Each run posts itself again, so the loop goes on until removeCallbacks stops it. With zero
     * or one page it only waits and never moves the pager.
     */
    private Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mViewList.size() > 1) {
                // With 3 pages, page 2 gives (2+1)%3 = 0, so the last page wraps back to the
                // first.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViewList.size());
            }
            mHandler.postDelayed(this, LOOP_DELAY);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 是否自动轮播
     */
    public void startLoop(boolean loop) {
        isLoop = loop;
        // Old posts are removed first, so repeated calls never queue two runnables, which would
        // flip pages twice as often.
        mHandler.removeCallbacks(loopRunnable);
        // When the view is not yet attached, only the flag is kept. onAttachedToWindow starts the
        // loop later.
        if (isLoop && isAttachedToWindow()) {
            mHandler.postDelayed(loopRunnable, LOOP_DELAY);
        }
    }

    /**
     * 设置要轮播的 View，从第一页开始
     */
    public void setViewList(final List<View> viewList) {
        // The runnable reads mViewList for the page count, so it must be the same list the adapter
        // uses.
        mViewList = viewList;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = viewList.get(position);
                // The adapter adds the caller's own View objects. Each one must have no other
                // parent before it is shown here.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop(isLoop);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending page flips are dropped so that no posts stay queued on the Handler after the
        // view leaves the window.
        mHandler.removeCallbacks(loopRunnable);
        super.onDetachedFromWindow();
    }
}
