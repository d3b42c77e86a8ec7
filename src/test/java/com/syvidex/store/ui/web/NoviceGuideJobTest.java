/*
 * Signs in and opens the novice guide from the Mine tab. It checks that the first page holds six
 * guides and that scrolling to the last one loads a seventh. It then opens that guide and checks
 * both the URL its WebView loaded and the page's text.
 */
package com.syvidex.store.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mine → novice guide lists the server's guides (a second page as the list is scrolled to its end); a guide opens its page. */
@RunWith(RobolectricTestRunner.class)
public class NoviceGuideJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theGuideListsTheGuidesAndOpensOnesPage() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.waitFor(() -> host.texts().contains("小贝"));
        host.settle();

        host.click("新手指南");
        assertTrue(host.current() instanceof NoviceGuideActivity);
        assertTrue(host.texts().toString(), host.texts().contains("如何注册登录"));
        RecyclerView list = host.current().findViewById(R.id.recyclerView);
        // Page 1 (/goods.api.php novice_guide) holds six; scrolling to the last loads page 2 (/data.api.php newbieGuide).
        assertEquals(6, list.getAdapter().getItemCount());
        // Scrolling to index 5, the last of six, triggers the next-page request; settling lets it
        // finish and the adapter grow to 7.
        list.scrollToPosition(5);
        host.settle();
        assertEquals(7, list.getAdapter().getItemCount());
        // The new seventh item is scrolled into view, so its title is laid out and can be found
        // and clicked.
        list.scrollToPosition(6);
        host.settle();
        assertTrue(host.texts().toString(), host.texts().contains("如何申请售后"));

        host.click("如何申请售后");
        assertTrue(host.current() instanceof NoviceGuideWebActivity);
        assertTrue(host.texts().contains("新手指引详情"));
        // The shadow records the last URL given to the WebView; its id of 7 matches the seventh
        // guide in the list.
        String url = shadowOf((WebView) host.current().findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("act=novice_guide_detail&id=7"));
        assertTrue(host.loadWebPage(R.id.webView).contains("在订单详情页点击申请售后"));
    }
}
