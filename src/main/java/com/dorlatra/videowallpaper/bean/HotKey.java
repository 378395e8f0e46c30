/*
 * One search hot word, holding only its Name.
 */
package com.dorlatra.videowallpaper.bean;

import java.io.Serializable;

/**
 * 搜索热词
 * VideoWallpaper
 */

public class HotKey implements Serializable {
    /**
     * Name : 风景
     */

    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
