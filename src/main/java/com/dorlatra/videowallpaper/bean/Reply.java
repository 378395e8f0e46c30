/*
 * Models one comment on a video: its own Id, the VideoId it belongs to, a ReplyId, the author's
 * user name, nick name and head image, optional target user and nick names, the content, a time
 * string, a grade and a member type. All members are plain accessors with no checks or defaults.
 */
package com.dorlatra.videowallpaper.bean;

/**
 * VideoWallpaper
 */

public class Reply {
    /**
     * Id : 1
     * VideoId : 767
     * ReplyId : 0
     * UserName : Test
     * NickName : User
     * HeadIMG : http://img.example/head.png
     * ToUserName :
     * ToNickName :
     * Content : User,The beautiful of Japan
     * AddTime :
     * Grade : 1
     * MemberType : 0
     */

    private int Id;
    private int VideoId;
    /**
     * In the sample, ReplyId is 0 while ToUserName and ToNickName are empty; the class does not
     * link these fields, so whoever fills them keeps them consistent.
     */
    private int ReplyId;
    private String UserName;
    private String NickName;
    private String HeadIMG;
    private String ToUserName;
    private String ToNickName;
    private String Content;
    private String AddTime;
    /**
     * Grade is a String here, while UserInfo and GradeInfo keep grade as an int, so comparing them
     * needs a parse.
     */
    private String Grade;
    /**
     * Any int is stored, and nothing limits it to the VIP codes declared in UserInfo.
     */
    private int MemberType;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getVideoId() {
        return VideoId;
    }

    public void setVideoId(int VideoId) {
        this.VideoId = VideoId;
    }

    public int getReplyId() {
        return ReplyId;
    }

    public void setReplyId(int ReplyId) {
        this.ReplyId = ReplyId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getHeadIMG() {
        return HeadIMG;
    }

    public void setHeadIMG(String HeadIMG) {
        this.HeadIMG = HeadIMG;
    }

    public String getToUserName() {
        return ToUserName;
    }

    public void setToUserName(String ToUserName) {
        this.ToUserName = ToUserName;
    }

    public String getToNickName() {
        return ToNickName;
    }

    public void setToNickName(String ToNickName) {
        this.ToNickName = ToNickName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String Grade) {
        this.Grade = Grade;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int MemberType) {
        this.MemberType = MemberType;
    }
}
