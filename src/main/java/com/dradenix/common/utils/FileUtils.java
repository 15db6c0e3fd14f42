/*
 * Resolves a Uri to a file-system path. A content Uri is resolved through the provider's "_data"
 * column, and a file Uri through the Uri's own path.
 */
package com.dradenix.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 获取Uri对应的文件路径
     *
     * @param context
     * @param uri
     * @return 文件路径，无法获取时返回null
     */
    public static String getPath(Context context, Uri uri) {
        // The scheme test ignores case, so "CONTENT" takes this branch too; any other scheme, such
        // as http, returns null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndexOrThrow raises IllegalArgumentException when the provider has
                    // no such column, and the catch turns that into null; a cursor with no rows
                    // also gives null.
                    return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                }
            } catch (IllegalArgumentException e) {
                // 没有_data列
                return null;
            } finally {
                // Runs on every path, including the early returns, so the cursor is closed each
                // time.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
}
