/*
 * Serves a live room's viewer requests from JSON tables held in the shared State, with most
 * handlers locking on that state while they read and change rows, then building a Reply. Entering
 * a room through detail records the member once in the viewers lists of the room and of its live
 * on air, and raises their viewer counts. A gift takes diamonds off the member and adds them to
 * the room's shell_num and its per-member contributions, which ranking sorts for contributors and
 * the top-three member_heads. Follows adjust the on-air live's fans_add, which closeInfo later
 * reports. A red packet splits money_left into equal shares rounded down to two decimals, and the
 * last grab takes the remainder.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A live room as a viewer sees it (live_index.api.php and live.api.php acts of the room, the diamond
 * recharge, the room report): from live_rooms (live_id and group id are the room id), gifts, diamond_prices,
 * red_packets, follows (type "member") and users (diamond, packet_money). A room keeps in memory who entered
 * it (viewers) and the diamonds each member gave in it (contributions); the live on air in it (lives) counts
 * its own viewers (view_num).
 */
final class LiveRoomApi {

    private LiveRoomApi() {
    }

    /** live_detail: the room, its anchor, the member (diamonds, follow), gifts, recharges and the red packets he may still grab. */
    static Reply detail(State state, Request request) {
        synchronized (state) {
            JsonObject room = state.find("live_rooms", "live_room_id", request.get("live_room_id"));
            if (room == null) {
                return Reply.fail("直播间不存在");
            }
            String uid = request.uid();
            JsonObject user = uid == null ? null : state.find("users", "uid", uid);
            double[] from = LiveApi.coordinates(request.get("lat"), request.get("lng"));
            if (user != null && from != null) {
                user.addProperty("last_lat", request.get("lat"));
                user.addProperty("last_lng", request.get("lng"));
            }
            if (user != null && "1".equals(text(room, "live_status")) && !contains(list(room, "viewers"), uid)) {
                list(room, "viewers").add(uid);
                room.addProperty("show_see_num", room.get("show_see_num").getAsLong() + 1);
            }
            String id = text(room, "live_room_id");
            for (JsonElement row : state.table("lives")) {
                JsonObject onAir = row.getAsJsonObject();
                if (user != null && id.equals(text(onAir, "live_room_id")) && "1".equals(text(onAir, "status")) && !contains(list(onAir, "viewers"), uid)) {
                    list(onAir, "viewers").add(uid);
                    onAir.addProperty("view_num", onAir.get("view_num").getAsLong() + 1);
                }
            }
            JsonObject anchor = state.find("users", "uid", text(room, "anchor_uid"));
            JsonObject city = state.find("cities", "id", text(room, "city_id"));
            JsonObject live = new JsonObject();
            live.addProperty("live_id", id);
            live.addProperty("live_status", text(room, "live_status"));
            live.addProperty("live_name", text(room, "live_name"));
            live.addProperty("live_cover", text(room, "live_cover"));
            live.addProperty("group_id", id);
            live.addProperty("live_room_id", id);
            live.addProperty("anchor_id", text(anchor, "uid"));
            live.addProperty("nick_name", text(anchor, "nickname"));
            live.addProperty("head_image", text(anchor, "avatar"));
            live.addProperty("mutual_fans_num", String.valueOf(fans(state, text(anchor, "uid"))));
            live.addProperty("share_qrcode", "http://mall.shop.example/img/live_qrcode_" + id + ".png");
            live.addProperty("share_url", "http://mall.shop.example/live/" + id);
            live.addProperty("pull_url", "rtmp://live.mall.shop.example/live/" + id);
            live.addProperty("playback", "http://mall.shop.example/video/" + id + ".mp4");
            live.addProperty("goods_num", String.valueOf(room.getAsJsonArray("goods").size()));
            live.add("show_see_num", room.get("show_see_num"));
            live.add("live_like_num", room.get("like_num"));
            live.addProperty("shell_num", room.has("shell_num") ? room.get("shell_num").getAsLong() : 0);
            live.addProperty("is_show_location", city == null ? "0" : "1");
            live.addProperty("is_find_location", "1".equals(text(room, "is_find_location")) ? "1" : "0");
            for (String field : new String[]{"lat", "lng", "address", "detailed_address"}) {
                if (room.has(field)) {
                    live.add(field, room.get(field));
                }
            }
            live.addProperty("is_senior_live", "0");
            live.addProperty("city_name", text(city, "name"));
            double[] at = LiveApi.coordinates(text(room, "lat"), text(room, "lng"));
            live.addProperty("distance", from == null || at == null ? "" : String.format(java.util.Locale.ROOT, "%.1f", LiveApi.km(from, at)));
            JsonObject member = new JsonObject();
            member.addProperty("member_id", user == null ? "" : uid);
            member.addProperty("nick_name", text(user, "nickname"));
            member.addProperty("head_image", text(user, "avatar"));
            member.addProperty("level", user == null || text(user, "level").isEmpty() ? "0" : text(user, "level"));
            member.addProperty("is_anchor", uid != null && uid.equals(text(anchor, "uid")) ? "1" : "0");
            member.addProperty("fav_status", uid != null && follows(state, uid, text(anchor, "uid")) ? "1" : "0");
            member.addProperty("is_present_live_manage", "0");
            member.addProperty("diamond_balance", user == null ? "0" : diamonds(user).toString());
            JsonArray reasons = new JsonArray();
            for (JsonElement reason : state.table("report_reasons")) {
                JsonObject item = new JsonObject();
                item.add("name", reason);
                reasons.add(item);
            }
            JsonArray packets = new JsonArray();
            for (JsonElement row : state.table("red_packets")) {
                JsonObject packet = row.getAsJsonObject();
                if (id.equals(text(packet, "live_room_id")) && packet.get("num_left").getAsInt() > 0
                        && (uid == null || !grabbed(packet, uid))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("type", "23");
                    item.add("give_packet_id", packet.get("give_packet_id"));
                    item.add("count_down", packet.get("count_down"));
                    item.addProperty("group_id", id);
                    packets.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("live", live);
            data.add("member", member);
            data.add("report_reason", reasons);
            data.add("inter_goods", room.has("explain_goods") ? goods(state, room, text(room, "explain_goods")) : null);
            data.addProperty("im_appid", 1400000001L);
            data.addProperty("sign", "sig-" + (user == null ? "" : uid));
            data.add("member_heads", heads(state, room));
            data.addProperty("started_remind", "欢迎来到" + text(anchor, "nickname") + "的直播间，请文明发言，理性消费");
            data.addProperty("gift_tips", "送礼物给主播");
            data.add("gift_list", state.table("gifts"));
            data.add("recharge_list", state.table("diamond_prices"));
            data.add("give_packet_list", packets);
            data.addProperty("reported_delta_time", 30);
            return Reply.ok(data);
        }
    }

    /** add_like_num: the room's likes, and those of its live on air, rise by num; new_like_num is the room's total. */
    static Reply like(State state, Request request) {
        synchronized (state) {
            JsonObject room = state.find("live_rooms", "live_room_id", request.get("live_id"));
            int num = request.getInt("num", 0);
            if (room == null || num <= 0) {
                return Reply.fail("点赞失败");
            }
            room.addProperty("like_num", room.get("like_num").getAsLong() + num);
            JsonObject live = onAir(state, "live_room_id", text(room, "live_room_id"));
            if (live != null) {
                live.addProperty("like_num", live.get("like_num").getAsLong() + num);
            }
            JsonObject data = new JsonObject();
            data.add("new_like_num", room.get("like_num"));
            return Reply.ok(data);
        }
    }

    /**
     * add_fav_member / cancel_fav_member: the member's follow of another member (an anchor), kept in follows as type
     * "member". A follow made while the anchor is on air carries that live's id and counts among its new fans (fans_add).
     */
    static Reply follow(State state, Request request, boolean add) {
        String uid = request.uid();
        String target = request.get("fav_member_id");
        synchronized (state) {
            if (state.find("users", "uid", target) == null || target.equals(uid)) {
                return Reply.fail("无法关注该用户");
            }
            JsonObject live = onAir(state, "anchor_uid", target);
            String liveId = live == null ? "" : text(live, "live_id");
            int newFans = 0;
            boolean following = false;
            JsonArray rows = state.table("follows");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject row = rows.get(i).getAsJsonObject();
                if (uid.equals(text(row, "uid")) && target.equals(text(row, "target_id")) && isMember(row)) {
                    if (add) {
                        following = true;
                    } else {
                        rows.remove(i);
                        if (live != null && liveId.equals(text(row, "live_id"))) {
                            newFans--;
                        }
                    }
                }
            }
            if (add && !following) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("type", "member");
                row.addProperty("target_id", target);
                if (live != null) {
                    row.addProperty("live_id", liveId);
                    newFans++;
                }
                rows.add(row);
            }
            if (live != null) {
                live.addProperty("fans_add", live.get("fans_add").getAsInt() + newFans);
            }
        }
        return Reply.ok(null).msg(add ? "关注成功" : "已取消关注");
    }

    /** info_card: a member's card (fans counted from follows, whether the asking member follows him). */
    static Reply infoCard(State state, Request request) {
        synchronized (state) {
            JsonObject user = state.find("users", "uid", request.get("clicked_member_id"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            String id = text(user, "uid");
            JsonObject data = new JsonObject();
            data.addProperty("member_id", id);
            data.addProperty("nick_name", text(user, "nickname"));
            data.addProperty("head_image", text(user, "avatar"));
            JsonObject room = state.find("live_rooms", "anchor_uid", id);
            JsonObject city = room == null ? null : state.find("cities", "id", text(room, "city_id"));
            JsonObject asking = state.find("users", "uid", request.uid());
            double[] from = asking == null ? null : LiveApi.coordinates(text(asking, "last_lat"), text(asking, "last_lng"));
            double[] at = room == null ? null : LiveApi.coordinates(text(room, "lat"), text(room, "lng"));
            data.addProperty("city_name", text(city, "name"));
            data.addProperty("distance", from == null || at == null ? "" : String.format(java.util.Locale.ROOT, "%.1f", LiveApi.km(from, at)));
            data.addProperty("fans_num", String.valueOf(fans(state, id)));
            data.addProperty("level", text(user, "level").isEmpty() ? "0" : text(user, "level"));
            data.addProperty("is_anchor", text(user, "is_anchor").isEmpty() ? "0" : text(user, "is_anchor"));
            data.addProperty("invite_mid", id);
            data.addProperty("wx_num", "");
            data.addProperty("fav_status", follows(state, request.uid(), id) ? "1" : "0");
            return Reply.ok(data);
        }
    }

    /** succession_reward_gift: the gifts' prices come off the member's diamonds and go to the room; too few diamonds is status 3. */
    static Reply gift(State state, Request request) {
        synchronized (state) {
            JsonObject room = state.find("live_rooms", "live_room_id", request.get("live_id"));
            JsonObject user = state.find("users", "uid", request.uid());
            long total = 0;
            for (String giftId : request.get("gift_ids").split(",")) {
                JsonObject gift = state.find("gifts", "gift_id", giftId);
                if (gift == null || room == null) {
                    return Reply.fail("礼物不存在");
                }
                total += gift.get("price").getAsLong();
            }
            long balance = diamonds(user);
            JsonObject data = new JsonObject();
            if (balance < total) {
                data.addProperty("diamond_balance", String.valueOf(balance));
                Reply reply = Reply.fail("钻石余额不足，请充值");
                reply.json.addProperty("status", 3);
                reply.json.add("data", data);
                return reply;
            }
            user.addProperty("diamond", String.valueOf(balance - total));
            room.addProperty("shell_num", (room.has("shell_num") ? room.get("shell_num").getAsLong() : 0) + total);
            JsonObject given = room.has("contributions") ? room.getAsJsonObject("contributions") : new JsonObject();
            given.addProperty(request.uid(), (given.has(request.uid()) ? given.get(request.uid()).getAsLong() : 0) + total);
            room.add("contributions", given);
            // The diamonds count for the anchor's live on air in the room (his shells and givers).
            for (JsonElement row : state.table("lives")) {
                JsonObject live = row.getAsJsonObject();
                if (text(room, "live_room_id").equals(text(live, "live_room_id")) && "1".equals(text(live, "status"))) {
                    JsonObject contribution = new JsonObject();
                    contribution.add("live_id", live.get("live_id"));
                    contribution.add("anchor_uid", live.get("anchor_uid"));
                    contribution.addProperty("member_id", request.uid());
                    contribution.addProperty("diamond_num", total);
                    state.table("contributions").add(contribution);
                }
            }
            data.addProperty("diamond_balance", String.valueOf(balance - total));
            return Reply.ok(data);
        }
    }

    /**
     * get_packet: a red packet is grabbed once per member; each grab takes an equal share of what is left
     * (the last grab all of it) and adds it to the member's packet_money.
     */
    static Reply packet(State state, Request request) {
        String uid = request.uid();
        synchronized (state) {
            JsonObject packet = state.find("red_packets", "give_packet_id", request.get("give_packet_id"));
            if (packet == null) {
                return Reply.fail("红包不存在");
            }
            JsonObject data = new JsonObject();
            int left = packet.get("num_left").getAsInt();
            if (grabbed(packet, uid)) {
                data.addProperty("status", 2);
                data.addProperty("msg", "你已经抢过这个红包了");
            } else if (left <= 0) {
                data.addProperty("status", 0);
                data.addProperty("msg", "手慢了，红包已被抢完");
            } else {
                BigDecimal moneyLeft = new BigDecimal(text(packet, "money_left"));
                BigDecimal share = left == 1 ? moneyLeft : moneyLeft.divide(BigDecimal.valueOf(left), 2, RoundingMode.DOWN);
                packet.addProperty("money_left", moneyLeft.subtract(share).toPlainString());
                packet.addProperty("num_left", left - 1);
                JsonObject user = state.find("users", "uid", uid);
                BigDecimal money = new BigDecimal(text(user, "packet_money").isEmpty() ? "0" : text(user, "packet_money"));
                user.addProperty("packet_money", money.add(share).setScale(2, RoundingMode.DOWN).toPlainString());
                JsonObject grab = new JsonObject();
                grab.addProperty("uid", uid);
                grab.addProperty("nick_name", text(user, "nickname"));
                grab.addProperty("head_image", text(user, "avatar"));
                grab.addProperty("price", share.toPlainString());
                list(packet, "grabs").add(grab);
                data.addProperty("status", 1);
                data.addProperty("msg", "恭喜你抢到红包");
                data.addProperty("price", share.toPlainString());
            }
            data.add("list", list(packet, "grabs"));
            return Reply.ok(data);
        }
    }

    /** live_goods_list: the room's goods in their order (sort_by 2 ascending, 1 descending), the explained one marked. */
    static Reply goodsList(State state, Request request) {
        synchronized (state) {
            JsonObject room = state.find("live_rooms", "live_room_id", request.get("live_id"));
            if (room == null) {
                return Reply.fail("直播间不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement id : room.getAsJsonArray("goods")) {
                JsonObject item = goods(state, room, id.getAsString());
                if ("1".equals(request.get("sort_by"))) {
                    JsonArray reversed = new JsonArray();
                    reversed.add(item);
                    reversed.addAll(list);
                    list = reversed;
                } else {
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_all_goods", "0");
            data.addProperty("goods_num", String.valueOf(list.size()));
            data.add("live_goods_list", list);
            data.addProperty("shop_id", text(room, "shop_id"));
            data.addProperty("goods_relevance_explain", "");
            return Reply.ok(data);
        }
    }

    /** request_explain: a viewer asks the anchor to explain the room's goods number sort; the request is kept. */
    static Reply requestExplain(State state, Request request) {
        Reply kept = keepGoods(state, request, "explain_requests");
        return kept.status() == Reply.OK ? kept.msg("已提醒主播讲解" + request.get("sort") + "号商品") : kept;
    }

    /** go_buy_live_goods: a viewer opened the room's goods number sort to buy it; kept for the room. */
    static Reply goingToBuy(State state, Request request) {
        return keepGoods(state, request, "live_buyers");
    }

    /** Keeps in table which of the room's (group_id) goods (number sort) the member picked. */
    private static Reply keepGoods(State state, Request request, String table) {
        synchronized (state) {
            JsonObject room = state.find("live_rooms", "live_room_id", request.get("group_id"));
            int sort = request.getInt("sort", 0);
            if (room == null || sort < 1 || sort > room.getAsJsonArray("goods").size()) {
                return Reply.fail("商品不存在");
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", request.uid() == null ? "" : request.uid());
            row.addProperty("live_room_id", text(room, "live_room_id"));
            row.addProperty("goods_id", room.getAsJsonArray("goods").get(sort - 1).getAsString());
            state.table(table).add(row);
            return Reply.ok(null);
        }
    }

    /** live_share: the room's share card (its QR code image) and text. */
    static Reply share(State state, Request request) {
        JsonObject live = state.find("lives", "live_id", request.get("live_id")); // an anchor shares his own live's room
        JsonObject room = state.find("live_rooms", "live_room_id", live == null ? request.get("live_id") : text(live, "live_room_id"));
        if (room == null) {
            return Reply.fail("直播间不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("share_qrcode", "http://mall.shop.example/img/live_qrcode_" + text(room, "live_room_id") + ".png");
        data.addProperty("share_text", "我正在看「" + text(room, "live_name") + "」，快来一起看吧");
        return Reply.ok(data);
    }

    /** add_viewing_time: the member's watched seconds add up (users[].viewing_time). */
    static Reply viewingTime(State state, Request request) {
        synchronized (state) {
            JsonObject user = state.find("users", "uid", request.uid());
            int seconds = request.getInt("viewing_time", 0);
            if (user == null || seconds <= 0) {
                return Reply.fail("参数错误");
            }
            user.addProperty("viewing_time", (user.has("viewing_time") ? user.get("viewing_time").getAsLong() : 0) + seconds);
            return Reply.ok(null);
        }
    }

    /** contribute_list: the members who gave gifts in the room, most diamonds first. */
    static Reply contributors(State state, Request request) {
        synchronized (state) {
            JsonObject room = state.find("live_rooms", "live_room_id", request.get("live_id"));
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Long> given : ranking(room).entrySet()) {
                JsonObject user = state.find("users", "uid", given.getKey());
                JsonObject item = new JsonObject();
                item.addProperty("member_id", given.getKey());
                item.addProperty("nick_name", text(user, "nickname"));
                item.addProperty("head_image", text(user, "avatar"));
                item.addProperty("sort", String.valueOf(list.size() + 1));
                item.addProperty("ranking", String.valueOf(list.size() + 1));
                item.addProperty("diamond", String.valueOf(given.getValue()));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("contribute_list", list);
            data.addProperty("num", list.size());
            return Reply.ok(data);
        }
    }

    /**
     * close_live_info: the ended room's anchor and shells, and the length, new fans, viewers and likes of the room's
     * last live (lives), or the room's own figures where it has none there.
     */
    static Reply closeInfo(State state, Request request) {
        synchronized (state) {
            JsonObject room = state.find("live_rooms", "live_room_id", request.get("live_id"));
            if (room == null) {
                return Reply.fail("直播不存在");
            }
            JsonObject last = null;
            for (JsonElement row : state.table("lives")) {
                JsonObject live = row.getAsJsonObject();
                if (text(room, "live_room_id").equals(text(live, "live_room_id")) && ("1".equals(text(live, "status")) || "2".equals(text(live, "status")))
                        && (last == null || live.get("start_time").getAsLong() > last.get("start_time").getAsLong())) {
                    last = live;
                }
            }
            JsonObject anchor = state.find("users", "uid", text(room, "anchor_uid"));
            JsonObject figures = last != null ? last : room;
            long start = figures.has("start_time") ? figures.get("start_time").getAsLong() : System.currentTimeMillis() / 1000;
            long end = figures.has("end_time") ? figures.get("end_time").getAsLong() : System.currentTimeMillis() / 1000;
            JsonObject data = new JsonObject();
            data.addProperty("head_image", text(anchor, "avatar"));
            data.addProperty("nick_name", text(anchor, "nickname"));
            data.addProperty("live_duration", Math.max(0, end - start));
            data.addProperty("shell_num", String.valueOf(room.has("shell_num") ? room.get("shell_num").getAsLong() : 0));
            data.addProperty("new_fav_num", last != null ? text(last, "fans_add") : String.valueOf(fans(state, text(anchor, "uid"))));
            data.addProperty("show_see_num", text(figures, last != null ? "view_num" : "show_see_num"));
            data.addProperty("live_like_num", text(figures, "like_num"));
            return Reply.ok(data);
        }
    }

    /** The live on air (lives, status 1) whose field has value, or null. */
    private static JsonObject onAir(State state, String field, String value) {
        for (JsonElement row : state.table("lives")) {
            JsonObject live = row.getAsJsonObject();
            if ("1".equals(text(live, "status")) && value.equals(text(live, field))) {
                return live;
            }
        }
        return null;
    }

    /** search_member_balance: the member's diamonds. */
    static Reply balance(State state, Request request) {
        JsonObject member = new JsonObject();
        member.addProperty("diamond_balance", diamonds(state.find("users", "uid", request.uid())).toString());
        JsonObject data = new JsonObject();
        data.add("member", member);
        return Reply.ok(data);
    }

    /** /userAuth.api.php liveReport: kept in live_reports; a report needs its reason text. */
    static Reply report(State state, Request request) {
        if (request.get("content").trim().isEmpty()) {
            return Reply.fail("请填写举报理由");
        }
        synchronized (state) {
            if (state.find("live_rooms", "live_room_id", request.get("live_room_id")) == null || request.get("reason").isEmpty()) {
                return Reply.fail("请选择举报的直播间和原因");
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", request.uid());
            for (String field : new String[]{"live_room_id", "reason", "content", "report_pic"}) {
                row.addProperty(field, request.get(field));
            }
            state.table("live_reports").add(row);
        }
        return Reply.ok("我们会在24小时内核实处理，感谢你的举报").msg("举报成功");
    }

    /** The room's goods as the goods window and the explained-goods dialog show them. */
    private static JsonObject goods(State state, JsonObject room, String goodsId) {
        JsonObject goods = state.find("goods", "goods_id", goodsId);
        JsonObject shop = state.find("shops", "shop_id", text(goods, "shop_id"));
        JsonObject item = new JsonObject();
        item.addProperty("goods_id", goodsId);
        item.addProperty("live_goods_id", text(room, "live_room_id") + "-" + goodsId);
        item.addProperty("goods_name", text(goods, "goods_name"));
        item.addProperty("pic", text(goods, "pic"));
        item.addProperty("goods_price", text(goods, "goods_price"));
        item.addProperty("original_price", text(goods, "market_price").isEmpty() ? text(goods, "goods_price") : text(goods, "market_price"));
        item.addProperty("commission", "0");
        item.addProperty("shop_id", text(goods, "shop_id"));
        item.addProperty("shop_name", text(shop, "shop_name"));
        int index = 0;
        for (JsonElement id : room.getAsJsonArray("goods")) {
            index++;
            if (id.getAsString().equals(goodsId)) {
                break;
            }
        }
        item.addProperty("sort", String.valueOf(index));
        item.addProperty("explain_status", goodsId.equals(text(room, "explain_goods")) ? "1" : "0");
        item.addProperty("is_buy", "0");
        item.add("self_label_id", new JsonArray());
        return item;
    }

    /** The top three givers' avatars, with their crowns. */
    private static JsonArray heads(State state, JsonObject room) {
        JsonArray heads = new JsonArray();
        for (String uid : ranking(room).keySet()) {
            if (heads.size() < 3) {
                JsonObject head = new JsonObject();
                head.addProperty("head_image", text(state.find("users", "uid", uid), "avatar"));
                head.addProperty("ranking", String.valueOf(heads.size() + 1));
                heads.add(head);
            }
        }
        return heads;
    }

    private static Map<String, Long> ranking(JsonObject room) {
        List<Map.Entry<String, JsonElement>> given = new ArrayList<>();
        if (room != null && room.has("contributions")) {
            given.addAll(room.getAsJsonObject("contributions").entrySet());
        }
        given.sort((a, b) -> Long.compare(b.getValue().getAsLong(), a.getValue().getAsLong()));
        Map<String, Long> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : given) {
            out.put(entry.getKey(), entry.getValue().getAsLong());
        }
        return out;
    }

    private static Long diamonds(JsonObject user) {
        return user == null || text(user, "diamond").isEmpty() ? 0L : user.get("diamond").getAsLong();
    }

    /** The members who follow member target. */
    private static int fans(State state, String target) {
        int count = 0;
        for (JsonElement row : state.table("follows")) {
            if (target.equals(text(row.getAsJsonObject(), "target_id")) && isMember(row.getAsJsonObject())) {
                count++;
            }
        }
        return count;
    }

    private static boolean follows(State state, String uid, String target) {
        for (JsonElement row : state.table("follows")) {
            JsonObject follow = row.getAsJsonObject();
            if (text(follow, "uid").equals(uid) && target.equals(text(follow, "target_id")) && isMember(follow)) {
                return true;
            }
        }
        return false;
    }

    /** A follow of a member (an anchor is a member too). */
    private static boolean isMember(JsonObject follow) {
        return "member".equals(text(follow, "type"));
    }

    private static boolean grabbed(JsonObject packet, String uid) {
        for (JsonElement grab : list(packet, "grabs")) {
            if (text(grab.getAsJsonObject(), "uid").equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray list(JsonObject row, String field) {
        if (!row.has(field)) {
            row.add(field, new JsonArray());
        }
        return row.getAsJsonArray(field);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
