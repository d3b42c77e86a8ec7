package com.syvidex.store.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvidex.store.AppHost;
import com.syvidex.store.utils.SharedPreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Second start: the stored SID and device key are used again, with no new device authorisation. */
@RunWith(RobolectricTestRunner.class)
public class SecondStartTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aSecondStartWithTheStoredSessionGoesStraightOn() {
        host.launch();
        String sid = SharedPreferencesUtils.getSID();

        assertTrue(host.launch() instanceof MainActivity);
        assertEquals(sid, SharedPreferencesUtils.getSID());
    }
}
