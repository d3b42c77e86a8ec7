/*
 * Walks the certification flow and checks the fake server's tables after each submit. A submit
 * with only the front photo adds no row to authentications. A submit with both photos adds the ID
 * number's row and two uploads, and sets the user's is_authentication to "1". Back on the main
 * screen, the same start-a-live button then ends in the toast checked last instead of the
 * statement screen.
 */
package com.syvidex.store.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Mine → start a live (not certified) → statement → ID form with both card photos → submitted; the member is then certified. */
@RunWith(RobolectricTestRunner.class)
public class CertificationJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theIdFormWithBothPhotosCertifiesTheMember() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.clickInDialog("以后再说"); // the Mine tab's prompt to bind WeChat
        host.waitFor(() -> host.texts().contains("小贝"));
        host.click("我要开播");
        // The statement screen opens and loads its text asynchronously, so both its activity and
        // its text are awaited.
        host.waitFor(() -> host.current() instanceof EmpowerActivity);
        host.waitFor(() -> host.texts().contains("本人授权平台核验所填写的姓名、身份证号码及身份证照片，仅用于实名认证。"));
        host.click("同意并继续");

        host.waitFor(() -> host.current() instanceof CertificationActivity);
        ((EditText) host.current().findViewById(R.id.et_name)).setText("李小贝");
        ((EditText) host.current().findViewById(R.id.et_card)).setText("11010119900101123X");
        host.click("身份证人像面");
        // Answers the picker dialog that the photo slot opens, so the front slot holds a photo
        // before the first submit.
        host.clickInDialog("拍摄");
        host.click("提交"); // the back photo is still missing: the form stays
        host.waitFor(() -> host.current() instanceof CertificationActivity);
        // No row in authentications shows that the incomplete form was stopped before it reached
        // the server.
        assertEquals(0, host.server.table("authentications").size());
        host.click("身份证国徽面");
        host.clickInDialog("拍摄");
        host.click("提交");

        host.waitFor(() -> host.current() instanceof CertificationResultActivity);
        assertTrue(host.texts().contains("提交成功"));
        JsonObject row = host.server.table("authentications").get(0).getAsJsonObject();
        assertEquals("11010119900101123X", row.get("ID_number").getAsString());
        // Two uploads are expected, one for each card photo.
        assertEquals(2, host.server.table("uploads").size());
        assertEquals("1", host.server.table("users").get(0).getAsJsonObject().get("is_authentication").getAsString());
        host.click("返回");
        host.waitFor(() -> host.current() instanceof MainActivity);
        host.click("我要开播");
        // showedToast matches any toast shown so far, not only the latest one.
        host.waitFor(() -> ShadowToast.showedToast("无主播权限"));
    }
}
