/*
 * Walks a logged-in member through the earnings page and both cash-out paths, checking the screens
 * and the server's tables. The web page's text and its bank call are read from the loaded HTML;
 * the test then invokes the page's JavaScript interface by reflection to open the bank-card
 * cash-out. Cards are added, removed and chosen through the card manager before a commission
 * withdrawal. The user() and find helpers read the seeded user row and search the view tree.
 */
package com.syvidex.store.ui.my.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.my.CashOut2Activity;
import com.syvidex.store.ui.web.EarningsWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * From the Mine tab a member opens his earnings; the title button cashes starfish out to WeChat; the page's
 * bank call opens the bank-card cash-out, where he adds a card by its number, unbinds one, picks the new one and
 * withdraws commission (too little is refused), then sees the withdrawal in the records.
 */
@RunWith(RobolectricTestRunner.class)
public class EarningsCashOutJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void commissionGoesToTheChosenBankCard() throws Exception {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000002");
        // The member's nickname on screen shows that the login has loaded before the next tap.
        host.waitFor(() -> host.texts().contains("阿青"));
        host.settle();

        host.click("我的收益");
        assertTrue(host.current() instanceof EarningsWebActivity);
        String html = host.loadWebPage(R.id.webView);
        // The HTML carries the commission sum and the bank call with its arguments; the test later
        // makes the same call with those arguments.
        assertTrue(html, html.contains("可提现佣金90.00元") && html.contains("android.BankJump('2','2')"));
        host.click("海星提现");
        assertTrue(host.current() instanceof CashOut2Activity);
        host.waitFor(() -> host.texts().contains("1200"));
        host.click("500");
        host.click("立即提现");
        assertTrue(host.texts().toString(), host.texts().contains("申请成功"));
        host.click("完成");
        // The 1200 shown, less the 500 withdrawn, leaves 700 starfish.
        assertEquals("700", user().get("starfish").getAsString());
        assertEquals(500, host.server.table("starfish_withdrawals").get(0).getAsJsonObject().get("num").getAsInt());
        assertTrue(host.current() instanceof EarningsWebActivity);

        // The page's bank button, as its script calls the app (payee type 2, cash-out allowed).
        Object page = shadowOf(find(host.current().getWindow().getDecorView(), WebView.class)).getJavascriptInterface("android");
        // Reflection calls the interface method the page's script would call; setAccessible lets
        // the call go through even if the interface class is not public.
        Method bankJump = page.getClass().getMethod("BankJump", String.class, String.class);
        bankJump.setAccessible(true);
        bankJump.invoke(page, "2", "2");
        host.settle();
        assertTrue(host.current() instanceof CashOutActivity);
        host.waitFor(() -> host.texts().contains("中国工商银行(2233)"));
        assertTrue(host.texts().toString(), host.texts().contains("可提现佣金90.00元"));

        // The label ends in two spaces, and the click matches that exact text.
        host.click("到账银行卡  ");
        assertTrue(host.current() instanceof BankManagerActivity);
        host.waitFor(() -> host.texts().contains("中国农业银行"));
        host.click("+ 添加银行卡");
        host.click("确定");
        assertTrue(host.current() instanceof BankScanActivity);
        ((EditText) host.current().findViewById(R.id.et_card_num)).setText("6217 0000 1111 2222");
        host.click("下一步");
        assertTrue(host.current() instanceof BankManagerActivity);
        host.waitFor(() -> host.texts().contains("中国建设银行"));

        RecyclerView cards = host.current().findViewById(R.id.recyclerView);
        // The second card row is deleted; the assertion below shows it was the 中国农业银行 card.
        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_del).performClick();
        host.settle();
        host.click("确定");
        assertTrue(host.texts().toString(), !host.texts().contains("中国农业银行"));
        JsonArray bankCards = host.server.table("bank_cards");
        // Splitting the table's JSON on the uid marker gives n+1 parts for n matches, so length −
        // 1 = 2 cards remain for user 1002.
        assertEquals(bankCards.toString(), 2, bankCards.toString().split("\"uid\":\"1002\"").length - 1);

        host.click("中国建设银行");
        assertTrue(host.current() instanceof CashOutActivity);
        assertTrue(host.texts().toString(), host.texts().contains("中国建设银行"));
        EditText amount = host.current().findViewById(R.id.text_money);
        amount.setText("5");
        host.click("提现");
        // 5 is below the minimum, so only a toast appears and the screen stays on the cash-out
        // form.
        assertEquals("最低提现10.00元", ShadowToast.getTextOfLatestToast());
        amount.setText("30");
        host.click("提现");
        assertTrue(host.current() instanceof CashOutRecordActivity);
        host.waitFor(() -> host.texts().contains("中国建设银行(2222)"));
        assertTrue(host.texts().toString(), host.texts().contains("30.00"));
        JsonObject withdrawal = host.server.table("discount_withdrawals").get(0).getAsJsonObject();
        assertEquals("1002", withdrawal.get("uid").getAsString());
        // Bank id 103 is the card added by number above.
        assertEquals("103", withdrawal.get("bank_id").getAsString());
    }

    private JsonObject user() {
        // Index 1 is the second seeded user, the one logged in by this test.
        return host.server.table("users").get(1).getAsJsonObject();
    }

    /**
     * Depth-first search that returns the first matching view in pre-order, or null if none
     * matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
