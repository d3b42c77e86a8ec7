/*
 * Logs in the keeper of shop 1, opens the write-off screen through its static start helper and
 * types codes into its field. Each attempt is judged by the latest toast, and the server's
 * write_off_codes table shows the used state. The second start passes the code itself, so the
 * field comes filled and only the confirm tap is needed.
 */
package com.syvidex.store.ui.storemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Orphan screen, opened by its own start helper: the keeper of shop 1 checks a write-off code; an unknown
 * code is refused, the issued one is used, and using it again is refused with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteOffJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void anIssuedCodeIsWrittenOffOnce() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.waitFor(() -> host.texts().contains("小贝"));

        // The empty third argument leaves the field blank for typing; compare the later call that
        // passes the code.
        WriteOffActivity.start((BaseActivity) host.current(), "1", "");
        host.settle();
        assertTrue(host.current() instanceof WriteOffActivity);
        EditText code = host.current().findViewById(R.id.edit);
        code.setText("11112222");
        host.click("确认核销");
        assertEquals("核销码不存在", ShadowToast.getTextOfLatestToast());

        code.setText("81726354");
        host.click("确认核销");
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        // A written-off code closes the screen, so the next start goes through the activity
        // underneath.
        assertTrue(host.current().getClass().getName(), !(host.current() instanceof WriteOffActivity));
        assertEquals("1", host.server.table("write_off_codes").get(0).getAsJsonObject().get("status").getAsString());

        WriteOffActivity.start((BaseActivity) host.current(), "1", "81726354");
        host.settle();
        host.click("确认核销");
        assertEquals("该核销码已使用", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the screen open, unlike the success above.
        assertTrue(host.current() instanceof WriteOffActivity);
    }
}
