/*
 * Walks the message centre under Robolectric. It logs in, checks the centre's summary, and opens
 * each message type in turn. Unread state is read straight from the fake server's messages table
 * through unread, so each open can be shown to mark that type read. The order type is opened first
 * and alone, which shows that reading one type leaves the others unread. The rest are then opened
 * in a loop that returns to the centre each time. Last, two messages are followed to their
 * targets.
 */
package com.syvidex.store.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.my.message.MsgOrderActivity;
import com.syvidex.store.ui.my.order.OrderSelfDetailActivity;
import com.syvidex.store.ui.web.NormalWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The message centre lists the types with their latest message; opening each type lists its messages and reads them. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {

    private static final String PHONE = "13800000001";

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void openingATypeListsItsMessagesAndReadsThem() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        logIn();
        assertTrue(host.current() instanceof MainActivity);
        host.waitFor(() -> host.texts().contains("小贝"));
        host.click("消息");
        host.waitFor(() -> host.current() instanceof MessageActivity && host.texts().contains("订单消息"));

        List<String> centre = host.texts();
        // Seeded for 1001: an order message and two system messages (the newest, 欢迎加入, is the latest).
        assertTrue(centre.toString(), centre.contains("订单已发货"));
        assertTrue(centre.toString(), centre.contains("系统消息"));
        assertTrue(centre.toString(), centre.contains("欢迎加入"));
        // Before anything is opened, type "1" has one unread message for the member.
        assertEquals(1, unread("1"));

        host.click("订单消息");
        host.waitFor(() -> host.current() instanceof MsgOrderActivity && host.texts().contains("订单编号：SO1001"));
        List<String> orders = host.texts();
        assertTrue(orders.toString(), orders.contains("精选商品"));
        assertTrue(orders.toString(), orders.contains("金额：59.00　件数：1"));
        // Opening the order list marks type "1" read but leaves type "3" unread, so reading is per
        // type.
        assertEquals(0, unread("1"));
        assertEquals(1, unread("3"));

        // Every other type lists the member's message of that type (grouped by date where the list groups).
        String[][] types = {{"物流消息", "您购买的碎花连衣裙已付款，商家正在备货", "2026-12-16"}, {"系统消息", "欢迎来到商城", "2026-12-15"},
                {"活动消息", "全场满199减20", "2026-12-14"}, {"红包消息", "您收到一个2.00元红包", "2026-12-13 12:00"},
                {"佣金消息", "好友下单，您获得佣金3.50元", "2026-12-12"}};
        // Finishing the order list returns to the centre, where the loop's clicks find the type
        // labels.
        host.current().finish();
        host.settle();
        for (String[] type : types) {
            host.click(type[0]);
            // The enhanced for gives each pass its own type variable, so the lambda can capture
            // it.
            host.waitFor(() -> host.texts().contains(type[1]));
            // The third entry is the date or time label the list shows for that message.
            assertTrue(host.texts().toString(), host.texts().contains(type[2]));
            host.current().finish();
            host.settle();
        }
        // After the loop has opened them, types "2", "4", "5" and "6" have no unread messages
        // left.
        assertEquals(0, unread("2") + unread("4") + unread("5") + unread("6"));

        // The logistics message opens the member's order; the activity message its page.
        host.click("物流消息");
        host.click("您购买的碎花连衣裙已付款，商家正在备货");
        host.waitFor(() -> host.current() instanceof OrderSelfDetailActivity && host.texts().contains("碎花连衣裙"));
        // Two finishes are needed: one closes the order detail and one closes the logistics list,
        // returning to the centre.
        host.current().finish();
        host.settle();
        host.current().finish();
        host.settle();
        host.click("活动消息");
        host.click("全场满199减20");
        assertTrue(host.current() instanceof NormalWebActivity);
        // loadWebPage returns the page content loaded into the web view, which must carry the
        // activity's notice.
        assertTrue(host.loadWebPage(R.id.webView).contains("活动商品以商品页价格为准"));
    }

    /** The server's unread messages of 1001 of one type. */
    private int unread(String type) {
        int count = 0;
        for (com.google.gson.JsonElement row : host.server.table("messages")) {
            com.google.gson.JsonObject message = row.getAsJsonObject();
            // Fields are compared through getAsString, so both string and numeric JSON values
            // match. A row without uid, msg_type or is_read would throw a NullPointerException.
            if ("1001".equals(message.get("uid").getAsString()) && type.equals(message.get("msg_type").getAsString())
                    && "0".equals(message.get("is_read").getAsString())) {
                count++;
            }
        }
        return count;
    }

    private void logIn() {
        host.logIn(PHONE);
    }
}
