/*
 * Builds intents for the system camera and crop screens, and turns a picked image uri into a file
 * path. The camera and crop helpers start their activity for a result, and the image lands in the
 * uri the caller passed in. getPath handles only the file and content schemes and returns null for
 * anything else.
 */
package com.syvidex.store.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 拍照、裁剪、相册图片路径
 */
public final class PhotoUtils {

    private PhotoUtils() {
    }

    /**
     * 拍照，照片写入imageUri
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The camera app writes the photo into imageUri, so both read and write grants are
        // attached.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 系统裁剪：裁剪orgUri的图片，结果以JPEG写入desUri
     */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Only read permission is granted, for orgUri, which the crop screen reads.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // With return-data false the cropped bitmap is kept out of the result intent, and the
        // picture is written to desUri instead.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 相册返回的uri对应的文件路径：file://直接取路径，content://查询媒体库，查不到返回null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // try-with-resources closes the cursor on every path. If the provider has no DATA
            // column, getColumnIndexOrThrow throws; the exception is caught and null is returned.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // Only the first row is read.
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
