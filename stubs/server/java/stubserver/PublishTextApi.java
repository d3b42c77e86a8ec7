package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * /publishtext.api.php (device key, the member named by member_id): the invite texts, poster and QR of a
 * member (task_invitation), the friends they invited (has_invited, users whose invite_mid is the member),
 * and the woman-zone share (experience_qrcode).
 */
final class PublishTextApi implements StubServer.Api {

    private final State state;

    PublishTextApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        if (request.key == Request.Key.NONE) {
            return Reply.loginInvalid();
        }
        synchronized (state) {
            JsonObject member = state.find("users", "uid", request.get("member_id"));
            switch (request.act()) {
                case "task_invitation":
                    return member == null ? Reply.loginInvalid() : Reply.ok(invitation(member));
                case "has_invited":
                    return member == null ? Reply.loginInvalid() : invited(member, request.getInt("page", 1));
                case "experience_qrcode": {
                    if (member == null) {
                        return Reply.loginInvalid();
                    }
                    String code = inviteCode(member);
                    JsonObject data = new JsonObject();
                    data.addProperty("qrcode", "http://mall.shop.example/img/qrcode_" + code + ".png");
                    data.addProperty("url", "http://mall.shop.example/webView.api.php?act=v2_public_goods&invite_code=" + code);
                    data.addProperty("title", member.get("nickname").getAsString() + "邀请你开通女神卡");
                    data.addProperty("describe", "填写邀请码" + code + "，一起享受女神专区好物");
                    return Reply.ok(data);
                }
                default:
                    return Reply.fail("unknown act: " + request.act());
            }
        }
    }

    /** The member's invite code: the one the seed gives, else one made from the member's id. */
    static String inviteCode(JsonObject member) {
        return TxUserApi.text(member, "invite_code", "YQ" + member.get("uid").getAsString());
    }

    private JsonObject invitation(JsonObject member) {
        String code = inviteCode(member);
        JsonObject data = new JsonObject();
        data.addProperty("code", member.get("nickname").getAsString() + "邀请你加入商城，注册时填写邀请码" + code
                + "，下载地址 http://mall.shop.example/download?invite_code=" + code);
        data.addProperty("img", "http://mall.shop.example/img/qrcode_" + code + ".png");
        data.addProperty("invitation", code);
        return data;
    }

    private Reply invited(JsonObject member, int page) {
        String uid = member.get("uid").getAsString();
        String reward = state.db.getAsJsonObject("service").get("invite_reward").getAsString();
        JsonArray rows = new JsonArray();
        for (JsonElement row : state.table("users")) {
            JsonObject friend = row.getAsJsonObject();
            if (uid.equals(TxUserApi.text(friend, "invite_mid", ""))) {
                JsonObject item = new JsonObject();
                item.add("head_image", friend.get("avatar"));
                item.add("nick_name", friend.get("nickname"));
                item.addProperty("c_time", TxUserApi.text(friend, "invite_date", ""));
                item.addProperty("source", Integer.parseInt(TxUserApi.text(friend, "invite_source", "3")));
                item.addProperty("price", reward);
                item.addProperty("price_vip", "1".equals(TxUserApi.text(member, "goddess_equity", "0")) ? reward : "0");
                rows.add(item);
            }
        }
        BigDecimal earned = BigDecimal.ZERO;
        for (JsonElement row : state.table("starfish_logs")) {
            JsonObject log = row.getAsJsonObject();
            if (uid.equals(log.get("uid").getAsString()) && "invite".equals(TxUserApi.text(log, "kind", ""))) {
                earned = earned.add(new BigDecimal(log.get("price").getAsString()));
            }
        }
        JsonObject invite = new JsonObject();
        invite.addProperty("member_level", Integer.parseInt(TxUserApi.text(member, "level", "0")));
        invite.addProperty("invitation_num", String.valueOf(rows.size()));
        invite.addProperty("price_all", earned.toPlainString());
        invite.addProperty("estimated_revenue", earned.movePointLeft(2).setScale(2).toPlainString());
        JsonObject data = new JsonObject();
        data.add("list", Paging.page(rows, page));
        data.add("invite", invite);
        data.addProperty("content", "每邀请一位好友注册奖励" + reward + "海星");
        data.addProperty("page", Math.max(1, page));
        data.addProperty("page_totle", Paging.pageCount(rows));
        return Reply.ok(data);
    }
}
