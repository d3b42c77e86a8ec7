/*
 * Drives the inviter dialog in Settings under Robolectric: log in from the Mine tab, open
 * Settings, then exercise one dialog in three steps. The scanner round trip comes first, so the
 * field can be checked empty before any typing. The unknown code is refused while the dialog stays
 * open for a retry. A valid code then takes two presses of the finish button, one to show the
 * member and one to bind. The result is read both from the screen and from the fake server's users
 * table.
 */
package com.syvidex.store.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.zxing.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings → inviter: the scanner hands back no code, an unknown code is refused, a valid one shows its member and binds them. */
@RunWith(RobolectricTestRunner.class)
public class InviterJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aValidInviteCodeBindsTheInviter() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.clickInDialog("以后再说"); // the Mine tab's prompt to bind WeChat
        host.current().findViewById(R.id.iv_setting).performClick();
        host.settle();
        // Settings shows the unfilled-inviter label once its data has loaded, so clicking before
        // this could find no row to open.
        host.waitFor(() -> host.texts().contains("未填写"));
        host.click("邀请人");

        host.dialog().findViewById(R.id.iv_scan).performClick();
        host.settle();
        host.waitFor(() -> host.current() instanceof CaptureActivity);
        host.current().onBackPressed();
        host.settle();
        host.waitFor(() -> host.current() instanceof SettingActivity);
        // Backing out of the scanner without a scan returns no code, so the field stays empty.
        assertEquals("", code().getText().toString());

        code().setText("ZZ0000");
        host.clickInDialog("完成");
        host.waitFor(() -> ShadowToast.showedToast("邀请码不存在"));
        code().setText("AQ1002");
        host.clickInDialog("完成");
        // This first finish press on a known code only looks the member up and reveals their row;
        // the next press binds.
        assertEquals(View.VISIBLE, host.dialog().findViewById(R.id.ll_person).getVisibility());
        assertEquals("阿青", ((TextView) host.dialog().findViewById(R.id.tv_name)).getText().toString());
        host.clickInDialog("完成");

        host.waitFor(() -> ShadowToast.showedToast("绑定成功"));
        host.waitFor(() -> !host.texts().contains("填写邀请人")); // the dialog is gone
        host.waitFor(() -> host.texts().contains("已填写"));
        // Row 0 of users is the logged-in member; invite_mid now holds the inviter's member id.
        assertEquals("1002", host.server.table("users").get(0).getAsJsonObject().get("invite_mid").getAsString());
    }

    private EditText code() {
        assertNotNull(host.dialog());
        return host.dialog().findViewById(R.id.et);
    }
}
