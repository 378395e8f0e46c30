/*
 * A category's request code and display name, as in the sample Code/Name pair. It is Serializable,
 * so it can be put into a Bundle or Intent extra as a whole.
 */
package com.dorlatra.videowallpaper.bean;

import java.io.Serializable;

/**
 * 视频分类
 * VideoWallpaper
 */

public class Classify implements Serializable {
    /**
     * Code : Scenery
     * Name : 风景
     */

    private String Code;
    private String Name;

    public Classify(String code, String name) {
        Code = code;
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
