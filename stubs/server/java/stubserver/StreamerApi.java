/*
 * Answers the streamer's live acts from the in-memory tables of the shared State, with handle
 * dispatching on the act. The two apply acts answer with a login failure when there is no uid; any
 * other act without a uid, or any act it does not know, yields null. Lives and heralds share the
 * lives table and are told apart by their status string, with "3" marking a herald. Changes to the
 * tables are made in blocks synchronized on the State. A live goes on air through startLive,
 * either right after add_live or later for a high live, a herald or a resume, and startLive copies
 * the live's name, cover, place and goods into its room. close_live marks the live ended and
 * builds its summary from liveInfo's counts.
 */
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
            case "notice_live_list":
                return heralds(uid, request.get("live_status"), request.getInt("page", 1));
            case "notice_live_detail": {
                JsonObject herald = herald(uid, request.get("live_id"));
                if (herald == null) {
                    return Reply.fail("直播预告不存在");
                }
                JsonObject data = broadcast(uid).json.getAsJsonObject("data");
                data.add("live", herald);
                data.add("goods", goods(text(herald, "goods_ids")));
                return Reply.ok(data);
            }
            case "add_notice_live":
                return saveHerald(request, uid, "");
            case "edit_notice_live":
                return saveHerald(request, uid, request.get("live_id"));
            case "del_notice_live":
                return deleteHerald(uid, request.get("live_id"));
            case "start_notice_live":
                return herald(uid, request.get("live_id")) == null ? Reply.fail("直播预告不存在") : startLive(user, request.get("live_id"));
            case "again_live_info":
                return resume(user, request.get("live_id"));
            case "explain_live_goods":
                return explain(uid, request.get("live_goods_id"), request.get("explain_type"));
            case "close_live":
                return close(user, request.get("live_id"));
            case "red_packet_config": {
                JsonObject data = new JsonObject();
                data.add("red_packet_config", state.db.get("red_packet_config"));
                return Reply.ok(data);
            }
            case "create_packet_order":
                return packetOrder(request, uid);
            case "live_member_list":
                return members(uid, request.get("live_id"), request.getInt("page", 1));
            case "limit_member":
                return limit(uid, request);
            default:
                return null;
        }
    }

    /** An interrupted live of the anchor (still on air) and his heralds that are due (their time came within the last hour). */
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
        JsonArray due = new JsonArray();
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement row : rows("lives", uid)) {
            JsonObject herald = row.getAsJsonObject();
            if ("3".equals(text(herald, "status")) && herald.get("notice_start_time").getAsLong() <= now
                    && herald.get("notice_start_time").getAsLong() >= now - 3600) {
                JsonObject item = new JsonObject();
                item.add("live_id", herald.get("live_id"));
                item.add("notice_start_time", herald.get("notice_start_time"));
                due.add(item);
            }
        }
        data.add("tip_notice_live_list", due);
        return Reply.ok(data);
    }

    /** The open form: the anchor's rights, his last live (not a herald) to start from, its goods, the channels and the rules page. */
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
            if ("3".equals(text(live, "status"))) {
                continue;
            }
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
        Reply refused = formError(request);
        if (refused != null) {
            return refused;
        }
        JsonObject live = new JsonObject();
        synchronized (state) {
            String liveId = nextLiveId();
            JsonObject room = state.find("live_rooms", "anchor_uid", uid);
            live.addProperty("live_id", liveId);
            live.addProperty("anchor_uid", uid);
            live.addProperty("live_room_id", room == null ? "9" + liveId : text(room, "live_room_id"));
            live.addProperty("group_id", "live_group_" + liveId);
            fill(live, request);
            live.addProperty("is_senior_live", senior);
            live.addProperty("push_url", "rtmp://push.mall.shop.example/live/" + liveId + "?key=" + State.newKey());
            live.addProperty("pull_url", "http://pull.mall.shop.example/live/" + liveId + ".flv");
            live.addProperty("status", "0");
            live.addProperty("start_time", System.currentTimeMillis() / 1000);
            live.addProperty("view_num", 0);
            live.addProperty("like_num", 0);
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

    /** The refusal of a live's form (cover, title, channel, goods where the channel asks for them), or null. */
    private Reply formError(Request request) {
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
        return null;
    }

    private static void fill(JsonObject live, Request request) {
        for (String field : new String[]{"live_name", "live_cover", "shop_id", "goods_ids", "lat", "lng", "address",
                "detailed_address", "is_show_location", "is_find_location"}) {
            live.addProperty(field, request.get(field));
        }
        live.addProperty("live_column_id", request.get("live_column"));
    }

    /** The anchor's heralds (lives in status "3"): live_status 3 lists the coming ones (due at most an hour ago), 4 the overdue ones, by start time. */
    private Reply heralds(String uid, String which, int page) {
        long now = System.currentTimeMillis() / 1000;
        java.util.List<JsonObject> coming = new java.util.ArrayList<>();
        java.util.List<JsonObject> overdue = new java.util.ArrayList<>();
        for (JsonElement row : rows("lives", uid)) {
            JsonObject live = row.getAsJsonObject();
            if ("3".equals(text(live, "status"))) {
                (live.get("notice_start_time").getAsLong() >= now - 3600 ? coming : overdue).add(live);
            }
        }
        java.util.List<JsonObject> chosen = "4".equals(which) ? overdue : coming;
        chosen.sort(java.util.Comparator.comparingLong(live -> live.get("notice_start_time").getAsLong()));
        JsonArray all = new JsonArray();
        for (JsonObject live : chosen) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"live_id", "live_name", "live_cover", "notice_start_time"}) {
                item.add(field, live.get(field));
            }
            all.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", Paging.page(all, page));
        data.addProperty("ing_count", String.valueOf(coming.size()));
        data.addProperty("overdue_count", String.valueOf(overdue.size()));
        data.addProperty("page", Math.max(page, 1));
        data.addProperty("page_count", Paging.pageCount(all));
        return Reply.ok(data);
    }

    private JsonObject herald(String uid, String liveId) {
        JsonObject live = state.find("lives", "live_id", liveId);
        return live != null && uid.equals(text(live, "anchor_uid")) && "3".equals(text(live, "status")) ? live : null;
    }

    /** Adds a herald (liveId empty) or edits one: the live's form, and a start time still to come. */
    private Reply saveHerald(Request request, String uid, String liveId) {
        Reply refused = formError(request);
        if (refused != null) {
            return refused;
        }
        long time;
        try {
            time = Long.parseLong(request.get("notice_start_time"));
        } catch (NumberFormatException e) {
            return Reply.fail("您还没有选择直播时间");
        }
        if (time <= System.currentTimeMillis() / 1000) {
            return Reply.fail("直播时间需晚于当前时间");
        }
        synchronized (state) {
            JsonObject live = liveId.isEmpty() ? new JsonObject() : herald(uid, liveId);
            if (live == null) {
                return Reply.fail("直播预告不存在");
            }
            if (liveId.isEmpty()) {
                JsonObject room = state.find("live_rooms", "anchor_uid", uid);
                String id = nextLiveId();
                live.addProperty("live_id", id);
                live.addProperty("anchor_uid", uid);
                live.addProperty("live_room_id", room == null ? "9" + id : text(room, "live_room_id"));
                live.addProperty("group_id", "live_group_" + id);
                live.addProperty("is_senior_live", "0");
                live.addProperty("pull_url", "http://pull.mall.shop.example/live/" + id + ".flv");
                live.addProperty("push_url", "rtmp://push.mall.shop.example/live/" + id);
                live.addProperty("status", "3");
                live.addProperty("view_num", 0);
                live.addProperty("like_num", 0);
                live.addProperty("fans_add", 0);
                state.table("lives").add(live);
            }
            fill(live, request);
            live.addProperty("notice_start_time", time);
            live.addProperty("start_time", time);
        }
        return Reply.ok(new JsonObject());
    }

    private Reply deleteHerald(String uid, String liveId) {
        synchronized (state) {
            JsonObject live = herald(uid, liveId);
            if (live == null) {
                return Reply.fail("直播预告不存在");
            }
            state.table("lives").remove(live);
        }
        return Reply.ok(new JsonObject());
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
            if (!"1".equals(text(live, "status"))) { // a resumed live keeps its start
                live.addProperty("start_time", System.currentTimeMillis() / 1000);
            }
            live.addProperty("status", "1");
            JsonObject room = state.find("live_rooms", "live_room_id", text(live, "live_room_id"));
            if (room != null) {
                room.addProperty("live_status", "1");
                room.add("live_name", live.get("live_name"));
                room.add("live_cover", live.get("live_cover"));
                room.add("start_time", live.get("start_time"));
                for (String field : new String[]{"is_find_location", "lat", "lng", "address", "detailed_address"}) {
                    if (!text(live, field).isEmpty()) {
                        room.add(field, live.get(field));
                    }
                }
                JsonObject city = LifeCircleApi.nearest(state, LiveApi.coordinates(text(live, "lat"), text(live, "lng")));
                if (city != null) {
                    room.add("city_id", city.get("id"));
                }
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

    /** An interrupted live of the anchor, still on air, comes back with its room's info. */
    private Reply resume(JsonObject user, String liveId) {
        JsonObject live = state.find("lives", "live_id", liveId);
        if (live == null || !"1".equals(text(live, "status"))) {
            return Reply.fail("直播已结束，无法恢复");
        }
        return startLive(user, liveId);
    }

    /** The goods of a live (/live_index.api.php live_goods_list), each with its place and whether it is being or was explained. */
    Reply liveGoods(String liveId) {
        JsonObject live = state.find("lives", "live_id", liveId);
        if (live == null) {
            return Reply.fail("直播不存在");
        }
        JsonArray list = goods(text(live, "goods_ids"));
        String explaining = text(live, "explain_goods_id");
        String explained = "," + text(live, "explained_goods_ids") + ",";
        for (int i = 0; i < list.size(); i++) {
            JsonObject item = list.get(i).getAsJsonObject();
            String goodsId = text(item, "goods_id");
            item.addProperty("live_goods_id", liveId + "-" + goodsId);
            item.addProperty("sort", String.valueOf(i + 1));
            item.addProperty("explain_status", goodsId.equals(explaining) ? "1" : explained.contains("," + goodsId + ",") ? "2" : "0");
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_all_goods", "1");
        data.addProperty("goods_num", String.valueOf(list.size()));
        data.add("live_goods_list", list);
        data.addProperty("shop_id", text(live, "shop_id"));
        data.addProperty("goods_relevance_explain", "关联商品后，观众可在直播间购买");
        return Reply.ok(data);
    }

    /** Starts (type 1) or ends (type 2) the explanation of a goods of the anchor's live; one goods is explained at a time. */
    private Reply explain(String uid, String liveGoodsId, String type) {
        int dash = liveGoodsId.indexOf('-');
        JsonObject live = dash < 0 ? null : state.find("lives", "live_id", liveGoodsId.substring(0, dash));
        if (live == null || !uid.equals(text(live, "anchor_uid")) || !"1".equals(text(live, "status"))) {
            return Reply.fail("直播不存在");
        }
        String goodsId = liveGoodsId.substring(dash + 1);
        if (!("," + text(live, "goods_ids") + ",").contains("," + goodsId + ",")) {
            return Reply.fail("该商品不在直播间");
        }
        synchronized (state) {
            String previous = text(live, "explain_goods_id");
            if (!previous.isEmpty()) {
                String done = text(live, "explained_goods_ids");
                live.addProperty("explained_goods_ids", done.isEmpty() ? previous : done + "," + previous);
            }
            live.addProperty("explain_goods_id", "1".equals(type) ? goodsId : "");
        }
        return Reply.ok(new JsonObject()).msg("1".equals(type) ? "开始讲解" : "已结束讲解");
    }

    /** Ends the anchor's live: its room goes back to playback, and the summary (time on air, shells, new fans, viewers) is returned. */
    private Reply close(JsonObject user, String liveId) {
        JsonObject live = state.find("lives", "live_id", liveId);
        if (live == null || !text(user, "uid").equals(text(live, "anchor_uid"))) {
            return Reply.fail("直播不存在");
        }
        long now = System.currentTimeMillis() / 1000;
        synchronized (state) {
            if (!"2".equals(text(live, "status"))) {
                live.addProperty("status", "2");
                live.addProperty("end_time", now);
                JsonObject room = state.find("live_rooms", "live_room_id", text(live, "live_room_id"));
                if (room != null) {
                    room.addProperty("live_status", "2");
                }
            }
        }
        JsonObject summary = new JsonObject();
        JsonObject info = liveInfo(text(user, "uid"), liveId).json.getAsJsonObject("data");
        summary.addProperty("head_image", text(user, "avatar"));
        summary.addProperty("nick_name", text(user, "nickname"));
        summary.addProperty("live_duration", live.get("end_time").getAsLong() - live.get("start_time").getAsLong());
        summary.addProperty("shell_num", info.get("shell_num").getAsString());
        summary.add("new_fav_num", live.get("fans_add"));
        summary.add("show_see_num", live.get("view_num"));
        summary.add("live_like_num", live.get("like_num"));
        return Reply.ok(summary);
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
        data.add("live_like_num", live.get("like_num"));
        data.addProperty("shell_num", shells);
        JsonArray heads = new JsonArray();
        for (JsonElement giver : contributors(liveId)) {
            if (heads.size() < 3) {
                JsonObject head = new JsonObject();
                head.add("head_image", giver.getAsJsonObject().get("head_image"));
                head.add("ranking", giver.getAsJsonObject().get("ranking"));
                heads.add(head);
            }
        }
        data.add("member_heads", heads);
        return Reply.ok(data);
    }

    /** /live_index.api.php contribute_list of an anchor's live. */
    Reply contributeList(String liveId) {
        JsonArray givers = contributors(liveId);
        JsonObject data = new JsonObject();
        data.add("contribute_list", givers);
        data.addProperty("num", givers.size());
        return Reply.ok(data);
    }

    /** The members who gave diamonds in a live (LiveEarnings' ranking of the contributions table), each with his rank. */
    private JsonArray contributors(String liveId) {
        JsonObject live = state.find("lives", "live_id", liveId);
        JsonArray list = new LiveEarnings(state).contributors(text(live, "anchor_uid"), liveId);
        for (JsonElement giver : list) {
            JsonObject item = giver.getAsJsonObject();
            item.add("sort", item.get("num"));
            item.add("ranking", item.get("num"));
            item.add("diamond", item.get("diamond_num_sum"));
        }
        return list;
    }

    /** The viewers in the room of the anchor's live (the room's viewers, less those put out), each muted or not in this live. */
    private Reply members(String uid, String liveId, int page) {
        JsonObject live = state.find("lives", "live_id", liveId);
        if (live == null || !uid.equals(text(live, "anchor_uid"))) {
            return Reply.fail("直播不存在");
        }
        JsonObject room = state.find("live_rooms", "live_room_id", text(live, "live_room_id"));
        JsonArray all = new JsonArray();
        for (JsonElement viewer : room != null && room.has("viewers") ? room.getAsJsonArray("viewers") : new JsonArray()) {
            JsonObject user = state.find("users", "uid", viewer.getAsString());
            if (user == null || limited(liveId, viewer.getAsString(), "6")) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("member_id", viewer.getAsString());
            item.addProperty("nick_name", text(user, "nickname"));
            item.addProperty("head_image", text(user, "avatar"));
            item.addProperty("level", text(user, "level").isEmpty() ? "0" : text(user, "level"));
            item.addProperty("manage_type", text(user, "manage_type").isEmpty() ? "0" : text(user, "manage_type"));
            item.addProperty("shut_up", limited(liveId, viewer.getAsString(), "5") ? "2" : "1");
            all.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", Paging.page(all, page));
        data.addProperty("num", all.size());
        data.addProperty("page", Math.max(page, 1));
        data.addProperty("page_count", Paging.pageCount(all));
        return Reply.ok(data);
    }

    /** Mutes (type 5) or puts out (type 6) a viewer of the anchor's live; kept in live_limits. */
    private Reply limit(String uid, Request request) {
        String liveId = request.get("live_id");
        String member = request.get("member_id");
        String type = request.get("type");
        JsonObject live = state.find("lives", "live_id", liveId);
        if (live == null || !uid.equals(text(live, "anchor_uid"))) {
            return Reply.fail("直播不存在");
        }
        if (!"5".equals(type) && !"6".equals(type) || state.find("users", "uid", member) == null || member.equals(uid)) {
            return Reply.fail("无法对该用户操作");
        }
        if (!limited(liveId, member, type)) {
            JsonObject row = new JsonObject();
            row.addProperty("live_id", liveId);
            row.addProperty("member_id", member);
            row.addProperty("type", type);
            row.addProperty("operator_id", uid);
            synchronized (state) {
                state.table("live_limits").add(row);
            }
        }
        return Reply.ok(new JsonObject());
    }

    private boolean limited(String liveId, String member, String type) {
        synchronized (state) {
            for (JsonElement row : state.table("live_limits")) {
                JsonObject limit = row.getAsJsonObject();
                if (liveId.equals(text(limit, "live_id")) && member.equals(text(limit, "member_id")) && type.equals(text(limit, "type"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A red packet of the anchor's live on air, kept unpaid (status 0) in packet_orders until its payment: its total
     * within the config's bounds, at least one packet, each worth at least the config's min_price.
     */
    private Reply packetOrder(Request request, String uid) {
        JsonObject live = state.find("lives", "live_id", request.get("live_id"));
        if (live == null || !uid.equals(text(live, "anchor_uid")) || !"1".equals(text(live, "status"))) {
            return Reply.fail("直播不存在");
        }
        JsonObject config = state.db.getAsJsonObject("red_packet_config");
        java.math.BigDecimal price;
        int num;
        try {
            price = new java.math.BigDecimal(request.get("packet_price")).setScale(2, java.math.RoundingMode.DOWN);
            num = Integer.parseInt(request.get("packet_num"));
        } catch (NumberFormatException e) {
            return Reply.fail("请输入红包金额和个数");
        }
        if (price.compareTo(new java.math.BigDecimal(text(config, "min_envelopes"))) < 0
                || price.compareTo(new java.math.BigDecimal(text(config, "max_envelopes"))) > 0) {
            return Reply.fail("红包总金额为" + text(config, "min_envelopes") + "-" + text(config, "max_envelopes") + "元");
        }
        if (num < 1 || price.divide(java.math.BigDecimal.valueOf(num), 2, java.math.RoundingMode.DOWN)
                .compareTo(new java.math.BigDecimal(text(config, "min_price"))) < 0) {
            return Reply.fail("单个红包最低金额" + text(config, "min_price") + "元");
        }
        JsonObject order = new JsonObject();
        synchronized (state) {
            JsonArray orders = state.table("packet_orders");
            order.addProperty("give_packet_id", String.valueOf(901 + orders.size()));
            order.addProperty("uid", uid);
            order.add("live_id", live.get("live_id"));
            order.add("live_room_id", live.get("live_room_id"));
            order.addProperty("packet_type", request.get("packet_type"));
            order.addProperty("get_type", request.get("get_type"));
            order.addProperty("price", price.toPlainString());
            order.addProperty("num", num);
            order.addProperty("status", "0");
            orders.add(order);
        }
        JsonObject data = new JsonObject();
        data.add("give_packet_id", order.get("give_packet_id"));
        return Reply.ok(data);
    }

    /** The IM login of the anchor (app id and a signature issued for him) and the beauty material lists. */
    private JsonObject imLogin(JsonObject user, JsonObject data) {
        data.addProperty("nick_name", text(user, "nickname"));
        data.addProperty("head_image", text(user, "avatar"));
        data.addProperty("im_appid", 1400000001L);
        data.addProperty("sign", State.newKey());
        JsonObject materials = state.db.getAsJsonObject("beauty_materials");
        for (String list : new String[]{"sticker", "pull_back_list", "green_sreen_list"}) {
            data.add(list, materials.get(list));
        }
        return data;
    }

    /**
     * The archive of the beauty material (a motion or a background) whose zip is at path, or null: its folder, named by
     * its file_name, holding the material's template (no effect is made here; the live SDK's stand-in takes any).
     */
    static byte[] material(State state, String path) throws java.io.IOException {
        JsonObject materials = state.db.getAsJsonObject("beauty_materials");
        for (String list : new String[]{"sticker", "pull_back_list"}) {
            for (JsonElement row : materials.getAsJsonArray(list)) {
                JsonObject material = row.getAsJsonObject();
                if (!text(material, "zip").isEmpty() && text(material, "zip").endsWith(path)) {
                    java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                    try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                        zip.putNextEntry(new java.util.zip.ZipEntry(text(material, "file_name") + "/"));
                        zip.putNextEntry(new java.util.zip.ZipEntry(text(material, "file_name") + "/template.json"));
                        zip.write(material.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    }
                    return bytes.toByteArray();
                }
            }
        }
        return null;
    }

    private String nextLiveId() {
        int max = 600;
        for (JsonElement row : state.table("lives")) {
            max = Math.max(max, Integer.parseInt(text(row.getAsJsonObject(), "live_id")));
        }
        return String.valueOf(max + 1);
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
