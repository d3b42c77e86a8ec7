/*
 * After member 13800000001 logs in, the cooperation form is opened through its start helper.
 * Submitting it empty is refused for the missing company name. With every field but the intention
 * filled, it is refused for the intention. Once complete, it is stored in cooperations with the
 * position under station and the member's uid. The result screen then appears, and its button
 * returns to the main screen.
 */
package com.syvidex.store.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cooperation form (an orphan, opened by its own start helper once logged in) is stored by the server; an empty field is refused. */
@RunWith(RobolectricTestRunner.class)
public class CooperateJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aFilledFormIsStoredAndAnEmptyOneRefused() {
        host.launch();
        host.tap(R.id.view_5);
        host.logIn("13800000001");
        // The form is an orphan, so its start helper is called with the current activity.
        CooperateActivity.start(host.current());
        host.settle();
        assertTrue(host.current() instanceof CooperateActivity);

        host.click("提交");
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());

        type(R.id.et_company, "海风贸易");
        type(R.id.et_name, "林先生");
        type(R.id.et_position, "采购经理");
        type(R.id.et_phone, "02088886666");
        host.click("提交");
        // Only the first empty field is reported: with four fields filled, the intention is the
        // one still missing.
        assertEquals("请输入您的合作意向", ShadowToast.getTextOfLatestToast());
        type(R.id.et_intention, "直播间联合带货");
        host.click("提交");

        assertTrue(host.current() instanceof CooperateResultActivity);
        JsonObject row = host.server.table("cooperations").get(0).getAsJsonObject();
        assertEquals("海风贸易", row.get("company").getAsString());
        assertEquals("采购经理", row.get("station").getAsString());
        assertEquals("1001", row.get("uid").getAsString());
        host.click("我知道了");
        assertTrue(host.current().toString(), host.current() instanceof com.syvidex.store.ui.MainActivity);
    }

    private void type(int id, String text) {
        ((EditText) host.current().findViewById(id)).setText(text);
    }
}
