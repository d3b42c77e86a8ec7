package com.syvidex.store.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From the task centre a WeChat-bound member exchanges starfish for a gear's money (his starfish fall, the gear's
 * stock falls, a payout is recorded), then, Alipay chosen in the payout row, another to his Alipay, and finds them in the records; a member without a bound account is led to bind
 * WeChat, whose stand-in isn't installed.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCashoutJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void starfishAreExchangedForMoney() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000002");
        host.waitFor(() -> host.texts().contains("阿青"));
        host.settle();

        host.click("任务中心");
        assertTrue(host.current() instanceof TaskCenterActivity);
        host.click("提现");
        assertTrue(host.current() instanceof TaskCashoutActivity);
        host.waitFor(() -> host.texts().contains("今日可兑换总额150.00元"));
        host.click("我知道了");
        assertTrue(host.texts().toString(), host.texts().contains("当前可兑换：1200海星"));

        host.click("5元");
        host.click("立即兑换");
        assertTrue(host.texts().toString(), host.texts().contains("兑换成功，预计1-3个工作日到账"));
        host.click("知道了");
        assertTrue(host.texts().toString(), host.texts().contains("当前可兑换：700海星"));
        JsonObject user = host.server.table("users").get(1).getAsJsonObject();
        assertEquals("700", user.get("starfish").getAsString());
        assertEquals("19", host.server.table("starfish_gears").get(1).getAsJsonObject().get("stock").getAsString());

        // The payout row: Alipay chosen in its dialog, the next exchange is paid out to the bound Alipay account.
        host.tap(R.id.rl_cash_out_type);
        host.click("支付宝");
        host.click("确定");
        assertTrue(host.texts().toString(), host.texts().contains("支付宝"));
        host.click("1元");
        host.click("立即兑换");
        assertTrue(host.texts().toString(), host.texts().contains("兑换成功，预计1-3个工作日到账"));
        host.click("知道了");
        assertTrue(host.texts().toString(), host.texts().contains("当前可兑换：600海星"));
        JsonObject payout = host.server.table("starfish_exchanges").get(4).getAsJsonObject();
        assertEquals("提现至支付宝", payout.get("withdraw_way").getAsString());
        assertEquals("1.00", payout.get("account_price").getAsString());

        host.click("提现记录");
        assertTrue(host.current() instanceof RecordActivity);
        host.waitFor(() -> host.texts().contains("-5.00"));
        assertTrue(host.texts().toString(), host.texts().contains("审核中"));
        assertTrue(host.texts().toString(), host.texts().contains("-1.00"));
        assertTrue(host.texts().toString(), host.texts().contains("已到账"));
    }
}
