package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The search screen: /general.api.php act=search (goods or shops by keyword) and its /live_index.api.php acts. */
final class SearchApi {

    private SearchApi() {
    }

    /** /general.api.php */
    static StubServer.Api general(State state) {
        return request -> {
            if ("search".equals(request.act())) {
                return search(state, request);
            }
            return Reply.fail("unknown act: " + request.act());
        };
    }

    /** Goods (type 0, names containing the keyword, in the order asked) or shops (type 1, names containing it), paged; both counts. */
    private static Reply search(State state, Request request) {
        String keyword = request.get("search_value").trim();
        List<JsonObject> goods = matching(state.table("goods"), "goods_name", keyword);
        List<JsonObject> shops = matching(state.table("shops"), "shop_name", keyword);
        String[] order = request.get("order").split("-");
        if (order.length == 2 && (order[0].equals("sales") || order[0].equals("goods_price"))) {
            Comparator<JsonObject> by = Comparator.comparingDouble(row -> row.get(order[0]).getAsDouble());
            goods.sort(order[1].equals("desc") ? by.reversed() : by);
        }
        JsonArray rows = new JsonArray();
        if ("1".equals(request.get("type"))) {
            shops.forEach(shop -> rows.add(shopItem(state, shop)));
        } else {
            goods.forEach(row -> rows.add(goodsItem(row)));
        }
        int page = Math.max(request.getInt("page", 1), 1);
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("page", page);
        pageInfo.addProperty("page_count", Paging.pageCount(rows));
        JsonObject data = new JsonObject();
        data.add("info", Paging.page(rows, page));
        data.addProperty("goods_count", goods.size());
        data.addProperty("shop_count", shops.size());
        data.add("page_info", pageInfo);
        return Reply.ok(data);
    }

    static List<JsonObject> matching(JsonArray table, String field, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : table) {
            JsonObject row = element.getAsJsonObject();
            if (!keyword.isEmpty() && row.has(field) && row.get(field).getAsString().contains(keyword)) {
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject goodsItem(JsonObject row) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"goods_id", "goods_name", "goods_price", "original_price", "pic", "sales"}) {
            item.add(field, row.get(field));
        }
        return item;
    }

    /** A shop row with its goods count and its first three goods. */
    private static JsonObject shopItem(State state, JsonObject shop) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"shop_id", "shop_name", "shop_headimage"}) {
            item.add(field, shop.get(field));
        }
        item.addProperty("fans_num", String.valueOf(Follows.rows(state, null, "shop", shop.get("shop_id").getAsString()).size()));
        JsonArray attach = new JsonArray();
        int count = 0;
        for (JsonElement element : state.table("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (goods.has("shop_id") && goods.get("shop_id").getAsString().equals(shop.get("shop_id").getAsString())) {
                count++;
                if (attach.size() < 3) {
                    JsonObject one = new JsonObject();
                    for (String field : new String[]{"goods_id", "goods_name", "goods_price", "pic"}) {
                        one.add(field, goods.get(field));
                    }
                    attach.add(one);
                }
            }
        }
        item.addProperty("goods_status_num", String.valueOf(count));
        item.add("attach", attach);
        return item;
    }

    /** act=find_word_list: the suggested search words. */
    static Reply findWordList(State state) {
        JsonObject data = new JsonObject();
        data.add("word_list", state.table("search_words"));
        return Reply.ok(data);
    }

    /** act=search_index: the first room now live (live_status 1) whose name contains the keyword, or no live_id when none is. */
    static Reply searchIndex(State state, Request request) {
        String keyword = request.get("search_value").trim();
        List<JsonObject> rooms = matching(state.table("live_rooms"), "live_name", keyword);
        rooms.removeIf(room -> !"1".equals(room.get("live_status").getAsString()));
        if (rooms.isEmpty()) {
            return Reply.ok(new JsonObject());
        }
        JsonObject room = rooms.get(0).deepCopy();
        if (!room.has("live_id")) {
            room.add("live_id", room.get("live_room_id")); // the room's current live
        }
        return Reply.ok(room);
    }

    /** act=click_operation_ad: records a click on a suggested word (type 1) or another operation ad. */
    static Reply clickOperationAd(State state, Request request) {
        JsonObject click = new JsonObject();
        click.addProperty("id", request.get("id"));
        click.addProperty("type", request.get("type"));
        click.addProperty("uid", request.uid() == null ? "" : request.uid());
        state.table("ad_clicks").add(click);
        return Reply.ok(null);
    }
}
