/*
 * Logs a member in on the Cart tab and changes the cart through each row's controls, checking
 * after each change both the server's carts table and the totals on screen. The walk then settles,
 * watching through the host's watcher that the order screen came to front, closes back to the main
 * screen, and deletes the last row in edit mode. row finds a cart row on screen by goods name and
 * cartRow finds the server row by cart_id; the test pairs cart_id 1 with 针织开衫 and 2 with 碎花连衣裙.
 */
package com.syvidex.store.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The Cart tab shows the user's cart from the server; a raised quantity, a deleted row and an unchecked row change the server's cart and the total; settle goes on to the order. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartJobTest {

    private static final String PHONE = "13800000001";

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void raisingAQuantityAndDeletingARowChangeTheServersCartAndTheTotal() {
        host.launch().findViewById(R.id.view_4).performClick();
        host.settle();
        logIn();

        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("购物车"));
        assertTrue(texts.toString(), texts.contains("小贝女装旗舰店"));
        assertTrue(texts.toString(), texts.contains("针织开衫"));
        assertTrue(texts.toString(), texts.contains("¥89.00"));
        assertTrue(texts.toString(), texts.contains("碎花连衣裙"));
        assertTrue(texts.toString(), texts.contains("¥129.00"));
        assertTrue(texts.toString(), texts.contains("蓝色+S"));
        // The totals fit one 针织开衫 at 89.00 and two 碎花连衣裙 at 129.00: 89 + 2 × 129 = 347.00 over
        // three pieces.
        assertTrue(texts.toString(), texts.contains("¥347.00"));
        assertTrue(texts.toString(), texts.contains("去结算(3)"));

        // Raising 针织开衫 to 2 adds 89.00: 347.00 + 89.00 = 436.00 and four pieces.
        row("针织开衫").findViewById(R.id.add_sub_right_id).performClick();
        host.settle();
        assertEquals(2, cartRow("1").get("num").getAsInt());
        texts = host.texts();
        assertTrue(texts.toString(), texts.contains("¥436.00"));
        assertTrue(texts.toString(), texts.contains("去结算(4)"));
        // Child 1 of the add-sub layout is the count the row shows.
        assertEquals("2", ((TextView) ((ViewGroup) row("针织开衫").findViewById(R.id.layout_add_sub)).getChildAt(1)).getText().toString());

        // Deleting the dress row takes 2 × 129.00 off: 436.00 − 258.00 = 178.00, two pieces left.
        row("碎花连衣裙").findViewById(R.id.tv_delete).performClick();
        host.settle();
        assertNull(cartRow("2"));
        texts = host.texts();
        assertFalse(texts.toString(), texts.contains("碎花连衣裙"));
        assertTrue(texts.toString(), texts.contains("¥178.00"));
        assertTrue(texts.toString(), texts.contains("去结算(2)"));

        // Unchecking the only row left writes checked 0 and drops the total to 0.00; checking it
        // again restores 178.00.
        row("针织开衫").findViewById(R.id.iv_goods_select).performClick();
        host.settle();
        assertEquals("0", cartRow("1").get("checked").getAsString());
        assertTrue(host.texts().toString(), host.texts().contains("¥0.00"));
        row("针织开衫").findViewById(R.id.iv_goods_select).performClick();
        host.settle();
        assertEquals("1", cartRow("1").get("checked").getAsString());
        assertTrue(host.texts().toString(), host.texts().contains("¥178.00"));

        Activity main = host.current();
        List<Activity> front = new ArrayList<>();
        // Records each screen that comes to front, so the order screen is seen even though it is
        // closed straight after.
        host.watcher = (activity, event) -> {
            if ("front".equals(event)) {
                front.add(activity);
            }
        };
        host.click("去结算(2)");
        assertTrue(front.toString(), front.stream().anyMatch(a -> a instanceof ConfirmOrderActivity2));
        // Closes every screen in front of the main one so the cart tab is back for edit mode.
        while (host.current() != main) {
            host.current().finish();
            host.settle();
        }

        // Edit mode: the checked row goes to the delete prompt; "我再想想" only closes it, "删除" empties the cart.
        host.click("编辑");
        View select = row("针织开衫").findViewById(R.id.iv_goods_select);
        assertFalse(select.isSelected());
        select.performClick();
        host.settle();
        // In edit mode the select box toggles and is laid out with a width.
        assertTrue(select.isSelected() && select.getWidth() > 0);
        // The bottom bar is reached through the parent of the select-all text, because rows hold
        // their own tv_delete and a search from the activity could return a row's.
        View bar = (View) main.findViewById(R.id.tv_all_select).getParent();
        bar.findViewById(R.id.tv_delete).performClick();
        host.settle();
        assertTrue(host.texts().toString(), host.texts().contains("确认将这1个宝贝删除？"));
        host.click("我再想想");
        assertFalse(host.texts().toString(), host.texts().contains("确认将这1个宝贝删除？"));
        assertTrue(host.current() == main && !main.isFinishing());
        // Cancelling leaves the server row untouched with its count of 2.
        assertEquals(2, cartRow("1").get("num").getAsInt());
        bar.findViewById(R.id.tv_delete).performClick();
        host.settle();
        host.click("删除"); // the prompt's, in front of the bar's
        assertNull(cartRow("1"));
        texts = host.texts();
        // With the cart empty the empty-state texts show and the total bar is gone.
        assertTrue(texts.toString(), texts.contains("去逛逛") && texts.contains("看看关注"));
        assertFalse(texts.toString(), texts.contains("合计:"));
    }

    private void logIn() {
        host.logIn(PHONE);
        assertTrue(host.current() instanceof MainActivity);
    }

    /** The cart row (item view of the cart list) that shows the goods name. */
    private View row(String goodsName) {
        // Only the list's attached children are searched, so a row scrolled out of view is not
        // found; a miss fails the test rather than returning null.
        ViewGroup list = host.current().findViewById(R.id.rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_goods_name);
            if (name != null && goodsName.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no cart row shows " + goodsName);
    }

    /** The server's cart row cart_id, or null. */
    private JsonObject cartRow(String cartId) {
        // Reads the server's table on each call, so it reflects the latest change.
        for (JsonElement row : host.server.table("carts")) {
            if (cartId.equals(row.getAsJsonObject().get("cart_id").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }
}
