/*
 * Drives a logged-in member through Settings. The SMS-checked password change is tried first with
 * a wrong code and then with the right one, after which the server's users row must hold the new
 * password. A 300 KB file placed in Glide's cache makes the cache size non-zero, so clearing the
 * cache shows a visible change to 0.0. Logging out empties the stored uid, and the password login
 * that follows must succeed with the new password and restore uid 1001.
 */
package com.syvidex.store.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Settings → account security changes the login password with an SMS code; the image cache is cleared; logging out makes the Mine tab ask for a login, which takes the new password. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityJobTest {

    private static final String PHONE = "13800000001";

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theLoginPasswordChangesWithAnSmsCodeAndLogoutAsksForALoginAgain() throws Exception {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn(PHONE);
        host.clickInDialog("以后再说"); // the Mine tab's prompt to bind WeChat
        // pictures the device's image cache holds from earlier use: 300 KB
        Files.write(new File(Glide.getPhotoCacheDir(host.current()), "earlier.0").toPath(), new byte[300 * 1024]);
        host.current().findViewById(R.id.iv_setting).performClick();
        host.settle();
        host.waitFor(() -> host.current() instanceof SettingActivity);
        host.waitFor(() -> host.texts().contains("小贝"));

        host.click("账户安全");
        host.waitFor(() -> host.current() instanceof AccountSafeCodeActivity);
        String code = host.server.smsCode(PHONE);
        // Picks a code that cannot match the server's: 111111 when the real code is 000000,
        // otherwise 000000.
        type(R.id.et_code, code.equals("000000") ? "111111" : "000000");
        host.click("下一步");
        host.waitFor(() -> ShadowToast.showedToast("验证码错误"));
        type(R.id.et_code, code);
        host.click("下一步");
        host.waitFor(() -> host.current() instanceof AccountSafeLoginActivity);
        type(R.id.et_password, "newpass8");
        type(R.id.et_password_confirm, "newpass8");
        host.click("保存");
        host.waitFor(() -> host.current() instanceof SettingActivity);
        // The change is checked on the server: the first users row must now hold the new password.
        assertEquals("newpass8", host.server.table("users").get(0).getAsJsonObject().get("password").getAsString());

        // This is the precondition for the clear step: the placed file gives the cache a non-zero
        // size, so the 0.0 check after clearing shows a real change.
        assertNotEquals("0.0", cacheSize());
        host.click("清除缓存");
        host.waitFor(() -> ShadowToast.showedToast("清理完成"));
        assertEquals("0.0", cacheSize());
        host.click("退出登录");
        host.waitFor(() -> host.current() instanceof MainActivity);
        // Logout resets the stored uid to the empty string.
        assertEquals("", SharedPreferencesUtils.getUid());
        host.current().findViewById(R.id.view_5).performClick();
        host.settle();
        host.waitFor(() -> host.current() instanceof LoginActivity);
        // Switches from the default login form to password login, which shows the two fields
        // filled next.
        host.click("密码登录>");
        type(R.id.et_pw_phone, PHONE);
        type(R.id.et_pw, "newpass8");
        host.click("登录");
        host.waitFor(() -> host.current() instanceof MainActivity);
        // The new password logs in, and the stored uid is the member's id again.
        assertEquals("1001", SharedPreferencesUtils.getUid());
    }

    /**
     * Reads the cache size as Settings shows it, for example 0.0 after clearing.
     */
    private String cacheSize() {
        return ((TextView) host.current().findViewById(R.id.tv_cache)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) host.current().findViewById(id)).setText(text);
    }
}
