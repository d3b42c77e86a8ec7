/*
 * Member 13800000004 accepts the Mine tab's bind prompt and reaches the bound-accounts screen.
 * Binding WeChat fails because WeChat isn't installed. Alipay is unbound, which leaves ali_id
 * empty, and the new Alipay sign-in is cancelled. Settings then changes the phone: a wrong SMS
 * code is refused, and the right code stores the new number. Unbinding that number with its code
 * empties the phone and the stored uid and returns to the main screen. user reads the last users
 * row, and typeCode fills the code field.
 */
package com.syvidex.store.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.login.CodeActivity;
import com.syvidex.store.ui.login.PhoneActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine tab's bind prompt → bound accounts: WeChat isn't installed, Alipay is unbound and its sign-in is
 * cancelled; Settings → phone: a new number is bound with its SMS code, then unbound, which logs out to the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundAccountsJobTest {

    private static final String NEW_PHONE = "13900000009";

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void accountsAreUnboundAndAPhoneIsBoundAndUnboundWithItsCode() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000004");
        host.clickInDialog("立即绑定");
        host.waitFor(() -> host.current() instanceof ThirdAccountActivity);
        host.waitFor(() -> host.texts().contains("已绑定 解除绑定"));

        host.click("未绑定 去绑定"); // WeChat
        host.clickInDialog("打开");
        host.waitFor(() -> ShadowToast.showedToast("未安装微信或微信版本过低！"));
        host.click("已绑定 解除绑定"); // Alipay
        host.clickInDialog("确认");
        // The unbind is confirmed on the server: the wait ends when the member's ali_id is empty.
        host.waitFor(() -> user().get("ali_id").getAsString().isEmpty());
        host.current().findViewById(R.id.mTvAlipay).performClick();
        host.settle();
        host.clickInDialog("打开");
        // Landing back on this screen without a bind shows that the Alipay sign-in did not
        // complete.
        host.waitFor(() -> host.current() instanceof ThirdAccountActivity); // the Alipay sign-in was cancelled
        // WeChat and Alipay both show the unbound label now, so the label appears twice.
        host.waitFor(() -> host.texts().stream().filter("未绑定 去绑定"::equals).count() == 2);

        host.current().onBackPressed();
        host.settle();
        host.current().findViewById(R.id.iv_setting).performClick();
        host.settle();
        // The bound phone is shown masked: 13800000004 appears as 138****0004.
        host.waitFor(() -> host.texts().contains("已绑定 138****0004"));
        host.click("已绑定 138****0004");
        host.clickInDialog("更换手机号码");
        host.waitFor(() -> host.current() instanceof PhoneActivity);
        ((EditText) host.current().findViewById(R.id.et_phone)).setText(NEW_PHONE);
        host.click("下一步");
        host.waitFor(() -> host.current() instanceof CodeActivity);
        String code = host.server.smsCode(NEW_PHONE);
        // Picks a code that cannot match the server's: 111111 when the real code is 000000,
        // otherwise 000000.
        typeCode(code.equals("000000") ? "111111" : "000000");
        host.click("绑定手机");
        host.waitFor(() -> ShadowToast.showedToast("验证码错误"));
        typeCode(code);
        host.click("绑定手机");
        host.waitFor(() -> host.current() instanceof SettingActivity);
        assertEquals(NEW_PHONE, user().get("phone").getAsString());

        host.waitFor(() -> host.texts().contains("已绑定 139****0009"));
        host.click("已绑定 139****0009");
        // Unbinding goes through two dialogs whose buttons carry the same label.
        host.clickInDialog("解除绑定");
        host.clickInDialog("解除绑定");
        typeCode(host.server.smsCode(NEW_PHONE));
        host.click("解绑手机");
        host.waitFor(() -> host.current() instanceof MainActivity);
        assertEquals("", user().get("phone").getAsString());
        // Unbinding the phone also logs out, so the stored uid is empty.
        assertEquals("", SharedPreferencesUtils.getUid());
    }

    /**
     * The code field is a group, and its second child is the EditText that takes the typed code.
     */
    private void typeCode(String code) {
        ViewGroup grid = host.current().findViewById(R.id.et_code);
        ((EditText) grid.getChildAt(1)).setText(code);
    }

    /**
     * The member is read from the last users row.
     */
    private JsonObject user() {
        return host.server.table("users").get(host.server.table("users").size() - 1).getAsJsonObject();
    }
}
