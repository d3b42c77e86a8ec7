/*
 * Copies the shipped order so the to-receive tab holds two rows. It then confirms receipt through
 * the second row's button. Only that row's order should change status, which shows each button
 * acts on its own row. Row ids are read from the adapter, not assumed from the seed.
 */
package com.syvidex.store.ui.my.order;

import static org.junit.Assert.assertEquals;

import android.view.View;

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

/** The to-receive tab with two shipped orders: receipt confirmed on the second row is that order's. */
@RunWith(RobolectricTestRunner.class)
public class OrderReceiptJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void receiptIsConfirmedForTheOrderWhoseButtonWasTapped() {
        // A second shipped order like 5003.
        JsonArray orders = host.server.table("orders");
        // The copy differs from 5003 only in its id, so both rows are shipped and look alike.
        JsonObject copy = order(orders, "5003").deepCopy();
        copy.addProperty("order_id", "5103");
        orders.add(copy);
        host.server.seed("orders", orders);
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.settle();
        host.click("待收货");
        // Waits until both rows are loaded, not just the screen.
        host.waitFor(() -> host.current() instanceof OrderActivity && ((OrderActivity) host.current()).mAdapter.getData().size() == 2);
        OrderActivity screen = (OrderActivity) host.current();
        // The ids come in the adapter's row order, whatever that order is.
        String first = screen.mAdapter.getData().get(0).getId();
        String second = screen.mAdapter.getData().get(1).getId();

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The holder for position 1 exists only once the row is laid out, which the wait above
        // ensures.
        View secondRow = list.findViewHolderForAdapterPosition(1).itemView;
        host.tap(secondRow.findViewById(R.id.btn_red));
        host.clickInDialog("确定");
        host.settle();

        // The tapped row's order is now received ("4"), and the other stays shipped ("3").
        assertEquals("4", order(host.server.table("orders"), second).get("order_status").getAsString());
        assertEquals("3", order(host.server.table("orders"), first).get("order_status").getAsString());
    }

    /**
     * Linear search by order_id; returns null when absent.
     */
    private static JsonObject order(JsonArray orders, String id) {
        for (JsonElement row : orders) {
            if (id.equals(row.getAsJsonObject().get("order_id").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }
}
