package com.syvidex.store.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * File utils
 */
public class FileUtils {

    /**
     * validate the file
     *
     * @param filePath absolute path
     * @return true: exists  false: not exists
     */
    public static boolean fileIsExists(String filePath) {
        // Any exception, such as a null path, counts as the file not existing.
        try {
            File f = new File(filePath);
            boolean exists = f.exists();
            if (!exists) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Get package info via file absolute path
     *
     * @param filePath absolute path
     * @return package info
     */
    public static PackageInfo getPackageInfo(Context context, String filePath) {
        // Returns null if the archive cannot be parsed or the call throws; the flags also fill in
        // its activities and services.
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }


}
