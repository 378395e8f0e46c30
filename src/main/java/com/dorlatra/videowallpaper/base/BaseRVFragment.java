/*
 * Fragment counterpart of BaseRVActivity. An injected presenter is attached to this fragment
 * through attachView and detached in onDestroyView. initAdapter builds the adapter reflectively
 * and wires the grid, the refresh flags and the listener. Unlike the activity version, onRefresh
 * only shows the spinner, and loaddingError also shows a snackbar.
 */
package com.dorlatra.videowallpaper.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.reflect.Constructor;

import javax.inject.Inject;

public abstract class BaseRVFragment<T1 extends BaseContract.BasePresenter, T2> extends
    BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
  @Inject
  protected T1 mPresenter;
  @Bind(R.id.recyclerview)
  protected PullLoadMoreRecyclerView mRecyclerView;

  protected int start = 0;
  //根据需求改变
  protected int limit = 21;
  protected T2 mAdapter;

  @Override
  public void attachView() {
    if (mPresenter != null) {
      // The presenter is raw-typed, so this fragment is passed as its view without a type check; a
      // null mPresenter, as before injection, skips the attach.
      mPresenter.attachView(this);
    }
  }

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
    // A failed reflective construction leaves mAdapter null, so the next call only sets the grid
    // layout.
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

  public void loaddingError() {
    mRecyclerView.setPullLoadMoreCompleted();
    // Ends both the pull and push indicators, then tells the user the network is unavailable.
    ToastUtils.showSnackbar(getSupportActivity(), "网络连接不可用，请稍稍重试");
  }

  @Override
  public void onRefresh() {
    mRecyclerView.setRefreshing(true);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mPresenter != null) {
      // Pairs with attachView, so the presenter drops its view reference once the view is gone.
      mPresenter.detachView();
    }
  }
}
