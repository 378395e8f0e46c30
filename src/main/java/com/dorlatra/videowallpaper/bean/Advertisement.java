/*
 * Holds the three strings for one startup ad, each behind a plain getter and setter with no
 * checks, so any of them stays null until set; with only String fields, the class can go through
 * Java serialization as is.
 */
package com.dorlatra.videowallpaper.bean;

import java.io.Serializable;

/**
 * 开机广告的实体类
 */

public class Advertisement implements Serializable {

    /**
     * 广告名
     */
    private String AppName;
    /**
     * 图片地址
     */
    private String PicUrl;
    /**
     * app安装包的地址
     */
    private String ApkUrl;

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getApkUrl() {
        return ApkUrl;
    }

    public void setApkUrl(String apkUrl) {
        ApkUrl = apkUrl;
    }


}
