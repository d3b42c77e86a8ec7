package com.syvidex.store.ui.storemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Orphan screen, opened by its own start helper: the keeper of shop 1 sees the deposit he owes; WeChat doesn't
 * pay it; his bank card does once the SMS code is right (a wrong one is refused); then he asks to release it.
 */
@RunWith(RobolectricTestRunner.class)
public class BondJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theDepositIsPaidByCardAndReleased() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.waitFor(() -> host.texts().contains("小贝"));

        BondActivity.startForResult((BaseActivity) host.current(), "1", "0");
        host.settle();
        assertTrue(host.current() instanceof BondActivity);
        host.waitFor(() -> host.texts().contains("您暂未缴纳保证金"));
        assertTrue(host.texts().toString(), host.texts().contains("经营类目：服饰鞋包\n需缴纳保证金1000.00元"));

        host.click("缴纳保证金");
        assertTrue(host.texts().toString(), host.texts().contains("中国建设银行(6677)"));
        host.click("微信支付");
        host.click("确认支付");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wechat_text2), ShadowToast.getTextOfLatestToast());
        assertEquals("0", shop().get("bond").getAsString());

        host.click("缴纳保证金");
        host.click("确认支付");
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.startsWith("验证码已发送到")));
        EditText code = host.dialog().findViewById(R.id.edit_code);
        code.setText("000000".equals(host.server.smsCode("13800000001")) ? "111111" : "000000");
        host.click("确认支付");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("0", shop().get("bond").getAsString());

        // The code dialog closes on submit: the payment starts again with a new code.
        host.click("缴纳保证金");
        host.click("确认支付");
        ((EditText) host.dialog().findViewById(R.id.edit_code)).setText(host.server.smsCode("13800000001"));
        host.click("确认支付");
        host.waitFor(() -> host.texts().contains("您已缴纳保证金"));
        assertEquals("1", shop().get("bond").getAsString());
        assertEquals("1000.00", host.server.table("deposits").get(0).getAsJsonObject().get("amount").getAsString());

        host.click("申请解冻");
        host.waitFor(() -> host.texts().contains("审核中"));
        assertEquals("2", shop().get("thaw_status").getAsString());
    }

    private JsonObject shop() {
        return host.server.table("shops").get(0).getAsJsonObject();
    }
}
