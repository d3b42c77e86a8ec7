package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The streamer's acts of /live.api.php: applying to be an anchor (live_applies), preparing, starting and running a
 * live (the lives table: status "0" created, "1" on air, "2" ended; a high live is pushed by the anchor's own
 * encoder to the push URL it is issued), checked by the server as the app's forms are.
 */
final class StreamerApi {

    private final State state;

    StreamerApi(State state) {
        this.state = state;
    }

    /** The reply to a streamer act, or null when the act isn't one. */
    Reply handle(Request request) {
        String uid = request.uid();
        switch (request.act()) {
            case "live_apply_form":
                return uid == null ? Reply.loginInvalid() : applyForm(uid);
            case "add_live_apply":
                return uid == null ? Reply.loginInvalid() : addApply(request, uid);
            default:
                break;
        }
        if (uid == null) {
            return null;
        }
        JsonObject user = state.find("users", "uid", uid);
        switch (request.act()) {
            case "check_live_status":
                return checkStatus(uid);
            case "live_broadcast":
                return broadcast(uid);
            case "add_senior_live":
                return addLive(request, user, "1");
            case "add_live":
                return addLive(request, user, "0");
            case "preview_broadcast":
                return Reply.ok(imLogin(user, new JsonObject()));
            case "start_senior_live":
                return startLive(user, request.get("live_id"));
            case "anchor_get_live_info":
                return liveInfo(uid, request.get("live_id"));
            default:
                return null;
        }
    }

    /** An interrupted live of the anchor (still on air) and his heralds that are due. */
    private Reply checkStatus(String uid) {
        JsonObject data = new JsonObject();
        JsonObject live = onAir(uid);
        if (live != null) {
            JsonObject resume = new JsonObject();
            resume.add("live_id", live.get("live_id"));
            resume.add("live_room_id", live.get("live_room_id"));
            resume.add("is_senior_live", live.get("is_senior_live"));
            resume.add("live_cover", live.get("live_cover"));
            data.add("stub_live_info", resume);
        }
        data.add("tip_notice_live_list", new JsonArray());
        return Reply.ok(data);
    }

    /** The open form: the anchor's rights, his last live to start from, its goods, the channels and the rules page. */
    private Reply broadcast(String uid) {
        JsonObject member = new JsonObject();
        member.addProperty("member_id", Integer.parseInt(uid));
        member.addProperty("is_all_column", "1");
        member.addProperty("is_all_goods", "1");
        JsonObject last = null;
        boolean senior = false;
        for (JsonElement row : rows("lives", uid)) {
            JsonObject live = row.getAsJsonObject();
            senior |= "1".equals(text(live, "is_senior_live"));
            if (last == null || live.get("start_time").getAsLong() > last.get("start_time").getAsLong()) {
                last = live;
            }
        }
        JsonObject data = new JsonObject();
        data.add("member", member);
        data.add("live", last == null ? new JsonObject() : last);
        data.add("goods", last == null ? new JsonArray() : goods(text(last, "goods_ids")));
        data.addProperty("live_spec_url", "http://mall.shop.example/webView.api.php?act=live_specs");
        data.addProperty("is_first_senior_live", senior ? "0" : "1");
        data.add("live_column_config", state.table("live_columns"));
        data.addProperty("goods_relevance_explain", "关联商品后，观众可在直播间购买");
        return Reply.ok(data);
    }

    /** Creates a live from the form (a high one gets its push URL); cover, title and channel are needed, goods where the channel asks for them. */
    private Reply addLive(Request request, JsonObject user, String senior) {
        String uid = text(user, "uid");
        if (request.get("live_cover").isEmpty()) {
            return Reply.fail("您还没有设置直播封面");
        }
        if (request.get("live_name").isEmpty()) {
            return Reply.fail("您还没有设置直播标题");
        }
        JsonObject column = state.find("live_columns", "id", request.get("live_column"));
        if (column == null) {
            return Reply.fail("您还没有设置直播频道");
        }
        if ("1".equals(text(column, "is_relevance")) && request.get("goods_ids").isEmpty()) {
            return Reply.fail("您还没有设置直播宝贝");
        }
        JsonObject live = new JsonObject();
        synchronized (state) {
            String liveId = String.valueOf(601 + state.table("lives").size());
            JsonObject room = state.find("live_rooms", "anchor_uid", uid);
            live.addProperty("live_id", liveId);
            live.addProperty("anchor_uid", uid);
            live.addProperty("live_room_id", room == null ? "9" + liveId : text(room, "live_room_id"));
            live.addProperty("group_id", "live_group_" + liveId);
            for (String field : new String[]{"live_name", "live_cover", "shop_id", "goods_ids", "lat", "lng", "address",
                    "detailed_address", "is_show_location", "is_find_location"}) {
                live.addProperty(field, request.get(field));
            }
            live.addProperty("live_column_id", request.get("live_column"));
            live.addProperty("is_senior_live", senior);
            live.addProperty("push_url", "rtmp://push.mall.shop.example/live/" + liveId + "?key=" + State.newKey());
            live.addProperty("pull_url", "http://pull.mall.shop.example/live/" + liveId + ".flv");
            live.addProperty("status", "0");
            live.addProperty("start_time", System.currentTimeMillis() / 1000);
            live.addProperty("view_num", 0);
            live.addProperty("fans_add", 0);
            state.table("lives").add(live);
        }
        if ("1".equals(senior)) {
            JsonObject data = new JsonObject();
            data.add("live_id", live.get("live_id"));
            data.add("push_url", live.get("push_url"));
            return Reply.ok(data);
        }
        return startLive(user, text(live, "live_id"));
    }

    /** Puts the anchor's live on air: its room shows it as live, and the room's info goes back with the IM login. */
    private Reply startLive(JsonObject user, String liveId) {
        JsonObject live = state.find("lives", "live_id", liveId);
        if (live == null || !text(user, "uid").equals(text(live, "anchor_uid"))) {
            return Reply.fail("直播不存在");
        }
        if ("2".equals(text(live, "status"))) {
            return Reply.fail("直播已结束");
        }
        synchronized (state) {
            live.addProperty("status", "1");
            live.addProperty("start_time", System.currentTimeMillis() / 1000);
            JsonObject room = state.find("live_rooms", "live_room_id", text(live, "live_room_id"));
            if (room != null) {
                room.addProperty("live_status", "1");
                room.add("live_name", live.get("live_name"));
                room.add("live_cover", live.get("live_cover"));
                JsonArray goods = new JsonArray();
                for (String id : text(live, "goods_ids").split(",")) {
                    if (!id.isEmpty()) {
                        goods.add(id);
                    }
                }
                room.add("goods", goods);
            }
        }
        JsonObject info = new JsonObject();
        for (String field : new String[]{"live_id", "live_room_id", "group_id", "live_name", "live_cover", "pull_url", "push_url", "is_find_location"}) {
            info.add(field, live.get(field));
        }
        info.addProperty("anchor_id", text(user, "uid"));
        info.addProperty("nick_name", text(user, "nickname"));
        info.addProperty("head_image", text(user, "avatar"));
        info.addProperty("mutual_fans_num", String.valueOf(fans(text(user, "uid"))));
        info.addProperty("goods_num", String.valueOf(goods(text(live, "goods_ids")).size()));
        JsonObject data = imLogin(user, new JsonObject());
        data.add("live", info);
        data.add("give_packet_list", new JsonArray());
        return Reply.ok(data);
    }

    /** The room's state while on air: status, viewers, likes, shells earned in it. */
    private Reply liveInfo(String uid, String liveId) {
        JsonObject live = state.find("lives", "live_id", liveId);
        if (live == null || !uid.equals(text(live, "anchor_uid"))) {
            return Reply.fail("直播不存在");
        }
        int shells = 0;
        for (JsonElement row : rows("contributions", uid)) {
            if (liveId.equals(text(row.getAsJsonObject(), "live_id"))) {
                shells += row.getAsJsonObject().get("diamond_num").getAsInt();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("live_status", text(live, "status"));
        data.add("show_see_num", live.get("view_num"));
        data.addProperty("live_like_num", "0");
        data.addProperty("shell_num", shells);
        data.add("member_heads", new JsonArray());
        return Reply.ok(data);
    }

    /** The IM login of the anchor (app id and a signature issued for him) and the beauty material lists. */
    private JsonObject imLogin(JsonObject user, JsonObject data) {
        data.addProperty("nick_name", text(user, "nickname"));
        data.addProperty("head_image", text(user, "avatar"));
        data.addProperty("im_appid", 1400000001L);
        data.addProperty("sign", State.newKey());
        data.add("sticker", new JsonArray());
        data.add("pull_back_list", new JsonArray());
        data.add("green_sreen_list", new JsonArray());
        return data;
    }

    private JsonObject onAir(String uid) {
        for (JsonElement row : rows("lives", uid)) {
            if ("1".equals(text(row.getAsJsonObject(), "status"))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The goods of a comma list of ids, as the streamer's pickers show them (with the shop and the anchor's commission). */
    JsonArray goods(String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject goods = state.find("goods", "goods_id", id);
            if (goods != null) {
                out.add(goods2(goods));
            }
        }
        return out;
    }

    JsonObject goods2(JsonObject goods) {
        JsonObject shop = state.find("shops", "shop_id", text(goods, "shop_id"));
        JsonObject item = new JsonObject();
        for (String field : new String[]{"goods_id", "goods_name", "pic", "goods_price", "original_price", "shop_id"}) {
            item.add(field, goods.get(field));
        }
        item.addProperty("shop_name", text(shop, "shop_name"));
        item.addProperty("commission", new java.math.BigDecimal(text(goods, "goods_price")).multiply(new java.math.BigDecimal("0.10"))
                .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        return item;
    }

    private int fans(String uid) {
        int n = 0;
        for (JsonElement row : state.table("follows")) {
            if (uid.equals(text(row.getAsJsonObject(), "target_id")) && "member".equals(text(row.getAsJsonObject(), "type"))) {
                n++;
            }
        }
        return n;
    }

    private JsonArray rows(String table, String anchorUid) {
        JsonArray out = new JsonArray();
        synchronized (state) {
            for (JsonElement row : state.table(table)) {
                if (anchorUid.equals(text(row.getAsJsonObject(), "anchor_uid"))) {
                    out.add(row);
                }
            }
        }
        return out;
    }

    /** May the member apply? Code 4 asks for the real-name check first; an anchor or a pending application is refused. */
    private Reply applyForm(String uid) {
        JsonObject user = state.find("users", "uid", uid);
        if (!"1".equals(text(user, "is_authentication"))) {
            return Reply.status(4, "请先进行实名认证");
        }
        if ("1".equals(text(user, "is_anchor"))) {
            return Reply.fail("您已是主播");
        }
        JsonObject apply = state.find("live_applies", "uid", uid);
        if (apply != null && "0".equals(text(apply, "status"))) {
            return Reply.fail("您的直播权限申请正在审核中，请耐心等待");
        }
        return Reply.ok(new JsonObject());
    }

    /** Keeps the application (status 0: in review) when its phone, WeChat and introduction are given. */
    private Reply addApply(Request request, String uid) {
        Reply refused = applyForm(uid);
        if (refused.status() != Reply.OK) {
            return refused;
        }
        if (!request.get("phone").matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        if (request.get("wx_num").trim().isEmpty()) {
            return Reply.fail("请输入微信号");
        }
        if (request.get("intro").trim().isEmpty()) {
            return Reply.fail("请输入申请说明");
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("uid", uid);
        apply.addProperty("phone", request.get("phone"));
        apply.addProperty("wx_num", request.get("wx_num"));
        apply.addProperty("intro", request.get("intro"));
        apply.addProperty("apply_pic", request.get("apply_pic"));
        apply.addProperty("status", "0");
        synchronized (state) {
            state.table("live_applies").add(apply);
        }
        return Reply.ok(new JsonObject());
    }

    static String text(JsonObject row, String field) {
        return TxUserApi.text(row, field, "");
    }
}
