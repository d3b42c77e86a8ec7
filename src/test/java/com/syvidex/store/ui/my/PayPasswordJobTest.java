package com.syvidex.store.ui.my;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.my.order.ReturnGoodsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Pay password: a member with no pay password who pays an exchange's freight from the balance is sent to set
 * one: the SMS code to the account's phone, then the six digits, which the server keeps for balance payments.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void thePayPasswordIsSetWithTheAccountsSmsCode() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000004");
        host.clickInDialog("以后再说"); // the Mine tab's prompt to bind WeChat
        host.click("待收货");
        host.waitFor(() -> host.texts().contains("高腰牛仔裤"));
        host.click("¥99.00");
        host.waitFor(() -> host.texts().contains("申请售后"));
        host.click("申请售后");
        host.waitFor(() -> host.dialog() != null);
        host.clickInDialog("确定");
        host.click("换货");
        host.waitFor(() -> host.current() instanceof ReturnGoodsActivity && host.texts().contains("高腰牛仔裤"));
        host.click("换货原因");
        host.clickInDialog("尺码不合适");
        host.click("提交");
        host.clickInDialog("确定"); // set a pay password now

        host.waitFor(() -> host.current() instanceof AccountSafeCodeActivity && host.server.smsCode("13800000004") != null);
        ((EditText) host.current().findViewById(R.id.et_code)).setText(host.server.smsCode("13800000004"));
        host.click("下一步");
        host.waitFor(() -> host.current() instanceof AccountSafePayActivity);
        ViewGroup grid = host.current().findViewById(R.id.view_password);
        ((EditText) grid.getChildAt(1)).setText("246810");
        host.waitFor(() -> ShadowToast.showedToast("设置成功"));
        assertEquals("246810", host.server.table("users").get(host.server.table("users").size() - 1).getAsJsonObject().get("pay_password").getAsString());
    }
}
