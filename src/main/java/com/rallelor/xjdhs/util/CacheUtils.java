/*
 * Clears app storage directories, and measures and formats sizes. Each clear method empties one of
 * the app's internal or external cache or files directories, leaving the directory itself in
 * place.
 */
package com.rallelor.xjdhs.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class CacheUtils {

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void clearExternalCache(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    public static void clearFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    public static void clearExternalFiles(Context context) {
        deleteContents(context.getExternalFilesDir(null));
    }

    private static void deleteContents(File dir) {
        // A null directory means that storage is unavailable, for example when no external storage
        // is mounted. Null directories and non-directories are both ignored.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a directory that
                // still has contents.
                deleteContents(file);
            }
            file.delete();
        }
    }

    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            // listFiles gives null for a plain file, so its own length is returned.
            return dir.length();
        }
        for (File file : files) {
            size += file.isDirectory() ? getDirSize(file) : file.length();
        }
        return size;
    }

    /**
     * Sizes below 1024 print as bytes, such as "512.0B". Larger sizes are divided by 1024 until
     * under 1024 or at TB; for example, 1536 gives 1.5KB and 3145728 gives 3.0MB.
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + ".0B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
