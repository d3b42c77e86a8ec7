package com.syvidex.store.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A logged-in member opens the footprint from the Mine tab and sees the goods they viewed, with their prices; opening one makes it the latest. */
@RunWith(RobolectricTestRunner.class)
public class FootprintJobTest {

    private static final String PHONE = "13800000001";

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theFootprintListsTheViewedGoods() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        logIn();
        host.waitFor(() -> host.texts().contains("小贝"));
        host.settle();

        host.current().findViewById(R.id.ll_footprint).performClick();
        host.settle();
        assertTrue(host.current() instanceof FootprintActivity);
        host.waitFor(() -> host.texts().contains("碎花连衣裙"));
        host.settle();

        // Seeded footprints of 1001: goods 101, 102, 104 and 106.
        List<String> texts = host.texts();
        for (String shown : new String[]{"碎花连衣裙", "¥129.00", "针织开衫", "¥89.00", "真丝衬衫", "¥259.00", "丝绒口红", "¥69.00"}) {
            assertTrue(texts.toString(), texts.contains(shown));
        }

        // The oldest view (101, last in the list) opens its detail, which makes it the latest footprint.
        RecyclerView rv = host.current().findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        host.settle();
        host.waitFor(() -> host.server.table("footprints").toString().endsWith("{\"uid\":\"1001\",\"goods_id\":\"101\"}]"));
        assertEquals(4, host.server.table("footprints").size());
    }

    private void logIn() {
        host.logIn(PHONE);
    }
}
