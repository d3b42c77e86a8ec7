/*
 * Checks the member web pages that the Mine screen opens for a logged-in member, using the
 * server's own pages. It opens the fans, members and member-info rows in turn, and goes back
 * between them. It then reads the "android" JavaScript interface that the member-info screen added
 * to its WebView. It calls Copy and BuyJump on that interface the way the page's buttons would,
 * and checks the clipboard and the Home tab that follow.
 */
package com.syvidex.store.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** Mine → fans and member-info rows open the server's pages for the member; the page's Copy copies, BuyJump returns to Home. */
@RunWith(RobolectricTestRunner.class)
public class VipWebJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theMemberPagesShowTheTeamAndTheirCallsWork() throws Exception {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        // The test goes on only once the logged-in member's name is on screen, so the Mine rows
        // below belong to that member.
        host.waitFor(() -> host.texts().contains("小贝"));
        host.settle();

        host.click("我的粉丝");
        // The row opens VipWebActivity straight away, so current() can be checked right after the
        // click.
        assertTrue(host.current() instanceof VipWebActivity);
        assertTrue(host.texts().contains("粉丝"));
        // 1002 was invited by 1001: the first level of 1001's team; nobody is at the second.
        String fans = host.loadWebPage(R.id.webView);
        // Each page's text is the assertion message, so a failure prints what the server returned.
        assertTrue(fans, fans.contains("粉丝 1 人") && fans.contains("阿青"));
        // Going back returns to the Mine screen, where the next row can be clicked.
        host.current().onBackPressed();
        host.settle();
        host.click("我的会员");
        assertTrue(host.loadWebPage(R.id.webView).contains("会员 0 人"));
        host.current().onBackPressed();
        host.settle();

        host.click("会员信息");
        String identity = host.loadWebPage(R.id.webView);
        assertTrue(identity, identity.contains("小贝") && identity.contains("直属粉丝 1 人") && identity.contains("android.Copy('1','SV1001K')"));

        // The page's buttons call the interface the screen added, as the page's script would.
        Object page = shadowOf((WebView) host.current().findViewById(R.id.webView)).getJavascriptInterface("android");
        // setAccessible lets invoke work even when the interface object's class is not public,
        // such as an inner or anonymous class.
        Method copy = page.getClass().getMethod("Copy", String.class, String.class);
        copy.setAccessible(true);
        copy.invoke(page, "1", "SV1001K");
        ClipboardManager clipboard = (ClipboardManager) host.current().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the second argument given to Copy, here the same code the page's button
        // passes.
        assertEquals("SV1001K", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Method buy = page.getClass().getMethod("BuyJump");
        buy.setAccessible(true);
        buy.invoke(page);
        host.settle();
        assertTrue(host.current() instanceof MainActivity);
        // Only the Home and Mine fragments are checked. Each must be visible exactly when it is
        // Home, so Home shows and Mine is hidden; the class name is the failure message.
        for (androidx.fragment.app.Fragment tab : ((MainActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.syvidex.store.ui.home.HomePageFragment || tab instanceof com.syvidex.store.ui.my.MyFragment) {
                assertEquals(tab.getClass().getSimpleName(), tab instanceof com.syvidex.store.ui.home.HomePageFragment, tab.isVisible());
            }
        }
    }
}
