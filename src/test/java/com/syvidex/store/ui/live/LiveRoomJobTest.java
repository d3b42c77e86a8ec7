package com.syvidex.store.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.dialog.BottomMapSelectDialog;
import com.syvidex.store.dialog.CommentSendDialog;
import com.syvidex.store.dialog.LiveGiftDialog;
import com.syvidex.store.dialog.LiveRechargeDialog;
import com.syvidex.store.dialog.LiveRedPacketDialog;
import com.syvidex.store.dialog.LiveDetailOptionsDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.dialog.PayMethodSelectDialog;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.dialog.PersonalInfoDialog;
import com.syvidex.store.dialog.StreamContributeAudienceDialog;
import com.tencent.imsdk.TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A room of the Live tab plays and shows the server's anchor, viewers and likes; the member grabs its red
 * packet, comments, likes, follows the anchor, …
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void watchALiveRoom() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.current().findViewById(R.id.view_2).performClick();
        host.settle();
        host.click("秋冬护肤直播专场");
        View room = page();
        // The player stand-in reported that play began: no loading prompt is left.
        assertEquals(View.GONE, room.findViewById(R.id.ll_prompt).getVisibility());
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("美妆小鹿"));
        assertTrue(texts.toString(), texts.contains("1281")); // 1280 viewers and this member
        assertTrue(texts.toString(), texts.contains("3.5万"));

        // The room's red packet opens by itself: the grab adds its share to the member's red-packet balance.
        View packet = host.dialog(LiveRedPacketDialog.class);
        host.tap(packet.findViewById(R.id.view_time_location));
        assertEquals("2.96", ((TextView) packet.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("27.96", user("1001").get("packet_money").getAsString());
        host.tap(packet.findViewById(R.id.iv_close));

        // A comment goes through the IM group and shows in the room's messages.
        host.tap(room.findViewById(R.id.ll_send));
        View send = host.dialog(CommentSendDialog.class);
        ((EditText) send.findViewById(R.id.et_content)).setText("面霜适合干皮吗");
        host.tap(send.findViewById(R.id.tv_send));
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.contains("面霜适合干皮吗")));

        // A like raises the room's count on the server.
        host.tap(room.findViewById(R.id.iv_like));
        host.settle();
        assertEquals(35601, room("301").get("like_num").getAsInt());

        // Following the anchor is kept as a member follow.
        host.click("关注");
        assertTrue(host.server.table("follows").toString().contains("{\"uid\":\"1001\",\"type\":\"member\",\"target_id\":\"2001\"}"));
        assertTrue(host.texts().toString(), host.texts().contains("已关注"));

        // The anchor speaks in the room (from the anchor's phone, through the IM group); tapping the message opens his card.
        TIMManager anchor = new TIMManager();
        anchor.login("2001", "sig-2001", null);
        anchor.setSelfProfile("美妆小鹿", "http://mall.shop.example/img/user2001.png");
        anchor.joinGroup("301", null);
        anchor.sendGroupTextMessage("301", "{\"type\":\"1\",\"user_id\":\"2001\",\"group_id\":\"301\",\"username\":\"美妆小鹿\",\"messtext\":\"欢迎新来的宝宝\"}", null);
        host.settle();
        String said = host.texts().stream().filter(t -> t.contains("欢迎新来的宝宝")).findFirst().orElseThrow(() -> new AssertionError(host.texts()));
        host.click(said);
        View card = host.dialog(PersonalInfoDialog.class);
        assertEquals("美妆小鹿", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.tv_desc)).getText().toString().startsWith("广州市") && ((TextView) card.findViewById(R.id.tv_desc)).getText().toString().endsWith("粉丝2"));
        assertEquals("已关注", ((TextView) card.findViewById(R.id.tv_follow)).getText().toString());
        host.tap(card.findViewById(R.id.iv_close));

        // A lollipop (10 diamonds) is sent: a first tap picks it, a second sends it.
        host.tap(shown(room, R.id.iv_gift));
        View gifts = host.dialog(LiveGiftDialog.class);
        assertEquals("120", ((TextView) gifts.findViewById(R.id.tv_balance)).getText().toString());
        host.click(gifts, "棒棒糖");
        host.click(gifts, "赠送");
        host.settle();
        assertEquals("110", user("1001").get("diamond").getAsString());
        assertEquals("110", ((TextView) gifts.findViewById(R.id.tv_balance)).getText().toString());
        // A sports car costs 520: too few diamonds opens the recharge, whose WeChat payment stays unpaid (no WeChat here).
        host.click(gifts, "跑车");
        host.click(gifts, "赠送");
        host.settle();
        assertEquals("110", user("1001").get("diamond").getAsString());
        View recharge = host.dialog(LiveRechargeDialog.class);
        host.click(recharge, "300");
        host.tap(recharge.findViewById(R.id.tv_done));
        View pay = host.dialog(PayMethodSelectDialog.class);
        host.tap(pay.findViewById(R.id.tv_pay));
        host.settle();
        assertEquals("未安装微信或微信版本过低！", ShadowToast.getTextOfLatestToast());
        JsonObject order = row("diamond_orders", "uid", "1001");
        assertEquals("30.00", order.get("price").getAsString());
        assertEquals("0", order.get("status").getAsString());
        assertEquals("110", user("1001").get("diamond").getAsString());
        host.current().onBackPressed();
        host.settle();
        host.tap(gifts.findViewById(R.id.iv_close));
        // The room's list of givers (the viewer's audience list) shows the member with his 10 diamonds.
        host.tap(room.findViewById(R.id.tv_drawer_see_num));
        View givers = host.dialog(StreamContributeAudienceDialog.class);
        host.waitFor(() -> host.texts(givers).contains("小贝"));
        assertTrue(host.texts(givers).contains("10"));
        host.tap(givers.findViewById(R.id.iv_close));

        // The goods on sale: the room's three goods, latest first; a request to explain one is kept; buying opens its page.
        host.tap(room.findViewById(R.id.fl_goods));
        View goods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("全部商品(3)", ((TextView) goods.findViewById(R.id.tv_goods_num)).getText().toString());
        assertTrue(host.texts(goods).contains("补水面膜") && host.texts(goods).contains("保湿面霜"));
        host.click(goods, "求讲解");
        assertEquals("107", row("explain_requests", "uid", "1001").get("goods_id").getAsString());
        host.click(goods, "去购买");
        host.click(host.dialog(NormalSelectDialog.class), "暂不开启");
        host.settle();
        assertEquals(MallGoodsActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("补水面膜"));
        host.current().onBackPressed();
        host.settle();

        // Share: the room's card with its title; its word is copied for pasting.
        host.tap(room.findViewById(R.id.iv_options));
        host.click(host.dialog(LiveDetailOptionsDialog.class), "分享");
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("秋冬护肤直播专场", "房间号：301")));
        host.click("复制口令");
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("我正在看「秋冬护肤直播专场」，快来一起看吧", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        host.tap(shown(host.current().getWindow().getDecorView(), R.id.fl_share_container).findViewById(R.id.iv_close));
        // The anchor went live with 地图查找 on: his place opens on the map, and a map app on the phone offers the route.
        host.tap(room.findViewById(R.id.ll_drawer_location));
        assertEquals(LiveFindLocationActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("天河城", "广州市天河区天河路208号")));
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        shadowOf(host.current().getPackageManager()).installPackage(map);
        host.click("导航");
        assertEquals(View.VISIBLE, host.dialog(BottomMapSelectDialog.class).findViewById(R.id.tv1).getVisibility());
        host.dialog().onBackPressed();
        host.current().onBackPressed();
        host.settle();
        // The time watched so far was reported, a period at a time.
        assertTrue(user("1001").get("viewing_time").getAsInt() >= 30);

        // Swiping up loads the next room of the hot list, swiping down the first one again.
        ViewPager2 pager = host.current().findViewById(R.id.view_pager);
        swipe(pager, -1);
        assertTrue(host.texts().toString(), host.texts().contains("穿搭阿杰"));
        // Entering that room counts him among the viewers of the live on air there.
        assertEquals(861, row("lives", "live_id", "603").get("view_num").getAsInt());
        swipe(pager, 1);
        assertTrue(host.texts().toString(), host.texts().contains("美妆小鹿"));

        // In that room, a like and a follow count for the live on air there (its likes and new fans).
        swipe(pager, -1);
        host.tap(page().findViewById(R.id.iv_like));
        host.settle();
        host.click("关注");
        assertEquals(3201, row("lives", "live_id", "603").get("like_num").getAsInt());
        assertEquals(13, row("lives", "live_id", "603").get("fans_add").getAsInt());

        // Its anchor ends the live (his phone closes the room's group): the end screen shows what this live got.
        TIMManager anchor2 = new TIMManager();
        anchor2.login("2002", "sig-2002", null);
        anchor2.joinGroup("302", null);
        anchor2.deleteGroup("302", null);
        host.settle();
        assertEquals(LiveDetailFinishActivity.class, host.current().getClass());
        List<String> end = host.texts();
        assertTrue(end.toString(), end.containsAll(Arrays.asList("直播已结束", "穿搭阿杰", "861", "3201")));
        long hours = (System.currentTimeMillis() / 1000 - 1797000000L) / 3600; // on air since its start, not 00:00:00
        assertTrue(end.toString(), end.stream().anyMatch(t -> t.startsWith("直播时长 " + hours + ":") || t.startsWith("直播时长 " + (hours - 1) + ":")));
    }

    /** Drags the pager a page's height (direction -1 up to the next page, 1 down to the previous) and lets it settle. */
    private void swipe(ViewPager2 pager, int direction) {
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(direction * pager.getHeight() / 10f);
            host.settle(java.time.Duration.ofMillis(20));
        }
        pager.endFakeDrag();
        host.settle();
    }

    /** The view with that id that is on screen (a tip inside the page may carry the same id). */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown() && view.getHeight() > 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The room page that the pager shows. */
    private View page() {
        FragmentActivity activity = (FragmentActivity) host.current();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        return activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem()).getView();
    }

    private JsonObject user(String uid) {
        return row("users", "uid", uid);
    }

    private JsonObject room(String id) {
        return row("live_rooms", "live_room_id", id);
    }

    private JsonObject row(String table, String field, String value) {
        JsonArray rows = host.server.table(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (value.equals(rows.get(i).getAsJsonObject().get(field).getAsString())) {
                return rows.get(i).getAsJsonObject();
            }
        }
        throw new AssertionError(value + " not in " + table);
    }
}
