package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** /tx_user.api.php: the logged-in member's own pages (user key). */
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
        if ("user_index".equals(request.act())) {
            return userIndex(request.uid());
        }
        Reply earnings = new LiveEarnings(state).handle(request, request.uid());
        if (earnings != null) {
            return earnings;
        }
        return Reply.fail("unknown act: " + request.act());
    }

    /**
     * The Mine tab: the member's profile, counts of follows, fans, coupons, footprints and of orders by state
     * (order_status 1 unpaid, 2 to deliver, 3 shipped, 4 received; refund_status 1 after-sale), balances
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
        data.addProperty("fans_count", String.valueOf(count("users", "invite_mid", uid)));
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

    private int count(String table, String field, String value) {
        List<JsonObject> all = new ArrayList<>();
        synchronized (state) {
            state.table(table).forEach(row -> all.add(row.getAsJsonObject()));
        }
        return count(all, field, value);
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
