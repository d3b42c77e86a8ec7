/*
 * Moves one member's orders through their states from the Mine tab's status shortcuts, checking
 * the server's orders table after each step. A pending order is paid with the goddess card, and
 * another is cancelled and then deleted. A shipped order shows its logistics and is marked
 * received. That order is then reviewed with five stars, text and one gallery photo, and it leaves
 * the to-review tab. The starLayouts helper collects every star row for rating, and order looks
 * rows up by id.
 */
package com.syvidex.store.ui.my.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.view.CommentStarLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine tab's order shortcuts open the orders by status; a pending order is paid with the goddess card and one is
 * cancelled and deleted; a shipped one shows its logistics and is received; a received one is reviewed (stars, text, a
 * photo from the gallery) and moves on to reviewed, leaving the to-review tab.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void ordersArePaidCancelledReceivedAndReviewedFromTheirTabs() throws Exception {
        // One gallery photo for the review picture.
        host.media.addPhoto("p1", android.graphics.Color.RED);
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.settle();
        host.click("待付款");
        host.waitFor(() -> host.current() instanceof OrderActivity && host.texts().contains("补水面膜"));
        assertTrue(host.texts().contains("真丝衬衫"));
        // The pending tab lists only unpaid orders, not the shipped one.
        assertFalse(host.texts().contains("高腰牛仔裤"));

        // Pay the woman-zone order with the goddess card (68.50 on the card).
        host.click("¥49.00");
        host.waitFor(() -> host.current() instanceof OrderSelfDetailActivity && host.texts().contains("等待买家付款"));
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("补水面膜", "小贝", "广东省广州市天河区体育西路1号", "SV202612015002")));
        host.click("立即付款");
        // The pay dialog shows the card's balance of 68.50.
        assertTrue(host.dialogTexts().toString(), host.dialogTexts().contains("68.50"));
        // The option label ends in two spaces, and the click matches that exact text.
        host.clickInDialog("女神卡支付  余额 ");
        host.clickInDialog("确认支付");
        host.waitFor(() -> host.texts().contains("买家已付款，等待发货"));
        // Status "2" goes with the screen's paid, awaiting-shipment text.
        assertEquals("2", order("5002").get("order_status").getAsString());
        // The card log records the 49.00 payment as a deduction.
        assertTrue(host.server.table("goddess_card_log").toString().contains("-49.00"));

        // Cancel the other pending order, then delete it.
        host.current().findViewById(R.id.iv_title_left).performClick();
        host.settle();
        host.click("¥259.00");
        host.waitFor(() -> host.texts().contains("取消订单"));
        host.click("取消订单");
        host.clickInDialog("确定");
        host.waitFor(() -> host.texts().contains("交易关闭"));
        // Cancelling sets status "0", which the screen shows as 交易关闭.
        assertEquals("0", order("5001").get("order_status").getAsString());
        host.click("删除订单");
        host.clickInDialog("确定");
        host.waitFor(() -> host.current() instanceof OrderActivity);
        // After deletion the row is gone, so order returns null.
        assertNull(order("5001"));

        // The shipped order: its logistics, then receipt.
        host.click("待收货");
        host.waitFor(() -> host.texts().contains("高腰牛仔裤"));
        host.click("¥99.00");
        host.waitFor(() -> host.texts().contains("【广州市】快件已到达天河营业点，正在派送"));
        host.click("查看物流");
        assertTrue(host.dialogTexts().toString(), host.dialogTexts().contains("【广州市】商家已发货，顺丰速运已揽收"));
        // The logistics dialog is closed before confirming receipt.
        host.dialog().findViewById(R.id.img_closed).performClick();
        host.settle();
        host.click("确认收货");
        host.clickInDialog("确定");
        host.waitFor(() -> host.texts().contains("交易成功"));
        // Receipt moves the order to status "4".
        assertEquals("4", order("5003").get("order_status").getAsString());

        // Review it: stars, text; the order leaves the to-review tab.
        host.click("评价");
        host.waitFor(() -> host.current() instanceof OrderCommentActivity && host.texts().contains("商品评分"));
        host.click("发布");
        // Publishing with empty text is refused with a toast.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) host.current().findViewById(R.id.edit)).setText("版型很好，颜色正");
        ViewGroup goods = (ViewGroup) ((ViewGroup) host.current().findViewById(R.id.recyclerView)).getChildAt(0);
        ((ViewGroup) goods.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        host.settle();
        host.clickInDialog("从相册选择");
        host.waitFor(() -> host.current() instanceof com.syvidex.store.ui.photo.PhotoMultiActivity
                && ((ViewGroup) host.current().findViewById(R.id.rv)).getChildCount() > 0);
        ((ViewGroup) host.current().findViewById(R.id.rv)).getChildAt(0).performClick();
        // Waits until the single upload has landed and the comment screen is back in front.
        host.waitFor(() -> host.current() instanceof OrderCommentActivity && host.server.table("uploads").size() == 1);
        host.settle();
        ViewGroup list = host.current().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (CommentStarLayout stars : starLayouts(list.getChildAt(i))) {
                // Index 4 is the fifth star, which gives full marks on every star row of every
                // goods item.
                stars.getStars()[4].performClick();
            }
        }
        host.settle();
        host.click("发布");
        host.waitFor(() -> host.current() instanceof OrderSelfDetailActivity && host.texts().contains("已评价"));
        assertEquals("1", order("5003").get("is_comment").getAsString());
        assertTrue(host.server.table("goods_comments").toString().contains("版型很好，颜色正"));
        // The stored comment's picture is exactly the uploaded URL.
        assertEquals(host.server.table("uploads").get(0).getAsJsonObject().get("url").getAsString(),
                host.server.table("goods_comments").get(0).getAsJsonObject().get("pic").getAsString());
        host.current().findViewById(R.id.iv_title_left).performClick();
        host.settle();
        host.click("待评价");
        host.waitFor(() -> host.texts().contains("坚果礼盒"));
        assertFalse(host.texts().contains("高腰牛仔裤"));
        // Reviewed orders (this one and the seed's 5005) have moved on: all orders offer to review only 5004.
        assertEquals("5", order("5003").get("order_status").getAsString());
        host.click("全部");
        host.waitFor(() -> host.texts().contains("手工牛轧糖"));
        assertTrue(host.texts().toString(), host.texts().contains("交易完成"));
        // Only one 去评价 button remains across all orders.
        assertEquals(host.texts().toString(), 1, java.util.Collections.frequency(host.texts(), "去评价"));
    }

    /**
     * Recursively collects every CommentStarLayout under the view; it does not search inside a
     * layout that already matched.
     */
    private static java.util.List<CommentStarLayout> starLayouts(android.view.View view) {
        java.util.List<CommentStarLayout> out = new java.util.ArrayList<>();
        if (view instanceof CommentStarLayout) {
            out.add((CommentStarLayout) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(starLayouts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns null when no row has the id; the deletion check relies on that.
     */
    private JsonObject order(String id) {
        JsonArray orders = host.server.table("orders");
        for (JsonElement row : orders) {
            if (id.equals(row.getAsJsonObject().get("order_id").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }
}
