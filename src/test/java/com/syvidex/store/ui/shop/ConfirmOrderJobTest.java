package com.syvidex.store.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The cart's settle splits woman-zone goods from the others; the others open the confirm-order screen with the server's
 * preview (goods by shop, freight, coupons, totals); an address added through the address list, a picked coupon and an invoice
 * title picked from the list change it; submitting creates the pending order and takes its goods out of the cart; Alipay doesn't
 * pay, so the order stays pending. The woman-zone goods' own order is paid by the goddess card.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theCartIsSettledIntoAPendingOrderWithTheServersTotals() {
        Activity main = host.launch();
        main.findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.waitFor(() -> host.texts().contains("小贝"));
        // A woman-zone goods (goods_type 5) joins the cart: Mine → 女神专区 → 补水面膜 → 加入购物车.
        host.click("女神专区");
        host.waitFor(() -> host.texts().contains("补水面膜"));
        host.click("补水面膜");
        host.waitFor(() -> host.current() instanceof com.syvidex.store.ui.mall.MallGoodsActivity && host.texts().contains("¥49.00"));
        host.click("加入购物车");
        host.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        backTo(main);
        main.findViewById(R.id.view_4).performClick();
        host.settle();

        // The cart holds both kinds, so settling asks which: the woman-zone goods (paid by the goddess card) or the others.
        host.click("去结算(4)");
        View split = host.dialog(com.syvidex.store.dialog.ShopCartSettleDialog.class);
        assertTrue(host.texts(split).toString(), host.texts(split).containsAll(java.util.Arrays.asList("小贝女装旗舰店", "共1件", "¥49.00", "其他店铺(1家)", "共2件", "¥347.00")));
        host.click(split, "结算其他商品");
        host.waitFor(() -> host.current() instanceof ConfirmOrderActivity2 && host.texts().contains("¥ 347.00"));
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList(
                "小贝女装旗舰店", "针织开衫", "碎花连衣裙", "卖家承担运费", "免运费", "1张可用", "请填写收货地址")));

        host.click("提交订单");
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        host.click("请填写收货地址");
        assertTrue(host.current() instanceof AddressListActivity);
        host.click("+ 新建收货地址");
        Activity edit = host.current();
        ((EditText) edit.findViewById(R.id.et_name)).setText("李四");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13712345678");
        ((EditText) edit.findViewById(R.id.et_address_detail)).setText("天河路2号");
        host.click("所在地区  ");
        host.clickInDialog("广东省");
        host.clickInDialog("广州市");
        host.clickInDialog("天河区");
        host.click("标签  ");
        host.clickInDialog("家");
        host.clickInDialog("确定");
        host.click("保存");
        host.click("李四");
        host.waitFor(() -> host.current() instanceof ConfirmOrderActivity2 && host.texts().contains("李四"));
        assertTrue(host.texts().toString(), host.texts().contains("广东省广州市天河区天河路2号"));

        host.click("1张可用");
        host.clickInDialog("店铺满减券");
        host.waitFor(() -> host.texts().contains("¥ 337.00"));
        host.clickInDialog("确定");
        assertTrue(host.texts().toString(), host.texts().contains("满99减10"));

        host.click("不开发票");
        host.clickInDialog("单位");
        host.clickInDialog("发票抬头");
        host.waitFor(() -> host.current() instanceof com.syvidex.store.ui.my.InvoiceActivity && host.texts().contains("广州小贝贸易有限公司"));
        host.click("广州小贝贸易有限公司");
        host.waitFor(() -> host.current() instanceof ConfirmOrderActivity2 && host.dialog() != null);
        assertTrue(host.dialogTexts().toString(), host.dialogTexts().contains("广州小贝贸易有限公司"));
        host.clickInDialog("确定");
        assertTrue(host.texts().toString(), host.texts().contains("公司"));

        host.click("提交订单");
        host.waitFor(() -> host.dialog() != null && host.dialogTexts().contains("337.00"));
        JsonArray orders = host.server.table("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("1", order.get("order_status").getAsString());
        assertEquals("337.00", order.get("pay_price").getAsString());
        assertEquals("10.00", order.get("coupon_fee").getAsString());
        assertEquals("李四", order.getAsJsonObject("address").get("name").getAsString());
        assertEquals("1", order.get("invoice_id").getAsString());
        assertEquals(1, host.server.table("carts").size()); // the woman-zone goods waits in the cart

        host.clickInDialog("支付宝支付");
        host.clickInDialog("确认支付");
        host.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", host.server.table("orders").get(orders.size() - 1).getAsJsonObject().get("order_status").getAsString());

        // Then the woman-zone goods alone: its order is paid by the goddess card (68.50 on it), which the server debits.
        backTo(main);
        host.waitFor(() -> host.texts().contains("补水面膜") && host.texts().contains("去结算(1)"));
        host.click("去结算(1)");
        host.waitFor(() -> host.current() instanceof ConfirmOrderActivity2 && host.texts().contains("¥ 49.00") && host.texts().contains("李四"));
        host.click("提交订单");
        host.waitFor(() -> host.dialog() != null && host.dialogTexts().contains("68.50"));
        host.clickInDialog("女神卡支付  余额 ");
        host.clickInDialog("确认支付");
        host.waitFor(() -> host.current() instanceof PayResultOkActivity);
        orders = host.server.table("orders");
        JsonObject woman = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("5", woman.get("goods_type").getAsString());
        assertEquals("2", woman.get("order_status").getAsString());
        assertTrue(host.server.table("goddess_card_log").toString().contains("\"amount\":\"-49.00\",\"order_id\":\"" + woman.get("order_id").getAsString()));
        assertEquals(0, host.server.table("carts").size());
    }

    /** Closes the screens in front of the main one. */
    private void backTo(Activity main) {
        while (host.current() != main) {
            host.current().finish();
            host.settle();
        }
    }
}
