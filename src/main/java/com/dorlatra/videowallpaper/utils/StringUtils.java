/*
 * String helpers for cache keys, input checks, version text, int parsing and readable byte sizes.
 */
package com.dorlatra.videowallpaper.utils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 缓存 key：各部分以 "_" 连接，("search", "abc") 得 "search_abc"
     */
    public static String creatAcacheKey(Object... param) {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < param.length; i++) {
            if (i > 0) {
                key.append("_");
            }
            // A null part is appended as "null".
            key.append(param[i]);
        }
        return key.toString();
    }

    /**
     * 是否含有字母、数字、下划线、汉字以外的字符
     */
    public static boolean HasSpecialChar(String str) {
        // Looks for any character outside Latin letters, digits, underscore and the common CJK
        // range. An empty string gives false.
        return Pattern.compile("[^a-zA-Z0-9_\u4e00-\u9fa5]").matcher(str).find();
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * 11 位手机号，1 开头
     */
    public static boolean isMobileNO(String mobile) {
        // The second digit must be 3 to 9, followed by nine more digits, 11 in all.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 版本说明里的 "\n"、"<br>" 转成换行
     */
    public static String filterVersionMessage(String message) {
        if (message == null) {
            return "";
        }
        // The first replace matches a backslash followed by n, not a real line break.
        return message.replace("\\n", "\n").replace("<br>", "\n");
    }

    /**
     * 转 int，不是数字时返回 0
     */
    public static int toInt(String str) {
        try {
            // A null str throws inside the try and so also gives 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 字节数转可读大小，如 1536 得 "1.50KB"
     */
    public static String getDataSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Each limit is exclusive, so 1024 gives "1.00KB" and 1048576 gives "1.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024f) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            // 1024 * 1024 * 1024 is 1073741824, which still fits in an int.
            return format.format(size / 1024f / 1024f) + "MB";
        } else {
            return format.format(size / 1024f / 1024f / 1024f) + "GB";
        }
    }
}
