/*
 * One run walks a refused code login, a refused and then an accepted registration, a password
 * reset and two password logins, checking each step by the latest toast and the screen in front.
 * The server keeps the new user between steps, so the order matters: the reset needs the
 * registered phone, and the final login needs the reset password.
 */
package com.syvidex.store.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.login.aoyin_version.ForgetPwActivity;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.login.aoyin_version.RegisterActivity;
import com.syvidex.store.ui.login.aoyin_version.SetNewPwActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Login rules: a wrong code and a taken phone are refused; a new user registers, resets the password and logs in with it. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesJobTest {

    private static final String SEEDED = "13800000001";
    private static final String NEW = "13900000002";

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void wrongCodesAndTakenPhonesAreRefusedAndANewUserRegistersResetsAndLogsIn() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        assertTrue(host.current() instanceof LoginActivity);

        type(R.id.et_code_phone, SEEDED);
        host.click("获取验证码");
        String code = host.server.smsCode(SEEDED);
        // Any code but the one sent is wrong; if the real code happens to be 000000 the ternary
        // types 111111, so the typed value always differs.
        type(R.id.et_code, code.equals("000000") ? "111111" : "000000");
        host.click("登录");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);
        // A refused code leaves no login stored.
        assertFalse(SharedPreferencesUtils.isLogin());

        host.click("注册");
        assertTrue(host.current() instanceof RegisterActivity);
        type(R.id.et_phone, SEEDED);
        host.click("获取验证码");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // Waiting 61 seconds means the second send click, for NEW, is not made while the button
        // still counts down.
        host.settle(Duration.ofSeconds(61)); // the send button counts down whatever the answer
        type(R.id.et_phone, NEW);
        host.click("获取验证码");
        type(R.id.et_code, host.server.smsCode(NEW));
        type(R.id.et_pw, "first1");
        host.click("注册");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);

        host.click("忘记密码");
        assertTrue(host.current() instanceof ForgetPwActivity);
        type(R.id.et_phone, NEW);
        host.click("获取验证码");
        type(R.id.et_code, host.server.smsCode(NEW));
        host.click("下一步");
        assertTrue(host.current() instanceof SetNewPwActivity);
        type(R.id.et_pw, "second2");
        type(R.id.et_confirm_pw, "second2");
        host.click("确定");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertNull(host.server.smsCode(NEW)); // the code was used up
        assertTrue(host.current() instanceof LoginActivity);

        host.click("密码登录>");
        type(R.id.et_pw_phone, NEW);
        // The old password first1 must now be refused, which shows the reset replaced it.
        type(R.id.et_pw, "first1");
        host.click("登录");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        type(R.id.et_pw, "second2");
        host.click("登录");

        assertTrue(host.current() instanceof MainActivity);
        String uid = SharedPreferencesUtils.getUid();
        // The new user gets a uid other than the seeded 1001, and the stored session id maps to it
        // on the server.
        assertFalse(uid.equals("1001"));
        assertEquals(uid, host.server.uidOf(SharedPreferencesUtils.getSID()));
    }

    /**
     * The field is looked up in whichever activity is in front at call time, so the same id, such
     * as et_phone or et_pw, reaches the current screen's field.
     */
    private void type(int id, String text) {
        Activity front = host.current();
        ((EditText) front.findViewById(id)).setText(text);
    }
}
