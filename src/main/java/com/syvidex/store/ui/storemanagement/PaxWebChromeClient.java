/*
 * Handles a WebView's file-chooser and permission requests for one Activity. Every file request,
 * through any openFileChooser overload or onShowFileChooser, stores its callback and starts an
 * image pick with CHOOSE_REQUEST_CODE. The host Activity must forward its onActivityResult calls
 * here. With needCrop set, the picked image goes to a crop activity that writes to cropUri, and
 * the crop result reaches the callback; otherwise the picked Uri goes straight to it. A cancel
 * delivers null, and each callback is cleared after its one delivery.
 */
package com.syvidex.store.ui.storemanagement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.syvidex.store.utils.LogUtils;
import com.syvidex.store.utils.PhotoUtils;

import java.io.File;

/**
 * 处理webview 的webchromclient 的打开文件选择
 */
public class PaxWebChromeClient extends WebChromeClient {

    /**
     * The host must pass these codes through unchanged; any other request code falls to default
     * and is ignored.
     */
    private final static int CHOOSE_REQUEST_CODE = 0x9001;
    private final static int CODE_RESULT_REQUEST = 0x9002;
    /**
     * Single-Uri callback from the openFileChooser overloads; uploadFiles below holds the array
     * callback from onShowFileChooser.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * One-shot flag: reset to false once a crop starts, so setNeedCrop(true) is needed before each
     * chooser that should crop.
     */
    private boolean needCrop = false;
    /**
     * Output target of the crop in progress.
     */
    private Uri cropUri;

    private Activity mActivity;

    public PaxWebChromeClient(Activity activity) {
        this.mActivity = activity;
    }

    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }

    /**
     * 经用户确认后授予网页请求的权限
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Grants every requested resource only on "允许"; both "拒绝" and dismissing the dialog deny
        // the request.
        new AlertDialog.Builder(mActivity)
                .setMessage(request.getOrigin() + " 请求使用以下权限：\n"
                        + TextUtils.join("\n", request.getResources()))
                .setPositiveButton("允许", (dialog, which) -> request.grant(request.getResources()))
                .setNegativeButton("拒绝", (dialog, which) -> request.deny())
                .setOnCancelListener(dialog -> request.deny())
                .show();
    }

    /**
     * acceptType and capture are ignored; every overload opens the same image picker.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        this.uploadFile = uploadFile;
        openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        this.uploadFile = uploadFile;
        openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
        openFileChooseProcess();
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams
            fileChooserParams) {
        uploadFiles = filePathCallback;
        openFileChooseProcess();
        // Returning true tells the WebView this client will call filePathCallback, which
        // onActivityResult does.
        return true;
    }

    private void openFileChooseProcess() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_PICK);
        i.setType("image/*");
        mActivity.startActivityForResult(i, CHOOSE_REQUEST_CODE);
    }

    /**
     * Uses the app's external "image" directory when external storage is mounted, otherwise an
     * "image" folder inside internal files.
     */
    private String getFilesPath() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                mActivity.getExternalFilesDir("image").getAbsolutePath() :
                mActivity.getFilesDir().getAbsolutePath() + "/image";
    }

    private File getCropFile() {
        String path = getFilesPath();
        // The current time in the name gives each crop its own file in that directory.
        return new File(path, "/crop" + System.currentTimeMillis() + ".jpg");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.showLog(requestCode + "/" + resultCode + "/");
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_REQUEST_CODE:
                    if (needCrop) {
                        Uri uri;
                        // From Android N on, the picked content Uri is used as is; older versions
                        // resolve it to a file path with PhotoUtils and parse that.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = data.getData();
                        } else {
                            uri = Uri.parse(PhotoUtils.getPath(mActivity, data.getData()));
                        }
                        Uri outUri = Uri.fromFile(getCropFile());
                        cropUri = outUri;
                        // The cropped image arrives later as CODE_RESULT_REQUEST, so the callbacks
                        // stay pending until then.
                        PhotoUtils.cropImageUri(mActivity, uri, outUri, CODE_RESULT_REQUEST);
                        needCrop = false;
                    } else {
                        if (uploadFile != null) {
                            // When data is null the callback receives a null Uri.
                            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data
                                    .getData();
                            uploadFile.onReceiveValue(result);
                            uploadFile = null;
                        }
                        if (uploadFiles != null) {
                            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data
                                    .getData();
                            // The array callback always gets exactly one element, which may be
                            // null.
                            uploadFiles.onReceiveValue(new Uri[]{result});
                            uploadFiles = null;
                        }
                    }
                    break;
                case CODE_RESULT_REQUEST:
                    // The result is the Uri the crop activity returns in data, or the crop
                    // output target when it returns none.
                    Uri cropResult = data != null && data.getData() != null ? data.getData() : cropUri;
                    // Cleared so a later crop cannot fall back to this finished output.
                    cropUri = null;
                    if (uploadFile != null) {
                        uploadFile.onReceiveValue(cropResult);
                        uploadFile = null;
                    }
                    if (uploadFiles != null) {
                        uploadFiles.onReceiveValue(new Uri[]{cropResult});
                        uploadFiles = null;
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Null on cancel ends the pending web request; result codes other than OK and CANCELED
            // leave the callbacks pending.
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }

    }
}
