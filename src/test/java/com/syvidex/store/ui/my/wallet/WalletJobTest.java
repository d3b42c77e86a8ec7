/*
 * Drives one logged-in member through the wallet screens with AppHost, checking what the screens
 * show and the rows the fake server holds afterwards. The single test walks its steps in order,
 * each starting from the screen the last one left in front: balances and prices, the agreement
 * page, an unpaid Alipay recharge, the records, the diamond log and the red-packet withdrawal.
 * back closes the front screen and settles, and last reads the newest row of a server table.
 */
package com.syvidex.store.ui.my.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.my.MyDiamondActivity;
import com.syvidex.store.ui.my.MyRedPackgeActivity;
import com.syvidex.store.ui.my.RechargeRecordActivity;
import com.syvidex.store.ui.my.RedPackgeCashOutActivity;
import com.syvidex.store.ui.my.WalletActivity;
import com.syvidex.store.ui.web.NormalWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * From the Mine tab a member opens the wallet: both balances and the recharge prices; a recharge by Alipay
 * creates an order that stays unpaid; the recharge records, the diamond log, the red-packet log; a red-packet
 * withdrawal over the balance is refused, one within it lowers the balance and is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    /**
     * JUnit builds a new test instance, and with it a new host, for each test method.
     */
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theWalletRechargesAndWithdrawsRedPackets() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        // Waits until the member's name shows, so the wallet entry is clicked only once the login
        // has been applied.
        host.waitFor(() -> host.texts().contains("小贝"));
        host.settle();

        host.click("我的钱包");
        assertTrue(host.current() instanceof WalletActivity);
        host.waitFor(() -> host.texts().contains("120"));
        List<String> texts = host.texts();
        // The expected texts pair each diamond count with its price (60 for 6.00, 300 for 30.00,
        // 980 for 98.00), next to the 120 diamond and 25.00 red-packet balances; each failure
        // prints every text on screen.
        for (String shown : new String[]{"120", "25.00", "60", "6.00", "300", "30.00", "980", "98.00"}) {
            assertTrue(texts.toString(), texts.contains(shown));
        }
        // The recharge agreement under the prices opens the server's page.
        host.tap(R.id.tv_agreement);
        assertTrue(host.current() instanceof NormalWebActivity);
        assertTrue(host.loadWebPage(R.id.webView).contains("钻石用于直播间送礼"));
        back();

        // Recharge 30.00 by Alipay: the order is created, Alipay never pays, the order stays unpaid.
        host.click("30.00");
        host.click("立即充值");
        assertTrue(host.texts().toString(), host.texts().contains("30.00"));
        host.click("支付宝支付");
        host.click("确认支付");
        // The failed payment is reported by toast, so the wait polls the latest toast text rather
        // than a screen.
        host.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = last(host.server.table("diamond_orders"));
        assertEquals("1001", order.get("uid").getAsString());
        assertEquals("30.00", order.get("price").getAsString());
        assertEquals("0", order.get("status").getAsString());
        // The diamond balance stays 120, because an unpaid order adds nothing.
        assertEquals("120", host.server.table("users").get(0).getAsJsonObject().get("diamond").getAsString());

        // The records page asks for the device's month: the seeded paid recharge is dated in it.
        String paid = java.time.LocalDate.now().withDayOfMonth(2) + " 20:15:00";
        JsonArray recharges = host.server.table("diamond_orders");
        // Row 0 is the seeded paid recharge, not the order just created, which last reads from the
        // end.
        recharges.get(0).getAsJsonObject().addProperty("pay_time", paid);
        // The changed rows are written back before the records page loads them.
        host.server.seed("diamond_orders", recharges);
        host.click("充值记录");
        assertTrue(host.current() instanceof RechargeRecordActivity);
        host.waitFor(() -> host.texts().contains("300音符"));
        assertTrue(host.texts().toString(), host.texts().contains(paid));
        back();

        host.click("音符");
        assertTrue(host.current() instanceof MyDiamondActivity);
        host.waitFor(() -> host.texts().contains("送礼给 美妆小鹿"));
        // The log shows an entry spending 180 on the gift and one adding 300.
        assertTrue(host.texts().toString(), host.texts().contains("-180"));
        assertTrue(host.texts().toString(), host.texts().contains("+300"));
        back();

        host.click("红包(元)");
        assertTrue(host.current() instanceof MyRedPackgeActivity);
        host.waitFor(() -> host.texts().contains("直播间红包"));
        assertTrue(host.texts().toString(), host.texts().contains("25.00"));
        host.click("提现");
        assertTrue(host.current() instanceof RedPackgeCashOutActivity);
        host.waitFor(() -> host.texts().contains("红包余额25.00，"));

        EditText amount = host.current().findViewById(R.id.edit);
        // 30 is over the 25.00 balance, so the withdrawal is refused with a toast.
        amount.setText("30");
        host.click("确认提现");
        assertEquals("红包余额不足", ShadowToast.getTextOfLatestToast());
        // 10 fits the balance: after the confirmation is dismissed the server holds 25.00 − 10.00
        // = 15.00 and a withdrawal row of 10.00.
        amount.setText("10");
        host.click("确认提现");
        host.click("知道了");
        assertEquals("15.00", host.server.table("users").get(0).getAsJsonObject().get("packet_money").getAsString());
        assertEquals("10.00", last(host.server.table("packet_withdrawals")).get("price").getAsString());

        // The red-packet page shows the new 15.00 balance and a −10.00 entry once it is back in
        // front.
        back();
        assertTrue(host.current() instanceof MyRedPackgeActivity);
        host.waitFor(() -> host.texts().contains("15.00"));
        assertTrue(host.texts().toString(), host.texts().contains("-10.00"));
    }

    /**
     * Settling after back lets the screen below resume before the next click.
     */
    private void back() {
        host.current().onBackPressed();
        host.settle();
    }

    /**
     * Takes the last element; on an empty array get(-1) throws.
     */
    private static JsonObject last(JsonArray rows) {
        return rows.get(rows.size() - 1).getAsJsonObject();
    }
}
