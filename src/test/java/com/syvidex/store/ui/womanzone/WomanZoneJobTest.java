package com.syvidex.store.ui.womanzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * Mine → woman zone for a member without the card: the zone's goods, buying the card (price → WeChat
 * pay → WeChat not installed: the order stays unpaid and the card is not granted), the rights page and the
 * public page whose share asks a member without the card to open one first.
 */
@RunWith(RobolectricTestRunner.class)
public class WomanZoneJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theZoneSellsTheCardButWechatLeavesItUnpaid() throws Exception {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000002");
        host.waitFor(() -> host.texts().contains("阿青"));
        host.settle();

        host.click("女神专区");
        assertTrue(host.current() instanceof WomanZoneActivity);
        host.waitFor(() -> host.texts().contains("补水面膜") && host.texts().contains("丝绒口红"));
        assertTrue(host.texts().toString(), host.texts().contains("立即开通"));

        host.click("立即开通");
        assertTrue(host.texts().toString(), host.texts().contains("¥99.00"));
        host.click("确认支付");
        assertEquals("未安装微信或微信版本过低！", ShadowToast.getTextOfLatestToast());
        JsonObject order = host.server.table("goddess_orders").get(0).getAsJsonObject();
        assertEquals("1002", order.get("uid").getAsString());
        assertEquals("0", order.get("status").getAsString());
        assertFalse(user().has("goddess_equity"));

        host.click("权益");
        String rights = host.loadWebPage(webView(WomanZoneRightsFragment.class));
        assertTrue(rights, rights.contains("女神卡 99.00 元") && rights.contains("android.onInviteClick('recharge')") && rights.contains("android.onInviteClick('agreement')"));
        // The page's agreement button, as its script calls it, and the title's rule link open their pages.
        Object rightsPage = shadowOf(webView(WomanZoneRightsFragment.class)).getJavascriptInterface("android");
        Method agreement = rightsPage.getClass().getMethod("onInviteClick", String.class);
        agreement.setAccessible(true);
        agreement.invoke(rightsPage, "agreement");
        host.settle();
        assertTrue(host.loadWebPage(R.id.webView).contains("卡内余额仅限女神专区商品使用"));
        host.current().finish();
        host.settle();
        host.click("规则说明");
        assertTrue(host.loadWebPage(R.id.webView).contains("卡内余额可在女神专区购买商品"));
        host.current().finish();
        host.settle();

        host.click("公益");
        String publicPage = host.loadWebPage(webView(WomanZonePublicFragment.class));
        assertTrue(publicPage, publicPage.contains("补水面膜 ¥49.00") && publicPage.contains("丝绒口红 ¥69.00"));
        // The page's share button, as its script calls it: the member has no card, so it offers one.
        Object page = shadowOf(webView(WomanZonePublicFragment.class)).getJavascriptInterface("android");
        Method share = page.getClass().getMethod("onInviteClick", String.class);
        share.setAccessible(true);
        share.invoke(page, "share");
        host.settle();
        assertTrue(host.texts().toString(), host.texts().contains("您还没有成为公益大使，开通女神团购卡可获得推广名额与公益大使称号。"));
        host.click("开通");
        assertTrue(host.texts().toString(), host.texts().contains("¥99.00"));
    }

    private WebView webView(Class<? extends Fragment> tab) {
        for (Fragment fragment : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                assertTrue(fragment.isVisible());
                return fragment.requireView().findViewById(R.id.mWebView);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private JsonObject user() {
        return host.server.table("users").get(1).getAsJsonObject();
    }
}
