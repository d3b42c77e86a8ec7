/*
 * Shows an app update prompt built from a VersionModel. When confirmed, it either installs an
 * already downloaded APK of the same package and version, or starts a new download through
 * AppDownloadManager. The builder carries the model and the running app's version code.
 * convertView fills in the update notes, and onViewClicked drives the install or download while
 * updating the button text and the progress bar. onDestroy unregisters the download manager's
 * receiver.
 */
package com.syvidex.store.dialog;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.bean.VersionModel;
import com.syvidex.store.ui.down.AppDownloadManager;
import com.syvidex.store.ui.down.DownLoadService;
import com.syvidex.store.utils.FileUtils;
import com.syvidex.store.utils.TextViewTools;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.RoundTextView;

import java.io.File;
import java.io.Serializable;

public class VersionDialog extends BaseDialog {

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        VersionModel versionModel;
        /**
         * Compared with the model's force update level to decide whether the dialog closes once a
         * download starts.
         */
        long appVersionCode = 0L;

        public Builder() {
            super();
            setLayoutRes(R.layout.dialog_version)
                    .setDimAmount(0.5f)
                    .setGravity(Gravity.CENTER)
                    .setWidth(288);

        }

        public Builder setAppVersionCode(long appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public Builder setVersion(VersionModel versionModel) {
            this.versionModel = versionModel;
            return this;
        }

        @Override
        public VersionDialog build() {
            return VersionDialog.newInstance(this);
        }
    }

    private static VersionDialog newInstance(Builder builder) {
        VersionDialog dialog = new VersionDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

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
    AppDownloadManager mDownloadManager;

    @Override
    protected void convertView(View view) {
        ButterKnife.bind(this, view);
        Builder mBuilder = (Builder) this.mBuilder;

        // versionModel must be set on the builder, because it is dereferenced here without a null
        // check.
        textUpdataInfo.setText(mBuilder.versionModel.getContent());

        if (!TextUtils.isEmpty(mBuilder.versionModel.getContent())) {
            // Notes without "1." keep the plain text set above.
            if (mBuilder.versionModel.getContent().contains("1.")) {
                // re-split the text once the view has been laid out
                textUpdataInfo.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removed first so the listener runs once; the setText below
                                // triggers another layout pass that would otherwise call it again.
                                textUpdataInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                //换行切割文本
                                String linechangeStr = TextViewTools.autoSplitText(textUpdataInfo, "1.");
                                //切割后重新设置textView的文本
                                textUpdataInfo.setMovementMethod(LinkMovementMethod.getInstance());
                                textUpdataInfo.setText(linechangeStr);
                            }
                        }
                );
            }
        }

    }

    @OnClick(R.id.btn_enter)
    public void onViewClicked() {
        // Disabled at once so repeat taps cannot start a second download. Every path that does not
        // start a download re-enables it, and a started download re-enables it when progress
        // reaches 100.
        btnEnter.setClickable(false);
        Builder mBuilder = (Builder) this.mBuilder;
        String apkName = getString(R.string.apk_name, mBuilder.versionModel.getVersionName());
        // The path is the external storage root plus DownLoadService.DOWNLOADPATH plus the
        // apk_name string formatted with the version name, so each version name maps to one file.
        String downloadSavePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + DownLoadService.DOWNLOADPATH + apkName;
        File fileOfApk = new File(downloadSavePath);
        if (fileOfApk.exists()) {
            PackageInfo packageInfo = FileUtils.getPackageInfo(requireContext(), downloadSavePath);
            // A leftover file is reused only if it parses as a package, belongs to this app and
            // has a version code equal to the model's version; otherwise a fresh download follows.
            if (packageInfo != null
                    && requireContext().getPackageName().equals(packageInfo.packageName)) {
                long versionCode;
                // getLongVersionCode exists from API 28; older releases expose only the int
                // versionCode field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
                if (versionCode == mBuilder.versionModel.getVersion()) {
                    DownLoadService.openFile(fileOfApk, getContext());
                    btnEnter.setClickable(true);
                    return;
                }
            }
        }
        if (!TextUtils.isEmpty(mBuilder.versionModel.getLink())) {
            mDownloadManager = new AppDownloadManager(getActivity());
            mDownloadManager.setUpdateListener((downloadSize, allSize) -> {
                if (allSize > 0) {
                    // The percentage is truncated toward zero. For example, 512 of 2048 bytes
                    // gives 25.0 and the label "正在下载： 25%", while 2047 of 2048 gives 99.
                    float p = (float)downloadSize * 1f / (float)allSize * 100;
                    int progress = (int) p;
                    if (progress == 100) {
                        btnEnter.setTvText("下载完成");
                        btnEnter.setClickable(true);
                    } else {
                        btnEnter.setTvText("正在下载： " + progress + "%");
                        progressBar.setProgress(progress);
                    }
                }else {
                    // While the total size is zero or negative, the label shows 0%.
                    btnEnter.setTvText("正在下载： 0%");
                }
            });
            mDownloadManager.downloadApk(mBuilder.versionModel.getLink(),
                    mBuilder.versionModel.getVersion(), mBuilder.versionModel.getVersionName());

            btnEnter.setTvText(getString(R.string.download_loading));
            // With force level 5 and app version code 7, the dialog closes. With level 9 and code
            // 7 it stays open, so the button and the progress bar keep updating.
            if (mBuilder.versionModel.getForceUpdateLevel() < mBuilder.appVersionCode) {
                dismiss();
            }
        } else {
            // Without a link no download is attempted, and the button is re-enabled so the user
            // can tap again.
            ToastUtils.showShortToast(getString(R.string.download_url_error));
            btnEnter.setClickable(true);
        }

    }

    @Override
    public void onDestroy() {
        // The manager is null when no download was started; unregistering before super keeps the
        // receiver from outliving the dialog.
        if (mDownloadManager != null) {
            mDownloadManager.unregisterReceiver();
        }
        super.onDestroy();
    }

    @Override
    public void showDialog(FragmentManager fragmentManager) {
        super.showDialog(fragmentManager);
    }

}
