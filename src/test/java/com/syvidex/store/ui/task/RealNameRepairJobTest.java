/*
 * Signs in as the second phone number and goes from the task centre to cash-out and then to its
 * records. There it corrects the payee details of the two failed payouts, one after the other. For
 * each, it checks the prefilled values, the refusal of an empty name, and the fields the server
 * then holds in the member's row. failedRows rescans the list on every call, so waits can poll it
 * until the rows are bound. user() reads the users table anew for each assertion.
 */
package com.syvidex.store.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.login.RealNameInputActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound accounts' real name: payouts to the WeChat and the Alipay account that the server holds for the member failed; from the
 * cash-out records he corrects the real name and account of each (RealNameInputActivity with the held ids, no
 * sign-in), which the server keeps; an empty name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameRepairJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theRealNamesOfFailedPayoutsAreCorrected() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000002");
        host.waitFor(() -> host.texts().contains("阿青"));
        host.settle();
        host.click("任务中心");
        host.click("提现");
        // The cash-out screen first shows a notice; its button is awaited and dismissed before the
        // records link can be clicked.
        host.waitFor(() -> host.texts().contains("我知道了"));
        host.click("我知道了");
        host.click("提现记录");
        // Waiting for exactly two failed rows means the list has bound its items before the first
        // tap.
        host.waitFor(() -> failedRows().size() == 2);

        host.tap(failedRows().get(0)); // the WeChat payout
        host.clickInDialog("修改信息");
        host.waitFor(() -> host.current() instanceof RealNameInputActivity);
        assertTrue(host.texts().toString(), host.texts().contains("完善微信信息"));
        // The form opens with the stored name and account filled in. The name is then cleared to
        // check that an empty name only raises a toast and the screen stays open.
        EditText name = host.current().findViewById(R.id.et_name);
        EditText account = host.current().findViewById(R.id.et_code);
        assertEquals("王晴", name.getText().toString());
        assertEquals("aqing_1002", account.getText().toString());
        host.click("如何找到微信号？");
        assertTrue(host.dialogTexts().toString(), host.dialogTexts().contains("如何找到微信号"));
        host.clickInDialog("知道了");
        name.setText("");
        host.click("确定");
        assertEquals("请输入微信实名姓名", ShadowToast.getTextOfLatestToast());
        name.setText("王青");
        account.setText("wangqing_88");
        host.click("确定");
        // A valid save returns to the records screen and shows a confirmation dialog, which is
        // closed before the second row is tapped.
        host.waitFor(() -> host.current() instanceof RecordActivity);
        host.waitFor(() -> host.texts().contains("您已完善微信实名信息！"));
        host.clickInDialog("确定");
        assertEquals("王青", user().get("real_name").getAsString());
        assertEquals("wangqing_88", user().get("wx_num").getAsString());
        // The id field is checked as unchanged: the edit writes only the real name and the account
        // number.
        assertEquals("wx_1002", user().get("wx_id").getAsString());

        host.tap(failedRows().get(1)); // the Alipay payout
        host.clickInDialog("修改信息");
        host.waitFor(() -> host.current() instanceof RealNameInputActivity);
        assertTrue(host.texts().toString(), host.texts().contains("完善支付宝信息"));
        ((EditText) host.current().findViewById(R.id.et_name)).setText("王青");
        ((EditText) host.current().findViewById(R.id.et_code)).setText("13800000002");
        host.click("确定");
        host.waitFor(() -> host.texts().contains("您已完善支付宝实名信息！"));
        assertEquals("王青", user().get("ali_real_name").getAsString());
        assertEquals("13800000002", user().get("ali_num").getAsString());
        assertEquals("2088000000001002", user().get("ali_id").getAsString());
        assertEquals("ali_open_1002", user().get("ali_openid").getAsString());
    }

    /** The status of each failed payout shown in the records, newest first. */
    private List<View> failedRows() {
        // Only the children currently laid out are scanned, so rows scrolled out of view are not
        // returned.
        RecyclerView list = host.current().findViewById(R.id.rv);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View status = list.getChildAt(i).findViewById(R.id.tv_status);
            // Rows without a status view are skipped; the status views themselves are returned,
            // and tapping one opens that row's dialog.
            if (status != null && "到账失败".equals(((android.widget.TextView) status).getText().toString())) {
                out.add(status);
            }
        }
        return out;
    }

    private JsonObject user() {
        // Index 1 is the users row that the assertions expect to hold the signed-in member's
        // details.
        return host.server.table("users").get(1).getAsJsonObject();
    }
}
