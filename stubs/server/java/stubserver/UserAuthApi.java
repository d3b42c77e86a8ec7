package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** /userAuth.api.php: the logged-in member's messages (user key). */
final class UserAuthApi implements StubServer.Api {

    /** The message types of the message centre (msg_type of a messages row), with their names. */
    private static final String[][] TYPES = {{"1", "订单消息"}, {"2", "物流消息"}, {"3", "系统消息"},
            {"4", "活动消息"}, {"5", "红包消息"}, {"6", "佣金消息"}};

    private final State state;

    UserAuthApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        if (request.key != Request.Key.USER) {
            return Reply.loginInvalid();
        }
        if ("check_write_off_code".equals(request.act())) {
            return MerchantApi.writeOff(state, request);
        }
        if ("union_pay_info".equals(request.act())) {
            return MerchantApi.unionPayInfo(state, request);
        }
        Reply service = ServiceApi.userAuth(state, request);
        if (service != null) {
            return service;
        }
        if ("msg_list_count".equals(request.act())) {
            int count = 0;
            synchronized (state) {
                for (JsonElement row : state.table("messages")) {
                    JsonObject message = row.getAsJsonObject();
                    if (request.uid().equals(TxUserApi.text(message, "uid", "")) && "0".equals(TxUserApi.text(message, "is_read", ""))) {
                        count++;
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            return Reply.ok(data);
        }
        if ("msg_list".equals(request.act())) {
            JsonArray list = new JsonArray();
            synchronized (state) {
                for (String[] type : TYPES) {
                    JsonArray rows = rows(request.uid(), type[0]);
                    JsonObject item = new JsonObject();
                    item.addProperty("type", Integer.parseInt(type[0]));
                    item.addProperty("name", type[1]);
                    item.addProperty("pic", "http://mall.shop.example/img/msg_" + type[0] + ".png");
                    JsonObject latest = rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
                    item.addProperty("content", latest == null ? "暂无消息" : TxUserApi.text(latest, "title", ""));
                    int unread = 0;
                    for (JsonElement row : rows) {
                        if ("0".equals(TxUserApi.text(row.getAsJsonObject(), "is_read", ""))) {
                            unread++;
                        }
                    }
                    item.addProperty("num", unread);
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Reply.ok(data);
        }
        if ("msg_type_list_new".equals(request.act()) || "msg_type_list".equals(request.act())) {
            JsonArray list = new JsonArray();
            JsonArray rows;
            synchronized (state) {
                rows = rows(request.uid(), request.get("type"));
                for (JsonElement row : Paging.page(rows, request.getInt("page", 1))) {
                    JsonObject message = row.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    for (Map.Entry<String, JsonElement> field : message.entrySet()) {
                        if (!"uid".equals(field.getKey()) && !"is_read".equals(field.getKey())) {
                            item.add(field.getKey(), field.getValue());
                        }
                    }
                    // The reply shows whether it was unread; reading the page marks it read.
                    item.addProperty("no_read", "0".equals(TxUserApi.text(message, "is_read", "")) ? 1 : 0);
                    message.addProperty("is_read", "1");
                    list.add(item);
                }
            }
            JsonObject filter = new JsonObject();
            filter.addProperty("page", Math.max(1, request.getInt("page", 1)));
            filter.addProperty("page_count", Paging.pageCount(rows));
            JsonObject data = new JsonObject();
            data.add("list", "msg_type_list_new".equals(request.act()) && GROUPED.contains(request.get("type")) ? byDate(list) : list);
            data.add("filter", filter);
            return Reply.ok(data);
        }
        if ("mySharingCode".equals(request.act())) {
            JsonObject user = state.find("users", "uid", request.uid());
            String code = PublishTextApi.inviteCode(user);
            JsonObject data = new JsonObject();
            data.add("nick_name", user.get("nickname"));
            data.add("head_image", user.get("avatar"));
            data.addProperty("qrcode_url", "http://mall.shop.example/img/qrcode_" + code + ".png");
            data.addProperty("invite_code", code);
            data.addProperty("share_text", user.get("nickname").getAsString() + "邀请你加入商城，注册时填写邀请码" + code);
            return Reply.ok(data);
        }
        if ("liveReport".equals(request.act())) {
            return LiveRoomApi.report(state, request);
        }
        return Reply.fail("unknown act: " + request.act());
    }

    /** The types whose msg_type_list_new page comes grouped by date: logistics, system, activities, commission. */
    private static final java.util.List<String> GROUPED = java.util.Arrays.asList("2", "3", "4", "6");

    /** A page of messages as date groups ({cur_date, sort_key, data: [its rows]}), in the page's order; a row's time is its add_time. */
    private static JsonArray byDate(JsonArray page) {
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonElement row : page) {
            JsonObject message = row.getAsJsonObject();
            String time = TxUserApi.text(message, "add_time", "");
            String date = time.length() >= 10 ? time.substring(0, 10) : time;
            message.addProperty("time", time);
            if (group == null || !date.equals(group.get("cur_date").getAsString())) {
                group = new JsonObject();
                group.addProperty("cur_date", date);
                group.addProperty("sort_key", date);
                group.add("data", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("data").add(message);
        }
        return groups;
    }

    /** The member's messages of one type, newest (highest msg_id) first. */
    private JsonArray rows(String uid, String type) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement row : state.table("messages")) {
            JsonObject message = row.getAsJsonObject();
            if (uid.equals(TxUserApi.text(message, "uid", "")) && String.valueOf(type).equals(TxUserApi.text(message, "msg_type", ""))) {
                found.add(message);
            }
        }
        found.sort((a, b) -> Integer.parseInt(TxUserApi.text(b, "msg_id", "0")) - Integer.parseInt(TxUserApi.text(a, "msg_id", "0")));
        JsonArray out = new JsonArray();
        for (JsonObject message : found) {
            out.add(message);
        }
        return out;
    }
}
