package com.syvidex.store.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.utils.WechatLogin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The task cash-out's rule: a member without a bound WeChat or Alipay is led to bind it (WeChat's stand-in is not installed, Alipay's cancels) and nothing is exchanged. */
@RunWith(RobolectricTestRunner.class)
public class TaskCashoutBindRuleTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void anUnboundMemberIsLedToBindWechatOrAlipay() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.waitFor(() -> host.texts().contains("小贝"));
        host.settle();

        host.click("任务中心");
        host.click("提现");
        assertTrue(host.current() instanceof TaskCashoutActivity);
        host.waitFor(() -> host.texts().contains("我知道了"));
        host.click("我知道了");
        host.click("立即兑换");
        assertTrue(host.texts().toString(), host.texts().contains("您还没有绑定微信\n绑定后可即时获取佣金收入哦~"));
        host.tap(R.id.tv_done);
        host.click("打开");
        host.waitFor(() -> WechatLogin.TEXT_WECHAT_NOT_EXIST.equals(ShadowToast.getTextOfLatestToast()));

        // Alipay chosen in the payout row: its bind asks the server for the sign-in string and opens Alipay, whose stand-in answers cancelled.
        host.tap(R.id.rl_cash_out_type);
        host.click("支付宝");
        host.click("确定");
        host.click("立即兑换");
        assertTrue(host.texts().toString(), host.texts().contains("您还没有绑定支付宝\n绑定后可即时获取佣金收入哦~"));
        host.tap(R.id.tv_right); // 绑定支付宝 (the title says it too)
        host.click("打开");
        assertTrue(String.valueOf(host.current()), host.current() instanceof TaskCashoutActivity);
        assertEquals(3, host.server.table("starfish_exchanges").size());
        assertEquals("12", host.server.table("users").get(0).getAsJsonObject().get("starfish").getAsString());
    }
}
