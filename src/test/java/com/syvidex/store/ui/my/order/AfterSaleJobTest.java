/*
 * Runs two after-sale requests for one member and then checks where they show. A paid order gets a
 * refund-only request; the form is checked for its required fields, and the stored row is compared
 * with the chosen reason and price. A shipped order gets an exchange whose freight is paid from
 * the balance: a wrong pay password is refused first, then the right one goes through. The
 * after-sale list and its detail page are then checked for the refund. The typePassword and
 * editText helpers fill the password dialog by finding its first text field.
 */
package com.syvidex.store.ui.my.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A paid order's goods get a refund request (delivery state and reason required), a shipped one an exchange whose
 * freight is paid from the balance (a wrong pay password refused); the after-sale list and its detail show the refund.
 */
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
        // Order rows are opened by tapping their price text.
        host.click("¥129.00");
        host.waitFor(() -> host.current() instanceof OrderSelfDetailActivity && host.texts().contains("申请售后"));
        host.click("申请售后");
        // A notice dialog comes up on entering the service screen and must be dismissed before an
        // option can be tapped.
        host.waitFor(() -> host.current() instanceof OrderServiceActivity && host.dialog() != null);
        assertTrue(host.dialogTexts().toString(), host.dialogTexts().contains("售后须知"));
        host.clickInDialog("确定");
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("碎花连衣裙", "退货退款", "换货")));

        host.click("仅退款");
        host.waitFor(() -> host.current() instanceof ReturnMoneyActivity && host.texts().contains("¥129.00"));
        host.click("提交");
        // Submitting with nothing chosen is refused first for the missing delivery state.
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
        // The newest request is the last row of the returns table.
        JsonObject request = returns.get(returns.size() - 1).getAsJsonObject();
        assertEquals("50061", request.get("item_id").getAsString());
        assertEquals("商家未按约定时间发货", request.get("reason").getAsString());
        assertEquals("129.00", request.get("price").getAsString());

        // Exchange the shipped order's goods: its freight is paid from the balance behind the pay password.
        host.click("待收货");
        host.waitFor(() -> host.texts().contains("高腰牛仔裤"));
        host.click("¥99.00");
        host.waitFor(() -> host.current() instanceof OrderSelfDetailActivity && host.texts().contains("申请售后"));
        host.click("申请售后");
        host.waitFor(() -> host.current() instanceof OrderServiceActivity && host.dialog() != null);
        host.clickInDialog("确定");
        host.click("换货");
        host.waitFor(() -> host.current() instanceof ReturnGoodsActivity && host.texts().contains("高腰牛仔裤"));
        assertTrue(host.texts().toString(), host.texts().contains("换货需支付寄回运费"));
        host.click("换货原因");
        host.clickInDialog("尺码不合适");
        host.click("提交");
        // The wallet choice is a PopupWindow, not a dialog, so it is fetched through the
        // application's shadow.
        PopupWindow wallet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(wallet.isShowing());
        wallet.getContentView().findViewById(R.id.btn_enter).performClick();
        host.settle();
        typePassword("111111");
        assertTrue(host.dialogTexts().toString(), host.dialogTexts().contains("支付密码错误，请重新输入"));
        // The wrong password leaves the dialog open, so the right one is typed into the same
        // dialog.
        typePassword("123456");
        host.waitFor(() -> host.current() instanceof OrderActivity);
        // The row after the refund request is the exchange.
        JsonObject exchange = host.server.table("returns").get(returns.size()).getAsJsonObject();
        assertEquals("3", exchange.get("service_type").getAsString());
        assertEquals("1", exchange.get("fee_paid").getAsString());
        assertEquals("188.00", host.server.table("users").get(0).getAsJsonObject().get("balance").getAsString());

        host.current().findViewById(R.id.iv_title_left).performClick();
        host.settle();
        assertTrue(host.current() instanceof MainActivity);
        // The after-sale list shows the new refund next to an item that was already there.
        host.click("退款/售后");
        host.waitFor(() -> host.current() instanceof OrderReturnActivity && host.texts().contains("碎花连衣裙"));
        assertTrue(host.texts().toString(), host.texts().contains("手工牛轧糖"));
        host.click("碎花连衣裙");
        host.waitFor(() -> host.current() instanceof ReturnDetailActivity && host.texts().contains("仅退款，等待商家处理"));
        assertTrue(host.texts().toString(), host.texts().contains("退款金额 ¥129.00"));
    }

    /** Types the password into the pay-password dialog in front. */
    private void typePassword(String password) {
        // The first text field found in the dialog's view tree takes the password.
        editText(host.dialog().getWindow().getDecorView()).setText(password);
        host.settle();
    }

    /**
     * Depth-first search returning the first EditText in pre-order, or null when the tree has
     * none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
