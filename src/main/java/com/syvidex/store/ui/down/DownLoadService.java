package com.syvidex.store.ui.down;

import android.content.Context;
import android.content.Intent;

import com.syvidex.store.utils.FileProvider7;

import java.io.File;

/**
 * Where downloaded APKs are kept and how one is handed to the system installer.
 */
public final class DownLoadService {

    /**
     * Folder of downloaded APKs, relative to the external storage root (the public Download folder).
     */
    public static final String DOWNLOADPATH = "/Download/";

    private DownLoadService() {
    }

    /**
     * Opens the system installer for the APK file.
     */
    public static void openFile(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileProvider7.setIntentDataAndType(context, intent, "application/vnd.android.package-archive", file, true);
        context.startActivity(intent);
    }
}
