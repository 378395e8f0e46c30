// Replacement for PullLoadMoreRecyclerView (com.wuxiaolong, not served): a support RecyclerView inside a
// SwipeRefreshLayout; a pull reports onRefresh, scrolling to the last item reports onLoadMore.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class PullLoadMoreRecyclerView extends LinearLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private PullLoadMoreListener mListener;
    private boolean isRefresh;
    private boolean isLoadMore;
    private boolean hasMore = true;
    private boolean pushRefreshEnable = true;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A pull is reported when its release turns the spinner on, not at the end of the spinner's
        // view animation (SwipeRefreshLayout's own listener), which Robolectric never finishes.
        mSwipeRefreshLayout = new SwipeRefreshLayout(context) {
            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                boolean wasRefreshing = isRefreshing();
                boolean handled = super.onTouchEvent(ev);
                pulled(wasRefreshing);
                return handled;
            }

            @Override
            public void onStopNestedScroll(View target) {
                boolean wasRefreshing = isRefreshing();
                super.onStopNestedScroll(target);
                pulled(wasRefreshing);
            }
        };
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // No footer row is added, so loading more shows nothing below the list, unlike the
        // library's layout with its loading footer.
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setLinearLayout();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // Only LinearLayoutManager, and so GridLayoutManager, is checked; a
                // StaggeredGridLayoutManager set through getRecyclerView never reports onLoadMore,
                // while the library also finds the last item of staggered grids.
                if (!(lm instanceof LinearLayoutManager) || (dx <= 0 && dy <= 0)) {
                    return;
                }
                int lastItem = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                if (lastItem == lm.getItemCount() - 1 && !isRefresh && !isLoadMore && hasMore && pushRefreshEnable) {
                    isLoadMore = true;
                    if (mListener != null) {
                        mListener.onLoadMore();
                    }
                }
            }
        });
    }

    private void pulled(boolean wasRefreshing) {
        if (!wasRefreshing && mSwipeRefreshLayout.isRefreshing() && !isRefresh) {
            isRefresh = true;
            if (mListener != null) {
                mListener.onRefresh();
            }
        }
    }

    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setGridLayout(int spanCount) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
