/*
 * Base for list screens that show a PullLoadMoreRecyclerView grid. A subclass creates its adapter
 * by class through reflection, and initAdapter then sets the grid span and wires the adapter, the
 * pull and push flags, and this class as listener. Paging state lives in start and limit, and
 * onRefresh resets start.
 */
package com.dorlatra.videowallpaper.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.dorlatra.videowallpaper.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.reflect.Constructor;

public abstract class BaseRVActivity<T1 extends BaseContract.BasePresenter, T2> extends
    BaseActivity<T1> implements PullLoadMoreRecyclerView.PullLoadMoreListener {
  @Bind(R.id.recyclerview)
  protected PullLoadMoreRecyclerView mRecyclerView;

  protected int start = 0;
  //根据需求改变
  protected int limit = 21;
  protected T2 mAdapter;

  protected void initAdapter(boolean refreshable, boolean loadmoreable, int spanCount) {
    if (mRecyclerView != null) {
      mRecyclerView.setGridLayout(spanCount);
    }
    if (mAdapter != null) {
      mRecyclerView.setAdapter((RecyclerView.Adapter) mAdapter);
      mRecyclerView.setOnPullLoadMoreListener(this);
      mRecyclerView.setPullRefreshEnable(refreshable);
      mRecyclerView.setPushRefreshEnable(loadmoreable);
    }
  }

  protected void initAdapter(Class<? extends RecyclerView.Adapter> clazz,
                           boolean refreshable, boolean loadmoreable, int spanCount) {
    // createInstance returns null when the adapter class has no constructor that takes a Context,
    // or when construction throws; in that case initAdapter skips all adapter wiring.
    mAdapter = (T2) createInstance(clazz);
    initAdapter(refreshable, loadmoreable, spanCount);
  }

  /**
   * 创建对象.
   */
  public Object createInstance(Class<?> cls) {
    Object instance = null;
    try {
      Constructor<?> constructor = cls.getDeclaredConstructor(Context.class);
      constructor.setAccessible(true);
      instance = constructor.newInstance(mContext);
    } catch (Exception e) {
    }
    return instance;
  }

  @Override
  public void onLoadMore() {

  }

  @Override
  public void onRefresh() {
    // Only rewinds paging to the first position; it starts no request itself.
    start = 0;
  }

  protected void loaddingError() {
    mRecyclerView.setRefreshing(false);
  }
}
