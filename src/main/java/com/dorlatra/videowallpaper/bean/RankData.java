/*
 * Ranking answer: Success, Message and a list of Rank boards. Each board has its Code, Name and
 * the VideoInfo entries ranked on it. Neither list has a setter.
 */
package com.dorlatra.videowallpaper.bean;

import java.util.ArrayList;

/**
 * 排行榜返回的数据
 * VideoWallpaper
 */

public class RankData {
    /**
     * Success : 1
     * Message : 成功
     * RankList : [{"Code":"Hot","Name":"热门榜","VideoList":[]}]
     */

    private int Success;
    private String Message;
    private ArrayList<Rank> RankList;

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

    public ArrayList<Rank> getRankList() {
        return RankList;
    }

    /**
     * 一个榜单：编码、名称和榜上的视频
     */
    public static class Rank {
        private String Code;
        private String Name;
        /**
         * Null when a board arrives without a VideoList key; an empty array gives an empty list
         * instead.
         */
        private ArrayList<VideoInfo> VideoList;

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

        public ArrayList<VideoInfo> getVideoList() {
            return VideoList;
        }
    }
}
