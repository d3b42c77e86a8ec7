/*
 * Runs the invoice-title screens under Robolectric and checks each change against the fake
 * server's invoices table. The flow is list, add, edit, delete, and each step depends on the one
 * before. The seeded title must be present before the new one is added. The added title is row 1
 * when it is edited. The delete then removes the seeded row, leaving only the edited one. Waits
 * key on both the current activity and a visible text, so a list that has not reloaded does not
 * pass.
 */
package com.syvidex.store.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings → invoice titles lists the member's titles; a new one is saved (an empty one refused), edited and deleted on the server. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void invoiceTitlesAreAddedEditedAndDeletedFromTheSettings() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.settle();
        host.current().findViewById(R.id.iv_setting).performClick();
        host.settle();
        host.click("发票抬头");
        host.waitFor(() -> host.current() instanceof InvoiceActivity && host.texts().contains("广州小贝贸易有限公司"));
        assertTrue(host.texts().contains("91440101MA5ABCDE1X"));

        host.click("+ 新建发票抬头");
        Activity edit = host.current();
        assertTrue(edit instanceof InvoiceEditActivity);
        // Saving an empty form is refused on the client: a toast appears, and the table still
        // holds only the one seeded row.
        host.click("保存");
        assertEquals("请填写单位名称", ShadowToast.getTextOfLatestToast());
        assertEquals(1, host.server.table("invoices").size());
        // Values are matched to fields by position, in the order of the ids array in fill.
        fill(edit, "深圳海贝科技有限公司", "91440300MA5XYZ0001", "深圳市南山区科技园2号", "075566668888", "工商银行深圳分行", "6222020200112233");
        host.click("保存");
        host.waitFor(() -> host.current() instanceof InvoiceActivity && host.texts().contains("深圳海贝科技有限公司"));
        JsonArray rows = host.server.table("invoices");
        assertEquals(2, rows.size());
        // The new title is appended after the seeded one, so it is row 1 and belongs to member
        // 1001.
        JsonObject added = rows.get(1).getAsJsonObject();
        assertEquals("1001", added.get("uid").getAsString());
        assertEquals("工商银行深圳分行", added.get("bank").getAsString());

        // Tapping a title opens the edit screen already filled from that row, as the account field
        // shows.
        host.click("深圳海贝科技有限公司");
        edit = host.current();
        assertTrue(edit instanceof InvoiceEditActivity);
        assertEquals("6222020200112233", ((EditText) edit.findViewById(R.id.et_account)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_company)).setText("深圳海贝电子有限公司");
        host.click("保存");
        host.waitFor(() -> host.current() instanceof InvoiceActivity && host.texts().contains("深圳海贝电子有限公司"));
        assertEquals("深圳海贝电子有限公司", host.server.table("invoices").get(1).getAsJsonObject().get("company").getAsString());

        // The seeded title's delete is the one that runs, after the confirm dialog. The table
        // drops back to one row and the list does not fall to its empty text.
        host.click("删除");
        host.clickInDialog("确定");
        host.waitFor(() -> !host.texts().contains("广州小贝贸易有限公司"));
        assertEquals(1, host.server.table("invoices").size());
        assertTrue(host.texts().contains("深圳海贝电子有限公司"));
        assertFalse(host.texts().contains("暂无发票抬头"));
    }

    /**
     * Fills the six edit fields in id order. Fewer than six values throws
     * ArrayIndexOutOfBoundsException, and any extra values are ignored.
     */
    private static void fill(Activity edit, String... values) {
        int[] ids = {R.id.et_company, R.id.et_identify, R.id.et_address, R.id.et_phone, R.id.et_bank, R.id.et_account};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) edit.findViewById(ids[i])).setText(values[i]);
        }
    }
}
