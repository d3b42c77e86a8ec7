/*
 * Logs member 13800000001 in from the Mine tab and opens Settings, then its about-us entry. It
 * waits for the licence number the server returns, then checks the title, the installed version
 * and the entry names together.
 */
package com.syvidex.store.ui.my;

import static org.junit.Assert.assertTrue;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Settings → about us shows the installed version and the entries that the server returns. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aboutUsShowsTheVersionAndTheServersEntries() {
        host.launch();
        host.tap(R.id.view_5);
        host.logIn("13800000001");
        host.tap(R.id.iv_setting);
        host.click("关于我们");
        assertTrue(host.current() instanceof AboutUsActivity);
        // The licence number comes from the server, so its arrival marks the end of loading;
        // checking the list any earlier would race the request.
        host.waitFor(() -> host.texts().contains("粤B2-20260001"));
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("关于我们", "V1.0.2", "营业执照", "增值电信业务经营许可证", "粤B2-20260001")));
    }
}
