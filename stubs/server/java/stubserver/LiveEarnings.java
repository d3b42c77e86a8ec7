package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An anchor's earnings (/tx_user.api.php, "My live"): shells from the contributions table (diamonds given in his
 * lives), the shell log (income and cash-outs), the lives table (viewers, new fans, time on air) and the
 * commissions of goods sold in his lives (live_orders). Shells are worth SHELLS_PER_YUAN to the yuan.
 */
final class LiveEarnings {

    static final int SHELLS_PER_YUAN = 10;

    private final State state;

    LiveEarnings(State state) {
        this.state = state;
    }

    /** The reply to act, or null when act isn't an earnings act. */
    Reply handle(Request request, String uid) {
        switch (request.act()) {
            case "my_live_index":
                return index(uid);
            case "contribute_list":
                return contributeList(uid, request.getInt("page", 1));
            case "shell_log_list":
                return shellLogList(uid, request.get("date"), request.getInt("page", 1));
            case "live_commission_list":
                return commissionList(uid, request.get("date"), request.getInt("page", 1));
            case "order_commission_list":
                return orderCommissionList(uid, request.get("live_id"), request.getInt("page", 1));
            case "shell_withdraw_page":
                return withdrawPage(uid);
            case "add_shell_withdraw":
                return withdraw(uid, request.get("price"));
            default:
                return null;
        }
    }

    private Reply index(String uid) {
        JsonObject user = state.find("users", "uid", uid);
        String today = day(System.currentTimeMillis());
        int todayFans = 0;
        int todayViews = 0;
        int views = 0;
        long seconds = 0;
        for (JsonObject live : rows("lives", "anchor_uid", uid)) {
            views += live.get("view_num").getAsInt();
            long start = live.get("start_time").getAsLong();
            long end = live.has("end_time") ? live.get("end_time").getAsLong() : System.currentTimeMillis() / 1000;
            seconds += end - start;
            if (today.equals(day(start * 1000))) {
                todayFans += live.get("fans_add").getAsInt();
                todayViews += live.get("view_num").getAsInt();
            }
        }
        int todayShell = 0;
        int totalShell = 0;
        for (JsonObject log : rows("shell_logs", "uid", uid)) {
            if ("1".equals(TxUserApi.text(log, "type", ""))) {
                totalShell += log.get("shell_num").getAsInt();
                if (TxUserApi.text(log, "c_time", "").startsWith(today)) {
                    todayShell += log.get("shell_num").getAsInt();
                }
            }
        }
        BigDecimal commission = BigDecimal.ZERO.setScale(2);
        BigDecimal paidOut = BigDecimal.ZERO.setScale(2);
        for (JsonObject order : rows("live_orders", "anchor_uid", uid)) {
            BigDecimal amount = orderCommission(order);
            commission = commission.add(amount);
            if (order.get("to_account_status").getAsInt() == 1) {
                paidOut = paidOut.add(amount);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("shell_balance", TxUserApi.text(user, "shell", "0"));
        data.addProperty("shell_balance_money", money(shells(user)));
        data.addProperty("today_shell", String.valueOf(todayShell));
        data.addProperty("total_shell", String.valueOf(totalShell));
        data.addProperty("today_fans_num", String.valueOf(todayFans));
        data.addProperty("today_view_num", String.valueOf(todayViews));
        data.addProperty("total_view_num", String.valueOf(views));
        data.addProperty("sum_play_time", seconds / 3600 + "小时" + seconds % 3600 / 60 + "分");
        data.addProperty("commission_total", commission.toPlainString());
        data.addProperty("commission_withdraw", paidOut.toPlainString());
        data.addProperty("commission_balance", commission.subtract(paidOut).toPlainString());
        data.add("contribute_list", Paging.page(contributors(uid, null), 1));
        return Reply.ok(data);
    }

    /** The members who gave the anchor diamonds (in one live when liveId is given), most diamonds first. */
    JsonArray contributors(String anchorUid, String liveId) {
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (JsonObject row : rows("contributions", "anchor_uid", anchorUid)) {
            if (liveId == null || liveId.equals(TxUserApi.text(row, "live_id", ""))) {
                sums.merge(TxUserApi.text(row, "member_id", ""), row.get("diamond_num").getAsInt(), Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(sums.entrySet());
        ranked.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> entry : ranked) {
            JsonObject member = state.find("users", "uid", entry.getKey());
            JsonObject item = new JsonObject();
            item.addProperty("member_id", entry.getKey());
            item.addProperty("head_image", TxUserApi.text(member, "avatar", ""));
            item.addProperty("nick_name", TxUserApi.text(member, "nickname", ""));
            item.addProperty("num", String.valueOf(out.size() + 1));
            item.addProperty("diamond_num_sum", String.valueOf(entry.getValue()));
            out.add(item);
        }
        return out;
    }

    private Reply contributeList(String uid, int page) {
        JsonArray all = contributors(uid, null);
        JsonObject data = new JsonObject();
        data.add("contribute_list", Paging.page(all, page));
        data.addProperty("page", Math.max(page, 1));
        data.addProperty("page_count", Paging.pageCount(all));
        return Reply.ok(data);
    }

    /** The shell log of one month (yyyy-MM), latest first. */
    private Reply shellLogList(String uid, String month, int page) {
        JsonArray all = new JsonArray();
        List<JsonObject> logs = rows("shell_logs", "uid", uid);
        logs.sort(Comparator.comparing((JsonObject r) -> TxUserApi.text(r, "c_time", "")).reversed());
        for (JsonObject log : logs) {
            if (TxUserApi.text(log, "c_time", "").startsWith(month)) {
                all.add(log);
            }
        }
        JsonObject data = new JsonObject();
        data.add("shell_log_list", Paging.page(all, page));
        data.addProperty("page", Math.max(page, 1));
        data.addProperty("page_count", Paging.pageCount(all));
        return Reply.ok(data);
    }

    /** The anchor's ended lives of the month (yyyy-MM) and the months before, each with the commission of its orders, grouped by month, latest first. */
    private Reply commissionList(String uid, String month, int page) {
        List<JsonObject> lives = rows("lives", "anchor_uid", uid);
        lives.removeIf(live -> !live.has("end_time") || day(live.get("end_time").getAsLong() * 1000).substring(0, 7).compareTo(month) > 0);
        lives.sort(Comparator.comparingLong((JsonObject live) -> live.get("end_time").getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject live : lives) {
            rows.add(live);
        }
        Map<String, JsonArray> months = new LinkedHashMap<>();
        for (JsonElement row : Paging.page(rows, page)) {
            JsonObject live = row.getAsJsonObject();
            long end = live.get("end_time").getAsLong() * 1000;
            BigDecimal commission = BigDecimal.ZERO.setScale(2);
            for (JsonObject order : rows("live_orders", "live_id", TxUserApi.text(live, "live_id", ""))) {
                commission = commission.add(orderCommission(order));
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", TxUserApi.text(live, "live_id", ""));
            item.addProperty("live_end_time", new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(end)));
            item.addProperty("commission", commission.toPlainString());
            months.computeIfAbsent(new SimpleDateFormat("yyyy年MM月").format(new Date(end)), k -> new JsonArray()).add(item);
        }
        JsonArray list = new JsonArray();
        months.forEach((name, items) -> {
            JsonObject group = new JsonObject();
            group.addProperty("end_date", name);
            group.add("live_list", items);
            list.add(group);
        });
        JsonObject data = new JsonObject();
        data.add("live_commission_list", list);
        data.addProperty("page", Math.max(page, 1));
        data.addProperty("page_count", Paging.pageCount(rows));
        return Reply.ok(data);
    }

    /** The orders placed in one of the anchor's lives, each buyer's goods with their commission. */
    private Reply orderCommissionList(String uid, String liveId, int page) {
        JsonArray all = new JsonArray();
        for (JsonObject order : rows("live_orders", "live_id", liveId)) {
            if (!uid.equals(TxUserApi.text(order, "anchor_uid", ""))) {
                continue;
            }
            JsonObject buyer = state.find("users", "uid", TxUserApi.text(order, "uid", ""));
            JsonObject item = new JsonObject();
            item.addProperty("head_image", TxUserApi.text(buyer, "avatar", ""));
            item.addProperty("nick_name", TxUserApi.text(buyer, "nickname", ""));
            item.add("pay_time", order.get("pay_time"));
            item.add("pay_type", order.get("pay_type"));
            item.add("to_account_status", order.get("to_account_status"));
            item.addProperty("to_account_msg", TxUserApi.text(order, "to_account_msg", ""));
            int count = 0;
            JsonArray goodsList = new JsonArray();
            for (JsonElement element : order.getAsJsonArray("items")) {
                JsonObject line = element.getAsJsonObject();
                JsonObject goods = state.find("goods", "goods_id", TxUserApi.text(line, "goods_id", ""));
                JsonObject shown = new JsonObject();
                shown.addProperty("pic", TxUserApi.text(goods, "pic", ""));
                shown.addProperty("goods_name", TxUserApi.text(goods, "goods_name", ""));
                shown.add("num", line.get("num"));
                shown.add("live_commission", line.get("live_commission"));
                goodsList.add(shown);
                count += line.get("num").getAsInt();
            }
            item.addProperty("all_item_num", String.valueOf(count));
            item.addProperty("all_live_commission", orderCommission(order).toPlainString());
            item.add("item_list", goodsList);
            all.add(item);
        }
        JsonObject user = state.find("users", "uid", uid);
        JsonObject member = new JsonObject();
        member.addProperty("wx_id", TxUserApi.text(user, "wx_id", ""));
        member.addProperty("ali_id", TxUserApi.text(user, "ali_id", ""));
        JsonObject data = new JsonObject();
        data.add("order_commission_list", Paging.page(all, page));
        data.add("member", member);
        data.addProperty("page", Math.max(page, 1));
        data.addProperty("page_count", Paging.pageCount(all));
        return Reply.ok(data);
    }

    private Reply withdrawPage(String uid) {
        JsonObject data = new JsonObject();
        data.addProperty("shell_balance_money", money(shells(state.find("users", "uid", uid))));
        data.addProperty("withdraw_remind", "提现金额从贝壳余额中扣除（" + SHELLS_PER_YUAN + "贝壳=1元），提现至绑定的微信");
        return Reply.ok(data);
    }

    /** Cash-out of price yuan to the bound WeChat: refused above the shell balance's worth; the shells go and a log row is written. */
    private Reply withdraw(String uid, String price) {
        BigDecimal yuan;
        try {
            yuan = new BigDecimal(price).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            return Reply.fail("请输入正确提现金额");
        }
        synchronized (state) {
            JsonObject user = state.find("users", "uid", uid);
            int shells = shells(user);
            int taken = yuan.multiply(BigDecimal.valueOf(SHELLS_PER_YUAN)).setScale(0, RoundingMode.CEILING).intValue();
            if (yuan.signum() <= 0) {
                return Reply.fail("请输入正确提现金额");
            }
            if (taken > shells) {
                return Reply.fail("提现金额超过收益余额");
            }
            if (TxUserApi.text(user, "wx_id", "").isEmpty()) {
                return Reply.status(3, "请先绑定微信");
            }
            user.addProperty("shell", String.valueOf(shells - taken));
            JsonObject log = new JsonObject();
            log.addProperty("id", String.valueOf(state.table("shell_logs").size() + 1));
            log.addProperty("uid", uid);
            log.addProperty("type", 2);
            log.addProperty("shell_num", String.valueOf(taken));
            log.addProperty("price", yuan.toPlainString());
            log.addProperty("withdraw_way", "微信");
            log.addProperty("title", "贝壳提现");
            log.addProperty("c_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            state.table("shell_logs").add(log);
        }
        JsonObject data = new JsonObject();
        data.addProperty("time", "提现申请已提交，预计24小时内到账");
        return Reply.ok(data);
    }

    private static int shells(JsonObject user) {
        return Integer.parseInt(TxUserApi.text(user, "shell", "0"));
    }

    private static String money(int shells) {
        return BigDecimal.valueOf(shells).divide(BigDecimal.valueOf(SHELLS_PER_YUAN), 2, RoundingMode.DOWN).toPlainString();
    }

    private static BigDecimal orderCommission(JsonObject order) {
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (JsonElement line : order.getAsJsonArray("items")) {
            total = total.add(new BigDecimal(line.getAsJsonObject().get("live_commission").getAsString()));
        }
        return total;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private List<JsonObject> rows(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (state) {
            for (JsonElement row : state.table(table)) {
                if (value.equals(TxUserApi.text(row.getAsJsonObject(), field, ""))) {
                    out.add(row.getAsJsonObject());
                }
            }
        }
        return out;
    }
}
