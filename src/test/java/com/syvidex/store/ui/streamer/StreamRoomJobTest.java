package com.syvidex.store.ui.streamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.dialog.StreamBeautyDialog;
import com.syvidex.store.ui.live.LiveDetailFinishActivity;
import com.syvidex.store.utils.LiveUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/** An anchor whose live was interrupted resumes it from the Mine tab, chooses the server's beauty materials, explains a goods of the room and closes the live, which ends it on the server. */
@RunWith(RobolectricTestRunner.class)
public class StreamRoomJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theAnchorResumesExplainsAndCloses() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13600000202");
        host.waitFor(() -> host.texts().contains("穿搭阿杰"));
        host.settle();

        host.click("我要开播");
        host.clickInDialog("继续直播");
        assertTrue(host.current() instanceof StreamActivity);
        host.waitFor(() -> "房间号：302".equals(((TextView) host.current().findViewById(R.id.tv_code)).getText().toString()));
        host.settle(Duration.ofSeconds(8));
        assertTrue(host.texts().toString(), host.texts().contains("穿搭阿杰"));

        // The server's beauty materials: a motion is downloaded when first chosen, then handed to the pusher (the
        // panel opens again on it); backgrounds are offered, and a green screen's video is downloaded too.
        host.tap(R.id.iv_beauty);
        View beauty = host.dialog(StreamBeautyDialog.class);
        host.click(beauty, "动效");
        host.click(beauty, "兔耳朵");
        host.waitFor(() -> new File(LiveUtils.getMotionPath(), "motion_rabbit/template.json").exists());
        host.click(beauty, "背景");
        assertTrue(host.texts(beauty).toString(), host.texts(beauty).contains("星空"));
        host.click(beauty, "绿幕");
        host.click(beauty, "海滩");
        host.waitFor(() -> new File(LiveUtils.getMotionPath(), "green_beach.mp4").exists());
        host.dialog().onBackPressed();
        host.settle();
        host.tap(R.id.iv_beauty);
        beauty = host.dialog(StreamBeautyDialog.class);
        host.click(beauty, "动效");
        assertTrue(((TextView) AppHost.find(beauty, "兔耳朵")).isSelected());
        host.dialog().onBackPressed();
        host.settle();

        host.current().findViewById(R.id.fl_goods).performClick();
        host.settle();
        // The sort row, around its label and icon, turns the order round.
        TextView sortLabel = host.dialog().findViewById(R.id.tv_sort);
        String before = sortLabel.getText().toString();
        host.tap(host.dialog().findViewById(R.id.ll_sort));
        assertNotEquals(before, sortLabel.getText().toString());
        host.clickInDialog("讲解");
        host.waitFor(() -> "101".equals(live().get("explain_goods_id").getAsString()));

        host.current().findViewById(R.id.iv_close).performClick();
        host.settle();
        host.clickInDialog("结束直播");
        host.waitFor(() -> host.current() instanceof LiveDetailFinishActivity);
        assertEquals("2", live().get("status").getAsString());
        // The summary: this live's viewers, likes and new fans.
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("860", "3200", "新增粉丝 12")));
    }

    private JsonObject live() {
        JsonArray lives = host.server.table("lives");
        return lives.get(2).getAsJsonObject();
    }
}
