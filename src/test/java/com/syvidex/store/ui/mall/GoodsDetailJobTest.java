package com.syvidex.store.ui.mall;

import android.app.Activity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.live.LiveDetailActivity2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A goods opened from the Home grid shows the server's name and price; a chosen spec goes into the user's cart; it is followed, another region answers its freight, and its live room opens. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailJobTest {

    private static final String PHONE = "13800000001";

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aChosenSpecAddedToTheCartIsInTheServersCartAndTheBadgeCountsIt() {
        host.launch();
        logIn();
        host.current().findViewById(R.id.view_1).performClick();
        host.settle();

        host.click("碎花连衣裙");
        Activity detail = host.current();
        assertTrue(detail instanceof MallGoodsActivity);
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("碎花连衣裙"));
        assertTrue(texts.toString(), texts.contains("¥129.00"));
        TextView badge = detail.findViewById(R.id.tv_cart_num);
        assertEquals("3", badge.getText().toString()); // user 1001's cart as seeded

        host.click("加入购物车");
        PopupWindow specs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(specs.isShowing());
        clickIn(specs.getContentView(), "蓝色");
        clickIn(specs.getContentView(), "M");
        assertTrue(texts(specs.getContentView()).toString(), texts(specs.getContentView()).contains("¥139.00"));
        clickIn(specs.getContentView(), "确定");

        assertTrue(ShadowToast.showedToast("已加入购物车"));
        JsonArray carts = host.server.table("carts");
        assertEquals(carts.toString(), 3, carts.size());
        JsonObject row = carts.get(2).getAsJsonObject();
        assertEquals("1001", row.get("uid").getAsString());
        assertEquals("101", row.get("goods_id").getAsString());
        assertEquals("蓝色、M", row.get("spec").getAsString());
        assertEquals(1, row.get("num").getAsInt());
        assertTrue(host.texts().toString(), host.texts().contains("蓝色、M"));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("4", badge.getText().toString());

        // Following the goods keeps it in the member's follows.
        host.click("收藏");
        assertTrue(host.texts().toString(), host.texts().contains("已收藏"));
        assertTrue(host.server.table("follows").toString(), host.server.table("follows").toString()
                .contains("{\"uid\":\"1001\",\"type\":\"goods\",\"target_id\":\"101\"}"));

        // Another delivery region answers its freight.
        assertEquals("免运费", ((TextView) detail.findViewById(R.id.tv_freight)).getText().toString());
        host.scrollTo("送至"); // the delivery row lies below the first screen
        host.click("送至");
        host.click("北京市");
        host.click(host.dialog().findViewById(R.id.discrete_scroll_view), "北京市"); // the city, not the province's tab
        host.click("朝阳区");
        assertEquals("¥8.00", ((TextView) detail.findViewById(R.id.tv_freight)).getText().toString());

        // The live room that sells it opens, and leaving it comes back to the detail.
        host.click("直播间在卖");
        assertTrue(host.current() instanceof LiveDetailActivity2);
        host.current().finish();
        host.settle();
        assertTrue(host.current() == detail);
    }

    private void logIn() {
        host.current().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn(PHONE);
        assertTrue(host.current() instanceof MainActivity);
    }

    /** Taps the view of the popup that shows text (or its nearest clickable parent). */
    private void clickIn(View root, String text) {
        View view = AppHost.find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle();
    }

    private static List<String> texts(View view) {
        List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
