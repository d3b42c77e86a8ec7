package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** /tx_user.api.php: the logged-in member's own pages and profile choices (user key). */
final class TxUserApi implements StubServer.Api {

    private final State state;

    TxUserApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        if (request.key != Request.Key.USER) {
            return Reply.loginInvalid();
        }
        Reply earnings = new LiveEarnings(state).handle(request, request.uid());
        if (earnings != null) {
            return earnings;
        }
        switch (request.act()) {
            case "user_index":
                return userIndex(request.uid());
            case "collection_goods":
                return followGoods(request.uid(), request.get("goods_id"));
            case "search_member_balance":
                return LiveRoomApi.balance(state, request);
            case "my_focus":
                return myFocus(request);
            case "my_fans":
                return myFans(request);
            case "get_goddess_recharge_price": {
                JsonObject data = new JsonObject();
                data.add("recharge_price", state.db.getAsJsonObject("service").get("goddess_recharge_price"));
                return Reply.ok(data);
            }
            case "create_goddess_card_order":
                synchronized (state) {
                    return goddessOrder(state.find("users", "uid", request.uid()));
                }
            case "woman_zone":
                synchronized (state) {
                    return womanZone(state.find("users", "uid", request.uid()));
                }
            case "my_wallet":
                return WalletApi.wallet(state, request);
            case "diamond_balance_item":
                return WalletApi.diamondItems(state, request);
            case "diamond_recharge_list":
                return WalletApi.rechargeRecords(state, request);
            case "red_packet_balance_item":
                return WalletApi.packetItems(state, request);
            case "packet_withdraw_page":
                return WalletApi.packetWithdrawPage(state, request);
            case "add_packet_withdraw":
                return WalletApi.packetWithdraw(state, request);
            case "personal_information":
                return personalInformation(request.uid());
            case "user_unbind_ali":
                state.find("users", "uid", request.uid()).addProperty("ali_id", "");
                return Reply.ok(null).msg("解绑成功");
            case "binding_invite_mid":
                return bindInviter(request.uid(), request.get("invite_mid"));
            case "education_list":
                return Reply.ok(choices("educations", request.uid(), "education_id", "education_list"));
            case "job_list":
                return Reply.ok(jobs());
            case "hobby_tag_list":
                return hobbyTags(request.uid());
            case "save_education":
            case "save_job":
            case "save_hobby_tag":
                return saveChoice(request);
            default:
                return Reply.fail("unknown act: " + request.act());
        }
    }

    /** The name of the row of table with that id, "" when there is none. */
    private String name(String table, String id) {
        return text(state.find(table, "id", id), "name", "");
    }

    /** The rows of table as {id, name, m_id}, m_id not "0" on the member's choice (held in the user row's field). */
    private JsonObject choices(String table, String uid, String field, String listName) {
        JsonObject user = state.find("users", "uid", uid);
        JsonElement chosen = user.get(field);
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (JsonElement row : state.table(table)) {
                JsonObject item = new JsonObject();
                item.add("id", row.getAsJsonObject().get("id"));
                item.add("name", row.getAsJsonObject().get("name"));
                boolean on = chosen != null && (chosen.isJsonArray() ? chosen.getAsJsonArray().contains(item.get("id")) : chosen.equals(item.get("id")));
                item.addProperty("m_id", on ? uid : "0");
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add(listName, list);
        return data;
    }

    /** The professions, each with its second level under "item". */
    private JsonObject jobs() {
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (JsonElement row : state.table("jobs")) {
                if ("0".equals(text(row.getAsJsonObject(), "parent_id", ""))) {
                    JsonObject first = row.getAsJsonObject().deepCopy();
                    JsonArray items = new JsonArray();
                    state.table("jobs").forEach(child -> {
                        if (first.get("id").equals(child.getAsJsonObject().get("parent_id"))) {
                            items.add(child);
                        }
                    });
                    first.add("item", items);
                    list.add(first);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("job_list", list);
        return data;
    }

    private Reply hobbyTags(String uid) {
        JsonObject data = choices("hobby_tags", uid, "hobby_tags", "hobby_tag_list");
        JsonObject service = state.db.getAsJsonObject("service");
        data.add("min", service.get("hobby_tag_min"));
        data.add("max", service.get("hobby_tag_max"));
        return Reply.ok(data);
    }

    /** Keeps the member's education, profession (a second level of the first) or interests (between min and max known tags). */
    private Reply saveChoice(Request request) {
        JsonObject user = state.find("users", "uid", request.uid());
        synchronized (state) {
            if ("save_education".equals(request.act())) {
                if (state.find("educations", "id", request.get("tag_id")) == null) {
                    return Reply.fail("请选择学历");
                }
                user.addProperty("education_id", request.get("tag_id"));
            } else if ("save_job".equals(request.act())) {
                JsonObject second = state.find("jobs", "id", request.get("tag_id_second"));
                if (second == null || !request.get("tag_id_first").equals(text(second, "parent_id", ""))) {
                    return Reply.fail("请选择您的职业");
                }
                user.addProperty("job_first_id", request.get("tag_id_first"));
                user.addProperty("job_second_id", request.get("tag_id_second"));
            } else {
                JsonArray tags = new JsonArray();
                for (String id : request.get("tag_ids").split(",")) {
                    if (state.find("hobby_tags", "id", id) == null) {
                        return Reply.fail("请选择兴趣标签");
                    }
                    tags.add(id);
                }
                JsonObject service = state.db.getAsJsonObject("service");
                if (tags.size() < service.get("hobby_tag_min").getAsInt() || tags.size() > service.get("hobby_tag_max").getAsInt()) {
                    return Reply.fail("兴趣标签数量不符");
                }
                user.add("hobby_tags", tags);
            }
        }
        return Reply.ok(null).msg("保存成功");
    }

    /** Binds the member's inviter once: an existing member other than themselves. */
    private Reply bindInviter(String uid, String inviteMid) {
        synchronized (state) {
            JsonObject user = state.find("users", "uid", uid);
            if (!"0".equals(text(user, "invite_mid", "0")) && !text(user, "invite_mid", "").isEmpty()) {
                return Reply.fail("已绑定邀请人");
            }
            if (uid.equals(inviteMid) || state.find("users", "uid", inviteMid) == null) {
                return Reply.fail("邀请人不存在");
            }
            user.addProperty("invite_mid", inviteMid);
        }
        return Reply.ok(null).msg("绑定成功");
    }

    /** The settings and personal-info screens: the member's profile, bindings and certification state. */
    private Reply personalInformation(String uid) {
        JsonObject user = state.find("users", "uid", uid);
        if (user == null) {
            return Reply.loginInvalid();
        }
        JsonObject data = new JsonObject();
        data.addProperty("head_image", text(user, "avatar", ""));
        data.addProperty("nick_name", text(user, "nickname", ""));
        data.addProperty("login_name", text(user, "phone", ""));
        for (String field : new String[]{"sex", "birthday", "wx_id", "ali_id", "phone"}) {
            data.addProperty(field, text(user, field, ""));
        }
        data.addProperty("province", name("regions", text(user, "province_id", "")));
        data.addProperty("city", name("regions", text(user, "city_id", "")));
        data.addProperty("area", name("regions", text(user, "area_id", "")));
        data.addProperty("education", name("educations", text(user, "education_id", "")));
        String firstJob = name("jobs", text(user, "job_first_id", ""));
        data.addProperty("job", firstJob.isEmpty() ? "" : firstJob + "-" + name("jobs", text(user, "job_second_id", "")));
        for (String field : new String[]{"invite_mid", "is_authentication", "look_is_authentication", "invoice"}) {
            data.addProperty(field, text(user, field, "0"));
        }
        JsonElement tags = user.get("hobby_tags");
        data.addProperty("hobby_tag_count", tags == null ? "0" : String.valueOf(tags.getAsJsonArray().size()));
        return Reply.ok(data);
    }

    /**
     * The Mine tab: the member's profile, counts of follows (goods, shops and members, the follows list's tabs), fans (the
     * members who follow him, as the fans list shows them), coupons, footprints and of orders by state
     * (order_status 1 unpaid, 2 to deliver, 3 shipped, 4 received, 5 reviewed; refund_status 1 after-sale), balances
     * summed from their logs, the hotline and the best-selling goods.
     */
    private Reply userIndex(String uid) {
        JsonObject user = state.find("users", "uid", uid);
        if (user == null) {
            return Reply.loginInvalid();
        }
        JsonObject member = new JsonObject();
        member.addProperty("head_image", text(user, "avatar", ""));
        member.addProperty("nick_name", text(user, "nickname", ""));
        member.addProperty("level", text(user, "level", "0"));
        member.addProperty("is_anchor", text(user, "is_anchor", "0"));
        member.addProperty("manage_type", text(user, "manage_type", "0"));
        member.addProperty("is_authentication", text(user, "is_authentication", "0"));
        member.addProperty("look_is_authentication", text(user, "look_is_authentication", "0"));
        member.addProperty("wx_id", text(user, "wx_id", ""));
        member.addProperty("ali_id", text(user, "ali_id", ""));
        member.addProperty("invite_mid", text(user, "invite_mid", "0"));
        member.addProperty("goddess_equity", text(user, "goddess_equity", "0"));
        member.addProperty("goddess_card_balance", sum("goddess_card_log", uid).toPlainString());
        member.addProperty("experience_card_balance", text(user, "experience_card_balance", "0"));

        JsonObject service = state.db.getAsJsonObject("service");
        JsonObject data = new JsonObject();
        data.add("member", member);
        data.addProperty("fav_count", String.valueOf(rows("follows", uid).size()));
        data.addProperty("fans_count", String.valueOf(Follows.rows(state, null, "member", uid).size()));
        data.addProperty("coupons_count", String.valueOf(count(rows("user_coupons", uid), "status", "0")));
        data.addProperty("browse_count", String.valueOf(rows("footprints", uid).size()));
        List<JsonObject> orders = rows("orders", uid);
        data.addProperty("obligation_count", count(orders, "order_status", "1"));
        data.addProperty("send_count", count(orders, "order_status", "2"));
        data.addProperty("wait_count", count(orders, "order_status", "3"));
        List<JsonObject> received = new ArrayList<>();
        for (JsonObject order : orders) {
            if ("4".equals(text(order, "order_status", "")) && !"1".equals(text(order, "refund_status", ""))) {
                received.add(order);
            }
        }
        data.addProperty("evaluate_count", count(received, "is_comment", "0"));
        data.addProperty("after_sale_count", count(orders, "refund_status", "1"));
        data.addProperty("consumer_hotline", text(service, "consumer_hotline", ""));
        data.addProperty("consumer_hotline_title", text(service, "consumer_hotline_title", ""));
        data.addProperty("starfish_switch", text(service, "starfish_switch", "0"));
        data.addProperty("starfish_price", text(user, "starfish", "0"));
        data.addProperty("estimated_revenue", sum("commissions", uid).toPlainString());
        data.addProperty("experience_card", text(service, "experience_card", "0"));
        data.add("recommend_goods_list", recommendGoods(state));
        return Reply.ok(data);
    }

    /** collection_goods: follows the goods, or unfollows it when followed; data 1 when it is now followed. */
    private Reply followGoods(String uid, String goodsId) {
        if (state.find("goods", "goods_id", goodsId) == null) {
            return Reply.fail("商品不存在");
        }
        boolean followed = Follows.set(state, uid, "goods", goodsId, !Follows.has(state, uid, "goods", goodsId));
        return Reply.ok(followed ? 1 : 0).msg(followed ? "收藏成功" : "取消收藏");
    }

    /** A goddess card order of the member, unpaid until its payment completes (WeChat never does here). */
    private Reply goddessOrder(JsonObject user) {
        if ("1".equals(text(user, "goddess_equity", "0"))) {
            return Reply.fail("您已开通女神卡");
        }
        JsonObject service = state.db.getAsJsonObject("service");
        JsonObject order = new JsonObject();
        order.addProperty("goddess_id", String.valueOf(state.table("goddess_orders").size() + 1));
        order.add("uid", user.get("uid"));
        order.add("all_price", service.get("goddess_recharge_price"));
        order.addProperty("status", "0");
        state.table("goddess_orders").add(order);
        JsonObject data = new JsonObject();
        data.add("goddess_id", order.get("goddess_id"));
        data.add("all_price", order.get("all_price"));
        data.add("experience_card", service.get("experience_card"));
        return Reply.ok(data);
    }

    /** The woman zone: the member's card state and balance, the new-member goods and the zone's goods. */
    private Reply womanZone(JsonObject user) {
        JsonObject member = new JsonObject();
        member.add("head_image", user.get("avatar"));
        member.addProperty("goddess_equity", text(user, "goddess_equity", "0"));
        member.addProperty("goddess_card_balance", sum("goddess_card_log", user.get("uid").getAsString()).toPlainString());
        JsonArray experience = new JsonArray();
        JsonArray goods = new JsonArray();
        for (JsonElement row : state.table("woman_zone_goods")) {
            JsonObject g = state.find("goods", "goods_id", row.getAsJsonObject().get("goods_id").getAsString());
            JsonObject item = new JsonObject();
            for (String field : new String[]{"goods_id", "pic", "goods_name", "goods_price", "original_price"}) {
                item.add(field, g.get(field));
            }
            item.addProperty("vip_price", GoodsDetailApi.vipPrice(g.get("goods_price").getAsString()));
            ("1".equals(text(row.getAsJsonObject(), "experience", "0")) ? experience : goods).add(item);
        }
        JsonObject data = new JsonObject();
        data.add("member", member);
        data.add("experience_goods_list", experience);
        data.add("woman_goods_list", goods);
        return Reply.ok(data);
    }

    /** The member's follows of one kind (type 1 shops, 2 goods, 3 members), a page of them, with the count of each kind. */
    private Reply myFocus(Request request) {
        String uid = request.uid();
        String type = "1".equals(request.get("type")) ? "shop" : "3".equals(request.get("type")) ? "member" : "goods";
        JsonArray follows = Follows.rows(state, uid, type, null);
        int page = Math.max(request.getInt("page", 1), 1);
        JsonArray list = new JsonArray();
        for (JsonElement element : Paging.page(follows, page)) {
            String target = element.getAsJsonObject().get("target_id").getAsString();
            if ("goods".equals(type)) {
                list.add(followGoods(state.find("goods", "goods_id", target)));
            } else if ("shop".equals(type)) {
                JsonObject shop = state.find("shops", "shop_id", target);
                JsonObject item = new JsonObject();
                for (String field : new String[]{"shop_id", "shop_headimage", "shop_name"}) {
                    item.add(field, shop.get(field));
                }
                item.addProperty("fans_num", String.valueOf(Follows.rows(state, null, "shop", target).size()));
                JsonArray goods = new JsonArray();
                for (JsonElement row : state.table("goods")) {
                    if (target.equals(text(row.getAsJsonObject(), "shop_id", ""))) {
                        goods.add(followGoods(row.getAsJsonObject()));
                    }
                }
                item.addProperty("goods_status_num", String.valueOf(goods.size()));
                while (goods.size() > 3) {
                    goods.remove(3);
                }
                item.add("goods", goods);
                list.add(item);
            } else {
                JsonObject item = member(target);
                item.addProperty("id", "1");
                item.addProperty("favorite_id", Follows.has(state, target, "member", uid) ? "1" : "0");
                item.addProperty("favorite_member_id", target);
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("goods".equals(type) ? "goods_list" : "shop".equals(type) ? "shop_list" : "user_list", list);
        data.addProperty("goods_count", Follows.rows(state, uid, "goods", null).size());
        data.addProperty("shop_count", Follows.rows(state, uid, "shop", null).size());
        data.addProperty("user_count", Follows.rows(state, uid, "member", null).size());
        data.addProperty("page", page);
        data.addProperty("page_count", Paging.pageCount(follows));
        return Reply.ok(data);
    }

    /** The members who follow this member, a page of them; favorite_id tells whether he follows each back. */
    private Reply myFans(Request request) {
        String uid = request.uid();
        JsonArray fans = Follows.rows(state, null, "member", uid);
        int page = Math.max(request.getInt("page", 1), 1);
        JsonArray list = new JsonArray();
        for (JsonElement element : Paging.page(fans, page)) {
            String fan = element.getAsJsonObject().get("uid").getAsString();
            JsonObject item = member(fan);
            item.addProperty("id", fan);
            item.addProperty("favorite_id", Follows.has(state, uid, "member", fan) ? "1" : "0");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("page", page);
        data.addProperty("page_count", Paging.pageCount(fans));
        return Reply.ok(data);
    }

    /** A member as the follow and fans lists show him. */
    private JsonObject member(String memberId) {
        JsonObject user = state.find("users", "uid", memberId);
        JsonObject item = new JsonObject();
        item.addProperty("head_image", text(user, "avatar", ""));
        item.addProperty("nick_name", text(user, "nickname", ""));
        item.addProperty("level", text(user, "level", "0"));
        item.addProperty("is_anchor", text(user, "is_anchor", "0"));
        return item;
    }

    private static JsonObject followGoods(JsonObject row) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"goods_id", "goods_name", "pic", "goods_price", "original_price", "sales"}) {
            item.add(field, row.get(field));
        }
        return item;
    }

    /** The six best-selling goods, as the recommendation grid shows them. */
    static JsonArray recommendGoods(State state) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement row : state.table("goods")) {
            goods.add(row.getAsJsonObject());
        }
        goods.sort((a, b) -> Integer.compare(b.get("sales").getAsInt(), a.get("sales").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject row : goods.subList(0, Math.min(6, goods.size()))) {
            JsonObject item = new JsonObject();
            item.add("goods_id", row.get("goods_id"));
            item.add("goods_name", row.get("goods_name"));
            item.add("pic", row.get("pic"));
            item.add("price", row.get("goods_price"));
            item.add("original_price", row.get("original_price"));
            item.add("sales", row.get("sales"));
            out.add(item);
        }
        return out;
    }

    private List<JsonObject> rows(String table, String uid) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (state) {
            for (JsonElement row : state.table(table)) {
                if (uid.equals(text(row.getAsJsonObject(), "uid", ""))) {
                    out.add(row.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private static int count(List<JsonObject> rows, String field, String value) {
        int n = 0;
        for (JsonObject row : rows) {
            if (value.equals(text(row, field, ""))) {
                n++;
            }
        }
        return n;
    }

    /** The member's amounts in table added up, two decimals. */
    private BigDecimal sum(String table, String uid) {
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (JsonObject row : rows(table, uid)) {
            total = total.add(new BigDecimal(row.get("amount").getAsString()));
        }
        return total;
    }

    static String text(JsonObject row, String field, String fallback) {
        JsonElement v = row == null ? null : row.get(field);
        return v == null || v.isJsonNull() ? fallback : v.getAsString();
    }
}
