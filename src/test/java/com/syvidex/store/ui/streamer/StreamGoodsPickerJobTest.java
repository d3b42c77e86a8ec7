/*
 * The anchor opens the pre-live screen with one good already chosen. Through the goods list's
 * first row and its dialog he reaches the goods picker, adds one good from the recommended shop
 * and one from search, and returns with three. Starting the live must then store the three goods
 * ids and the shop id on the last lives row.
 */
package com.syvidex.store.ui.streamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The certified anchor picks the live's goods, one from a recommended shop and one found by search; they come back to the open tab and go with the live. */
@RunWith(RobolectricTestRunner.class)
public class StreamGoodsPickerJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theAnchorPicksGoodsFromAShopAndBySearchAndStartsTheLiveWithThem() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.1291);
        here.setLongitude(113.2644);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13600000201");
        host.waitFor(() -> host.texts().contains("美妆小鹿"));
        host.settle();
        host.click("我要开播");
        // The count label is both the check that one good is preselected and the button tapped
        // next.
        host.waitFor(() -> host.texts().contains("已选择1件商品"));

        host.click("已选择1件商品");
        assertTrue(host.current() instanceof StreamAddGoodsActivity);
        // Tapping the first row of the add-goods list brings up the dialog explaining linked
        // goods, whose button leads to the picker.
        host.tap(((RecyclerView) host.current().findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(host.dialogTexts().contains("关联商品后，观众可在直播间购买"));
        host.clickInDialog("去选择商品");
        assertTrue(host.current() instanceof StreamSelectGoodsActivity);
        host.waitFor(() -> host.texts().contains("小贝女装旗舰店"));
        assertTrue(host.texts().contains("1粉丝"));
        assertTrue(host.texts().contains("12件商品"));

        // The 我买过的 tab is visited only to see a bought good listed before switching to 推荐店铺.
        host.click("我买过的");
        host.waitFor(() -> host.texts().contains("丝绒口红"));
        host.click("推荐店铺");
        host.click("小贝女装旗舰店");
        assertTrue(host.current() instanceof StreamShopActivity);
        host.waitFor(() -> host.texts().contains("碎花连衣裙"));
        host.click("碎花连衣裙");
        // The select counter reads 2 after one tap: the preselected good plus 碎花连衣裙.
        assertEquals("2", ((TextView) host.current().findViewById(R.id.tv_select_count)).getText().toString());

        host.current().onBackPressed();
        host.settle();
        host.tap(R.id.iv_title_right);
        assertTrue(host.current() instanceof StreamSearchActivity);
        EditText search = host.current().findViewById(R.id.et);
        // Searching with the field empty is refused by a toast before any keyword is sent.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        search.setText("面膜");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.waitFor(() -> host.texts().contains("补水面膜"));
        // 面膜 matches goods but no shop, so the shop section counts zero.
        assertTrue(host.texts().contains("店铺(0)"));
        host.click("补水面膜");
        host.click("确定");
        assertTrue(host.current() instanceof StreamAddGoodsActivity);
        // There are four rows while three goods are chosen, so the list holds one row beyond the
        // goods.
        assertEquals(4, ((RecyclerView) host.current().findViewById(R.id.rv)).getAdapter().getItemCount());

        host.click("完成");
        assertTrue(host.current() instanceof StreamBeforeActivity);
        host.waitFor(() -> host.texts().contains("已选择3件商品"));
        host.click("开始直播");
        assertTrue(host.current() instanceof StreamActivity);
        host.settle();
        host.clickInDialog("开始直播");
        // Waiting on status 1 of the last row makes sure the start request has been handled before
        // its fields are read.
        host.waitFor(() -> "1".equals(last(host.server.table("lives")).get("status").getAsString()));
        JsonObject live = last(host.server.table("lives"));
        // The ids are compared as one comma-joined string, so their order matters as much as their
        // presence.
        assertEquals("106,101,107", live.get("goods_ids").getAsString());
        assertEquals("1", live.get("shop_id").getAsString());
    }

    private static JsonObject last(JsonArray rows) {
        return rows.get(rows.size() - 1).getAsJsonObject();
    }
}
