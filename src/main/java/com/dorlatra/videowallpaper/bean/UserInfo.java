/*
 * Holds one user's profile and VIP prices as public fields with matching accessors, and its static
 * methods persist them through the SharedPreferencesUtil instance under fixed string keys.
 * saveUsearInfo copies fifteen profile fields into storage, saveVipPrice copies the three prices,
 * and exitUsearInfo overwrites the same fifteen profile keys with empty strings and zeros. The
 * getSP and setSP methods each read or write one key directly, so stored values and a UserInfo
 * object can drift apart until a save method runs again.
 */
package com.dorlatra.videowallpaper.bean;

import com.dorlatra.videowallpaper.utils.SharedPreferencesUtil;

import java.io.Serializable;

/**
 * VideoWallpaper
 */

public class UserInfo implements Serializable{
    /**
     * 普通用户
     */
    public static final int VIP_NORMAL = 0;
    /**
     * 黄金VIP
     */
    public static final int VIP_GOLD = 1;
    /**
     * 钻石VIP
     */
    public static final int VIP_DIAMONDS = 2;

    /**
     * The fields are public as well as having getters and setters, so values can change without
     * going through the accessors.
     */
    public String UserName;
    public String NickName;
    public String Signature;
    public String HeadIMG;
    /**
     * Holds one of the VIP codes above; getSPMemberType falls back to 0, which equals VIP_NORMAL.
     */
    public int MemberType;
    public int Grade;
    public  int WorksCount;
    public  int FansCount;
    public  int FollowCount;
    /**
     * MagicCount and SumPayMoney are never written by saveUsearInfo, so they live only on the
     * object and are not kept in storage.
     */
    public  int MagicCount;
    public String SumPayMoney;
    public String Email;
    public int Gender;
    public String Phone;
    /**
     * Starts at 1 rather than 0 on a new object, and none of the static methods persist it.
     */
    public int IsAttention = 1;
    /**
     * Separate from MagicCount; only CurrentMagic is saved to storage and read back from it.
     */
    public int CurrentMagic;
    public int DownloadCount;
    public int CollectCount;

    /**
     * These defaults match the fallbacks in getSPGoldenPrice, getSPDiamondPrice and
     * getSPGoldenOff, so a new object and an empty store report the same prices.
     */
    public float GoldenPrice = 19.99f;
    public float DiamondPrice = 29.99f;
    public float GoldenOff = 5f;

    /**
     * 黄金用户VIP 获取会员折扣金额
     */
    public float getGoldenPrice() {
        return GoldenPrice;
    }
    /**
     * The setters accept any float, and nothing ties GoldenOff to the two prices.
     */
    public void setGoldenPrice(float goldenPrice) {
        GoldenPrice = goldenPrice;
    }

    /**
     * 钻石用户VIP 获取会员原价金额
     */
    public float getDiamondPrice() {
        return DiamondPrice;
    }
    public void setDiamondPrice(float diamondPrice) {
        DiamondPrice = diamondPrice;
    }
    /**
     * 黄金用户VIP 获取会员折扣金额和原价金额的差额
     */
    public float getGoldenOff() {
        return GoldenOff;
    }
    public void setGoldenOff(float goldenOff) {
        GoldenOff = goldenOff;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        this.NickName = nickName;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        this.Signature = signature;
    }

    public String getHeadIMG() {
        return HeadIMG;
    }

    public void setHeadIMG(String headIMG) {
        this.HeadIMG = headIMG;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        this.MemberType = memberType;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int grade) {
        this.Grade = grade;
    }

    public int getWorksCount() {
        return WorksCount;
    }

    public void setWorksCount(int worksCount) {
        this.WorksCount = worksCount;
    }

    public int getFansCount() {
        return FansCount;
    }

    public void setFansCount(int fansCount) {
        this.FansCount = fansCount;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(int followCount) {
        this.FollowCount = followCount;
    }

    public int getMagicCount() {
        return MagicCount;
    }

    public void setMagicCount(int magicCount) {
        MagicCount = magicCount;
    }

    public String getSumPayMoney() {
        return SumPayMoney;
    }

    public void setSumPayMoney(String sumPayMoney) {
        SumPayMoney = sumPayMoney;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getIsAttention() {
        return IsAttention;
    }

    public void setIsAttention(int isAttention) {
        IsAttention = isAttention;
    }

    public int getCurrentMagic() {
        return CurrentMagic;
    }

    public void setCurrentMagic(int currentMagic) {
        CurrentMagic = currentMagic;
    }

    public int getDownloadCount() {
        return DownloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        DownloadCount = downloadCount;
    }

    public int getCollectCount() {
        return CollectCount;
    }

    public void setCollectCount(int collectCount) {
        CollectCount = collectCount;
    }


    //保存用户信息
    public static void saveUsearInfo(UserInfo userInfo) {
        // userInfo must be non-null, since each getter is called on it directly; all fifteen
        // values are read before any write.
        String UserName = userInfo.getUserName();
        String NickName = userInfo.getNickName();
        String Signature = userInfo.getSignature();
        String HeadIMG = userInfo.getHeadIMG();
        int MemberType = userInfo.getMemberType();
        int Grade = userInfo.getGrade();
        int WorksCount = userInfo.getWorksCount();
        int FansCount = userInfo.getFansCount();
        int FollowCount = userInfo.getFollowCount();
        String Email = userInfo.getEmail();
        int Gender = userInfo.getGender();
        String Phone = userInfo.getPhone();
        int CurrentMagic = userInfo.getCurrentMagic();
        int DownloadCount = userInfo.getDownloadCount();
        int CollectCount = userInfo.getCollectCount();

        // Each key is the field name except for Grade, and the same literal strings appear in the
        // readers, so renaming a key means changing it in every method that uses it.
        SharedPreferencesUtil.getInstance().putString("UserName", UserName);
        SharedPreferencesUtil.getInstance().putString("NickName", NickName);
        SharedPreferencesUtil.getInstance().putString("Signature", Signature);
        SharedPreferencesUtil.getInstance().putString("HeadIMG", HeadIMG);
        SharedPreferencesUtil.getInstance().putInt("MemberType", MemberType);
        // Grade is stored under "GradeDate", not "Grade"; getSPGrade and exitUsearInfo use the
        // same key, so all three must change together.
        SharedPreferencesUtil.getInstance().putInt("GradeDate", Grade);
        SharedPreferencesUtil.getInstance().putInt("WorksCount", WorksCount);
        SharedPreferencesUtil.getInstance().putInt("FansCount", FansCount);
        SharedPreferencesUtil.getInstance().putInt("FollowCount", FollowCount);
        SharedPreferencesUtil.getInstance().putString("Email", Email);
        SharedPreferencesUtil.getInstance().putInt("Gender", Gender);
        SharedPreferencesUtil.getInstance().putString("Phone", Phone);
        SharedPreferencesUtil.getInstance().putInt("CurrentMagic", CurrentMagic);
        SharedPreferencesUtil.getInstance().putInt("DownloadCount", DownloadCount);
        SharedPreferencesUtil.getInstance().putInt("CollectCount", CollectCount);
    }

    //保存用户VIP 的价格
    public static void saveVipPrice(UserInfo userInfo) {
        // userInfo must be non-null here too; the prices go under their own keys, which
        // exitUsearInfo does not touch.
        float GoldenPrice = userInfo.getGoldenPrice();
        float DiamondPrice = userInfo.getDiamondPrice();
        float GoldenOff =userInfo.getGoldenOff();

        // Written with putFloat, so readers must use getFloat with these exact keys.
        SharedPreferencesUtil.getInstance().putFloat("GoldenPrice", GoldenPrice);
        SharedPreferencesUtil.getInstance().putFloat("DiamondPrice", DiamondPrice);
        SharedPreferencesUtil.getInstance().putFloat("GoldenOff", GoldenOff);
    }

    //退出重置用户信息
    public static void exitUsearInfo() {
        // The reset values of empty strings and zeros match the defaults the getSP readers fall
        // back to, so after logout each reader returns what it would for a key never written.
        String UserName = "";
        String NickName = "";
        String Signature = "";
        String HeadIMG = "";
        int MemberType = 0;
        int Grade = 0;
        int WorksCount = 0;
        int FansCount = 0;
        int FollowCount = 0;
        String Email = "";
        int Gender = 0;
        String Phone = "";
        int CurrentMagic = 0;
        int downloadCount = 0;
        int CollectCount = 0;

        // Only the fifteen profile keys are overwritten; the price keys and the AlipayAccount and
        // AlipayName keys keep their stored values.
        SharedPreferencesUtil.getInstance().putString("UserName", UserName);
        SharedPreferencesUtil.getInstance().putString("NickName", NickName);
        SharedPreferencesUtil.getInstance().putString("Signature", Signature);
        SharedPreferencesUtil.getInstance().putString("HeadIMG", HeadIMG);
        SharedPreferencesUtil.getInstance().putInt("MemberType", MemberType);
        SharedPreferencesUtil.getInstance().putInt("GradeDate", Grade);
        SharedPreferencesUtil.getInstance().putInt("WorksCount", WorksCount);
        SharedPreferencesUtil.getInstance().putInt("FansCount", FansCount);
        SharedPreferencesUtil.getInstance().putInt("FollowCount", FollowCount);
        SharedPreferencesUtil.getInstance().putString("Email", Email);
        SharedPreferencesUtil.getInstance().putInt("Gender", Gender);
        SharedPreferencesUtil.getInstance().putString("Phone", Phone);
        SharedPreferencesUtil.getInstance().putInt("CurrentMagic", CurrentMagic);
        SharedPreferencesUtil.getInstance().putInt("DownloadCount", downloadCount);
        SharedPreferencesUtil.getInstance().putInt("CollectCount", CollectCount);
    }

    /**
     * 获取当前用户的身份
     *
     * @return 身份
     */
    public static int getSPMemberType() {
        // Returns 0, which equals VIP_NORMAL, when nothing is stored.
        return SharedPreferencesUtil.getInstance().getInt("MemberType", 0);
    }

    /**
     * 设置当前用户的身份
     *
     * @param MemberType 身份
     */
    public static void setSPMemberType(int MemberType) {
        // Writes only this key; the MemberType field of any UserInfo object stays as it was.
        SharedPreferencesUtil.getInstance().putInt("MemberType", MemberType);
    }

    /**
     * 获取用户名
     */
    public static String getSPUserName() {
        // Returns "" when unset; there is no setSPUserName, so this key changes only through
        // saveUsearInfo or exitUsearInfo.
        return SharedPreferencesUtil.getInstance().getString("UserName", "");
    }

    /**
     * 获取当前昵称
     */
    public static String getSPNickName() {
        return SharedPreferencesUtil.getInstance().getString("NickName", "");
    }

    /**
     * 设置当前昵称
     *
     */
    public static void setSPNickName(String NickName) {
        SharedPreferencesUtil.getInstance().putString("NickName", NickName);
    }

    /**
     * 获取黄金VIP的折扣差额
     */
    public static float getSPGoldenOff() {
        return SharedPreferencesUtil.getInstance().getFloat("GoldenOff",5f);
    }

    /**
     *  获取钻石VIP原价金额
     */
    public static float getSPDiamondPrice() {
        return SharedPreferencesUtil.getInstance().getFloat("DiamondPrice",29.99f);
    }

    /**
     *  获取黄金VIP折扣金额
     */
    public static float getSPGoldenPrice() {
        // Like the other two price readers, this returns its default until saveVipPrice has run at
        // least once.
        return SharedPreferencesUtil.getInstance().getFloat("GoldenPrice",19.99f);
    }

    /**
     * 获取用户等级
     *
     * @return
     */
    public static int getSPGrade() {
        // Reads the "GradeDate" key that holds the Grade field, and gives 0 before any save.
        return SharedPreferencesUtil.getInstance().getInt("GradeDate", 0);
    }

    /**
     * 获取我的粉丝
     *
     * @return
     */
    public static int getSPFansCount() {
        return SharedPreferencesUtil.getInstance().getInt("FansCount", 0);
    }

    /**
     * 获取我的关注
     *
     * @return
     */
    public static int getSPFollowCount() {
        return SharedPreferencesUtil.getInstance().getInt("FollowCount", 0);

    }

    /**
     * 获取我的作品
     *
     * @return
     */
    public static int getSPWorksCount() {
        return SharedPreferencesUtil.getInstance().getInt("WorksCount", 0);
    }

    /**
     * 获取头像
     *
     * @return
     */
    public static String getSPHeadIMG() {
        // Gives "" when unset, the same value exitUsearInfo writes, so this value alone cannot
        // tell a logged-out user from one that was never set.
        return SharedPreferencesUtil.getInstance().getString("HeadIMG", "");
    }

    /**
     * 设置头像
     */
    public static void setSPHeadIMG(String HeadIMG) {
        SharedPreferencesUtil.getInstance().putString("HeadIMG", HeadIMG);
    }

    /**
     * 获得性别
     */
    public static int getSPGender() {
        return SharedPreferencesUtil.getInstance().getInt("Gender", 0);
    }

    /**
     * 设置性别
     */
    public static void setSPGender(int Gender) {
        // Any int is stored; this method enforces no range for Gender.
        SharedPreferencesUtil.getInstance().putInt("Gender", Gender);
    }

    /**
     * 获取用户邮箱
     */
    public static String getSPEmail() {
        return SharedPreferencesUtil.getInstance().getString("Email", "");

    }

    /**
     * 获设置用户邮箱
     */
    public static void setSPEmail(String Email) {
        SharedPreferencesUtil.getInstance().putString("Email", Email);
    }

    /**
     * 获取用户手机号码
     */
    public static String getSPPhone() {
        return SharedPreferencesUtil.getInstance().getString("Phone", "");
    }

    /**
     * 设置用户手机号码
     */
    public static void setSPPhone(String Phone) {
        SharedPreferencesUtil.getInstance().putString("Phone", Phone);
    }

    /**
     * 获取用户签名
     */
    public static String getSPSignature() {
        return SharedPreferencesUtil.getInstance().getString("Signature", "");

    }

    /**
     * 设置用户签名
     */
    public static void setSPSignature(String Signature) {
        SharedPreferencesUtil.getInstance().putString("Signature", Signature);
    }


    /**
     * 获得支付宝帐号
     */
    public static String getSPAlipayAccount() {
        // UserInfo has no field for this value; it exists only in storage.
        return SharedPreferencesUtil.getInstance().getString("AlipayAccount", "");
    }

    /**
     * 设置支付宝帐号
     */
    public static void setSPAlipayAccount(String AlipayAccount) {
        SharedPreferencesUtil.getInstance().putString("AlipayAccount", AlipayAccount);
    }

    /**
     * 获得支付宝帐号的名字
     */
    public static String getSPAlipayName() {
        return SharedPreferencesUtil.getInstance().getString("AlipayName", "");
    }

    /**
     * 设置支付宝帐号的名字
     */
    public static void setSPAlipayName(String name) {
        SharedPreferencesUtil.getInstance().putString("AlipayName", name);
    }

    /**
     * 获取用户当前魔豆
     */
    public static int getSPCurrentMagic() {
        // Reads the value saveUsearInfo stored from CurrentMagic; with no setter for this key, it
        // changes only through saveUsearInfo or exitUsearInfo.
        return SharedPreferencesUtil.getInstance().getInt("CurrentMagic", 0);
    }

    /**
     * 获取用户当前上传视频总下载量
     */
    public static int getSPDownloadCount() {
        return SharedPreferencesUtil.getInstance().getInt("DownloadCount", 0);
    }

    /**
     * 获取用户当前上传视频总收藏量
     *
     * @return
     */
    public static int getSPCollectCount() {
        // Returns 0 until saveUsearInfo has stored a count.
        return SharedPreferencesUtil.getInstance().getInt("CollectCount", 0);
    }
}
