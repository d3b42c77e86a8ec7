package com.syvidex.store.ui.mall;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.live.hb.NewPeopleGoodsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A new-user goods' detail opens the new-user welfare list; the VIP gift list and the zero-yuan list (orphans)
 * open as Android opens them; each lists the server's goods, and a new-user or VIP goods opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionGoodsJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void eachPromotionListShowsTheServersGoodsAndOpensOne() {
        host.launch();
        RecyclerView grid = host.current().findViewById(R.id.rv_hp_sub_fragment);
        grid.scrollToPosition(3);
        host.settle();
        host.click("真丝衬衫"); // a new-user goods (goods_type 4)
        host.waitFor(() -> host.texts().contains("礼包"));
        host.click("礼包");
        assertTrue(host.current() instanceof NewPeopleGoodsActivity);
        host.waitFor(() -> host.texts().contains("保湿面霜"));
        assertTrue(host.texts().toString(), host.texts().contains("真丝衬衫"));
        assertTrue(host.texts().toString(), host.texts().contains("79.00"));
        openedDetailOf("保湿面霜", "¥79.00");

        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(new Intent(app, MallVipActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
        assertTrue(host.current() instanceof MallVipActivity);
        host.waitFor(() -> host.texts().contains("坚果礼盒"));
        assertTrue(host.texts().toString(), host.texts().contains("赠30天VIP权益"));
        openedDetailOf("坚果礼盒", "¥88.00");

        app.startActivity(new Intent(app, ZeroYuanBuyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
        assertTrue(host.current() instanceof ZeroYuanBuyActivity);
        host.waitFor(() -> host.texts().contains("碎花连衣裙"));
        // The zero-yuan grid sets no row listener in the code: it lists the home goods' first page only.
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("碎花连衣裙", "¥129.00", "针织开衫", "丝绒口红")));
    }

    private void openedDetailOf(String name, String price) {
        host.click(name);
        assertTrue(String.valueOf(host.current()), host.current() instanceof MallGoodsActivity);
        host.waitFor(() -> host.texts().contains(price));
        assertTrue(host.texts().toString(), host.texts().contains(name));
    }
}
