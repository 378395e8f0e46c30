// Stand-in for ShareSDK's Platform (not served): no third-party sign-in happens here. showUser answers
// onCancel unless a test signed a user in through ShareSDK.signInForTest; then it answers onComplete and
// getDb() holds that user.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The body is empty, so the setting is ignored here, whereas in ShareSDK it chooses between
     * client single sign-on and web authorization.
     */
    public void SSOSetting(boolean disable) {
    }

    public boolean isAuthValid() {
        return db.userId != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = null;
        db.userName = null;
        db.userIcon = null;
        db.userGender = null;
    }

    public void showUser(String account) {
        if (listener == null) {
            return;
        }
        if (isAuthValid()) {
            HashMap<String, Object> res = new HashMap<String, Object>();
            res.put("id", db.userId);
            res.put("nickname", db.userName);
            listener.onComplete(this, ACTION_USER_INFOR, res);
        } else {
            listener.onCancel(this, ACTION_USER_INFOR);
        }
    }
}
