/*
 * One video as the server describes it, together with its uploader's profile, the current user's
 * bought, collected and scored flags, and its counts. The same class also serves two kinds of list
 * rows that are not videos: a ranking heading built from id, name and sort code, and an
 * advertisement whose Video holds the link to open. It is Serializable, so a whole record can
 * travel in an Intent, which yields a separate copy on the other side.
 */
package com.dorlatra.videowallpaper.bean;

import java.io.Serializable;

/**
 * 视频信息
 * VideoWallpaper
 */

public class VideoInfo implements Serializable {
    private int Id;    //视频编号
    private String Name;    //标题
    private String Pic;    //封面图片地址
    private String Preview;    //预览视频地址
    private String Video;    //高清视频地址（本地视频为文件路径）
    private String SortCode;    //分类编码，ADVERTISEMENT 为广告
    private int Size;    //视频大小，单位 MB
    private int PlayCount;    //播放次数
    private int BuyCount;    //购买次数
    private float Fee;    //原价（元）
    private float OffFee;    //折扣价（元），0 为免费
    private int Magic;    //魔力原价
    private int OffMagic;    //魔力折扣价
    private int Sign;    //标志：-2 无，-1 限时免费，0 免费，1-9 折扣
    private int IsCheck;    //审核状态，2 为已通过
    private String UserName;    //上传者帐号
    private String NickName;    //上传者昵称
    private String HeadIMG;    //上传者头像
    private int Grade;    //上传者等级
    private int MemberType;    //上传者会员类型
    private int TotalMagic;    //上传者总魔力
    private int BuyFlag;    //1 为当前用户已购买
    private int IsCollection;    //1 为当前用户已收藏
    private int IsScore;    //1 为当前用户已评分
    /**
     * Score is a string while IsScore is an int flag, so Score must be parsed before any
     * arithmetic.
     */
    private String Score;    //评分
    private int ReplyCount;    //评论数
    private int CollectionCount;    //收藏数
    /**
     * 列表里的选中状态，只在本地使用，不来自接口
     */
    private boolean select;

    /**
     * Leaves every number 0 and every string null. An unset Sign therefore reads as 0, which its
     * note lists as free, and an unset IsCheck is not the approved value 2.
     */
    public VideoInfo() {
    }

    /**
     * 排行榜的标题行
     */
    public VideoInfo(int id, String name, String sortCode) {
        // Heading rows fill only these three fields; everything else keeps its default, so getPic
        // returns null and getFee returns 0.
        Id = id;
        Name = name;
        SortCode = sortCode;
    }

    /**
     * 广告：Video 为点击打开的地址
     */
    public VideoInfo(String pic, String name, String video, String sortCode) {
        // Takes pic before name, unlike the heading constructor, and leaves Id at 0. Swapping two
        // of these string arguments would still compile.
        Pic = pic;
        Name = name;
        Video = video;
        SortCode = sortCode;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Pic, Preview, SortCode, the play and buy counts, fees, OffMagic, Sign, IsCheck and
     * TotalMagic have no setters, so once an object is built they cannot be changed through this
     * class.
     */
    public String getPic() {
        return Pic;
    }

    public String getPreview() {
        return Preview;
    }

    public String getVideo() {
        return Video;
    }

    public void setVideo(String Video) {
        this.Video = Video;
    }

    public String getSortCode() {
        return SortCode;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    public int getPlayCount() {
        return PlayCount;
    }

    public int getBuyCount() {
        return BuyCount;
    }

    public float getFee() {
        return Fee;
    }

    public float getOffFee() {
        return OffFee;
    }

    public int getMagic() {
        return Magic;
    }

    public void setMagic(int Magic) {
        this.Magic = Magic;
    }

    public int getOffMagic() {
        return OffMagic;
    }

    public int getSign() {
        return Sign;
    }

    public int getIsCheck() {
        return IsCheck;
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

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int Grade) {
        this.Grade = Grade;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int MemberType) {
        this.MemberType = MemberType;
    }

    public int getTotalMagic() {
        return TotalMagic;
    }

    public int getBuyFlag() {
        return BuyFlag;
    }

    /**
     * Together with the collection, score and count setters, lets a screen change the held object
     * in place. Every holder of the same reference sees the change, but a copy passed through an
     * Intent does not.
     */
    public void setBuyFlag(int BuyFlag) {
        this.BuyFlag = BuyFlag;
    }

    public int getIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(int IsCollection) {
        this.IsCollection = IsCollection;
    }

    public int getIsScore() {
        return IsScore;
    }

    public void setIsScore(int IsScore) {
        this.IsScore = IsScore;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }

    public int getReplyCount() {
        return ReplyCount;
    }

    public void setReplyCount(int ReplyCount) {
        this.ReplyCount = ReplyCount;
    }

    public int getCollectionCount() {
        return CollectionCount;
    }

    public void setCollectionCount(int CollectionCount) {
        this.CollectionCount = CollectionCount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
