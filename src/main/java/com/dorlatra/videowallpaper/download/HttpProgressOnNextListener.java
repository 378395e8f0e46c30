package com.dorlatra.videowallpaper.download;

/**
 * 下载回调，均在主线程
 *
 * @param <T> 完成时交回的结果（下载记录 DownInfo）
 */
public abstract class HttpProgressOnNextListener<T> {

    /**
     * 下载完成，文件已在保存路径；紧接着回调 onComplete
     */
    public abstract void onNext(T t);

    /**
     * 开始（或继续）下载
     */
    public abstract void onStart();

    /**
     * 下载结束
     */
    public abstract void onComplete();

    /**
     * 下载进度
     *
     * @param readLength  已下载字节数
     * @param countLength 总字节数
     */
    public abstract void updateProgress(long readLength, long countLength);

    /**
     * 下载失败
     */
    public void onError(Throwable e) {
    }

    /**
     * 暂停
     */
    public void onPuase() {
    }

    /**
     * 停止
     */
    public void onStop() {
    }
}
