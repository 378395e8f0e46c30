/*
 * Template for fragments. onCreateView inflates getLayoutResId without attaching it to the
 * container. onViewCreated then binds views, injects from the application component, attaches the
 * presenter's view, reads the title and arguments, and runs initDatas and configViews, in that
 * order. onBackPressed and canBack let the host decide who handles the back key, and dismissDialog
 * forwards to the host's dialog when the host is a BaseActivity.
 */
package com.dorlatra.videowallpaper.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorlatra.videowallpaper.VideoWallpaperApplication;
import com.dorlatra.videowallpaper.component.AppComponent;

/**
 * 所有 fragment 的基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity.
     */
    protected Context mContext;

    public abstract int getLayoutResId();

    public abstract String getTitle();

    public abstract void initDatas();

    /**
     * 对各种控件进行设置、适配、填充数据
     */
    public abstract void configViews();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    public abstract void attachView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Set on every view creation, so it follows the current host after the fragment is
        // re-created.
        mContext = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Attaching here would add it a second time.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Injection comes after binding and before attachView, so attachView can hand the injected
        // presenter this fragment.
        setupActivityComponent(VideoWallpaperApplication.getAppComponent());
        // Runs before initDatas, so presenter calls started there already have a view to report
        // to.
        attachView();
        // getTitle also reads the page's arguments, which configViews relies on.
        getTitle();
        initDatas();
        configViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs in onDestroyView rather than onDestroy, because the view hierarchy can be destroyed
        // while the fragment itself stays in the back stack.
        ButterKnife.unbind(this);
    }

    /**
     * 返回键，由宿主在 canBack() 为 false 时调用
     */
    public void onBackPressed() {
    }

    /**
     * 宿主是否可以自己处理返回键
     */
    public boolean canBack() {
        // The default true means the host handles the back key itself and never calls this
        // fragment's onBackPressed.
        return true;
    }

    public Activity getSupportActivity() {
        return getActivity();
    }

    public void dismissDialog() {
        // Does nothing when the fragment is detached, since a null getActivity fails instanceof,
        // or when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialog();
        }
    }
}
