/*
 * Models one record of magic activity: the owning user name, a magic amount, an Operate code,
 * title and tips text, a Flag, a video id, payout account fields, a money amount as text, a Status
 * code and a date string. Every member is a plain getter or setter with no checks, and the class
 * is Serializable with only String and int fields.
 */
package com.dorlatra.videowallpaper.bean;

import java.io.Serializable;

/**
 * VideoWallpaper
 */

public class MagicTrad implements Serializable{

    /**
     * Id : 1
     * UserName : Admin
     * Magic : 1000
     * Operate : 2
     * Title : 使用VIP对上传视频进行推广
     * Tips : 使用黄金VIP使上传视频上推荐列表第一位
     * Flag : Exp1Super
     * VideoId : 0
     * AliPayAccount :
     * AliPayName :
     * Money : 0
     * Status : 0
     * AddDate :
     */

    private int Id;
    private String UserName;
    private int Magic;
    /**
     * A plain int code; this class gives its values no meaning and accepts any number, so the same
     * holds for Status.
     */
    private int Operate;
    private String Title;
    private String Tips;
    private String Flag;
    private int VideoId;
    /**
     * The sample record leaves AliPayAccount, AliPayName and AddDate empty and Money at 0, so
     * readers of these fields should allow for empty strings.
     */
    private String AliPayAccount;
    private String AliPayName;
    /**
     * Money is a String while Magic is an int, so turning Money into a number needs parsing.
     */
    private String Money;
    private int Status;
    private String AddDate;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public int getMagic() {
        return Magic;
    }

    public void setMagic(int Magic) {
        this.Magic = Magic;
    }

    public int getOperate() {
        return Operate;
    }

    public void setOperate(int Operate) {
        this.Operate = Operate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String Tips) {
        this.Tips = Tips;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

    public int getVideoId() {
        return VideoId;
    }
    public void setVideoId(int videoId) {
        VideoId = videoId;
    }


    public String getAliPayAccount() {

        return AliPayAccount;
    }

    public void setAliPayAccount(String aliPayAccount) {
        AliPayAccount = aliPayAccount;
    }

    public String getAliPayName() {

        return AliPayName;
    }

    public void setAliPayName(String aliPayName) {
        AliPayName = aliPayName;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }
}
