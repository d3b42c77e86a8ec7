/*
 * Runs the exchange flow for member 1002, who has no pay password. After the exchange is
 * submitted, a confirm dialog leads to the password-setting screen. The server's returns table
 * still gets the exchange row, marked unpaid.
 */
package com.syvidex.store.ui.my.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.my.AccountSafeCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The after-sale branch for a member with no pay password: the exchange is kept, its freight unpaid, and the app goes to set the password. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeWithoutPayPasswordTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void anExchangeWithoutAPayPasswordLeadsToSettingIt() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000002");
        host.settle();
        host.click("待收货");
        host.waitFor(() -> host.current() instanceof OrderActivity && host.texts().contains("卸妆水"));
        host.click("¥39.00");
        host.waitFor(() -> host.current() instanceof OrderSelfDetailActivity && host.texts().contains("申请售后"));
        host.click("申请售后");
        host.waitFor(() -> host.current() instanceof OrderServiceActivity && host.dialog() != null);
        host.clickInDialog("确定");
        host.click("换货");
        host.waitFor(() -> host.current() instanceof ReturnGoodsActivity && host.texts().contains("卸妆水"));
        host.click("换货原因");
        host.clickInDialog("质量问题");
        host.click("提交");
        // Submitting brings up a dialog; its 确定 opens the screen for setting the password.
        host.clickInDialog("确定");
        assertTrue(String.valueOf(host.current()), host.current() instanceof AccountSafeCodeActivity);
        JsonArray returns = host.server.table("returns");
        JsonObject exchange = returns.get(returns.size() - 1).getAsJsonObject();
        assertEquals("1002", exchange.get("uid").getAsString());
        // fee_paid "0": the row is kept even though the freight was not paid.
        assertEquals("0", exchange.get("fee_paid").getAsString());
    }
}
