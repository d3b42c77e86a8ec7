/*
 * Tests that send requests through HttpManager's builder to the server held by the AppHost rule,
 * then check what reaches the success or failure callbacks. Each callback stores its outcome in an
 * AtomicReference. The test waits with host.waitFor until a value appears, or with host.settle
 * when none should.
 */
package com.syvidex.store.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvidex.store.AppHost;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The request path as the app joins it: HttpManager → proxy → stand-in server → the app's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void deviceAuthIsDecryptedByTheServerAndItsKeysReachTheCallback() {
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        HttpManager.builder().url("/auth.api.php?act=deviceAuth")
                .dataCipherTextParam("deviceSN", "SN-TEST-1")
                .dataCipherTextParam("deviceType", "android")
                .onSuccess(reply::set)
                .post();
        host.waitFor(() -> reply.get() != null);

        String sid = reply.get().optString("SID");
        String deviceKey = reply.get().optString("deviceKEY");
        // The device key is 32 characters long and equals the key the server recorded for the
        // returned SID.
        assertEquals(32, deviceKey.length());
        assertEquals(deviceKey, host.server.deviceKeyOf(sid));
    }

    @Test
    public void aUserKeyRequestWithoutALoginGets911AndTheAppOpensTheLoginScreen() {
        // The launched activity becomes the request's tag, the screen on which the login screen is
        // then expected to open.
        BaseActivity main = (BaseActivity) host.launch();
        AtomicReference<String> outcome = new AtomicReference<>();
        HttpManager.builder().tag(main).url("/cart.api.php")
                .dataUserKeyParam("act", "cart_num")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(json -> outcome.set("succeeded"))
                .post();
        // settle instead of waitFor, because the success callback must never fire and outcome is
        // expected to stay null.
        host.settle();

        assertNull(outcome.get());
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void aRefusedRequestReachesTheFailureCallbackWithTheServersMessage() {
        AtomicReference<String> failure = new AtomicReference<>();
        // deviceSN is left out, so the server refuses the authorisation. The failure callback gets
        // code 0 and the server's message, joined as "code:msg".
        HttpManager.builder().url("/auth.api.php?act=deviceAuth")
                .dataCipherTextParam("deviceType", "android")
                .onSuccess(json -> failure.set("succeeded"))
                .onFailure((code, msg) -> failure.set(code + ":" + msg))
                .post();
        host.waitFor(() -> failure.get() != null);

        assertEquals("0:设备认证失败", failure.get());
    }
}
