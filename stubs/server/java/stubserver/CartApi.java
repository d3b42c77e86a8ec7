package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart screen's acts on /cart.api.php: cart_list, cart_checked, cart_edit type 2 (and type 1 from the cart) and
 * cart_del. Each answers with the user's cart grouped by shop and the totals of its checked rows; an empty cart is
 * status 3 with the recommended goods instead.
 */
final class CartApi {

    static final int EMPTY = 3;

    private CartApi() {
    }

    static Reply list(State state, Request request) {
        synchronized (state) {
            return cart(state, request.uid());
        }
    }

    /** Checks ("1") or unchecks ("0") the user's rows named in cart_id (comma-joined). */
    static Reply checked(State state, Request request) {
        String checked = "1".equals(request.get("checked")) ? "1" : "0";
        List<String> ids = Arrays.asList(request.get("cart_id").split(","));
        synchronized (state) {
            for (JsonElement row : state.table("carts")) {
                JsonObject r = row.getAsJsonObject();
                if (request.uid().equals(r.get("uid").getAsString()) && ids.contains(r.get("cart_id").getAsString())) {
                    r.addProperty("checked", checked);
                }
            }
            return cart(state, request.uid());
        }
    }

    /** type 1 adds num of link_id (within its stock), type 2 takes num off it (never below 1). */
    static Reply edit(State state, Request request) {
        if ("1".equals(request.get("type"))) {
            Reply added = GoodsDetailApi.addToCart(state, request);
            if (added.status() != Reply.OK) {
                return added;
            }
        } else if ("2".equals(request.get("type"))) {
            int num = request.getInt("num", 0);
            synchronized (state) {
                JsonObject cart = null;
                for (JsonElement row : state.table("carts")) {
                    JsonObject r = row.getAsJsonObject();
                    if (request.uid().equals(r.get("uid").getAsString()) && request.get("link_id").equals(r.get("link_id").getAsString())) {
                        cart = r;
                    }
                }
                if (cart == null || num <= 0) {
                    return Reply.fail("购物车中没有该商品");
                }
                if (cart.get("num").getAsInt() - num < 1) {
                    return Reply.fail("数量不能再少了");
                }
                cart.addProperty("num", cart.get("num").getAsInt() - num);
            }
        } else {
            return Reply.fail("unknown type: " + request.get("type"));
        }
        synchronized (state) {
            return cart(state, request.uid());
        }
    }

    /** Removes the user's rows named in cart_id (comma-joined). */
    static Reply delete(State state, Request request) {
        List<String> ids = Arrays.asList(request.get("cart_id").split(","));
        synchronized (state) {
            Iterator<JsonElement> rows = state.table("carts").iterator();
            while (rows.hasNext()) {
                JsonObject r = rows.next().getAsJsonObject();
                if (request.uid().equals(r.get("uid").getAsString()) && ids.contains(r.get("cart_id").getAsString())) {
                    rows.remove();
                }
            }
            return cart(state, request.uid());
        }
    }

    /**
     * The user's cart as ShopCart maps it: list = shops with their goods_list, price = the checked rows' prices times
     * quantities, split into woman-zone goods (goods_type 5) and the others; num = the cart's count (the badge).
     * A row without "checked" (just added) counts as checked.
     */
    private static Reply cart(State state, String uid) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        BigDecimal woman = BigDecimal.ZERO;
        BigDecimal other = BigDecimal.ZERO;
        for (JsonElement row : state.table("carts")) {
            JsonObject cart = row.getAsJsonObject();
            if (!uid.equals(cart.get("uid").getAsString())) {
                continue;
            }
            JsonObject goods = state.find("goods", "goods_id", cart.get("goods_id").getAsString());
            JsonObject spec = null;
            for (JsonElement s : GoodsDetailApi.specs(goods)) {
                if (s.getAsJsonObject().get("link_id").getAsString().equals(cart.get("link_id").getAsString())) {
                    spec = s.getAsJsonObject();
                }
            }
            String price = GoodsDetailApi.price(goods, spec);
            String goodsType = goods.has("goods_type") ? goods.get("goods_type").getAsString() : "1";
            String checked = cart.has("checked") ? cart.get("checked").getAsString() : "1";
            JsonObject shop = state.find("shops", "shop_id", goods.get("shop_id").getAsString());

            JsonObject item = new JsonObject();
            item.add("cart_id", cart.get("cart_id"));
            item.add("goods_id", goods.get("goods_id"));
            item.add("link_id", cart.get("link_id"));
            item.add("goods_name", goods.get("goods_name"));
            item.addProperty("price", price);
            item.add("goods_pic", goods.get("pic"));
            item.addProperty("num", cart.get("num").getAsString());
            item.addProperty("checked", checked);
            item.add("shop_id", shop.get("shop_id"));
            item.add("shop_name", shop.get("shop_name"));
            item.addProperty("goods_type", goodsType);
            JsonArray info = new JsonArray();
            for (String attr : new String[]{"attr_one", "attr_two"}) {
                if (spec.has(attr)) {
                    info.add(spec.get(attr));
                }
            }
            item.add("info", info);

            JsonObject group = shops.get(shop.get("shop_id").getAsString());
            if (group == null) {
                group = new JsonObject();
                group.add("shop_id", shop.get("shop_id"));
                group.add("shop_name", shop.get("shop_name"));
                group.add("goods_list", new JsonArray());
                shops.put(shop.get("shop_id").getAsString(), group);
            }
            group.getAsJsonArray("goods_list").add(item);

            if ("1".equals(checked)) {
                BigDecimal line = new BigDecimal(price).multiply(new BigDecimal(cart.get("num").getAsString()));
                if ("5".equals(goodsType)) {
                    woman = woman.add(line);
                } else {
                    other = other.add(line);
                }
            }
        }
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        shops.values().forEach(list::add);
        data.add("list", list);
        data.addProperty("price", woman.add(other).setScale(2).toPlainString());
        data.addProperty("woman_price", woman.setScale(2).toPlainString());
        data.addProperty("other_price", other.setScale(2).toPlainString());
        data.addProperty("num", StartApis.cartCount(state, uid));
        if (list.size() == 0) {
            data.add("recommend_goods", TxUserApi.recommendGoods(state));
            Reply empty = Reply.ok(data).msg("购物车是空的");
            empty.json.addProperty("status", EMPTY);
            return empty;
        }
        return Reply.ok(data);
    }
}
