/*
 * Runs from launch through login to a mall goods page and its share screen. It then checks the
 * shown prices, the clipboard after the copy button, and one new file in the image save folder
 * after the save button.
 */
package com.syvidex.store.ui.discovery;

import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Discovery, the part reachable from the start: goods detail → share shows the goods' share poster with the member's share code; copy and save. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryShareJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theGoodsSharePosterCarriesTheMembersCode() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        // Waiting for the member's name confirms that the login finished and the tab reloaded
        // before the next tab is opened.
        host.waitFor(() -> host.texts().contains("小贝"));
        host.current().findViewById(R.id.view_1).performClick();
        host.settle();
        host.click("碎花连衣裙");
        assertTrue(host.current() instanceof MallGoodsActivity);

        host.click("分享");
        assertTrue(host.current() instanceof DiscoveryShareActivity);
        assertTrue(host.texts().toString(), host.texts().contains("碎花连衣裙") && host.texts().contains("129.00") && host.texts().contains("116.10"));

        host.click("复制口令");
        ClipboardManager clipboard = (ClipboardManager) host.current().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text doubles as the assertion message, so a failure prints what was actually
        // copied.
        String secret = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(secret, secret.contains("复制这段文本SV1001KG101"));

        File dir = new File(Utils.getImageSaveDir());
        // Counts the folder's files first, or 0 if it does not exist yet, because saving may
        // create it. The save runs asynchronously, so the wait polls for exactly one more file.
        int before = dir.exists() ? dir.list().length : 0;
        host.click("保存图片");
        host.waitFor(() -> dir.exists() && dir.list().length == before + 1);
    }
}
