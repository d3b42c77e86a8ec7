/*
 * Follows three links that open the server's pages in the app's web screens. The first is the
 * agreement link in the first-open tip. The second is an article screen, started directly, whose
 * share info comes back from the page's script and whose share menu copies its link. The third is
 * the rule link on the invite screen, reached after agreeing to the tip and logging in. Each web
 * screen shows a loading title until its page is loaded, then the page's title.
 */
package com.syvidex.store.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The first-open tip's agreement link and the invite screen's rule link open the server's pages with their titles;
 * the article page (an orphan) shares its link.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theAgreementLinkAndAnArticleLoadTheServersPages() {
        host.launch();
        // Tapping the tip's content follows its agreement link.
        host.tap(R.id.tv_content);
        assertTrue(host.current() instanceof NormalWebActivity);
        assertTrue(host.texts().toString(), host.texts().contains("加载中…"));
        String agreement = host.loadWebPage(R.id.webView);
        assertTrue(agreement, agreement.contains("注册即表示您同意本条例"));
        assertTrue(host.texts().toString(), host.texts().contains("用户条例&隐私政策"));
        assertFalse(host.texts().toString(), host.texts().contains("加载中…"));

        // The article screen is started directly with its title and URL; the same URL is what the
        // copy-link entry must copy later.
        ArticleWebActivity.start(host.current(), "商城资讯", "http://mall.shop.example/webView.api.php?act=article");
        host.settle();
        assertTrue(host.current() instanceof ArticleWebActivity);
        assertTrue(host.texts().toString(), host.texts().contains("商城资讯"));
        String article = host.loadWebPage(R.id.webView);
        assertTrue(article, article.contains("针织开衫配碎花连衣裙"));
        // The page's script answers the app's headCall() with its share info.
        WebView web = host.current().findViewById(R.id.webView);
        // The app's last script call must be headCall() with a result callback; the test supplies
        // that callback's value itself.
        assertEquals("javascript:headCall()", shadowOf(web).getLastEvaluatedJavascript());
        // The lazy group stops at the first ";}", so for "function headCall(){return {"a":1};}" it
        // captures {"a":1}, the value the script would return.
        Matcher share = Pattern.compile("function headCall\\(\\)\\{return (.*?);\\}").matcher(article);
        assertTrue(share.find());
        // Handing the captured text to the callback stands in for the WebView's answer; settling
        // lets the app take in the share info before the share menu opens.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(share.group(1));
        host.settle();

        // The title's right icon opens the share menu.
        host.tap(R.id.iv_title_right);
        host.click("复制链接");
        ClipboardManager clipboard = (ClipboardManager) host.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://mall.shop.example/webView.api.php?act=article", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A rule link: Mine → login → task centre → invite friends → its rule page.
        host.current().finish();
        host.settle();
        host.current().finish();
        host.settle();
        host.click("同意");
        // The same route into Mine and login as the member tests, so the task centre belongs to
        // that member.
        host.current().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.waitFor(() -> host.texts().contains("小贝"));
        host.settle();
        host.click("任务中心");
        host.click("邀请好友");
        host.click("规则说明");
        // The rule link opens the same web screen type as the agreement link.
        assertTrue(host.current() instanceof NormalWebActivity);
        String rule = host.loadWebPage(R.id.webView);
        assertTrue(rule, rule.contains("每成功邀请一位好友注册"));
        assertTrue(host.texts().toString(), host.texts().contains("规则说明"));
        assertFalse(host.texts().toString(), host.texts().contains("加载中…"));
    }
}
