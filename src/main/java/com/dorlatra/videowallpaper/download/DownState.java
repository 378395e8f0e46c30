/*
 * Stages HttpDownManager moves a DownInfo through, from START to FINISH, or to PAUSE, STOP or
 * ERROR.
 */
package com.dorlatra.videowallpaper.download;

/**
 * 下载状态
 */
public enum DownState {
    /**
     * 已发起请求，还未收到数据
     */
    START,
    /**
     * 下载中
     */
    DOWN,
    PAUSE,
    STOP,
    ERROR,
    FINISH
}
