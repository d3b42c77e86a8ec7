package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The member's money: diamonds and their recharge orders, the red-packet balance and its withdrawal.
 * Amounts live on the user row (diamond, packet_money); each move writes a log row. WeChat/Alipay payments
 * never complete here, so a recharge order stays unpaid.
 */
final class WalletApi {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private WalletApi() {
    }

    /** my_wallet: both balances, the recharge price list and the recharge agreement's page. */
    static Reply wallet(State state, Request request) {
        JsonObject user = state.find("users", "uid", request.uid());
        JsonObject member = new JsonObject();
        member.addProperty("member_id", request.uid());
        member.addProperty("diamond_balance", TxUserApi.text(user, "diamond", "0"));
        member.addProperty("red_packet_balance", money(user, "packet_money").toPlainString());
        JsonObject data = new JsonObject();
        data.add("member", member);
        data.add("recharge_list", state.table("diamond_prices"));
        data.addProperty("recharge_protocol_url", "http://mall.shop.example/webView.api.php?act=recharge_protocol");
        return Reply.ok(data);
    }

    /** diamond_balance_item: the diamond balance and the member's diamond log, newest first, a page at a time. */
    static Reply diamondItems(State state, Request request) {
        JsonObject data = paged(state, request, "diamond_log", "diamond_log_list");
        data.addProperty("diamond_balance", TxUserApi.text(state.find("users", "uid", request.uid()), "diamond", "0"));
        return Reply.ok(data);
    }

    /** diamond_recharge_list: the member's paid recharge orders of the month asked (yyyy-MM). */
    static Reply rechargeRecords(State state, Request request) {
        JsonArray paid = new JsonArray();
        for (JsonObject order : rowsOf(state, "diamond_orders", request.uid())) {
            if ("1".equals(TxUserApi.text(order, "status", "0")) && TxUserApi.text(order, "pay_time", "").startsWith(request.get("date"))) {
                paid.add(order);
            }
        }
        return Reply.ok(page(paid, request, "diamond_recharge_list"));
    }

    /** red_packet_balance_item: the red-packet balance and its log. */
    static Reply packetItems(State state, Request request) {
        JsonObject data = paged(state, request, "packet_log", "packet_log_list");
        data.addProperty("red_packet_balance", money(state.find("users", "uid", request.uid()), "packet_money").toPlainString());
        return Reply.ok(data);
    }

    /** packet_withdraw_page: the balance and the rule of withdrawal. */
    static Reply packetWithdrawPage(State state, Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("red_packet_balance", money(state.find("users", "uid", request.uid()), "packet_money").toPlainString());
        data.addProperty("withdraw_remind", "单次最低提现" + minimum(state).toPlainString() + "元，1-3个工作日到账");
        return Reply.ok(data);
    }

    /** add_packet_withdraw: takes price off the red-packet balance and records the withdrawal. */
    static Reply packetWithdraw(State state, Request request) {
        BigDecimal price;
        try {
            price = new BigDecimal(request.get("price").trim()).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            return Reply.fail("请输入正确提现金额");
        }
        synchronized (state) {
            JsonObject user = state.find("users", "uid", request.uid());
            BigDecimal balance = money(user, "packet_money");
            if (price.compareTo(minimum(state)) < 0) {
                return Reply.fail("单次最低提现" + minimum(state).toPlainString() + "元");
            }
            if (price.compareTo(balance) > 0) {
                return Reply.fail("红包余额不足");
            }
            user.addProperty("packet_money", balance.subtract(price).toPlainString());
            String now = LocalDateTime.now().format(TIME);
            JsonObject log = new JsonObject();
            log.addProperty("uid", request.uid());
            log.addProperty("title", "红包提现");
            log.addProperty("type", "2");
            log.addProperty("price", price.toPlainString());
            log.addProperty("c_time", now);
            state.table("packet_log").add(log);
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("uid", request.uid());
            withdrawal.addProperty("price", price.toPlainString());
            withdrawal.addProperty("time", now);
            withdrawal.addProperty("status", "0");
            state.table("packet_withdrawals").add(withdrawal);
            JsonObject data = new JsonObject();
            data.addProperty("time", now);
            return Reply.ok(data);
        }
    }

    /** create_diamond_order (/live.api.php): an unpaid order for one of the listed recharge prices. */
    static Reply createDiamondOrder(State state, Request request) {
        JsonObject item = state.find("diamond_prices", "price", request.get("price"));
        if (item == null) {
            return Reply.fail("充值金额不存在");
        }
        synchronized (state) {
            JsonArray orders = state.table("diamond_orders");
            JsonObject order = new JsonObject();
            order.addProperty("diamond_id", String.valueOf(1000 + orders.size() + 1));
            order.addProperty("uid", request.uid());
            order.addProperty("diamond_num", TxUserApi.text(item, "diamond_num", "0"));
            order.addProperty("price", TxUserApi.text(item, "price", "0"));
            order.addProperty("status", "0");
            order.addProperty("c_time", LocalDateTime.now().format(TIME));
            orders.add(order);
            JsonObject data = new JsonObject();
            data.addProperty("diamond_id", TxUserApi.text(order, "diamond_id", ""));
            return Reply.ok(data);
        }
    }

    /**
     * /pay/wxpay/… and /pay/alipay/…: the prepay request for an unpaid order of the member; the payment itself
     * is left to the WeChat/Alipay app, which never completes one here, so the order stays unpaid.
     */
    static Reply prepay(State state, Request request, String table, String idField) {
        JsonObject order = state.find(table, idField, request.get(idField));
        if (order == null || !request.uid().equals(TxUserApi.text(order, "uid", ""))) {
            return Reply.fail("订单不存在");
        }
        if ("1".equals(TxUserApi.text(order, "status", "0"))) {
            return Reply.fail("订单已支付");
        }
        JsonObject data = new JsonObject();
        if (request.path.startsWith("/pay/alipay/")) {
            data.addProperty("response", "out_trade_no=" + request.get(idField) + "&total_amount=" + TxUserApi.text(order, "price", "0"));
        } else {
            JsonObject prepay = new JsonObject();
            // Each of these WeChat prepay fields holds its own name as its value (appid is
            // "appid", sign is "sign"), whereas a real WeChat Pay prepay result carries the
            // merchant's actual app id, a random nonce and a valid signature.
            for (String field : new String[]{"appid", "partnerid", "noncestr", "package", "sign"}) {
                prepay.addProperty(field, field);
            }
            prepay.addProperty("prepayid", "wx" + request.get(idField));
            prepay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.add("prepay_result", prepay);
        }
        return Reply.ok(data);
    }

    /** The member's rows of table (newest first) as one page under listName, with page and page_count. */
    static JsonObject paged(State state, Request request, String table, String listName) {
        JsonArray rows = new JsonArray();
        java.util.List<JsonObject> mine = rowsOf(state, table, request.uid());
        for (int i = mine.size() - 1; i >= 0; i--) {
            rows.add(mine.get(i));
        }
        return page(rows, request, listName);
    }

    private static JsonObject page(JsonArray rows, Request request, String listName) {
        int page = request.getInt("page", 1);
        JsonObject data = new JsonObject();
        data.add(listName, Paging.page(rows, page));
        data.addProperty("page", page);
        data.addProperty("page_count", Paging.pageCount(rows));
        return data;
    }

    static java.util.List<JsonObject> rowsOf(State state, String table, String uid) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        synchronized (state) {
            for (JsonElement row : state.table(table)) {
                if (row.getAsJsonObject().has("uid") && row.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    out.add(row.getAsJsonObject());
                }
            }
        }
        return out;
    }

    static BigDecimal money(JsonObject row, String field) {
        return new BigDecimal(TxUserApi.text(row, field, "0")).setScale(2, RoundingMode.DOWN);
    }

    private static BigDecimal minimum(State state) {
        return money(state.db.getAsJsonObject("service"), "packet_withdraw_min");
    }
}
