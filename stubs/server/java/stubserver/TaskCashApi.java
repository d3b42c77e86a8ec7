package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

/**
 * The task centre's cash-out (/tx_task.api.php): the day's gears (starfish_gears: money, starfish price,
 * stock), an exchange that takes the member's starfish and a gear from stock and records a payout to his bound
 * WeChat (1) or Alipay (2) account (paid out later, so it waits as status 1), and the records by month.
 */
final class TaskCashApi {

    private TaskCashApi() {
    }

    /** The cash-out acts of /tx_task.api.php (TaskApi), or null when act is not one of them. */
    static Reply acts(State state, Request request) {
        String act = request.act();
        if (!"starfish_config".equals(act) && !"get_price".equals(act) && !"get_price_status".equals(act) && !"price_list".equals(act)) {
            return null;
        }
        if (request.uid() == null) {
            return Reply.loginInvalid();
        }
        synchronized (state) {
            JsonObject user = state.find("users", "uid", request.uid());
            switch (act) {
                case "starfish_config":
                    return config(state, user);
                case "get_price":
                    return exchange(state, request, user);
                case "get_price_status":
                    return bound(user, request.get("withdraw_way")) ? Reply.ok(null) : Reply.fail("账号未绑定");
                default:
                    return records(state, request, user);
            }
        }
    }

    private static Reply config(State state, JsonObject user) {
        int starfish = starfish(user);
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        JsonArray gears = new JsonArray();
        for (com.google.gson.JsonElement row : state.table("starfish_gears")) {
            JsonObject gear = row.getAsJsonObject();
            int stock = gear.get("stock").getAsInt();
            total = total.add(new BigDecimal(TxUserApi.text(gear, "money", "0")).multiply(BigDecimal.valueOf(stock)));
            JsonObject item = new JsonObject();
            item.add("id", gear.get("id"));
            item.addProperty("price", TxUserApi.text(gear, "money", "0").replaceAll("\\.00$", "") + "元");
            item.addProperty("starfish", TxUserApi.text(gear, "starfish", "0") + "海星");
            item.addProperty("num", stock);
            item.addProperty("num_text", "剩余" + stock + "份");
            item.addProperty("status", stock > 0 && starfish >= gear.get("starfish").getAsInt() ? 1 : 0);
            gears.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("all_price", "今日可兑换总额" + total.toPlainString() + "元");
        data.addProperty("now_price", starfish + "海星");
        data.addProperty("get_time", "每日10:00开放兑换，1-3个工作日到账");
        data.addProperty("rule", "1. 每次兑换一个档位，扣除对应海星；\n2. 兑换金额提现至已绑定的微信或支付宝。");
        data.add("member", member(user));
        data.add("gear", gears);
        return Reply.ok(data);
    }

    private static Reply exchange(State state, Request request, JsonObject user) {
        JsonObject gear = state.find("starfish_gears", "id", request.get("gear_id"));
        if (gear == null) {
            return Reply.fail("请选择上述提现金额");
        }
        String way = request.get("withdraw_way");
        if (!bound(user, way)) {
            return Reply.fail("请先绑定" + ("1".equals(way) ? "微信" : "支付宝"));
        }
        int stock = gear.get("stock").getAsInt();
        if (stock <= 0) {
            return Reply.fail("该档位今日已兑完");
        }
        int cost = gear.get("starfish").getAsInt();
        if (starfish(user) < cost) {
            return Reply.fail("海星不足");
        }
        user.addProperty("starfish", String.valueOf(starfish(user) - cost));
        gear.addProperty("stock", String.valueOf(stock - 1));
        JsonObject record = new JsonObject();
        record.addProperty("uid", request.uid());
        record.addProperty("gear_id", TxUserApi.text(gear, "id", ""));
        record.addProperty("starfish", cost);
        record.addProperty("withdraw_type", "1".equals(way) ? 1 : 2);
        record.addProperty("account_price", TxUserApi.text(gear, "money", "0"));
        record.addProperty("withdraw_way", "提现至" + ("1".equals(way) ? "微信" : "支付宝"));
        record.addProperty("status", 1);
        record.addProperty("status_text", "审核中");
        record.addProperty("time", LocalDateTime.now().format(WalletApi.TIME));
        state.table("starfish_exchanges").add(record);
        return Reply.ok(null).msg("兑换成功，预计1-3个工作日到账");
    }

    /** price_list: the member's exchanges of the month asked (yyyy-MM) and before, newest first, grouped by month. */
    private static Reply records(State state, Request request, JsonObject user) {
        List<JsonObject> rows = WalletApi.rowsOf(state, "starfish_exchanges", request.uid());
        JsonArray mine = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (TxUserApi.text(rows.get(i), "time", "").substring(0, 7).compareTo(request.get("date")) <= 0) {
                mine.add(rows.get(i));
            }
        }
        int page = request.getInt("page", 1);
        JsonArray list = Paging.byMonth(Paging.page(mine, page));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("member", member(user));
        data.addProperty("page", page);
        data.addProperty("page_count", Paging.pageCount(mine));
        return Reply.ok(data);
    }

    private static JsonObject member(JsonObject user) {
        JsonObject member = new JsonObject();
        member.addProperty("member_id", TxUserApi.text(user, "uid", ""));
        member.addProperty("login_name", TxUserApi.text(user, "phone", ""));
        for (String field : new String[]{"wx_id", "wx_num", "real_name", "ali_id", "ali_num", "ali_real_name", "ali_openid"}) {
            member.addProperty(field, TxUserApi.text(user, field, ""));
        }
        return member;
    }

    private static boolean bound(JsonObject user, String way) {
        return "1".equals(way) ? !TxUserApi.text(user, "wx_id", "").isEmpty()
                : !TxUserApi.text(user, "ali_id", "").isEmpty() && !TxUserApi.text(user, "ali_openid", "").isEmpty();
    }

    private static int starfish(JsonObject user) {
        return Integer.parseInt(TxUserApi.text(user, "starfish", "0"));
    }
}
