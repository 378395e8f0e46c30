/*
 * Generic body of list answers, where T is the element type of Data. Because of erasure, the
 * element type has to come from the declared ResultData<T> where the answer is parsed. Data is
 * null, not empty, when the key is missing.
 */
package com.dorlatra.videowallpaper.bean;

import java.util.List;

/**
 * 列表接口返回的通用数据
 * VideoWallpaper
 */

public class ResultData<T> {
    /**
     * Success : 1
     * Message : 成功
     * Data : []
     */

    private int Success;
    private String Message;
    private List<T> Data;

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

    public List<T> getData() {
        return Data;
    }

    public void setData(List<T> Data) {
        this.Data = Data;
    }
}
