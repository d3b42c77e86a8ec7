package com.syvidex.store.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The start — launcher, device authorisation, the first-open tip, the four-tab main screen. */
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

        // The first-open tip shows its words and its two buttons; agreeing closes it and the app stays.
        List<String> tip = host.texts();
        assertTrue(tip.toString(), tip.containsAll(Arrays.asList("欢迎来到商城，直播间每天都有新品", "同意", "不同意")));
        assertFalse(tip.toString(), tip.contains("发现新版本")); // the server offers no newer version
        host.click("同意");
        assertFalse(host.texts().toString(), host.texts().contains("不同意"));
        assertFalse(front.isFinishing());

        // The tab bar: four icons, the home tab's in its selected colour, the others in the normal one.
        for (int[] tab : new int[][] {{R.id.iv_normal_1, R.id.iv_select_1}, {R.id.iv_normal_2, R.id.iv_select_2},
                {R.id.iv_normal_4, R.id.iv_select_4}, {R.id.iv_normal_5, R.id.iv_select_5}}) {
            View normal = front.findViewById(tab[0]);
            View selected = front.findViewById(tab[1]);
            assertTrue(normal.isShown() && normal.getWidth() > 0 && ((ImageView) normal).getDrawable() != null);
            boolean home = tab[0] == R.id.iv_normal_1;
            assertEquals(home ? 1f : 0f, selected.getAlpha(), 0f);
            assertEquals(home ? 0f : 1f, normal.getAlpha(), 0f);
        }
        int normalColour = ((ColorDrawable) ((ImageView) front.findViewById(R.id.iv_normal_2)).getDrawable()).getColor();
        int selectedColour = ((ColorDrawable) ((ImageView) front.findViewById(R.id.iv_select_2)).getDrawable()).getColor();
        assertNotEquals(normalColour, selectedColour);

        // Recreated on the live tab, as after a configuration change, the screen keeps that page and its tab.
        front.findViewById(R.id.view_2).performClick();
        host.settle();
        Activity again = host.recreate();
        assertTrue(((ViewGroup) again.findViewById(R.id.fl_fragment_container)).getChildCount() > 0);
        assertEquals(1f, again.findViewById(R.id.iv_select_2).getAlpha(), 0f);

        host.click("我的");
        assertTrue(host.current() instanceof LoginActivity);
    }
}
