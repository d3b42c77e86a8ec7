package com.syvidex.store.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J01: the start — launcher, device authorisation, the four-tab main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void firstStartAuthorisesTheDeviceAndLandsOnTheHomeTabWhoseMineTabAsksForALogin() {
        Activity front = host.launch();

        assertTrue(front instanceof MainActivity);
        assertEquals(host.server.deviceKeyOf(SharedPreferencesUtils.getSID()), SharedPreferencesUtils.getDeviceKey());
        assertTrue(host.texts().contains("首页"));

        front.findViewById(R.id.view_5).performClick();
        host.settle();
        assertTrue(host.current() instanceof LoginActivity);
    }
}
