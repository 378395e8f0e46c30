/*
 * Turns an image Uri returned by a picker into a file path.
 */
package com.dorlatra.videowallpaper.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 由选图返回的 Uri 取文件路径
 */
public class ImagePathUtils {

    /**
     * A file Uri gives its path; a content Uri gives the media store's DATA column, or null when
     * the provider has none.
     */
    public static String getPath(Context context, Uri uri) {
        // The scheme check ignores case, so "FILE" also counts.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Asks only for the DATA column.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            // An empty cursor leaves the path null.
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
