/*
 * Holds the home recommendation response: a Success code, a Message, two VideoInfo lists for new
 * and recommended items, a Banner list and a HotKey list, the same element types that Recommend
 * rows carry. The getters return the stored lists themselves, so changes made through a returned
 * list show up in this object.
 */
package com.dorlatra.videowallpaper.bean;

import java.util.ArrayList;

/**
 * 首页推荐返回的数据源信息
 * VideoWallpaper
 */

public class RecommendData {
    /**
     * Success : 1
     * Message : 成功
     * NewList : []
     * RecommendList : []
     * AdList : [{"Id":1,"Category":"BaiduList","Title":"百度","Msg":"百度","Img":"123","Url":"http://www.baidu.com"}]
     * KeyWordList : []
     */

    private int Success;
    private String Message;
    /**
     * The sample response above shows NewList, RecommendList and KeyWordList as empty arrays, so
     * code must not assume an element at index 0.
     */
    private ArrayList<VideoInfo> NewList;
    private ArrayList<VideoInfo> RecommendList;
    private ArrayList<Banner> AdList;       //轮播视频列表
    private ArrayList<HotKey> KeyWordList;  //发现热词列表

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

    public ArrayList<VideoInfo> getNewList() {
        return NewList;
    }

    public void setNewList(ArrayList<VideoInfo> NewList) {
        this.NewList = NewList;
    }

    public ArrayList<VideoInfo> getRecommendList() {
        return RecommendList;
    }

    public void setRecommendList(ArrayList<VideoInfo> RecommendList) {
        this.RecommendList = RecommendList;
    }

    public ArrayList<Banner> getAdList() {
        return AdList;
    }

    public void setAdList(ArrayList<Banner> AdList) {
        this.AdList = AdList;
    }

    public ArrayList<HotKey> getKeyWordList() {
        return KeyWordList;
    }

    public void setKeyWordList(ArrayList<HotKey> KeyWordList) {
        this.KeyWordList = KeyWordList;
    }

}
