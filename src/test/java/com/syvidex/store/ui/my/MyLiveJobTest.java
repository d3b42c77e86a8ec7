/*
 * Logs in as an anchor under Robolectric and walks the My live screen with its sub-screens. These
 * are the summary, cash-out, bill, commission record with detail, and contributors. Each
 * sub-screen is finished before the next click, so every click lands on My live. The cash-out
 * first tries an amount just over the balance, then a valid one. The valid amount is checked
 * against the anchor's users row on the fake server and then against the bill list.
 */
package com.syvidex.store.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The anchor opens "My live" from the Mine tab: earnings, contributors, commissions and their detail; cashes shells out, and the bill shows it. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theAnchorSeesHisEarningsAndCashesShellsOut() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13600000201");
        host.waitFor(() -> host.texts().contains("美妆小鹿"));
        host.settle();

        host.click("我的直播");
        assertTrue(host.current() instanceof MyLiveActivity);
        // The summary is awaited by one of its computed values before any text is read.
        host.waitFor(() -> host.texts().contains("1130"));
        // Seeded lives of 2001: 9800 + 2100 viewers, 2h15 + 1h10 on air; commissions 34.60, of which 18.90 paid out.
        List<String> texts = host.texts();
        // The totals are derived: 11900 is 9800 + 2100 viewers, 3小时25分 is 2h15 + 1h10, and 15.70
        // is 34.60 less 18.90 still unpaid.
        for (String shown : new String[]{"11900", "3小时25分", "34.60", "18.90", "15.70", "小贝", "620", "阿青", "穿搭阿杰"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }

        host.click("提现");
        assertTrue(host.current() instanceof ShellCashOutActivity);
        // The cash-out screen states a balance of 113.00, which sets the limit tried next.
        host.waitFor(() -> host.texts().contains("收益余额113.00，"));
        EditText amount = host.current().findViewById(R.id.edit);
        // 113.01 is one cent over the balance, so submit is refused with a toast and nothing is
        // sent.
        amount.setText("113.01");
        host.current().findViewById(R.id.tv_submit).performClick();
        host.settle();
        assertEquals("提现金额超过收益余额", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        host.current().findViewById(R.id.tv_submit).performClick();
        host.settle();
        // Row 3 of users is the anchor, as the uid check confirms; shell is 630 after 50 is cashed
        // out.
        JsonObject anchor = host.server.table("users").get(3).getAsJsonObject();
        assertEquals("2001", anchor.get("uid").getAsString());
        assertEquals("630", anchor.get("shell").getAsString());
        host.current().finish();
        host.settle();

        host.click("账单");
        assertTrue(host.current() instanceof BillRecordActivity);
        host.waitFor(() -> host.texts().contains("贝壳提现"));
        // The cash-out appears in the bill as a negative amount with two decimals.
        assertTrue(host.texts().contains("-50.00"));
        host.current().finish();
        host.settle();

        host.click("直播佣金 〉");
        assertTrue(host.current() instanceof BrokerageRecordActivity);
        host.waitFor(() -> host.texts().contains("2026年11月"));
        RecyclerView rv = host.current().findViewById(R.id.rv);
        // The row at adapter position 1 is opened; its detail lists the contributing members.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.settle();
        assertTrue(host.current() instanceof BrokerageDetailActivity);
        host.waitFor(() -> host.texts().contains("阿青"));
        assertTrue(host.texts().toString(), host.texts().contains("小贝"));
        // One finish closes the detail and one closes the record, returning to My live.
        host.current().finish();
        host.settle();
        host.current().finish();
        host.settle();

        host.click("更多 〉");
        assertTrue(host.current() instanceof ContributionActivity);
        host.waitFor(() -> host.texts().contains("零食铺子"));
        assertTrue(host.texts().toString(), host.texts().contains("茶饮时光"));
    }
}
