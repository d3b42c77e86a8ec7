package com.syvidex.store.ui.streamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.dialog.CommentSendDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.dialog.PayMethodSelectDialog;
import com.syvidex.store.dialog.StreamContributeAudienceDialog;
import com.syvidex.store.dialog.StreamSendRedPacketDialog;
import com.tencent.imsdk.TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/**
 * In his resumed live the anchor sees his givers and viewers, mutes a viewer, talks with the room through the IM
 * group, sends a red packet (its WeChat payment stays unpaid) and shares the room.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamRoomActionsJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theAnchorRunsHisRoom() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13600000202");
        host.waitFor(() -> host.texts().contains("穿搭阿杰"));
        host.settle();
        host.click("我要开播");
        host.clickInDialog("继续直播");
        host.settle(Duration.ofSeconds(8));
        assertTrue(host.current() instanceof StreamActivity);
        // The room's state: shells from the diamonds given in this live (220 + 66), the two givers' avatars.
        host.waitFor(() -> "286".equals(((TextView) host.current().findViewById(R.id.tv_shell_num)).getText().toString()));
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.iv_audience2).getVisibility());
        assertEquals(View.INVISIBLE, host.current().findViewById(R.id.iv_audience1).getVisibility());

        // Givers, most diamonds first; then the viewers in the room, one of whom is muted (kept for this live).
        host.tap(R.id.tv_see_num);
        View board = host.dialog(StreamContributeAudienceDialog.class);
        host.waitFor(() -> host.texts(board).containsAll(Arrays.asList("阿青", "220", "小美", "66")));
        host.tap(board.findViewById(R.id.tv_audience));
        host.waitFor(() -> host.texts(board).containsAll(Arrays.asList("小贝", "阿青", "小美")));
        host.click(board, "禁言");
        host.click(host.dialog(NormalSelectDialog.class), "确定");
        host.settle();
        assertEquals("小贝已被禁言", ShadowToast.getTextOfLatestToast());
        JsonObject limit = host.server.table("live_limits").get(0).getAsJsonObject();
        assertEquals(Arrays.asList("603", "1001", "5"), Arrays.asList(limit.get("live_id").getAsString(), limit.get("member_id").getAsString(), limit.get("type").getAsString()));
        host.tap(board.findViewById(R.id.iv_close));

        // Comments: his own goes to the group and shows; a viewer's, sent from her phone, shows too.
        host.tap(R.id.iv_send);
        View send = host.dialog(CommentSendDialog.class);
        ((EditText) send.findViewById(R.id.et_content)).setText("新款连衣裙马上上架");
        host.tap(send.findViewById(R.id.tv_send));
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.contains("新款连衣裙马上上架")));
        TIMManager viewer = new TIMManager();
        viewer.login("1002", "sig-1002", null);
        viewer.setSelfProfile("阿青", "http://mall.shop.example/img/user1002.png");
        viewer.joinGroup("live_group_603", null);
        viewer.sendGroupTextMessage("live_group_603", "{\"type\":\"1\",\"user_id\":\"1002\",\"group_id\":\"live_group_603\",\"username\":\"阿青\",\"messtext\":\"有M码吗\"}", null);
        host.settle();
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.contains("有M码吗")));

        // A red packet: a total under the least is refused as typed; 20 yuan in 4 packets is ordered, and its
        // WeChat payment stays unpaid (no WeChat here).
        host.tap(R.id.iv_red_packet);
        View packet = host.dialog(StreamSendRedPacketDialog.class);
        assertTrue(host.texts(packet).toString(), host.texts(packet).containsAll(Arrays.asList("10", "5", "3分钟后开抢")));
        host.tap(packet.findViewById(R.id.tv_init_amount));
        ((EditText) packet.findViewById(R.id.et_amount)).setText("0.5");
        host.click(packet, "塞钱进红包");
        assertEquals("总金额不低于1.0元", ShadowToast.getTextOfLatestToast());
        ((EditText) packet.findViewById(R.id.et_amount)).setText("20");
        host.tap(packet.findViewById(R.id.tv_init_num));
        ((EditText) packet.findViewById(R.id.et_num)).setText("4");
        host.click(packet, "塞钱进红包");
        View pay = host.dialog(PayMethodSelectDialog.class);
        host.tap(pay.findViewById(R.id.tv_pay));
        host.settle();
        assertEquals("未安装微信或微信版本过低！", ShadowToast.getTextOfLatestToast());
        JsonArray orders = host.server.table("packet_orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(Arrays.asList("2002", "603", "20.00", "4", "0"), Arrays.asList(order.get("uid").getAsString(),
                order.get("live_id").getAsString(), order.get("price").getAsString(), order.get("num").getAsString(), order.get("status").getAsString()));
        host.dialog().onBackPressed();
        host.settle();

        // Share: the room's card; WeChat is not on this phone.
        ShadowToast.reset();
        host.tap(R.id.iv_share);
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("秋冬连衣裙上新", "房间号：302")));
        host.click("微信好友");
        assertEquals("未安装微信或微信版本过低！", ShadowToast.getTextOfLatestToast());
    }
}
