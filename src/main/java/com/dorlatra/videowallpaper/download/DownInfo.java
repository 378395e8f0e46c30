/*
 * Mutable record that HttpDownManager works on, and the map key for its running calls. url is
 * fixed at construction, while the save and temp paths must be set before startDown, because save
 * opens the temp path and then moves the file to the save path. State and both lengths are
 * volatile, since OkHttp's thread writes them while the main thread reads them. With no equals or
 * hashCode, two records for the same url are separate downloads.
 */
package com.dorlatra.videowallpaper.download;

/**
 * 一条下载记录：地址、保存路径、临时文件、进度和状态
 */
public class DownInfo {

    private String url;
    private String savePath;
    private String saveTempPath;
    /**
     * Must be set before startDown; every event calls it without a null check.
     */
    private HttpProgressOnNextListener<DownInfo> listener;
    private volatile DownState state;
    /**
     * Bytes already in the temp file; startDown uses it as the resume offset.
     */
    private volatile long readLength;
    private volatile long countLength;

    public DownInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getSaveTempPath() {
        return saveTempPath;
    }

    public void setSaveTempPath(String saveTempPath) {
        this.saveTempPath = saveTempPath;
    }

    public HttpProgressOnNextListener<DownInfo> getListener() {
        return listener;
    }

    public void setListener(HttpProgressOnNextListener<DownInfo> listener) {
        this.listener = listener;
    }

    public DownState getState() {
        return state;
    }

    public void setState(DownState state) {
        this.state = state;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }
}
