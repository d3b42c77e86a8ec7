package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * /publishtext.api.php (device key, the member named by member_id): the invite texts, poster and QR of a
 * member (task_invitation), the friends they invited (has_invited, users whose invite_mid is the member),
 * the woman-zone share (experience_qrcode), the discovery feed's share materials (graphic_interface, joined
 * with their goods) and a goods' share poster QR and share code of the sharing member (qrcode).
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
                case "graphic_interface":
                    return discovery(request.getInt("page", 1));
                case "qrcode":
                    return sharePoster(request);
                case "decrypt":
                    return decrypt(request);
                default:
                    return Reply.fail("unknown act: " + request.act());
            }
        }
    }

    /** A page of the seeded share materials, newest first, each with its goods' name and prices. */
    private Reply discovery(int page) {
        JsonArray rows = new JsonArray();
        JsonArray materials = state.table("discovery");
        for (int i = materials.size() - 1; i >= 0; i--) {
            JsonObject item = materials.get(i).getAsJsonObject().deepCopy();
            JsonObject goods = state.find("goods", "goods_id", item.get("goods_id").getAsString());
            item.add("pic", goods.get("pic"));
            item.add("shop_name", goods.get("goods_name"));
            item.add("price", goods.get("goods_price"));
            item.add("original_price", goods.get("original_price"));
            item.addProperty("vip_price", GoodsDetailApi.vipPrice(goods.get("goods_price").getAsString()));
            item.add("sale_num", goods.get("sales"));
            rows.add(item);
        }
        JsonObject data = Paging.data(rows, page);
        return Reply.ok(data);
    }

    /** The share poster of a goods (or of a share material's goods) for the sharing member: its QR, link and share code; data1 the member's level. */
    private Reply sharePoster(Request request) {
        JsonObject goods = state.find("goods", "goods_id", request.get("goods_id"));
        if (goods == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject member = state.find("users", "uid", request.get("base_member_id"));
        String code = member == null ? "" : inviteCode(member);
        String token = code + "G" + goods.get("goods_id").getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("qrcode", "http://mall.shop.example/img/qrcode_goods_" + token + ".png");
        data.addProperty("url", "http://mall.shop.example/goods.html?goods_id=" + goods.get("goods_id").getAsString() + "&invite_code=" + code);
        // The share text carries the code between the two markers that every screen looks for on the clipboard (decrypt).
        data.addProperty("ciphertext", "【" + goods.get("goods_name").getAsString() + "】¥" + goods.get("goods_price").getAsString()
                + " 复制这段文本" + token + "\u5491\u5e75打开商城即可查看");
        if (state.find("share_codes", "code", token) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("code", token);
            row.add("goods_id", goods.get("goods_id"));
            row.addProperty("base_member_id", request.get("base_member_id"));
            state.table("share_codes").add(row);
        }
        return Reply.ok(data).top("data1", member == null ? "0" : TxUserApi.text(member, "level", "0"));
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

    /** The goods and the sharer behind a share code. */
    private Reply decrypt(Request request) {
        JsonObject row = state.find("share_codes", "code", request.get("ciphertext").trim());
        if (row == null) {
            return Reply.fail("口令无效");
        }
        JsonObject goods = state.find("goods", "goods_id", row.get("goods_id").getAsString());
        JsonObject sharer = state.find("users", "uid", row.get("base_member_id").getAsString());
        JsonObject data = new JsonObject();
        for (String field : new String[]{"goods_id", "goods_name", "pic", "goods_price", "original_price"}) {
            data.add(field, goods.get(field));
        }
        data.add("base_member_id", row.get("base_member_id"));
        data.addProperty("nick_name", sharer == null ? "" : sharer.get("nickname").getAsString());
        data.addProperty("head_image", sharer == null ? "" : sharer.get("avatar").getAsString());
        return Reply.ok(data);
    }
}
