/*
 * Seeds the fake server's app_version row before host.launch(), so the version check run at start
 * already sees the forced release, then drives both update paths one after the other in a single
 * test. Each path ends in a toast, and the waits count toasts cumulatively: the first waits for
 * one toast, the second for two. The start path is checked by its progress text and by the file
 * missing from the app's own downloads folder. The Live path is checked by the download manager's
 * recorded request and by the file missing from the public downloads folder.
 */
package com.syvidex.store.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.dialog.DownLoadAPKDialog;
import com.syvidex.store.dialog.VersionDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/**
 * The server offers a newer, forced release: the start's update dialog (not cancellable) downloads the package from
 * the server's link and the signature check refuses the unsigned one; the Live tab's update dialog downloads it through
 * the device's download service, and the package check refuses it too.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aNewerReleaseIsDownloadedAndCheckedBeforeTheInstaller() {
        // The link's file name, store_1.0.3.apk, is the name that the start path's downloaded file
        // is later shown not to have kept.
        JsonObject release = new JsonObject();
        release.addProperty("version", 2);
        release.addProperty("version_no", 3);
        release.addProperty("ver_descr", "1.0.3");
        release.addProperty("content", "修复已知问题；直播间更流畅");
        release.addProperty("link", "http://mall.shop.example/download/store_1.0.3.apk");
        host.server.seed("app_version", release);
        host.launch();

        Dialog start = null;
        // Keeps the last DownLoadAPKDialog among all shown dialogs, and ignores any other dialog
        // the start may show.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            start = shown instanceof DownLoadAPKDialog ? shown : start;
        }
        assertTrue(start.isShowing());
        View startWindow = start.getWindow().getDecorView();
        assertTrue(host.texts(startWindow).toString(), host.texts(startWindow).containsAll(Arrays.asList("发现新版本", "修复已知问题；直播间更流畅", "立即更新")));
        // A back press must leave the dialog showing, since the release is forced and the dialog
        // cannot be cancelled.
        start.onBackPressed();
        assertTrue(start.isShowing());
        host.click(startWindow, "立即更新");
        // The download and check run asynchronously, so the toast count is polled rather than read
        // at once.
        host.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
        // The round progress label reads 100%, so the whole package arrived before the check
        // refused it.
        assertEquals("100%", ((TextView) startWindow.findViewById(R.id.round_tv)).getText().toString());
        assertFalse(start.isShowing());
        File downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The refused package must not remain in the app's external downloads folder under the
        // link's file name.
        assertFalse(new File(downloads, "store_1.0.3.apk").exists());

        host.click("直播");
        View live = host.dialog(VersionDialog.class);
        assertTrue(host.texts(live).toString(), host.texts(live).containsAll(Arrays.asList("发现新版本", "修复已知问题；直播间更流畅", "立即更新")));
        host.click(live, "立即更新");
        // The count is 2 because the start path's toast is still counted.
        host.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
        DownloadManager downloadManager = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        // The shadowed download manager records the enqueued requests, and the first one must
        // carry the server's link.
        assertEquals("http://mall.shop.example/download/store_1.0.3.apk", shadowOf(shadowOf(downloadManager).getRequest(0)).getUri().toString());
        assertTrue(host.texts(live).toString(), host.texts(live).contains("下载完成"));
        // Unlike the start dialog, the Live tab's dialog stays shown after the refusal and shows
        // the finished-download text.
        assertTrue(live.isShown());
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "syvidex_1.0.3.apk").exists());
    }
}
