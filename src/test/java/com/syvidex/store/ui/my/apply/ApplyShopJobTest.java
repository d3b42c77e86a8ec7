/*
 * Drives the shop application flow end to end under Robolectric, with one AppHost rule shared by
 * the test and its helpers. Two gallery photos are seeded and the user logs in. Step one is filled
 * in, then the user backs out and saves it as a draft. The application is reopened and completed
 * through the ID and licence step and the trademark step, then submitted. The server's shop_joins
 * and uploads tables are checked after the save and after the submit. The helpers find views only
 * in the visible step, and pick waits on the uploads count, so each pick must land before the next
 * one starts.
 */
package com.syvidex.store.ui.my.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.my.ApplyResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mine → apply for a shop: step 1 saved as a draft, reopened with it, ID, licence and trademark photos from the gallery, submitted → result; reopening shows the result. */
@RunWith(RobolectricTestRunner.class)
public class ApplyShopJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void draftIsKeptAndTheSubmittedApplicationShowsItsResult() throws Exception {
        // Two photos give pick the gallery indexes 0 and 1; the same photo is reused for several
        // slots.
        host.media.addPhoto("front", Color.RED);
        host.media.addPhoto("back", Color.BLUE);
        host.launch();
        host.tap(R.id.view_5);
        host.logIn("13800000001");
        openApplication();
        assertTrue(host.current() instanceof ApplyShopActivity2);
        host.click("同意");

        type(R.id.mEtName, "小美的店");
        press(R.id.mTvType);
        host.click("企业店");
        press(R.id.mTvClassify);
        host.click("美妆");
        type(R.id.mEtContact, "王小美");
        type(R.id.mEtPhone, "13800000001");
        // Next stays disabled until the intro is filled, so the intro is typed last among the
        // step-one fields to check that gate.
        assertFalse(shown(R.id.mTvNext).isEnabled());
        type(R.id.mEtIntro, "专营彩妆");
        assertTrue(shown(R.id.mTvNext).isEnabled());
        // Backing out of a filled form asks whether to save it; 保存 stores the row with status "0".
        host.current().onBackPressed();
        host.settle();
        host.click("保存");
        JsonObject draft = host.server.table("shop_joins").get(0).getAsJsonObject();
        assertEquals("0", draft.get("status").getAsString());
        assertEquals("小美的店", draft.get("shop_name").getAsString());
        // The draft keeps the category as its stored level1 value, not the label chosen on screen.
        assertEquals("12", draft.get("level1").getAsString());

        openApplication();
        host.click("同意");
        // The category typed in step one comes back on reopening, which shows the draft was loaded
        // into the form.
        assertEquals("美妆", ((EditText) shown(R.id.mEtClassify)).getText().toString());
        press(R.id.mTvNext);

        press(R.id.mEtAuth);
        host.click("法定代表人");
        ViewGroup represent = (ViewGroup) shown(R.id.mPhotoRepresent);
        pick(represent.findViewById(R.id.photo1), 0);
        pick(represent.findViewById(R.id.photo2), 1);
        pick(represent.findViewById(R.id.photo3), 0);
        pick(((ViewGroup) shown(R.id.mPhotoLicense)).findViewById(R.id.photo1), 1);
        type(R.id.mEtBankName, "王小美");
        type(R.id.mEtBankOpen, "示例银行");
        type(R.id.mEtBankCode, "6222000011112222");
        press(R.id.mTvNext);

        assertFalse(shown(R.id.mTvSubmit).isEnabled());
        type(R.id.et_name, "小美彩妆");
        press(R.id.et_certificate);
        host.click("自有品牌");
        pick(((ViewGroup) shown(R.id.photo_mark)).findViewById(R.id.photo1), 0);
        press(R.id.mTvSubmit);
        host.waitFor(() -> host.current() instanceof ApplyResultActivity);
        assertTrue(host.texts().toString(), host.texts().contains("您的店铺申请入驻提交成功！"));

        JsonObject application = host.server.table("shop_joins").get(0).getAsJsonObject();
        assertEquals("1", application.get("status").getAsString());
        assertEquals("2", application.get("shop_type").getAsString());
        // Three ID photo picks give three comma-separated URLs in sfz_photo.
        assertEquals(3, application.get("sfz_photo").getAsString().split(",").length);
        assertTrue(application.get("license_photo").getAsString().startsWith("http://"));
        assertEquals("小美彩妆", application.getAsJsonArray("brand").get(0).getAsJsonObject().get("brand_name").getAsString());
        // Five uploads, one for each pick: three ID photos, one licence and one trademark.
        assertEquals(5, host.server.table("uploads").size());

        host.click("完成");
        host.tap(R.id.view_5);
        openApplication();
        // Once an application exists, the same entry opens the result screen instead of the form.
        assertTrue(host.current() instanceof ApplyResultActivity);
        assertTrue(host.texts().toString(), host.texts().contains("请耐心等待审核~"));
    }

    private void openApplication() {
        host.scrollTo("申请开店");
        host.click("申请开店");
        // Either screen may come up, depending on whether an application has already been
        // submitted.
        host.waitFor(() -> host.current() instanceof ApplyShopActivity2 || host.current() instanceof ApplyResultActivity);
    }

    /** The view with id in the step in front (the steps that were left stay, hidden). */
    private View shown(int id) {
        // The first visible step whose view holds the id wins; ids such as photo1 occur in several
        // places, so callers narrow them through a parent view.
        for (androidx.fragment.app.Fragment step : ((ApplyShopActivity2) host.current()).getSupportFragmentManager().getFragments()) {
            if (step.isVisible() && step.getView().findViewById(id) != null) {
                return step.getView().findViewById(id);
            }
        }
        // The message carries the screen texts so a failure shows what was on screen.
        throw new AssertionError("no step shows " + id + " in " + host.texts());
    }

    private void press(int id) {
        shown(id).performClick();
        host.settle();
    }

    private void type(int id, String text) {
        ((EditText) shown(id)).setText(text);
        host.settle();
    }

    /** Taps a photo slot, picks (one tap: a single pick) the gallery's photo at index and waits for its upload to land in the slot. */
    private void pick(View slot, int index) {
        // Counted before the tap, so the wait below can tell this pick's upload from earlier ones.
        int uploads = host.server.table("uploads").size();
        slot.performClick();
        host.settle();
        host.click("从相册选择");
        ViewGroup grid = host.current().findViewById(R.id.rv);
        grid.getChildAt(index).performClick();
        // The gallery is a separate screen, so the wait also needs the form back in front.
        host.waitFor(() -> host.server.table("uploads").size() == uploads + 1 && host.current() instanceof ApplyShopActivity2);
        host.settle();
    }
}
