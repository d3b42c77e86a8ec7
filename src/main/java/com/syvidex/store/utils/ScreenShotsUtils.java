/*
 * Saves a bitmap as a JPEG named picName plus .jpg in the Camera folder under DCIM on external
 * storage, then registers the file with MediaStore and asks for a media scan. It returns false
 * when the file cannot be written or inserted, and true once the scan has been requested.
 */
package com.syvidex.store.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShotsUtils {
    /**
     * 把bitmap保存到/sdcard/DCIM/Camera/下，并插入到图片数据库中
     */
    public static boolean saveBmp2Gallery(Context activity, Bitmap bitmap, String picName) {
        String fileName;
        //获取文件夹路径
        File sdCardDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator);
        // An existing file with the same name is overwritten.
        fileName = picName + ".jpg";
        File file = new File(sdCardDir, fileName);
        FileOutputStream fos = null;
        String path = null;
        try {
            path = file.toString();
            // The Camera folder must already exist. Opening the stream otherwise throws, and the
            // method returns false.
            fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Inserts a copy of the written file into MediaStore, passing the full file path as
            // the entry's name. A missing file makes the method return false.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), path, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // The scan runs asynchronously with no callback, so true is returned before it completes.
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
        return true;
    }
}
