/*
 * Checks the shared red-packet flow for a logged-in member. The messages screen is opened by its
 * static start helper, and one message leads to the red-packet screen, whose amounts and entries
 * are asserted. A card is then made default in the card manager, and red packets are cashed out to
 * it. The card helper reads rows of the server's bank_cards table to check the default flags.
 */
package com.syvidex.store.ui.my.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.my.ShareRedPacketActivity;
import com.syvidex.store.ui.my.message.MsgRedPackageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the orphan red-packet messages, opened by their start helper: a member opens his shared red packets,
 * makes another card his default in the card manager and cashes red packets out to it; the records show it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareRedPacketJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void sharedRedPacketsGoToTheDefaultCard() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000002");
        host.waitFor(() -> host.texts().contains("阿青"));

        // The start helper takes the activity in front, cast to BaseActivity, and opens the
        // messages screen without tab navigation.
        MsgRedPackageActivity.start((BaseActivity) host.current());
        host.settle();
        host.waitFor(() -> host.texts().contains("好友小贝下单，您获得分享红包12.00元"));
        host.click("好友小贝下单，您获得分享红包12.00元");
        assertTrue(host.current() instanceof ShareRedPacketActivity);
        host.waitFor(() -> host.texts().contains("美妆小鹿"));
        for (String shown : new String[]{"36.00", "8.00", "小贝", "购买了 碎花连衣裙", "12.00", "已到账", "丝绒口红"}) {
            // contains rather than equals, since an amount or name may sit inside a longer label.
            assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.contains(shown)));
        }
        // 已到账 marks the credited packet (is_range 2); the one still to come (12.00) is the frozen sum.
        assertEquals("12.00", ((TextView) host.current().findViewById(R.id.tv_freeze_money)).getText().toString());

        host.click("银行卡管理");
        assertTrue(host.current() instanceof BankManagerActivity);
        host.waitFor(() -> host.texts().contains("中国农业银行"));
        host.click("中国农业银行");
        // Tapping a card makes it the default: card 102 turns to "1" and card 101 to "0".
        assertEquals("1", card("102").get("is_default").getAsString());
        assertEquals("0", card("101").get("is_default").getAsString());
        host.current().onBackPressed();
        host.settle();

        host.click("去提现");
        assertTrue(host.current() instanceof CashOutActivity);
        host.waitFor(() -> host.texts().contains("中国农业银行(8877)"));
        // The cash-out screen opens on the new default card, with 36.00 in red packets to
        // withdraw.
        assertTrue(host.texts().toString(), host.texts().contains("可提现红包36.00元"));
        ((EditText) host.current().findViewById(R.id.text_money)).setText("20");
        host.click("提现");
        assertTrue(host.current() instanceof CashOutRecordActivity);
        host.waitFor(() -> host.texts().contains("中国农业银行(8877)"));
        assertTrue(host.texts().toString(), host.texts().contains("20.00"));
        // 36.00 less the 20 withdrawn leaves 16.00 in the user's packet_money.
        assertEquals("16.00", host.server.table("users").get(1).getAsJsonObject().get("packet_money").getAsString());
    }

    /**
     * Linear search by bank_id; a missing card fails the test rather than returning null.
     */
    private JsonObject card(String id) {
        for (com.google.gson.JsonElement row : host.server.table("bank_cards")) {
            if (id.equals(row.getAsJsonObject().get("bank_id").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("no card " + id);
    }
}
