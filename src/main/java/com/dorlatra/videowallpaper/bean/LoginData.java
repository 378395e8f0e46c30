/*
 * Shared by the login, register and user-detail answers: Success and Message plus one UserInfo
 * object. That object has no setter and is null when the answer carries none.
 */
package com.dorlatra.videowallpaper.bean;

/**
 * 登录、注册和用户详情返回的数据
 * VideoWallpaper
 */

public class LoginData {
    /**
     * Success : 1
     * Message : 成功
     * UserInfo : {}
     */

    private int Success;
    private String Message;
    private UserInfo UserInfo;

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

    public UserInfo getUserInfo() {
        return UserInfo;
    }
}
