/*
 * Defines the presenter-view contract: presenters attach and detach a typed view, and views get
 * network-error and completion callbacks.
 */
package com.dorlatra.videowallpaper.base;

public interface BaseContract {
    interface BasePresenter<T> {
        /**
         * 持有View引用
         */
        void attachView(T view);

        /**
         * 解除View引用
         */
        void detachView();
    }


    interface BaseView {
        /**
         * 网络错误
         */
        void showError();

        /**
         * 完成
         */
        void complete();

    }
}
