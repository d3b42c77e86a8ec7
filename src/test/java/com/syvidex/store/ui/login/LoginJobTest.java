/*
 * Drives the Mine tab's SMS-code login and checks the result three ways: the screen in front, the
 * toast, and the stored uid compared with the server's own record for the stored session id.
 */
package com.syvidex.store.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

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

/** The Mine tab asks for a login; the phone gets an SMS code, and logging in with it attaches the user to the session. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private static final String PHONE = "13800000001";

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void loggingInWithTheSmsCodeReturnsToTheMainScreenLoggedIn() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        Activity login = host.current();
        assertTrue(login instanceof LoginActivity);

        ((EditText) login.findViewById(R.id.et_code_phone)).setText(PHONE);
        host.click("获取验证码");
        // The code is read back from the test server, so it is only there after the send click
        // above.
        String code = host.server.smsCode(PHONE);
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        host.click("登录");

        assertTrue(host.current() instanceof MainActivity);
        assertTrue(ShadowToast.showedToast("登录成功"));
        // The seeded phone belongs to uid 1001, so both the local store and the server's mapping
        // of the stored session id must name it.
        assertEquals("1001", SharedPreferencesUtils.getUid());
        assertEquals("1001", host.server.uidOf(SharedPreferencesUtils.getSID()));
    }
}
