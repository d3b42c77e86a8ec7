/*
 * Adds copies of an unpaid order so the pending tab spans two pages. It then scrolls the list to
 * its end and checks that the adapter holds every order. The table is changed and reseeded before
 * launch, so the app sees the grown list from its first load.
 */
package com.syvidex.store.ui.my.order;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An order tab longer than a page: scrolled to its end, it loads the last page too. */
@RunWith(RobolectricTestRunner.class)
public class OrderPagingJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aTabOfTwoPagesLoadsItsLastPage() {
        // Five more unpaid orders like 5002 make seven: the second page holds the oldest.
        JsonArray orders = host.server.table("orders");
        // The loop stays null if order 5002 is missing, and deepCopy below would then throw.
        JsonObject unpaid = null;
        for (JsonElement row : orders) {
            if ("5002".equals(row.getAsJsonObject().get("order_id").getAsString())) {
                unpaid = row.getAsJsonObject();
            }
        }
        for (int i = 0; i < 5; i++) {
            JsonObject copy = unpaid.deepCopy();
            // The copies get ids 5100 to 5104.
            copy.addProperty("order_id", "510" + i);
            orders.add(copy);
        }
        // The grown array is written back as the orders table before the app starts.
        host.server.seed("orders", orders);
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.settle();
        host.click("待付款");
        host.waitFor(() -> host.current() instanceof OrderActivity && host.texts().contains("补水面膜"));
        RecyclerView list = host.current().findViewById(R.id.recyclerView);
        // Scrolling to the last loaded row is what makes the list fetch the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
        // The two seeded unpaid orders plus five copies make 7 orders, so both pages have loaded.
        assertEquals(7, ((OrderActivity) host.current()).mAdapter.getData().size());
    }
}
