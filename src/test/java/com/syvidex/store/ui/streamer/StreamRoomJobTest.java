package com.syvidex.store.ui.streamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.live.LiveDetailFinishActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J35: an anchor whose live was interrupted resumes it from the Mine tab, explains a goods of the room and closes the live, which ends it on the server. */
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

        host.current().findViewById(R.id.fl_goods).performClick();
        host.settle();
        host.clickInDialog("讲解");
        host.waitFor(() -> "101".equals(live().get("explain_goods_id").getAsString()));

        host.current().findViewById(R.id.iv_close).performClick();
        host.settle();
        host.clickInDialog("结束直播");
        host.waitFor(() -> host.current() instanceof LiveDetailFinishActivity);
        assertEquals("2", live().get("status").getAsString());
        assertTrue(host.texts().toString(), host.texts().contains("860"));
    }

    private JsonObject live() {
        JsonArray lives = host.server.table("lives");
        return lives.get(2).getAsJsonObject();
    }
}
