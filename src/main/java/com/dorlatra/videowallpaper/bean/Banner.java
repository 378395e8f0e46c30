/*
 * One carousel entry on the home page: a picture address and the address opened on tap. getImgUrl
 * and getDetailUrl expose the Img and Url fields under their own names, and there are no setters.
 */
package com.dorlatra.videowallpaper.bean;

import java.io.Serializable;

/**
 * 首页轮播
 * VideoWallpaper
 */

public class Banner implements Serializable {
    /**
     * Id : 1
     * Category : BaiduList
     * Title : 百度
     * Msg : 百度
     * Img : 123
     * Url : http://www.baidu.com
     */

    private String Img;     //轮播图片地址
    private String Url;     //点击打开的地址

    public String getImgUrl() {
        return Img;
    }

    public String getDetailUrl() {
        return Url;
    }
}
