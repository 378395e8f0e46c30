/*
 * Wraps one row of the recommendation list: an int type tag plus the payload the row may need,
 * which is a category string, one VideoInfo, a Banner list or a HotKey list. There is only the
 * five-argument constructor, so callers pass a value or null for every slot, and nothing checks
 * that type matches the filled payload.
 */
package com.dorlatra.videowallpaper.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 推荐页面列表实体类
 * VideoWallpaper
 */

public class Recommend implements Serializable{

    /**
     * 类别，轮播，推荐，最新，热门
     */
    private int type;
    private String  Category;
    private VideoInfo videoInfo;
    private ArrayList<Banner> bannerList;
    private ArrayList<HotKey> hotKeyList;

    /**
     * The four type codes run from 1 to 4, but the constructor and setType accept any int.
     */
    public static final int typeBanner = 1;
    public static final int typeCategory = 2;
    public static final int typeVideo = 3;
    public static final int typeHotkey = 4;

    /**
     * Java serialization of a row only succeeds when the VideoInfo, Banner and HotKey objects it
     * references are serializable as well.
     */
    public Recommend(int type, String category, VideoInfo videoInfo, ArrayList<Banner> bannerList,ArrayList<HotKey> hotKeyList) {
        this.type = type;
        Category = category;
        this.videoInfo = videoInfo;
        this.bannerList = bannerList;
        this.hotKeyList = hotKeyList;
    }



    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public ArrayList<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public ArrayList<HotKey> getHotKeyList() {
        return hotKeyList;
    }

    public void setHotKeyList(ArrayList<HotKey> hotKeyList) {
        this.hotKeyList = hotKeyList;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }
}
