package com.syvidex.store.ui;

import static org.junit.Assert.assertTrue;

import com.syvidex.store.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first start with the server out of reach: the device authorisation fails, and the app still opens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchOfflineJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aFailedDeviceAuthorisationStillOpensTheMainScreen() {
        host.server.stop();

        assertTrue(String.valueOf(host.current()), host.launch() instanceof MainActivity);
    }
}
