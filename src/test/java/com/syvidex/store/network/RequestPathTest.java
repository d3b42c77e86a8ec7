package com.syvidex.store.network;

import static org.junit.Assert.assertEquals;

import com.syvidex.store.AppHost;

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
        assertEquals(32, deviceKey.length());
        assertEquals(deviceKey, host.server.deviceKeyOf(sid));
    }

    @Test
    public void aRefusedRequestReachesTheFailureCallbackWithTheServersMessage() {
        AtomicReference<String> failure = new AtomicReference<>();
        HttpManager.builder().url("/auth.api.php?act=deviceAuth")
                .dataCipherTextParam("deviceType", "android")
                .onSuccess(json -> failure.set("succeeded"))
                .onFailure((code, msg) -> failure.set(code + ":" + msg))
                .post();
        host.waitFor(() -> failure.get() != null);

        assertEquals("0:设备认证失败", failure.get());
    }
}
