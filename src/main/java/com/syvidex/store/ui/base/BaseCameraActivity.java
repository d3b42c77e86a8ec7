/*
 * Adds photo capture and picking to titled screens. The camera or gallery is launched only after a
 * runtime-permission grant, and onActivityResult routes each result by request code through
 * optional cropping and optional compression before delivering file paths to handleResult. Target
 * paths for the photo and the crop are kept both in fields and in shared preferences; when a field
 * is null, as it is in a recreated instance, the stored path is used instead. Compression runs on
 * the AsyncTask thread pool behind a progress dialog. Subclasses override needCrop, needCompress
 * and handleResult(List) to configure the flow and receive the paths.
 */
package com.syvidex.store.ui.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.syvidex.store.dialog.ProgressStateDialog;
import com.syvidex.store.ui.photo.PhotoMultiActivity;
import com.syvidex.store.utils.ImageCompressTask;
import com.syvidex.store.utils.LogUtil;
import com.syvidex.store.utils.PhotoUtils;
import com.syvidex.store.utils.PicFileProvider;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseCameraActivity extends BaseTitleActivity {

    /**
     * These three request codes tell the camera, gallery and crop results apart in
     * onActivityResult, so other requests started from a subclass must use different codes.
     */
    private static final int CODE_CAMERA_REQUEST = 8739;
    private static final int CODE_GALLERY_REQUEST = 8738;
    private static final int CODE_CROP_REQUEST = 8740;
    private Uri mPhotoUri;
    private File mPhotoFile;
    private File mCropFile;
    /**
     * Stays empty until getSaveDir fills it in on first use.
     */
    private String mSaveDir = "";

    /**
     * 请求相机权限
     */
    protected void startCameraWithPermission() {
        // startCamera runs only from the permission-grant callback.
        requestRuntimePermission(Manifest.permission.CAMERA, this::startCamera);
    }

    /**
     * 打开相机
     */
    private void startCamera() {
        // A new jpg file is made for each capture, and its path is stored before the camera starts
        // so it can be recovered later.
        mPhotoFile = getImageSaveFile();
        SharedPreferencesUtils.setPhotoFilePath(mPhotoFile.getAbsolutePath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mPhotoUri = PicFileProvider.getUriForFile(this,
                    getPackageName() + ".provider", mPhotoFile);
        } else {
            mPhotoUri = Uri.fromFile(mPhotoFile);
        }
        PhotoUtils.takePicture(this, mPhotoUri, CODE_CAMERA_REQUEST);
    }

    /**
     * 打开相册,只可选择一张图片
     */
    protected void startGalleryWithPermission() {
        startGalleryWithPermission(1);
    }

    /**
     * 打开相册，可设置允许选择的数量
     *
     * @param maxNum 可选择图片的最大数量
     */
    protected void startGalleryWithPermission(int maxNum) {
        // The gallery is gated on WRITE_EXTERNAL_STORAGE. maxNum is passed through to
        // PhotoMultiActivity.
        requestRuntimePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> startGallery(maxNum));
    }

    /**
     * 打开相册
     */
    private void startGallery(int maxNum) {
        PhotoMultiActivity.startForResult(this, CODE_GALLERY_REQUEST, maxNum);
    }

    /**
     * 判断是否需要裁剪照片
     */
    protected boolean needCrop() {
        // When true, single images from the camera or gallery go through the cropper; multi-select
        // results are never cropped.
        return false;
    }

    /**
     * 压缩质量
     */
    protected int needCompress() {
        // Values above 0 turn on compression and are passed to ImageCompressTask as its third
        // argument. Returning 0 or less delivers the original paths.
        return 1800;
    }

    /**
     * 图片处理结果回调，返回数据均为图片的路径，只有一张时为List的size为1，依次类推
     *
     * @param result 处理的结果
     */
    protected void handleResult(List<String> result) {

    }

    /**
     * 处理单个图片的结果回调
     *
     * @param result 图片的路径
     */
    protected void handleResult(String result) {
        // Wraps one path in a one-element list so subclasses only need to override the List
        // version.
        List<String> _result = new ArrayList<>();
        _result.add(result);
        handleResult(_result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_CAMERA_REQUEST:
                if (resultCode == RESULT_OK) {
                    if (needCrop()) {
                        // The crop output is a new file given as a plain file URI, while the
                        // source photo may be a provider URI.
                        mCropFile = getImageSaveFile();
                        SharedPreferencesUtils.setCropFilePath(mCropFile.getAbsolutePath());
                        Uri cropFileUri = Uri.fromFile(mCropFile);
                        // mPhotoUri is null in an instance recreated after the camera launched; it
                        // is rebuilt from the stored photo path the same way startCamera builds
                        // it.
                        if (mPhotoUri == null) {
                            File photoFile = new File(getPhotoFilePath());
                            mPhotoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                    ? PicFileProvider.getUriForFile(this,
                                    getPackageName() + ".provider", photoFile)
                                    : Uri.fromFile(photoFile);
                        }
                        PhotoUtils.cropImageUri(this, mPhotoUri, cropFileUri, CODE_CROP_REQUEST);
                    } else {
                        if (needCompress() > 0) {
                            compressImage(getPhotoFilePath());
                        } else {
                            handleResult(getPhotoFilePath());
                        }
                    }
                }
                break;
            case CODE_GALLERY_REQUEST:
                if (resultCode == RESULT_OK && data != null) {
                    // PhotoMultiActivity returns either one path under "key_path" or a list under
                    // "key_path_list". If neither extra is present, nothing is delivered.
                    if (data.hasExtra("key_path")) {
                        String imagePath = data.getStringExtra("key_path");
                        if (needCrop()) {
                            mCropFile = getImageSaveFile();
                            SharedPreferencesUtils.setCropFilePath(mCropFile.getAbsolutePath());
                            Uri cropFileUri = Uri.fromFile(mCropFile);
                            File imageFile = new File(imagePath);
                            Uri imageUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                imageUri = PicFileProvider.getUriForFile(this,
                                        getPackageName() + ".provider", imageFile);
                                // Logs the provider authority used for the gallery image.
                                LogUtil.e("相册", getPackageName() + ".provider");
                            } else {
                                imageUri = Uri.fromFile(imageFile);
                            }
                            PhotoUtils.cropImageUri(this, imageUri, cropFileUri, CODE_CROP_REQUEST);
                        } else {
                            if (needCompress() > 0) {
                                compressImage(imagePath);
                            } else {
                                handleResult(imagePath);
                            }
                        }
                    } else if (data.hasExtra("key_path_list")) {
                        ArrayList<String> imagePaths = data
                                .getStringArrayListExtra("key_path_list");
                        // Lists are only compressed or passed straight through; cropping applies
                        // only to single images.
                        if (needCompress() > 0) {
                            compressImage(imagePaths);
                        } else {
                            handleResult(imagePaths);
                        }
                    }
                }
                break;
            case CODE_CROP_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The cropped file is delivered as it is, without compression.
                    handleResult(getCropFilePath());
                }
                break;
        }
    }

    private String getPhotoFilePath() {
        // The field is preferred; the stored preference covers a recreated instance where
        // mPhotoFile is null.
        return mPhotoFile != null ? mPhotoFile.getAbsolutePath() : SharedPreferencesUtils.getPhotoFilePath();
    }

    private String getCropFilePath() {
        // Same fallback as getPhotoFilePath, for the crop output.
        return mCropFile != null ? mCropFile.getAbsolutePath() : SharedPreferencesUtils.getCropFilePath();
    }

    private void compressImage(String imagePath) {
        List<String> imagePaths = new ArrayList<>();
        imagePaths.add(imagePath);
        compressImage(imagePaths);
    }

    /**
     * The dialog is shown on the calling thread and the task runs on the shared AsyncTask pool. On
     * success the dialog is dismissed and the compressed paths go to handleResult. On failure the
     * dialog shows a failure state and is dismissed after a delay, and handleResult is not called.
     */
    private void compressImage(List<String> imagePath) {
        ProgressStateDialog progressStateDialog
                = new ProgressStateDialog.Builder()
                .setProgressState("正在压缩...")
                .build();
        progressStateDialog.showDialog(getSupportFragmentManager());
        ImageCompressTask imageCompressTask
                = new ImageCompressTask(imagePath, getSaveDir(), needCompress());
        imageCompressTask.setListener(result -> {
            progressStateDialog.dismiss();
            handleResult(result);
        }, () -> {
            progressStateDialog.setImageFailureState("压缩失败，请重试");
            progressStateDialog.dismissDelay();
        });
        AsyncTask.THREAD_POOL_EXECUTOR.execute(imageCompressTask);
    }

    private File getImageSaveFile() {
        return Utils.getImageJpgSaveFile(getSaveDir());
    }

    private String getSaveDir() {
        // The cache directory is looked up once and then reused for both capture and compression
        // output.
        if (TextUtils.isEmpty(mSaveDir)) {
            mSaveDir = Utils.getImageCacheDir();
        }
        return mSaveDir;
    }
}
