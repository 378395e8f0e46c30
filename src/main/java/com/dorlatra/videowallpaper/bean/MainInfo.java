/*
 * Home-page tab answer: Success, Message and a list of MainBean tabs, each a request Code and a
 * Name with an optional Third value. The outer class is not Serializable but MainBean is, so
 * single tabs can be passed on their own.
 */
package com.dorlatra.videowallpaper.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页分类标签返回的数据
 * VideoWallpaper
 */

public class MainInfo {
    /**
     * Success : 1
     * Message : 成功
     * CategoryList : [{"Code":"Scenery","Name":"风景"}]
     */

    private int Success;
    private String Message;
    private List<MainBean> CategoryList;

    public int getSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }

    public List<MainBean> getCategoryList() {
        return CategoryList;
    }

    /**
     * 标签：Code 是请求用的编码，Name 是标题，Third 是附带的第三个值
     */
    public static class MainBean implements Serializable {
        private String Code;
        private String Name;
        /**
         * Has no setter; only the three-argument constructor sets it.
         */
        private String Third;

        /**
         * This two-argument form leaves Third null, so getThird returns null for tabs built this
         * way.
         */
        public MainBean(String code, String name) {
            Code = code;
            Name = name;
        }

        public MainBean(String code, String name, String third) {
            Code = code;
            Name = name;
            Third = third;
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

        public String getThird() {
            return Third;
        }
    }
}
