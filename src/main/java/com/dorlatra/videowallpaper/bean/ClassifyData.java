/*
 * Body of the category-list answer: a Success flag, a Message and the list of Classify entries.
 * CategoryList has no setter, and getCategoryList returns null when the answer lacks that key.
 */
package com.dorlatra.videowallpaper.bean;

import java.util.List;

/**
 * 分类列表返回的数据
 * VideoWallpaper
 */

public class ClassifyData {
    /**
     * Success : 1
     * Message : 成功
     * CategoryList : [{"Code":"Scenery","Name":"风景"}]
     */

    private int Success;
    private String Message;
    private List<Classify> CategoryList;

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

    public List<Classify> getCategoryList() {
        return CategoryList;
    }
}
