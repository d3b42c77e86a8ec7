package com.syvidex.store.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Glide图片磁盘缓存：大小与清理
 */
public class GlideCacheUtil {

    /**
     * 缓存大小，单位MB，保留两位小数，例如 1.25
     */
    public double getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        long bytes = dir == null ? 0 : getFolderSize(dir);
        return Math.round(bytes / 1024d / 1024d * 100) / 100d;
    }

    /**
     * Clears the memory cache at once and the disk cache on a worker thread (Glide refuses to
     * clear the disk on the main thread).
     */
    public void clearImageDiskCache(Context context) {
        Context appContext = context.getApplicationContext();
        Glide.get(appContext).clearMemory();
        new Thread(() -> Glide.get(appContext).clearDiskCache()).start();
    }

    private long getFolderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
