package com.syvidex.store.ui.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The Live tab's follow list shows, for the logged-in member, only the rooms of the anchors he follows. */
@RunWith(RobolectricTestRunner.class)
public class LiveFollowJobTest {

    private static final String PHONE = "13800000002";

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theFollowListShowsTheFollowedAnchorsRooms() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn(PHONE);

        host.current().findViewById(R.id.view_2).performClick();
        host.settle();
        host.click("关注");
        List<String> follow = host.texts();
        // 阿青 follows 美妆小鹿 (live now) and 茶饮时光 (an announced live); 零食铺子 is not followed.
        assertTrue(follow.toString(), follow.contains("秋冬护肤直播专场"));
        assertTrue(follow.toString(), follow.contains("周末茶话会"));
        assertFalse(follow.toString(), follow.contains("年货坚果试吃"));
    }
}
