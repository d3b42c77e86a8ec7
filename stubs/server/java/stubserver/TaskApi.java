package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * /tx_task.api.php: the task centre of the member named by member_id (device key). Daily sign-in over a
 * seven-day cycle (task_signs), the sign reminder, task rewards (tasks, task_claims), the member's starfish
 * balance and its records (starfish_logs), and the hot goods of the browse task. A VIP is a member with
 * the goddess card (goddess_equity 1): sign and task rewards add their VIP part.
 */
final class TaskApi implements StubServer.Api {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final State state;

    TaskApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        if (request.key == Request.Key.NONE) {
            return Reply.loginInvalid();
        }
        Reply cashOut = TaskCashApi.acts(state, request);
        if (cashOut != null) {
            return cashOut;
        }
        synchronized (state) {
            if ("hot_product".equals(request.act())) {
                return hotProduct(request.getInt("page", 1));
            }
            JsonObject user = state.find("users", "uid", request.get("member_id"));
            if (user == null) {
                return Reply.loginInvalid();
            }
            switch (request.act()) {
                case "index":
                    return Reply.ok(index(user));
                case "sign_save":
                    return signSave(user);
                case "sign_remind": {
                    user.addProperty("sign_remind", "1".equals(TxUserApi.text(user, "sign_remind", "0")) ? "0" : "1");
                    JsonObject data = new JsonObject();
                    data.addProperty("remind", user.get("sign_remind").getAsInt());
                    return Reply.ok(data);
                }
                case "get_starfish":
                    return claim(user, request.get("task_id"));
                case "starfish_list":
                    return records(user, request.get("date"), request.getInt("page", 1));
                default:
                    return Reply.fail("unknown act: " + request.act());
            }
        }
    }

    private JsonObject index(JsonObject user) {
        String uid = user.get("uid").getAsString();
        boolean vip = isVip(user);
        int slot = signSlot(uid);
        boolean signedToday = signedOn(uid, LocalDate.now());
        JsonArray rewards = rewards();
        JsonObject data = new JsonObject();
        data.addProperty("is_vip", vip ? 1 : 0);
        JsonObject member = new JsonObject();
        member.addProperty("is_authentication", TxUserApi.text(user, "is_authentication", "0"));
        member.addProperty("look_is_authentication", TxUserApi.text(user, "look_is_authentication", "0"));
        member.addProperty("is_anchor", TxUserApi.text(user, "is_anchor", "0"));
        data.add("member", member);
        data.addProperty("remind", Integer.parseInt(TxUserApi.text(user, "sign_remind", "0")));
        data.addProperty("sign_today", signedToday ? 1 : 0);
        data.addProperty("sign_starfish", rewards.get(slot).getAsString());
        data.addProperty("sign_starfish_vip", rewards.get(slot).getAsString());
        String starfish = TxUserApi.text(user, "starfish", "0");
        data.addProperty("starfish", starfish);
        data.addProperty("price", new BigDecimal(starfish).movePointLeft(2).setScale(2).toPlainString());
        data.addProperty("vip_text", vip ? "VIP特权用户 签到与任务奖励翻倍" : "开通VIP 签到与任务奖励翻倍");
        data.addProperty("sign_rule", "http://mall.shop.example/webView.api.php?act=sign_rule");
        JsonArray sign = new JsonArray();
        for (int i = 0; i < 7; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("num", i + 1);
            day.addProperty("price", rewards.get(i).getAsString());
            boolean signed = i < slot || (i == slot && signedToday);
            day.addProperty("status", signed ? 2 : i == slot ? 1 : 4);
            day.addProperty("text", signed ? "已签" : i == slot ? "今天" : "第" + (i + 1) + "天");
            sign.add(day);
        }
        data.add("sign", sign);
        JsonObject invite = new JsonObject();
        int total = 0;
        int today = 0;
        for (JsonElement row : state.table("users")) {
            if (uid.equals(TxUserApi.text(row.getAsJsonObject(), "invite_mid", ""))) {
                total++;
                if (LocalDate.now().toString().equals(TxUserApi.text(row.getAsJsonObject(), "invite_date", ""))) {
                    today++;
                }
            }
        }
        invite.addProperty("t_count", String.valueOf(today));
        invite.addProperty("count", String.valueOf(total));
        BigDecimal earned = BigDecimal.ZERO;
        for (JsonObject log : logs(uid)) {
            if ("invite".equals(TxUserApi.text(log, "kind", ""))) {
                earned = earned.add(new BigDecimal(log.get("price").getAsString()));
            }
        }
        invite.addProperty("price", earned.toPlainString());
        data.add("invite", invite);
        JsonArray tasks = new JsonArray();
        for (JsonElement row : state.table("tasks")) {
            JsonObject task = row.getAsJsonObject().deepCopy();
            int status = taskStatus(user, task);
            task.addProperty("status", status);
            task.addProperty("status_name", status == 1 ? "领取" : status == 2 ? "去完成" : "已领取");
            task.addProperty("over", status == 2 ? "0/" + TxUserApi.text(task, "max_num", "1") : TxUserApi.text(task, "max_num", "1") + "/" + TxUserApi.text(task, "max_num", "1"));
            tasks.add(task);
        }
        data.add("task_list", tasks);
        return data;
    }

    /** Signs today: refused when already signed; the day's reward (and its VIP part) is added and logged. */
    private Reply signSave(JsonObject user) {
        String uid = user.get("uid").getAsString();
        if (signedOn(uid, LocalDate.now())) {
            return Reply.fail("今日已签到");
        }
        String price = rewards().get(signSlot(uid)).getAsString();
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("date", LocalDate.now().toString());
        state.table("task_signs").add(row);
        return reward(user, "签到奖励", price, "sign");
    }

    /** Claims a finished task's reward once. */
    private Reply claim(JsonObject user, String taskId) {
        JsonObject task = state.find("tasks", "id", taskId);
        if (task == null) {
            return Reply.fail("任务不存在");
        }
        int status = taskStatus(user, task);
        if (status != 1) {
            return Reply.fail(status == 2 ? "任务未完成" : "奖励已领取");
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", user.get("uid").getAsString());
        row.addProperty("task_id", taskId);
        state.table("task_claims").add(row);
        return reward(user, "任务奖励：" + task.get("name").getAsString(), task.get("starfish").getAsString(), "task");
    }

    private Reply reward(JsonObject user, String title, String price, String kind) {
        boolean vip = isVip(user);
        int total = Integer.parseInt(price) * (vip ? 2 : 1);
        user.addProperty("starfish", String.valueOf(Integer.parseInt(TxUserApi.text(user, "starfish", "0")) + total));
        JsonObject log = new JsonObject();
        log.addProperty("uid", user.get("uid").getAsString());
        log.addProperty("title", title);
        log.addProperty("price", String.valueOf(total));
        log.addProperty("type", 1);
        log.addProperty("kind", kind);
        log.addProperty("time", LocalDateTime.now().format(TIME));
        state.table("starfish_logs").add(log);
        JsonObject data = new JsonObject();
        data.addProperty("is_vip", vip ? 1 : 0);
        data.addProperty("price", price);
        data.addProperty("price_vip", vip ? price : "0");
        return Reply.ok(data);
    }

    /** 1 finished and unclaimed, 2 not finished, 3 claimed. A task is finished by what the member's rows show. */
    private int taskStatus(JsonObject user, JsonObject task) {
        String uid = user.get("uid").getAsString();
        for (JsonElement row : state.table("task_claims")) {
            JsonObject claim = row.getAsJsonObject();
            if (uid.equals(claim.get("uid").getAsString()) && task.get("id").getAsString().equals(claim.get("task_id").getAsString())) {
                return 3;
            }
        }
        boolean done;
        switch (TxUserApi.text(task, "task_type", "")) {
            case "profile":
                done = !TxUserApi.text(user, "nickname", "").isEmpty() && !TxUserApi.text(user, "avatar", "").isEmpty();
                break;
            case "goddess":
                done = isVip(user);
                break;
            case "invite":
                done = state.find("users", "invite_mid", uid) != null;
                break;
            default:
                done = false;
        }
        return done ? 1 : 2;
    }

    /** The member's starfish records up to the asked month (yyyy-MM), newest first, grouped by month. */
    private Reply records(JsonObject user, String date, int page) {
        List<JsonObject> logs = logs(user.get("uid").getAsString());
        JsonArray rows = new JsonArray();
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (date.isEmpty() || logs.get(i).get("time").getAsString().substring(0, 7).compareTo(date) <= 0) {
                rows.add(logs.get(i));
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement row : Paging.page(rows, page)) {
            JsonObject log = row.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("pic", "http://mall.shop.example/img/starfish.png");
            item.add("title", log.get("title"));
            item.add("time", log.get("time"));
            item.add("type", log.get("type"));
            item.add("price", log.get("price"));
            items.add(item);
        }
        JsonArray list = Paging.byMonth(items);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("page", Math.max(1, page));
        data.addProperty("page_count", Paging.pageCount(rows));
        return Reply.ok(data);
    }

    /** The goods of the browse task: best sellers first, paged. */
    private Reply hotProduct(int page) {
        List<JsonObject> goods = new ArrayList<>();
        state.table("goods").forEach(row -> goods.add(row.getAsJsonObject()));
        goods.sort((a, b) -> Integer.compare(b.get("sales").getAsInt(), a.get("sales").getAsInt()));
        JsonArray rows = new JsonArray();
        for (JsonObject row : goods) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"goods_id", "goods_name", "pic", "goods_price", "original_price"}) {
                item.add(field, row.get(field));
            }
            item.add("virtual_sales", row.get("sales"));
            rows.add(item);
        }
        JsonObject data = Paging.data(rows, page);
        return Reply.ok(data);
    }

    private boolean isVip(JsonObject user) {
        return "1".equals(TxUserApi.text(user, "goddess_equity", "0"));
    }

    private JsonArray rewards() {
        return state.db.getAsJsonObject("service").getAsJsonArray("sign_rewards");
    }

    private boolean signedOn(String uid, LocalDate day) {
        for (JsonElement row : state.table("task_signs")) {
            JsonObject sign = row.getAsJsonObject();
            if (uid.equals(sign.get("uid").getAsString()) && day.toString().equals(sign.get("date").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Today's place (0–6) in the seven-day cycle: the days signed in a row before today, or up to today once signed. */
    private int signSlot(String uid) {
        LocalDate day = LocalDate.now();
        if (!signedOn(uid, day)) {
            day = day.minusDays(1);
        }
        int streak = 0;
        while (signedOn(uid, day)) {
            streak++;
            day = day.minusDays(1);
        }
        return signedOn(uid, LocalDate.now()) ? (streak - 1) % 7 : streak % 7;
    }

    private List<JsonObject> logs(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement row : state.table("starfish_logs")) {
            if (uid.equals(row.getAsJsonObject().get("uid").getAsString())) {
                out.add(row.getAsJsonObject());
            }
        }
        return out;
    }
}
