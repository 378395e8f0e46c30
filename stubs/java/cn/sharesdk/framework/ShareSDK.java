// Stand-in for ShareSDK (not served): one Platform per name, none signed in. signInForTest is a test
// hook only; the app never calls it.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {

    private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /** Test hook: makes `platform` hold a signed-in user, so its showUser answers onComplete. */
    public static void signInForTest(String platform, String id, String name, String icon, String gender) {
        PlatformDb db = getPlatform(platform).getDb();
        db.userId = id;
        db.userName = name;
        db.userIcon = icon;
        db.userGender = gender;
    }
}
