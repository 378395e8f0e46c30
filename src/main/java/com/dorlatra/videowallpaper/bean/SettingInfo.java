/*
 * Describes the rows of a settings screen: a public list of SettingBean items, each with a tag, a
 * title, left and right int resources, a tips string, a layout style and a left drawable size.
 * SettingLayoutStyle maps each style to an int code from 1 to 5, and get maps a code back to its
 * style.
 */
package com.dorlatra.videowallpaper.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：设置界面的实体类
 */

public class SettingInfo implements Serializable{

    public List<SettingBean> data;	  //列表数据

  //成员，标题 图标 提示
    public static class SettingBean implements Serializable {
        private String tag;
        private String title;
        /**
         * Both resources default to 0, and the constructor overwrites them with whatever the
         * caller passes.
         */
        private int leftRes = 0;
        private int rightRes = 0;
        private String tips;
        private SettingLayoutStyle settingLayoutStyle;
        /**
         * The constructor never sets this, so it stays 0 unless setLeftDrawableSize is called
         * after the bean is built.
         */
        private int leftDrawableSize = 0;// dp

        public SettingBean(String tag,String title, int leftRes, int rightRes, String tips, SettingLayoutStyle settingLayoutStyle) {
            this.tag = tag;
            this.title = title;
            this.leftRes = leftRes;
            this.rightRes = rightRes;
            this.tips = tips;
            this.settingLayoutStyle = settingLayoutStyle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getLeftRes() {
            return leftRes;
        }

        public void setLeftRes(int leftRes) {
            this.leftRes = leftRes;
        }

        public int getRightRes() {
            return rightRes;
        }

        public void setRightRes(int rightRes) {
            this.rightRes = rightRes;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public SettingLayoutStyle getSettingLayoutStyle() {
            return settingLayoutStyle;
        }

        public void setSettingLayoutStyle(SettingLayoutStyle settingLayoutStyle) {
            this.settingLayoutStyle = settingLayoutStyle;
        }

        public int getLeftDrawableSize() {
            return leftDrawableSize;
        }

        public void setLeftDrawableSize(int leftDrawableSize) {
            this.leftDrawableSize = leftDrawableSize;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    public enum SettingLayoutStyle {
        Divider(1),
        Blank(2),
        Normal(3),
        Hander(4),
        Hander2(5);
        /**
         * Starts at 1, but each constant's constructor replaces it with its own code.
         */
        private int value = 1;

        SettingLayoutStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans values() in order and returns the first style whose code equals value, or null
         * when none matches; for example, get(3) gives Normal while get(0) or get(6) gives null,
         * so callers must handle null.
         */
        public static SettingLayoutStyle get(int value) {
            for (SettingLayoutStyle style : SettingLayoutStyle.values()) {
                if (style.getValue() == value) {
                    return style;
                }
            }
            return null;
        }
    }
}
