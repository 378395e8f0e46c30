/*
 * File helpers: installs an apk from a path, copies a file in chunks, and deletes a file, throwing
 * when the delete does not happen.
 */
package com.dorlatra.videowallpaper.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 安装 apk
     */
    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void copyFile(File src, File dest) throws IOException {
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dest);
        try {
            // Copies in 8 KB chunks, so a 20000-byte file takes three reads before read returns
            // -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            // dest is overwritten, not appended to.
            out.close();
        }
    }

    public static void deleteFile(File file) throws IOException {
        // File.delete also returns false for a file that does not exist, so deleting an absent
        // file throws.
        if (!file.delete()) {
            throw new IOException("删除失败：" + file.getPath());
        }
    }
}
