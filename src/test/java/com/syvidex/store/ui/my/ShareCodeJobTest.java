/*
 * Opens the member's card from the Mine tab under Robolectric and checks its code, the copy action
 * and the save action. The copy is checked through the system clipboard. The save is checked by
 * counting files in the app's image folder before and after.
 */
package com.syvidex.store.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Mine → my card shows the member's invite code and QR; copy puts the invite text on the clipboard, save writes the card's picture. */
@RunWith(RobolectricTestRunner.class)
public class ShareCodeJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theCardShowsTheCodeCopiesItAndSavesThePicture() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.waitFor(() -> host.texts().contains("小贝"));
        host.settle();

        host.click("我的名片");
        assertTrue(host.current() instanceof ShareCodeActivity);
        // The card carries the member's invite code as text.
        assertTrue(host.texts().toString(), host.texts().contains("SV1001K"));
        assertTrue(host.texts().contains("小贝"));

        host.click("复制链接");
        ClipboardManager clipboard = (ClipboardManager) host.current().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text embeds the invite code inside the invite wording.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("邀请码SV1001K"));

        File dir = new File(Utils.getImageSaveDir());
        // Counting files already there lets the check hold when the folder holds pictures from
        // earlier runs.
        int before = dir.exists() ? dir.list().length : 0;
        host.click("保存图片");
        // Saving is awaited until exactly one more file appears.
        host.waitFor(() -> dir.exists() && dir.list().length == before + 1);
        // The first listed file must have content, so an empty picture would fail.
        assertTrue(new File(dir, dir.list()[0]).length() > 0);
        assertEquals(before + 1, dir.list().length);
    }
}
