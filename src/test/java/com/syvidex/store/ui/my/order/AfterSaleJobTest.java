package com.syvidex.store.ui.my.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J22: a paid order's goods get a refund request (delivery state and reason required), which the after-sale list and its detail then show. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aRefundRequestIsStoredAndShownInTheAfterSaleList() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.settle();
        host.click("待发货");
        host.waitFor(() -> host.current() instanceof OrderActivity && host.texts().contains("碎花连衣裙"));
        host.click("¥129.00");
        host.waitFor(() -> host.current() instanceof OrderSelfDetailActivity && host.texts().contains("申请售后"));
        host.click("申请售后");
        host.waitFor(() -> host.current() instanceof OrderServiceActivity && host.dialog() != null);
        assertTrue(host.dialogTexts().toString(), host.dialogTexts().contains("售后须知"));
        host.clickInDialog("确定");
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("碎花连衣裙", "退货退款", "换货")));

        host.click("仅退款");
        host.waitFor(() -> host.current() instanceof ReturnMoneyActivity && host.texts().contains("¥129.00"));
        host.click("提交");
        assertEquals("请选择物流状态", ShadowToast.getTextOfLatestToast());
        host.click("物流状态");
        host.clickInDialog("未收到货");
        host.click("退款原因");
        host.clickInDialog("商家未按约定时间发货");
        ((EditText) host.current().findViewById(R.id.edit_des)).setText("等了一周还没发货");
        host.click("提交");
        host.waitFor(() -> host.current() instanceof OrderActivity);
        assertEquals("已提交申请", ShadowToast.getTextOfLatestToast());
        JsonArray returns = host.server.table("returns");
        JsonObject request = returns.get(returns.size() - 1).getAsJsonObject();
        assertEquals("50061", request.get("item_id").getAsString());
        assertEquals("商家未按约定时间发货", request.get("reason").getAsString());
        assertEquals("129.00", request.get("price").getAsString());

        host.current().findViewById(R.id.iv_title_left).performClick();
        host.settle();
        assertTrue(host.current() instanceof MainActivity);
        host.click("退款/售后");
        host.waitFor(() -> host.current() instanceof OrderReturnActivity && host.texts().contains("碎花连衣裙"));
        assertTrue(host.texts().toString(), host.texts().contains("手工牛轧糖"));
        host.click("碎花连衣裙");
        host.waitFor(() -> host.current() instanceof ReturnDetailActivity && host.texts().contains("仅退款，等待商家处理"));
        assertTrue(host.texts().toString(), host.texts().contains("退款金额 ¥129.00"));
    }
}
