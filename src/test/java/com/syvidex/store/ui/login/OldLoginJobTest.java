/*
 * Runs two flows in sequence on the old login screen: a password reset for the seeded phone
 * followed by a password login with the new password, then the sign-up of an unseen number through
 * the code screen, a dialog and the invite-code screen. Each screen change is awaited with waitFor
 * rather than assumed after a click. The sign-up is checked against the last row of the server's
 * users table.
 */
package com.syvidex.store.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The old login screen (an orphan, opened by an explicit intent): a forgotten password is reset with the SMS
 * code and the password login takes the new one; a new number, its code checked, signs up under a chosen inviter.
 */
@RunWith(RobolectricTestRunner.class)
public class OldLoginJobTest {

    private static final String NEW_PHONE = "13700000007";

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aPasswordIsResetAndANewNumberSignsUpUnderItsInviter() {
        host.launch();
        openOldLogin();
        host.click("账号密码登录");
        host.waitFor(() -> host.current() instanceof AccountLoginActivity);
        host.click("忘记密码");
        host.waitFor(() -> host.current() instanceof ForgetActivity);
        type(R.id.et_name, "13800000001");
        host.click("下一步");
        host.waitFor(() -> host.current() instanceof CodeActivity);
        typeCode(host.server.smsCode("13800000001"));
        host.click("下一步");
        host.waitFor(() -> host.current() instanceof PasswordActivity);
        type(R.id.et_password, "reset77");
        type(R.id.et_password_confirm, "reset77");
        host.click("确定");
        host.waitFor(() -> host.current() instanceof LoginActivityOld);
        host.click("账号密码登录");
        type(R.id.et_name, "13800000001");
        type(R.id.et_password, "reset77");
        host.click("登录");
        host.waitFor(() -> host.current() instanceof MainActivity);
        // The reset password logs the seeded phone in as uid 1001.
        assertEquals("1001", SharedPreferencesUtils.getUid());

        openOldLogin();
        type(R.id.et_phone, NEW_PHONE);
        host.click("登录");
        host.waitFor(() -> host.current() instanceof CodeActivity);
        String code = host.server.smsCode(NEW_PHONE);
        // A code other than the one sent; 111111 is used if the real code is 000000.
        typeCode(code.equals("000000") ? "111111" : "000000");
        host.click("下一步");
        host.waitFor(() -> ShadowToast.showedToast("验证码错误"));
        typeCode(code);
        host.click("下一步");
        // After the right code a dialog appears; its 继续 button leads on to the invite-code screen.
        host.clickInDialog("继续");
        host.waitFor(() -> host.current() instanceof InviteCodeActivity);
        assertTrue(host.texts().contains("小贝")); // the default inviter, which the new member may change
        type(R.id.et_invite_code, "13800000002");
        host.click("下一步");
        // Typing the phone 13800000002 replaces the default inviter; the wait is for 阿青 to show
        // before going on.
        host.waitFor(() -> host.texts().contains("阿青"));
        host.click("下一步");

        host.waitFor(() -> host.current() instanceof MainActivity);
        JsonObject user = host.server.table("users").get(host.server.table("users").size() - 1).getAsJsonObject();
        assertEquals(NEW_PHONE, user.get("phone").getAsString());
        // 1002 is the inviter stored with the new user, not the default inviter's.
        assertEquals("1002", user.get("invite_mid").getAsString());
        assertEquals(user.get("uid").getAsString(), SharedPreferencesUtils.getUid());
    }

    /** As Android opens the orphan screen: an explicit intent to its class. */
    private void openOldLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from the application
        // context rather than from an activity.
        app.startActivity(new Intent(app, LoginActivityOld.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
        host.waitFor(() -> host.current() instanceof LoginActivityOld);
    }

    private void type(int id, String text) {
        ((EditText) host.current().findViewById(id)).setText(text);
    }

    /**
     * et_code is a container; the code goes into its second child, at index 1.
     */
    private void typeCode(String code) {
        ViewGroup grid = host.current().findViewById(R.id.et_code);
        ((EditText) grid.getChildAt(1)).setText(code);
    }
}
