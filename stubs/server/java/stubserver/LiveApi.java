package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * /live.api.php: the followed anchors' rooms, reminders of announced lives; and the Live tab's lists of /live_index.api.php (recommended,
 * hot, same city), all from the live_rooms table (live_status 1 live, 2 playback, 3 herald).
 */
final class LiveApi implements StubServer.Api {

    private final State state;

    LiveApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        if ("focus_live_list".equals(request.act())) {
            return focusLiveList(request);
        }
        Reply streamer = new StreamerApi(state).handle(request);
        if (streamer != null) {
            return streamer;
        }
        if ("create_diamond_order".equals(request.act())) {
            return request.key == Request.Key.USER ? WalletApi.createDiamondOrder(state, request) : Reply.loginInvalid();
        }
        if (request.uid() == null) {
            return Reply.loginInvalid();
        }
        switch (request.act()) {
            case "add_like_num":
                return LiveRoomApi.like(state, request);
            case "add_fav_member":
            case "cancel_fav_member":
                return LiveRoomApi.follow(state, request, "add_fav_member".equals(request.act()));
            case "info_card":
                return LiveRoomApi.infoCard(state, request);
            case "succession_reward_gift":
                return LiveRoomApi.gift(state, request);
            case "get_packet":
                return LiveRoomApi.packet(state, request);
            case "live_share":
                return LiveRoomApi.share(state, request);
            case "add_viewing_time":
                return LiveRoomApi.viewingTime(state, request);
            case "remind_live_notice":
                return remind(request.uid(), request.get("live_id"));
            default:
                break;
        }
        return Reply.fail("unknown act: " + request.act());
    }

    /** remind_live_notice: sets the member's reminder of an announced live (live_reminders), or cancels it when set; data 1 when now set. */
    private Reply remind(String uid, String liveId) {
        synchronized (state) {
            JsonArray reminders = state.table("live_reminders");
            for (int i = 0; i < reminders.size(); i++) {
                if (uid.equals(text(reminders.get(i).getAsJsonObject(), "uid")) && liveId.equals(text(reminders.get(i).getAsJsonObject(), "live_id"))) {
                    reminders.remove(i);
                    return Reply.ok(0).msg("已取消提醒");
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("live_id", liveId);
            reminders.add(row);
            return Reply.ok(1).msg("设置成功");
        }
    }

    /** Whether the member has set a reminder of the live. */
    static boolean reminded(State state, String uid, String liveId) {
        synchronized (state) {
            for (JsonElement row : state.table("live_reminders")) {
                if (uid.equals(text(row.getAsJsonObject(), "uid")) && liveId.equals(text(row.getAsJsonObject(), "live_id"))) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The live and announced rooms of the anchors the member follows; is_fav_anchor tells whether he follows any. */
    private Reply focusLiveList(Request request) {
        String uid = request.uid();
        if (uid == null) {
            return Reply.loginInvalid();
        }
        List<String> anchors = followedAnchors(state, uid);
        JsonArray list = new JsonArray();
        for (JsonObject room : rooms(state, r -> anchors.contains(text(r, "anchor_uid"))
                && !"2".equals(text(r, "live_status")))) {
            list.add(follow(state, room));
        }
        JsonObject data = new JsonObject();
        data.add("live_list", list);
        data.addProperty("page_count", 1);
        data.addProperty("is_fav_anchor", anchors.isEmpty() ? "0" : "1");
        return Reply.ok(data);
    }

    /** recommend_live_list: every room with its shop, a page at a time, the followed anchors' live rooms and the first-open hint. */
    static Reply recommend(State state, Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject room : rooms(state, r -> true)) {
            JsonObject item = follow(state, room);
            JsonObject shop = state.find("shops", "shop_id", text(room, "shop_id"));
            item.addProperty("shop_id", text(room, "shop_id"));
            item.addProperty("shop_name", shop == null ? "" : text(shop, "shop_name"));
            item.addProperty("shop_headimage", shop == null ? "" : text(shop, "shop_headimage"));
            item.addProperty("fans_num", String.valueOf(Follows.rows(state, null, "shop", text(room, "shop_id")).size()));
            item.addProperty("goods_status_num", String.valueOf(shopGoodsOnSale(state, text(room, "shop_id"))));
            item.addProperty("notice_start_time", room.has("notice_start_time") ? room.get("notice_start_time").getAsLong() : 0);
            all.add(item);
        }
        int page = request.getInt("page", 1);
        JsonArray favLive = new JsonArray();
        String uid = request.uid();
        if (uid != null && uid.equals(request.get("member_id"))) {
            List<String> anchors = followedAnchors(state, uid);
            for (JsonObject room : rooms(state, r -> anchors.contains(text(r, "anchor_uid")) && "1".equals(text(r, "live_status")))) {
                favLive.add(follow(state, room));
            }
        }
        JsonObject data = new JsonObject();
        data.add("home_hint", state.db.get("home_hint"));
        data.add("live_list", Paging.page(all, page));
        data.add("fav_live_list", favLive);
        for (String empty : new String[]{"ad_list", "shortcut_list", "newborn_zone_goods_list", "recommend_goods_list",
                "recommend_synthesis_list", "tip_notice_live_list"}) {
            data.add(empty, new JsonArray());
        }
        data.addProperty("page", Math.max(page, 1));
        data.addProperty("page_count", Paging.pageCount(all));
        return Reply.ok(data);
    }

    /** hot_live_list: the live rooms, then the playbacks, most watched first; hot_live_list holds every one of them for the room pager. */
    static Reply hot(State state, Request request) {
        JsonArray all = new JsonArray();
        JsonArray simple = new JsonArray();
        for (JsonObject room : rooms(state, r -> !"3".equals(text(r, "live_status")))) {
            JsonObject item = follow(state, room);
            item.add("like_num", room.get("like_num"));
            item.addProperty("tag_image", text(room, "tag_image"));
            all.add(item);
            JsonObject pager = new JsonObject();
            pager.addProperty("live_room_id", text(room, "live_room_id"));
            pager.addProperty("live_cover", text(room, "live_cover"));
            simple.add(pager);
        }
        int page = request.getInt("page", 1);
        JsonObject data = new JsonObject();
        data.add("live_list", Paging.page(all, page));
        data.add("hot_live_list", simple);
        data.addProperty("page", Math.max(page, 1));
        data.addProperty("page_count", Paging.pageCount(all));
        return Reply.ok(data);
    }

    /**
     * local_live_list: the rooms of the chosen city (city_id), or else of the city nearest to lat/lng, nearest
     * first, each with its distance in km from lat/lng (from the city centre when a city was chosen).
     */
    static Reply local(State state, Request request) {
        double[] from = coordinates(request.get("lat"), request.get("lng"));
        JsonObject city = state.find("cities", "id", request.get("city_id"));
        if (city == null && from != null) {
            double best = Double.MAX_VALUE;
            for (JsonElement row : state.table("cities")) {
                double km = km(from, coordinates(text(row.getAsJsonObject(), "lat"), text(row.getAsJsonObject(), "lng")));
                if (km < best) {
                    best = km;
                    city = row.getAsJsonObject();
                }
            }
        }
        JsonArray all = new JsonArray();
        if (city != null) {
            double[] origin = from != null && request.get("city_id").isEmpty() ? from : coordinates(text(city, "lat"), text(city, "lng"));
            String cityId = text(city, "id");
            List<JsonObject> rooms = rooms(state, r -> cityId.equals(text(r, "city_id")));
            rooms.sort(Comparator.comparingDouble(r -> km(origin, coordinates(text(r, "lat"), text(r, "lng")))));
            for (JsonObject room : rooms) {
                JsonObject item = new JsonObject();
                item.addProperty("live_room_id", text(room, "live_room_id"));
                item.addProperty("live_cover", text(room, "live_cover"));
                item.addProperty("live_name", text(room, "live_name"));
                item.addProperty("distance", String.format(Locale.ROOT, "%.1f", km(origin, coordinates(text(room, "lat"), text(room, "lng")))));
                item.addProperty("live_status", text(room, "live_status"));
                item.add("show_see_num", room.get("show_see_num"));
                all.add(item);
            }
        }
        int page = request.getInt("page", 1);
        JsonObject data = new JsonObject();
        data.add("live_list", Paging.page(all, page));
        data.addProperty("city_name", city == null ? "" : text(city, "name"));
        data.addProperty("page", Math.max(page, 1));
        data.addProperty("page_count", Paging.pageCount(all));
        return Reply.ok(data);
    }

    /** The rooms that match, live first, then announced, then playbacks, each group most watched first. */
    private static List<JsonObject> rooms(State state, Predicate<JsonObject> match) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (state) {
            for (JsonElement row : state.table("live_rooms")) {
                if (match.test(row.getAsJsonObject())) {
                    out.add(row.getAsJsonObject());
                }
            }
        }
        String order = "132";
        out.sort(Comparator.<JsonObject>comparingInt(r -> order.indexOf(text(r, "live_status")))
                .thenComparing(r -> -r.get("show_see_num").getAsInt()));
        return out;
    }

    /** A room as the lists show it: title, cover, anchor, state, viewers and its goods. */
    private static JsonObject follow(State state, JsonObject room) {
        JsonObject anchor = state.find("users", "uid", text(room, "anchor_uid"));
        JsonObject item = new JsonObject();
        item.addProperty("live_room_id", text(room, "live_room_id"));
        item.addProperty("live_cover", text(room, "live_cover"));
        item.addProperty("live_name", text(room, "live_name"));
        item.addProperty("head_image", anchor == null ? "" : text(anchor, "avatar"));
        item.addProperty("nick_name", anchor == null ? "" : text(anchor, "nickname"));
        item.addProperty("live_status", text(room, "live_status"));
        item.add("show_see_num", room.get("show_see_num"));
        JsonArray goodsList = new JsonArray();
        for (JsonElement id : room.getAsJsonArray("goods")) {
            JsonObject goods = state.find("goods", "goods_id", id.getAsString());
            if (goods != null) {
                JsonObject shown = new JsonObject();
                shown.add("goods_id", goods.get("goods_id"));
                shown.add("pic", goods.get("pic"));
                shown.add("price", goods.get("goods_price"));
                goodsList.add(shown);
            }
        }
        item.addProperty("goods_num", goodsList.size());
        item.add("goods_list", goodsList);
        return item;
    }

    private static List<String> followedAnchors(State state, String uid) {
        List<String> out = new ArrayList<>();
        synchronized (state) {
            for (JsonElement row : state.table("follows")) {
                JsonObject follow = row.getAsJsonObject();
                if (uid.equals(text(follow, "uid")) && "member".equals(text(follow, "type"))) {
                    out.add(text(follow, "target_id"));
                }
            }
        }
        return out;
    }

    private static int shopGoodsOnSale(State state, String shopId) {
        int count = 0;
        synchronized (state) {
            for (JsonElement row : state.table("goods")) {
                JsonObject goods = row.getAsJsonObject();
                if (shopId.equals(text(goods, "shop_id")) && goods.has("stock") && goods.get("stock").getAsInt() > 0) {
                    count++;
                }
            }
        }
        return count;
    }

    /** lat/lng as numbers, or null when either is missing or not a number. */
    static double[] coordinates(String lat, String lng) {
        try {
            return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
