/*
 * Detail answer for a single video: Success, Message and the video as one VideoInfo in Data. This
 * differs from ResultData, where Data is a list.
 */
package com.dorlatra.videowallpaper.bean;

/**
 * 视频详情返回的数据
 * VideoWallpaper
 */

public class VideoDetailData {
    /**
     * Success : 1
     * Message : 成功
     * Data : {}
     */

    private int Success;
    private String Message;
    private VideoInfo Data;

    public int getSuccess() {
        return Success;
    }

    public void setSuccess(int Success) {
        this.Success = Success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public VideoInfo getData() {
        return Data;
    }

    public void setData(VideoInfo Data) {
        this.Data = Data;
    }
}
