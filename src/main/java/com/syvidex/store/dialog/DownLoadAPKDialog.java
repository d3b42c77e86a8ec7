/*
 * Shows an app update prompt built from a VersionModel. When the button is pressed, it downloads
 * the package from the model's link into an app-specific Downloads folder using EasyHttp. The
 * download callbacks drive the button: it is disabled while the download runs, shows the
 * percentage, and is enabled again only on error. On completion the dialog dismisses and checks
 * that the file is a package with this app's name and signing certificates. If the check fails the
 * file is deleted and a toast is shown; otherwise the system installer opens through a
 * FileProvider URI.
 */
package com.syvidex.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvidex.store.MyApp;
import com.syvidex.store.R;
import com.syvidex.store.bean.VersionModel;
import com.syvidex.store.utils.FileProvider7;
import com.syvidex.store.utils.LogUtil;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.RoundTextView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.Arrays;

public class DownLoadAPKDialog extends Dialog {

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_version)
    TextView textVersion;
    @BindView(R.id.text_updataInfo)
    TextView textUpdataInfo;
    @BindView(R.id.btn_enter)
    RoundTextView btnEnter;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Kept in a field because it is still needed after dismissal, for the package check and to
     * start the installer.
     */
    private Context context;
    private VersionModel versionModel;

    public DownLoadAPKDialog(Context context, VersionModel versionModel) {
        super(context, R.style.DLAPK_Dialog);
        this.context = context;
        this.versionModel = versionModel;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        View mediaView = inflater.inflate(R.layout.dialog_version_new, null);
        setContentView(mediaView);
        // The views are bound to the inflated layout here, so the annotated fields are valid only
        // after onCreate.
        ButterKnife.bind(this, mediaView);

        // A null content keeps the layout's own text.
        if (versionModel.getContent() != null) {
            textUpdataInfo.setText(versionModel.getContent());
        }

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downLoad();
            }
        });
    }

    /**
     * Uses the app-specific external Downloads directory when external storage is mounted and that
     * directory is available; otherwise it uses files/Download in internal storage. The directory
     * is created if missing, and the path is returned either way.
     */
    private String getApkSavePath() {
        String saveDir;
        File externalDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalDir = MyApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }
        if (externalDir != null) {
            saveDir = externalDir.getAbsolutePath();
        } else {
            saveDir = MyApp.getInstance().getFilesDir() + File.separator + Environment.DIRECTORY_DOWNLOADS;
        }
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return saveDir;
    }

    /**
     * Accepts the file only when it parses as a package, its package name equals this app's, both
     * signature arrays are non-empty, and Arrays.equals finds them equal element by element. A
     * file that cannot be parsed gives a null archive and fails, and NameNotFoundException returns
     * false.
     */
    private boolean isSignedAsThisApp(File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && installed.signatures != null
                    && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Keeps the text after the last separator as the save name, so a/b/app.apk becomes app.apk.
     * Null or empty input is returned unchanged, and a path without a separator is kept whole.
     */
    private String getFileName(String path) {
        if (TextUtils.isEmpty(path)) return path;
        int index = path.lastIndexOf(File.separator);
        if (index != -1) {
            path = path.substring(index + 1);
        }
        return path;
    }

    private void downLoad() {
        String savePath = getApkSavePath();
        EasyHttp.downLoad(versionModel.getLink())
                .savePath(savePath)
                .saveName(getFileName(versionModel.getLink()))
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void onStart() {
                        // Disabling the button stops a second download from starting into the same
                        // file.
                        btnEnter.setEnabled(false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtil.e("下载", e.getMessage());
                        btnEnter.setEnabled(true);
                    }

                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // An unknown or zero length would make the division below fail, so the
                        // button is only kept disabled.
                        if (contentLength <= 0) {
                            btnEnter.setEnabled(false);
                            return;
                        }
                        // Multiplying before dividing keeps the whole percentage in long
                        // arithmetic; for example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                        int progress = (int) (bytesRead * 100 / contentLength);
                        LogUtil.e("下载", progress + "");
                        btnEnter.setEnabled(false);
                        btnEnter.setTvText(progress + "%");

                    }

                    @Override
                    public void onComplete(String path) {
                        // The dialog is dismissed before verification, so on failure only the
                        // toast remains on screen.
                        DownLoadAPKDialog.this.dismiss();
                        LogUtil.e("下载", path);
                        File apkFile = new File(path);
                        if (!isSignedAsThisApp(apkFile)) {
                            LogUtil.e("下载", "安装包校验失败");
                            apkFile.delete();
                            ToastUtils.showShortToast("安装包校验失败");
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK lets startActivity work even when context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        FileProvider7.setIntentDataAndType(context, intent, "application/vnd.android.package-archive", apkFile, true);
                        context.startActivity(intent);
                    }
                });
    }

}
