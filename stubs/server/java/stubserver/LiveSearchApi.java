package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * /liveSearch.api.php: the streamer's goods picker. Shops (all, of a category, followed by the member, by name), each with
 * its three best sellers; the VIP goods (the woman zone's), the goods the member bought (his paid orders'), a shop's goods,
 * goods by name. Every shop and goods says whether the member bought from it (is_buy), and lists come in pages.
 */
final class LiveSearchApi implements StubServer.Api {

    private final State state;
    private final StreamerApi streamer;

    LiveSearchApi(State state) {
        this.state = state;
        this.streamer = new StreamerApi(state);
    }

    @Override
    public Reply handle(Request request) {
        String uid = request.uid();
        if (uid == null) {
            return Reply.loginInvalid();
        }
        int page = Math.max(request.getInt("page", 1), 1);
        String keyword = request.get("searchValue").trim();
        switch (request.act()) {
            case "getCategory":
                return Reply.ok(categories());
            case "getShops":
                return shops(uid, shopsOf(request.get("category_id")), page);
            case "myshop": {
                List<JsonObject> followed = new ArrayList<>();
                for (JsonElement row : Follows.rows(state, uid, "shop", null)) {
                    JsonObject shop = state.find("shops", "shop_id", row.getAsJsonObject().get("target_id").getAsString());
                    if (shop != null) {
                        followed.add(shop);
                    }
                }
                return shops(uid, followed, page);
            }
            case "generalSearch": {
                List<JsonObject> goods = SearchApi.matching(state.table("goods"), "goods_name", keyword);
                List<JsonObject> shops = SearchApi.matching(state.table("shops"), "shop_name", keyword);
                Reply reply = "1".equals(request.get("type")) ? shops(uid, shops, page) : goods(uid, goods, request.get("order"), page);
                reply.json.getAsJsonObject("data").addProperty("goods_count", String.valueOf(goods.size()));
                reply.json.getAsJsonObject("data").addProperty("shop_count", String.valueOf(shops.size()));
                return reply;
            }
            case "forFemale": {
                Set<String> ids = new LinkedHashSet<>();
                state.table("woman_zone_goods").forEach(row -> ids.add(row.getAsJsonObject().get("goods_id").getAsString()));
                return goods(uid, rows(ids), request.get("order"), page);
            }
            case "buyed":
                return goods(uid, rows(bought(uid)), request.get("order"), page);
            case "getShopGoods":
            case "searchGoods": {
                List<JsonObject> goods = new ArrayList<>();
                for (JsonObject row : goodsOf(request.get("shop_id"))) {
                    if (row.get("goods_name").getAsString().contains(keyword)) {
                        goods.add(row);
                    }
                }
                return goods(uid, goods, request.get("order"), page);
            }
            default:
                return Reply.fail("unknown act: " + request.act());
        }
    }

    /** The categories that some shop sells goods of. */
    private JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonElement row : state.table("categories")) {
            if (!shopsOf(row.getAsJsonObject().get("id").getAsString()).isEmpty()) {
                out.add(row);
            }
        }
        return out;
    }

    /** Every shop (category "0" or none), or those selling goods of the category. */
    private List<JsonObject> shopsOf(String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : state.table("shops")) {
            JsonObject shop = element.getAsJsonObject();
            for (JsonObject goods : goodsOf(shop.get("shop_id").getAsString())) {
                if (categoryId.isEmpty() || "0".equals(categoryId) || categoryId.equals(goods.get("category_id").getAsString())) {
                    out.add(shop);
                    break;
                }
            }
        }
        return out;
    }

    private List<JsonObject> goodsOf(String shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : state.table("goods")) {
            if (shopId.equals(element.getAsJsonObject().get("shop_id").getAsString())) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }

    /** The goods of the member's paid orders (to ship, shipped, received, reviewed). */
    private Set<String> bought(String uid) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement element : state.table("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (uid.equals(order.get("uid").getAsString()) && "2345".contains(order.get("order_status").getAsString())) {
                order.getAsJsonArray("goods").forEach(goods -> ids.add(goods.getAsJsonObject().get("goods_id").getAsString()));
            }
        }
        return ids;
    }

    private List<JsonObject> rows(Set<String> goodsIds) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : goodsIds) {
            JsonObject goods = state.find("goods", "goods_id", id);
            if (goods != null) {
                out.add(goods);
            }
        }
        return out;
    }

    /** A page of shops: each with its follower and goods counts, its three best sellers, and whether the member bought from it. */
    private Reply shops(String uid, List<JsonObject> shops, int page) {
        Set<String> bought = bought(uid);
        JsonArray all = new JsonArray();
        for (JsonObject shop : shops) {
            String shopId = shop.get("shop_id").getAsString();
            List<JsonObject> goods = goodsOf(shopId);
            goods.sort(Comparator.comparingInt((JsonObject row) -> row.get("sales").getAsInt()).reversed());
            JsonArray attach = new JsonArray();
            boolean boughtHere = false;
            for (JsonObject row : goods) {
                boughtHere |= bought.contains(row.get("goods_id").getAsString());
                if (attach.size() < 3) {
                    attach.add(item(row, bought));
                }
            }
            JsonObject item = new JsonObject();
            for (String field : new String[]{"shop_id", "shop_name", "shop_headimage"}) {
                item.add(field, shop.get(field));
            }
            item.addProperty("fans_num", String.valueOf(Follows.rows(state, null, "shop", shopId).size()));
            item.addProperty("goods_num", String.valueOf(goods.size()));
            item.addProperty("is_buy", boughtHere ? "1" : "0");
            item.add("attach", attach);
            all.add(item);
        }
        return page("shop_list", all, page);
    }

    /** A page of goods in the order asked (sales-desc, goods_price-asc or -desc; else as listed). */
    private Reply goods(String uid, List<JsonObject> goods, String order, int page) {
        String[] by = order.split("-");
        if (by.length == 2 && (by[0].equals("sales") || by[0].equals("goods_price"))) {
            Comparator<JsonObject> comparator = Comparator.comparingDouble(row -> row.get(by[0]).getAsDouble());
            goods.sort("desc".equals(by[1]) ? comparator.reversed() : comparator);
        }
        Set<String> bought = bought(uid);
        JsonArray all = new JsonArray();
        goods.forEach(row -> all.add(item(row, bought)));
        return page("goods_list", all, page);
    }

    private JsonObject item(JsonObject goods, Set<String> bought) {
        JsonObject item = streamer.goods2(goods);
        item.addProperty("is_buy", bought.contains(goods.get("goods_id").getAsString()) ? "1" : "0");
        return item;
    }

    private static Reply page(String name, JsonArray all, int page) {
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("page", page);
        pageInfo.addProperty("page_count", Paging.pageCount(all));
        JsonObject data = new JsonObject();
        data.add(name, Paging.page(all, page));
        data.add("page_info", pageInfo);
        return Reply.ok(data);
    }
}
