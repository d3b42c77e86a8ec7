package com.syvidex.store.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Mine → task centre: today's sign-in (reward added once; the signed day can't be signed again), the
 * remind switch, a finished task's reward claimed, the browse task opening the hot goods, and the records.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void signInClaimAndRecordsAreKeptByTheServer() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.waitFor(() -> host.texts().contains("小贝"));
        host.settle();

        host.click("任务中心");
        assertTrue(host.current() instanceof TaskCenterActivity);
        assertTrue(host.texts().toString(), host.texts().contains("今日还未签到哦～"));
        assertTrue(host.texts().contains("12"));
        host.click("攻略说明");
        assertTrue(host.loadWebPage(R.id.webView).contains("一轮中每天依次可得 1、1、2、2、3、3、5 海星"));
        host.current().finish();
        host.settle();

        // 1001 holds the goddess card (VIP): the first day's 1 starfish and its VIP 1.
        host.click("立即签到");
        assertTrue(host.texts().toString(), host.texts().contains("1 + 1"));
        host.click("知道了");
        assertTrue(host.texts().toString(), host.texts().contains("14"));
        host.click("今日已签到");
        assertEquals(1, host.server.table("task_signs").size());
        assertEquals("14", user().get("starfish").getAsString());

        host.click("签到提醒");
        assertEquals("1", user().get("sign_remind").getAsString());

        // The tasks follow the header: the profile task is finished, the browse task not yet.
        RecyclerView tasks = host.current().findViewById(R.id.rlv);
        tasks.scrollToPosition(tasks.getAdapter().getItemCount() - 1);
        host.settle();
        host.click("领取");
        assertTrue(host.texts().toString(), host.texts().contains("5 + 5"));
        host.click("知道了");
        assertEquals("24", user().get("starfish").getAsString());
        tasks.scrollToPosition(tasks.getAdapter().getItemCount() - 1);
        host.settle();
        assertTrue(host.texts().toString(), host.texts().contains("已领取"));

        host.click("去完成");
        assertTrue(host.current() instanceof HotGoodsActivity);
        assertTrue(host.texts().toString(), host.texts().contains("真丝衬衫"));
        host.current().finish();
        host.settle();

        tasks = host.current().findViewById(R.id.rlv);
        tasks.scrollToPosition(0);
        host.settle();
        // A reward whose title names the registration before the invited friend.
        JsonArray logs = host.server.table("starfish_logs");
        JsonObject registered = logs.get(0).getAsJsonObject().deepCopy();
        registered.addProperty("title", "注册奖励：邀请好友阿青");
        logs.add(registered);
        host.server.seed("starfish_logs", logs);
        host.click("海星明细");
        assertTrue(host.current() instanceof TaskRecordActivity);
        assertTrue(host.texts().toString(), host.texts().contains("注册奖励：邀请好友阿青"));
        assertTrue(host.texts().toString(), host.texts().contains("任务奖励：完善个人资料"));
        assertTrue(host.texts().contains("+10"));
        assertTrue(host.texts().contains("签到奖励"));
    }

    private JsonObject user() {
        return host.server.table("users").get(0).getAsJsonObject();
    }
}
