/*
 * Body for calls that only report an outcome: Success, Message and Data as a single string, empty
 * in the sample. Success is an int that stays 0 when the key is absent.
 */
package com.dorlatra.videowallpaper.bean;

import java.io.Serializable;

/**
 * 操作类接口返回的通用数据
 * VideoWallpaper
 */

public class CommonData implements Serializable {
    /**
     * Success : 1
     * Message : 成功
     * Data :
     */

    private int Success;
    private String Message;
    private String Data;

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

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
}
