// Stand-in for MobSDK (com.mob, not served): the app key and secret are only taken; nothing is set up.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context, String appKey, String appSecret) {
    }
}
