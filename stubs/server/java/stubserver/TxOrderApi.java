package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** /tx_order.api.php: the logged-in member's orders, from the confirm-order preview to after-sale (user key). */
final class TxOrderApi implements StubServer.Api {

    /** Minutes an unpaid order waits for its payment. */
    static final int CLOSE_MINUTES = 30;

    private final State state;

    TxOrderApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        if (request.key != Request.Key.USER) {
            return Reply.loginInvalid();
        }
        synchronized (state) {
            switch (request.act()) {
                case "init_order":
                    return preview(request, items(request));
                case "create_order":
                    return create(request);
                case "member_order_info":
                    return info(request);
                case "cancel_order":
                    return change(request, "1", "0", "订单已支付，不能取消");
                case "confirm_receive_goods":
                    return change(request, "3", "4", "订单未发货或已收货");
                case "del_cancel_order":
                    return delete(request);
                case "choose_return_service_type":
                    return serviceTypes(request);
                case "member_apply_return":
                    return applyForm(request);
                case "save_apply_return":
                    return saveReturn(request);
                case "member_return_list":
                    return returns(request);
                case "member_return_detail":
                    return returnDetail(request);
                default:
                    return Reply.fail("unknown act: " + request.act());
            }
        }
    }

    /** The goods being ordered: the checked cart rows of the asked goods type (5 woman zone, else the others), or the one goods of a buy-now. */
    private List<JsonObject> items(Request request) {
        List<JsonObject> items = new ArrayList<>();
        boolean woman = "5".equals(request.get("goods_type"));
        if ("1".equals(request.get("order_type"))) {
            for (JsonElement row : state.table("carts")) {
                JsonObject cart = row.getAsJsonObject();
                JsonObject goods = state.find("goods", "goods_id", cart.get("goods_id").getAsString());
                if (request.uid().equals(cart.get("uid").getAsString()) && !"0".equals(TxUserApi.text(cart, "checked", "1"))
                        && woman == "5".equals(TxUserApi.text(goods, "goods_type", "1"))) {
                    items.add(item(goods, cart.get("link_id").getAsString(), cart.get("num").getAsInt(), cart.get("cart_id").getAsString()));
                }
            }
        } else {
            JsonObject goods = state.find("goods", "goods_id", request.get("goods_id"));
            if (goods != null) {
                String linkId = request.get("link_id").isEmpty() ? request.get("goods_id") : request.get("link_id");
                items.add(item(goods, linkId, Math.max(1, request.getInt("num", 1)), null));
            }
        }
        return items;
    }

    private static JsonObject item(JsonObject goods, String linkId, int num, String cartId) {
        JsonObject spec = null;
        for (JsonElement s : GoodsDetailApi.specs(goods)) {
            if (s.getAsJsonObject().get("link_id").getAsString().equals(linkId)) {
                spec = s.getAsJsonObject();
            }
        }
        JsonObject item = new JsonObject();
        item.add("goods_id", goods.get("goods_id"));
        item.addProperty("link_id", linkId);
        item.add("goods_name", goods.get("goods_name"));
        item.add("pic", goods.get("pic"));
        item.add("shop_id", goods.get("shop_id"));
        item.addProperty("goods_type", TxUserApi.text(goods, "goods_type", "1"));
        item.addProperty("price", GoodsDetailApi.price(goods, spec == null ? new JsonObject() : spec));
        item.addProperty("num", String.valueOf(num));
        JsonArray info = new JsonArray();
        for (String attr : new String[]{"attr_one", "attr_two"}) {
            if (spec != null && spec.has(attr)) {
                info.add(spec.get(attr));
            }
        }
        item.add("link_info", info);
        if (cartId != null) {
            item.addProperty("cart_id", cartId);
        }
        return item;
    }

    /** The items grouped by shop, in order of appearance. */
    private static Map<String, List<JsonObject>> byShop(List<JsonObject> items) {
        Map<String, List<JsonObject>> shops = new LinkedHashMap<>();
        for (JsonObject item : items) {
            shops.computeIfAbsent(item.get("shop_id").getAsString(), k -> new ArrayList<>()).add(item);
        }
        return shops;
    }

    private static BigDecimal sum(List<JsonObject> items) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject item : items) {
            total = total.add(new BigDecimal(item.get("price").getAsString()).multiply(new BigDecimal(item.get("num").getAsString())));
        }
        return total;
    }

    /** A shop's freight for an order of subtotal: its fee, none when the shop's free_over is reached. */
    private static BigDecimal freight(JsonObject shop, BigDecimal subtotal) {
        BigDecimal fee = new BigDecimal(TxUserApi.text(shop, "freight", "0"));
        String freeOver = TxUserApi.text(shop, "free_over", "");
        return !freeOver.isEmpty() && subtotal.compareTo(new BigDecimal(freeOver)) >= 0 ? BigDecimal.ZERO : fee;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** The address the order goes to: the member's address_id, else their default one, else their first; null when they have none. */
    private JsonObject address(String uid, String addressId) {
        JsonObject chosen = null;
        for (JsonElement row : state.table("addresses")) {
            JsonObject a = row.getAsJsonObject();
            if (!uid.equals(a.get("uid").getAsString())) {
                continue;
            }
            if (a.get("id").getAsString().equals(addressId)) {
                return a;
            }
            if (chosen == null || a.get("is_default").getAsInt() == 1 && chosen.get("is_default").getAsInt() != 1) {
                chosen = a;
            }
        }
        return chosen;
    }

    private String area(JsonObject address) {
        StringBuilder area = new StringBuilder();
        for (String field : new String[]{"province_id", "city_id", "area_id"}) {
            area.append(TxUserApi.text(state.find("regions", "id", TxUserApi.text(address, field, "")), "name", ""));
        }
        return area.toString();
    }

    /**
     * The member's unused coupons against the order's shops: usable (yes) when in date and the shop's subtotal reaches
     * limit_price, else not (no); the asked coupons_id are checked, one per shop. Fills discounts with each shop's checked amount.
     */
    private JsonObject coupons(String uid, String asked, Map<String, BigDecimal> subtotals, Map<String, JsonObject> discounts) {
        List<String> askedIds = Arrays.asList(asked.split(","));
        String today = LocalDate.now().toString();
        JsonArray yes = new JsonArray();
        JsonArray no = new JsonArray();
        for (JsonElement row : state.table("user_coupons")) {
            JsonObject owned = row.getAsJsonObject();
            JsonObject coupon = state.find("coupons", "id", owned.get("coupon_id").getAsString());
            if (coupon == null || !uid.equals(owned.get("uid").getAsString()) || !"0".equals(owned.get("status").getAsString())) {
                continue;
            }
            String shopId = coupon.get("shop_id").getAsString();
            BigDecimal subtotal = subtotals.get(shopId);
            boolean inDate = coupon.get("start_time").getAsString().compareTo(today) <= 0 && coupon.get("end_time").getAsString().compareTo(today) >= 0;
            boolean usable = subtotal != null && inDate && subtotal.compareTo(new BigDecimal(coupon.get("limit_price").getAsString())) >= 0;
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "shop_id", "name", "price", "limit_price", "start_time", "end_time"}) {
                item.add(field, coupon.get(field));
            }
            boolean checked = usable && askedIds.contains(coupon.get("id").getAsString()) && !discounts.containsKey(shopId);
            if (checked) {
                discounts.put(shopId, coupon);
            }
            item.addProperty("is_checked", checked ? 1 : 0);
            item.addProperty("text", usable ? "本店商品可用" : subtotal == null ? "不适用于本单商品" : !inDate ? "不在使用期内" : "未达到使用金额");
            (usable ? yes : no).add(item);
        }
        JsonObject list = new JsonObject();
        list.add("yes", group(yes));
        list.add("no", group(no));
        return list;
    }

    private static JsonObject group(JsonArray list) {
        JsonObject group = new JsonObject();
        group.addProperty("count", list.size());
        group.add("list", list);
        return group;
    }

    /** init_order: the order as the server would create it (address, goods by shop, freight, coupons, totals). */
    private Reply preview(Request request, List<JsonObject> items) {
        if (items.isEmpty()) {
            return Reply.fail("请选择要结算的商品");
        }
        String uid = request.uid();
        Map<String, List<JsonObject>> shops = byShop(items);
        Map<String, BigDecimal> subtotals = new LinkedHashMap<>();
        shops.forEach((shopId, list) -> subtotals.put(shopId, sum(list)));
        Map<String, JsonObject> discounts = new LinkedHashMap<>();
        JsonObject couponsList = coupons(uid, request.get("coupons_id"), subtotals, discounts);

        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal freightTotal = BigDecimal.ZERO;
        BigDecimal discountTotal = BigDecimal.ZERO;
        StringBuilder explain = new StringBuilder();
        for (Map.Entry<String, List<JsonObject>> entry : shops.entrySet()) {
            JsonObject shop = state.find("shops", "shop_id", entry.getKey());
            BigDecimal subtotal = subtotals.get(entry.getKey());
            BigDecimal freight = freight(shop, subtotal);
            JsonObject coupon = discounts.get(entry.getKey());
            BigDecimal discount = coupon == null ? BigDecimal.ZERO : new BigDecimal(coupon.get("price").getAsString());
            JsonObject group = new JsonObject();
            group.add("shop_id", shop.get("shop_id"));
            group.add("shop_name", shop.get("shop_name"));
            group.add("shop_pic", shop.get("shop_headimage"));
            group.addProperty("shop_price", money(subtotal.add(freight).subtract(discount)));
            group.addProperty("freight_text", freight.signum() == 0 ? "卖家承担运费" : "运费 ¥" + money(freight));
            group.addProperty("freight_explain", TxUserApi.text(shop, "freight_explain", ""));
            JsonArray goods = new JsonArray();
            for (JsonObject item : entry.getValue()) {
                JsonObject g = new JsonObject();
                g.add("goods_name", item.get("goods_name"));
                g.add("goods_pic", item.get("pic"));
                g.add("link_info", item.get("link_info"));
                g.add("price", item.get("price"));
                g.add("num", item.get("num"));
                g.addProperty("seven_days", TxUserApi.text(shop, "seven_days", "0"));
                goods.add(g);
            }
            group.add("list", goods);
            group.add("gift", new JsonArray());
            list.add(group);
            total = total.add(subtotal);
            freightTotal = freightTotal.add(freight);
            discountTotal = discountTotal.add(discount);
            explain.append(TxUserApi.text(shop, "freight_explain", ""));
        }
        JsonArray labels = new JsonArray();
        discounts.values().forEach(c -> labels.add("满" + c.get("limit_price").getAsString() + "减" + c.get("price").getAsString()));
        if (labels.size() == 0) {
            labels.add(couponsList.getAsJsonObject("yes").get("count").getAsInt() + "张可用");
        }
        JsonObject data = new JsonObject();
        JsonObject address = address(uid, request.get("address_id"));
        if (address != null) {
            JsonObject a = new JsonObject();
            for (String field : new String[]{"id", "name", "mobile", "province_id", "city_id", "area_id", "address", "label", "is_default"}) {
                a.add(field, address.get(field));
            }
            a.addProperty("area", area(address));
            data.add("address", a);
        }
        String pay = money(total.add(freightTotal).subtract(discountTotal).max(BigDecimal.ZERO));
        data.add("list", list);
        data.add("coupons_list", couponsList);
        data.add("coupons", labels);
        data.addProperty("total_price", money(total));
        data.addProperty("freight_price", money(freightTotal));
        data.addProperty("coupons_price", money(discountTotal));
        data.addProperty("pay_price", pay);
        data.addProperty("total_woman_price", pay);
        data.addProperty("goddess_card_balance", money(PayApi.cardBalance(state, uid)));
        data.addProperty("freight", explain.toString());
        data.addProperty("mphone", TxUserApi.text(state.find("users", "uid", uid), "phone", ""));
        return Reply.ok(data);
    }

    /**
     * create_order: one pending order per shop from the same computation as init_order; the settled cart rows leave the
     * cart and the checked coupons are used. Answers the new order ids (comma-joined) and the minutes left to pay.
     */
    private Reply create(Request request) {
        List<JsonObject> items = items(request);
        Reply preview = preview(request, items);
        if (preview.status() != Reply.OK) {
            return preview;
        }
        JsonObject data = preview.json.getAsJsonObject("data");
        if (!data.has("address")) {
            return Reply.fail("请填写收货地址");
        }
        String uid = request.uid();
        JsonObject address = state.find("addresses", "id", data.getAsJsonObject("address").get("id").getAsString());
        Map<String, JsonObject> discounts = new LinkedHashMap<>();
        Map<String, List<JsonObject>> shops = byShop(items);
        Map<String, BigDecimal> subtotals = new LinkedHashMap<>();
        shops.forEach((shopId, list) -> subtotals.put(shopId, sum(list)));
        coupons(uid, request.get("coupons_id"), subtotals, discounts);

        int next = 5001;
        for (JsonElement row : state.table("orders")) {
            next = Math.max(next, row.getAsJsonObject().get("order_id").getAsInt() + 1);
        }
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> entry : shops.entrySet()) {
            JsonObject shop = state.find("shops", "shop_id", entry.getKey());
            BigDecimal subtotal = subtotals.get(entry.getKey());
            BigDecimal freight = freight(shop, subtotal);
            JsonObject coupon = discounts.get(entry.getKey());
            BigDecimal discount = coupon == null ? BigDecimal.ZERO : new BigDecimal(coupon.get("price").getAsString());
            JsonObject order = new JsonObject();
            String id = String.valueOf(next++);
            order.addProperty("order_id", id);
            order.addProperty("uid", uid);
            order.addProperty("order_status", "1");
            order.addProperty("is_comment", "0");
            order.addProperty("refund_status", "0");
            order.addProperty("order_no", "SV" + now.replaceAll("\\D", "") + id);
            order.addProperty("shop_id", entry.getKey());
            order.addProperty("goods_type", "5".equals(request.get("goods_type")) ? "5" : "1");
            JsonArray goods = new JsonArray();
            for (JsonObject item : entry.getValue()) {
                JsonObject g = item.deepCopy();
                g.remove("cart_id");
                goods.add(g);
            }
            order.add("goods", goods);
            order.addProperty("total_price", money(subtotal));
            order.addProperty("freight_price", money(freight));
            order.addProperty("coupon_fee", money(discount));
            order.addProperty("pay_price", money(subtotal.add(freight).subtract(discount).max(BigDecimal.ZERO)));
            JsonObject to = new JsonObject();
            to.add("name", address.get("name"));
            to.add("tel", address.get("mobile"));
            to.addProperty("area", area(address));
            to.add("address", address.get("address"));
            order.add("address", to);
            order.addProperty("order_text", request.get("order_text"));
            if ("1".equals(request.get("is_invoice"))) {
                order.addProperty("invoice_type", request.get("invoice_type"));
                order.addProperty("invoice_content", request.get("invoice_content"));
                order.addProperty("invoice_id", request.get("invoice_id"));
            }
            order.addProperty("order_time", now);
            state.table("orders").add(order);
            ids.add(id);
        }
        for (JsonObject coupon : discounts.values()) {
            for (JsonElement row : state.table("user_coupons")) {
                JsonObject owned = row.getAsJsonObject();
                if (uid.equals(owned.get("uid").getAsString()) && owned.get("coupon_id").equals(coupon.get("id"))) {
                    owned.addProperty("status", "1");
                }
            }
        }
        Iterator<JsonElement> carts = state.table("carts").iterator();
        while (carts.hasNext()) {
            JsonObject cart = carts.next().getAsJsonObject();
            for (JsonObject item : items) {
                if (item.has("cart_id") && item.get("cart_id").equals(cart.get("cart_id"))) {
                    carts.remove();
                    break;
                }
            }
        }
        JsonObject created = new JsonObject();
        created.addProperty("order_ids", String.join(",", ids));
        created.addProperty("order_close_time", CLOSE_MINUTES);
        return Reply.ok(created).msg("下单成功");
    }

    /** The member's order order_id, or null. */
    private static JsonObject order(State state, Request request) {
        JsonObject order = state.find("orders", "order_id", request.get("order_id"));
        return order != null && order.get("uid").getAsString().equals(request.uid()) ? order : null;
    }

    private static final String[] STATUS_TEXT = {"交易关闭", "等待买家付款", "买家已付款，等待发货", "卖家已发货", "交易成功", "交易完成"};

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** An order's goods as the order screens list them; item_id = order_id and the goods' place in it. */
    private static JsonArray itemList(State state, JsonObject order) {
        JsonArray list = new JsonArray();
        JsonArray goods = order.getAsJsonArray("goods");
        for (int i = 0; i < goods.size(); i++) {
            JsonObject g = goods.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("item_id", order.get("order_id").getAsString() + (i + 1));
            item.add("goods_id", g.get("goods_id"));
            item.add("link_id", g.get("link_id"));
            item.add("goods_name", g.get("goods_name"));
            item.add("pic", g.get("pic"));
            item.add("attr_price", g.get("price"));
            item.add("num", g.get("num"));
            item.add("link_info", g.get("link_info"));
            item.addProperty("click", 1);
            JsonObject open = state.find("returns", "item_id", item.get("item_id").getAsString());
            boolean paid = order.get("order_status").getAsInt() >= 2;
            item.addProperty("return_tag", open != null ? "售后中" : paid ? "申请售后" : "");
            item.addProperty("return_goods_status", open != null ? 1 : 0);
            item.addProperty("refund_id", open == null ? "" : open.get("id").getAsString());
            list.add(item);
        }
        return list;
    }

    /** member_order_info: the order's goods, address, amounts, times, status and delivery steps. */
    private Reply info(Request request) {
        JsonObject order = order(state, request);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        int status = order.get("order_status").getAsInt();
        JsonObject shop = state.find("shops", "shop_id", order.get("shop_id").getAsString());
        JsonObject address = order.getAsJsonObject("address");
        JsonObject data = new JsonObject();
        data.add("id", order.get("order_id"));
        data.add("shop_id", order.get("shop_id"));
        data.add("shop_name", shop.get("shop_name"));
        data.add("member_id", order.get("uid"));
        data.add("order_no", order.get("order_no"));
        data.addProperty("status", status);
        data.addProperty("order_status", status == 0 ? 2 : 1);
        data.addProperty("pay_status", status >= 2 ? 1 : 0);
        data.addProperty("shipping_status", Math.min(2, Math.max(0, status - 2)));
        data.addProperty("status_des", STATUS_TEXT[status]);
        data.addProperty("surplus_des", status == 1 ? "订单将在下单" + CLOSE_MINUTES + "分钟后自动关闭" : "");
        data.add("original_totle_price", order.get("total_price"));
        data.add("coupon_fee", order.get("coupon_fee"));
        data.add("deliver_fee", order.get("freight_price"));
        data.add("total_price", order.get("pay_price"));
        data.add("total_woman_price", order.get("pay_price"));
        data.addProperty("goddess_card_balance", money(PayApi.cardBalance(state, request.uid())));
        data.addProperty("order_type", order.get("goods_type").getAsInt());
        data.addProperty("pay_type", TxUserApi.text(order, "pay_type", ""));
        for (String field : new String[]{"order_time", "pay_time", "shipping_time", "end_time", "order_text", "deliver_company", "deliver_no"}) {
            data.addProperty(field, TxUserApi.text(order, field, ""));
        }
        data.add("s_name", address.get("name"));
        data.add("s_tel", address.get("tel"));
        data.add("s_province", address.get("area"));
        data.addProperty("s_city", "");
        data.addProperty("s_area", "");
        data.add("address", address.get("address"));
        data.addProperty("already_comment", order.get("is_comment").getAsInt());
        data.addProperty("click", 1);
        data.addProperty("deliver_status", status >= 3 ? 1 : 0);
        data.add("deliver_list", order.has("deliver_list") ? order.get("deliver_list") : new JsonArray());
        data.add("item_list", itemList(state, order));
        return Reply.ok(data);
    }

    /** Moves the member's order from one status to the next (cancel: unpaid to closed; receipt: shipped to received). */
    private Reply change(Request request, String from, String to, String refusal) {
        JsonObject order = order(state, request);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!from.equals(order.get("order_status").getAsString())) {
            return Reply.fail(refusal);
        }
        order.addProperty("order_status", to);
        order.addProperty("4".equals(to) ? "end_time" : "close_time", now());
        return Reply.ok(null).msg("操作成功");
    }

    /** del_cancel_order: a closed order of the member leaves their orders. */
    private Reply delete(Request request) {
        JsonObject order = order(state, request);
        if (order == null || !"0".equals(order.get("order_status").getAsString())) {
            return Reply.fail("只能删除已关闭的订单");
        }
        state.table("orders").remove(order);
        return Reply.ok(null).msg("删除成功");
    }

    /** /goods.api.php my_order: a page of the member's orders of one tab (0 all, 1 unpaid, 2 to ship, 3 shipped, 4 to review), newest first. */
    static Reply myOrders(State state, Request request) {
        String uid = request.uid() != null ? request.uid() : request.get("member_id");
        String type = request.get("type");
        JsonArray rows = new JsonArray();
        synchronized (state) {
            for (JsonElement row : state.table("orders")) {
                JsonObject order = row.getAsJsonObject();
                String status = order.get("order_status").getAsString();
                boolean inTab = "0".equals(type) || type.isEmpty() || status.equals(type);
                if (!uid.equals(order.get("uid").getAsString()) || !inTab) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("order_id", order.get("order_id"));
                item.add("shop_id", order.get("shop_id"));
                item.add("shop_name", state.find("shops", "shop_id", order.get("shop_id").getAsString()).get("shop_name"));
                item.addProperty("status", Integer.parseInt(status));
                item.addProperty("status_text", STATUS_TEXT[Integer.parseInt(status)]);
                item.add("real_price", order.get("pay_price"));
                item.addProperty("order_type", order.get("goods_type").getAsInt());
                item.addProperty("version", "2");
                JsonArray goods = new JsonArray();
                for (JsonElement g : itemList(state, order)) {
                    goods.add(g);
                }
                item.add("item", goods);
                JsonArray newestFirst = new JsonArray();
                newestFirst.add(item);
                newestFirst.addAll(rows);
                rows = newestFirst;
            }
        }
        int page = Math.max(1, request.getInt("page", 1));
        int size = request.getInt("page_size", Paging.SIZE);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("page", page);
        data.addProperty("page_total", Math.max(1, (rows.size() + size - 1) / size));
        data.addProperty("page_size", size);
        return Reply.ok(data);
    }

    private static JsonArray stars(String... names) {
        String[] words = {"非常差", "差", "一般", "好", "非常好"};
        JsonArray list = new JsonArray();
        for (String name : names) {
            JsonObject star = new JsonObject();
            star.addProperty("name", name);
            star.addProperty("score", 0);
            JsonArray tags = new JsonArray();
            for (int i = 0; i < words.length; i++) {
                JsonObject tag = new JsonObject();
                tag.addProperty("star", i + 1);
                tag.addProperty("des", words[i]);
                tags.add(tag);
            }
            star.add("tag", tags);
            list.add(star);
        }
        return list;
    }

    /** /goods.api.php user_evaluation_show: the received, unreviewed order's goods to review and the shop's scores. */
    static Reply reviewForm(State state, Request request) {
        synchronized (state) {
            JsonObject order = state.find("orders", "order_id", request.get("order_id"));
            if (order == null || !order.get("uid").getAsString().equals(request.uid()) || !"4".equals(order.get("order_status").getAsString())) {
                return Reply.fail("订单不能评价");
            }
            JsonObject info = new JsonObject();
            info.add("shop_id", order.get("shop_id"));
            JsonArray items = new JsonArray();
            for (JsonElement element : itemList(state, order)) {
                JsonObject item = new JsonObject();
                item.add("goods_id", element.getAsJsonObject().get("goods_id"));
                item.add("item_id", element.getAsJsonObject().get("item_id"));
                item.add("pic", element.getAsJsonObject().get("pic"));
                JsonArray images = new JsonArray();
                images.add("");
                item.add("img_list", images);
                item.add("star_list", stars("商品评分"));
                items.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("order_info", info);
            data.add("item_list", items);
            data.add("shop_star_list", stars("物流服务", "服务态度"));
            return Reply.ok(data);
        }
    }

    /** /goods.api.php user_evaluation: each goods' review (text required, score, photos) is kept and the order moves on to 5 (reviewed), out of the to-review tab. */
    static Reply review(State state, Request request) {
        synchronized (state) {
            JsonObject order = state.find("orders", "order_id", request.get("order_id"));
            if (order == null || !order.get("uid").getAsString().equals(request.uid())
                    || !"4".equals(order.get("order_status").getAsString()) || "1".equals(order.get("is_comment").getAsString())) {
                return Reply.fail("订单不能评价");
            }
            JsonArray goods = com.google.gson.JsonParser.parseString(request.get("goods")).getAsJsonArray();
            for (JsonElement g : goods) {
                if (TxUserApi.text(g.getAsJsonObject(), "comment", "").trim().isEmpty()) {
                    return Reply.fail("请填写评价内容");
                }
            }
            for (JsonElement g : goods) {
                JsonObject comment = g.getAsJsonObject().deepCopy();
                comment.addProperty("uid", request.uid());
                comment.add("order_id", order.get("order_id"));
                comment.addProperty("score_2", request.get("score_2"));
                comment.addProperty("score_3", request.get("score_3"));
                comment.addProperty("time", now());
                state.table("goods_comments").add(comment);
            }
            order.addProperty("is_comment", "1");
            order.addProperty("order_status", "5");
            return Reply.ok(null).msg("评价成功");
        }
    }

    /** The member's order goods item_id (order_id and its place), with its order; null when not theirs. */
    private JsonObject[] orderItem(Request request, String itemId) {
        for (JsonElement row : state.table("orders")) {
            JsonObject order = row.getAsJsonObject();
            if (!order.get("uid").getAsString().equals(request.uid())) {
                continue;
            }
            for (JsonElement item : itemList(state, order)) {
                if (item.getAsJsonObject().get("item_id").getAsString().equals(itemId)) {
                    return new JsonObject[]{order, item.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** The goods line as the after-sale screens show it: picture, name, price, count, specs, and its total. */
    private static JsonObject goodsLine(JsonObject item) {
        JsonObject line = new JsonObject();
        for (String field : new String[]{"pic", "goods_name", "attr_price", "num", "link_info"}) {
            line.add(field, item.get(field));
        }
        line.addProperty("total_price", money(new BigDecimal(item.get("attr_price").getAsString()).multiply(new BigDecimal(item.get("num").getAsString()))));
        return line;
    }

    private static final String[][] SERVICE_TYPES = {
            {"2", "仅退款", "未收到货，或与商家协商同意不退货只退款"},
            {"1", "退货退款", "已收到货，需要退还收到的货物"},
            {"3", "换货", "商品存在质量问题，联系卖家协商换货"}};

    /** choose_return_service_type: a paid order's goods line and the services open to it (return or exchange once shipped). */
    private Reply serviceTypes(Request request) {
        JsonObject[] found = orderItem(request, request.get("oiid"));
        if (found == null || found[0].get("order_status").getAsInt() < 2) {
            return Reply.fail("该商品不能申请售后");
        }
        boolean shipped = found[0].get("order_status").getAsInt() >= 3;
        JsonObject data = goodsLine(found[1]);
        JsonArray types = new JsonArray();
        for (String[] type : SERVICE_TYPES) {
            JsonObject t = new JsonObject();
            t.addProperty("id", Integer.parseInt(type[0]));
            t.addProperty("title", type[1]);
            t.addProperty("content", type[2]);
            t.addProperty("is_click", "2".equals(type[0]) || shipped ? 1 : 0);
            types.add(t);
        }
        data.add("service_type", types);
        JsonObject agreement = new JsonObject();
        agreement.addProperty("title", "售后须知");
        agreement.addProperty("content", "申请提交后，商家将在48小时内处理；退款将原路退回。");
        data.add("return_agreement", agreement);
        return Reply.ok(data);
    }

    private static final String[][][] REASONS = {
            {{"1", "未收到货"}, {"11", "不想要了"}, {"12", "拍错了/多拍了"}, {"13", "商家未按约定时间发货"}},
            {{"2", "已收到货"}, {"21", "质量问题"}, {"22", "尺码不合适"}, {"23", "与商品描述不符"}}};

    /** member_apply_return: the goods line, the refundable amount and the reasons by delivery state. */
    private Reply applyForm(Request request) {
        JsonObject[] found = orderItem(request, request.get("oiid"));
        if (found == null || found[0].get("order_status").getAsInt() < 2) {
            return Reply.fail("该商品不能申请售后");
        }
        JsonObject data = goodsLine(found[1]);
        if (!"2".equals(request.get("service_type"))) {
            // Return and exchange: the received-goods reasons; an exchange costs the shop's exchange freight.
            JsonArray reasons = new JsonArray();
            for (int i = 1; i < REASONS[1].length; i++) {
                JsonObject reason = new JsonObject();
                reason.addProperty("id", REASONS[1][i][0]);
                reason.addProperty("name", REASONS[1][i][1]);
                reasons.add(reason);
            }
            data.add("return_reason", reasons);
            data.addProperty("oiid", request.get("oiid"));
            data.add("order_id", found[0].get("order_id"));
            data.addProperty("change_deliver_fee", "3".equals(request.get("service_type")) ? exchangeFee(found[0]) : "0.00");
            data.addProperty("change_tips_content", "换货需支付寄回运费");
            data.addProperty("fund", TxUserApi.text(state.find("users", "uid", request.uid()), "balance", "0.00"));
            return Reply.ok(data);
        }
        JsonArray states = new JsonArray();
        for (String[][] group : REASONS) {
            JsonObject state = new JsonObject();
            state.addProperty("id", group[0][0]);
            state.addProperty("name", group[0][1]);
            JsonArray reasons = new JsonArray();
            for (int i = 1; i < group.length; i++) {
                JsonObject reason = new JsonObject();
                reason.addProperty("id", group[i][0]);
                reason.addProperty("name", group[i][1]);
                reasons.add(reason);
            }
            state.add("return_reason", reasons);
            states.add(state);
        }
        data.add("return_reason", states);
        return Reply.ok(data);
    }

    /** save_apply_return: the member's after-sale request for a paid goods line, one open request a line. */
    private Reply saveReturn(Request request) {
        JsonObject[] found = orderItem(request, request.get("oiid"));
        if (found == null || found[0].get("order_status").getAsInt() < 2) {
            return Reply.fail("该商品不能申请售后");
        }
        if (state.find("returns", "item_id", request.get("oiid")) != null) {
            return Reply.fail("该商品已在售后中");
        }
        if (request.get("reason").isEmpty() || "2".equals(request.get("service_type")) && request.get("apply_is_receive_goods").isEmpty()) {
            return Reply.fail("请选择物流状态和原因");
        }
        int next = 1;
        for (JsonElement row : state.table("returns")) {
            next = Math.max(next, row.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject line = goodsLine(found[1]);
        JsonObject ret = new JsonObject();
        ret.addProperty("id", String.valueOf(next));
        ret.addProperty("uid", request.uid());
        ret.add("order_id", found[0].get("order_id"));
        ret.addProperty("item_id", request.get("oiid"));
        for (String field : new String[]{"service_type", "reason", "reason_id", "apply_is_receive_goods", "refund_explain", "photo"}) {
            ret.addProperty(field, request.get(field));
        }
        ret.add("price", line.get("total_price"));
        ret.addProperty("status", "1");
        ret.addProperty("time", now());
        if ("3".equals(request.get("service_type"))) {
            ret.addProperty("change_fee", exchangeFee(found[0]));
            ret.addProperty("fee_paid", "0");
        }
        state.table("returns").add(ret);
        found[0].addProperty("refund_status", "1");
        return Reply.ok(ret.get("id")).msg("已提交申请");
    }

    /** An after-sale request as the list and the detail show it. */
    private JsonObject returnRow(JsonObject ret) {
        JsonObject order = state.find("orders", "order_id", ret.get("order_id").getAsString());
        JsonObject item = null;
        for (JsonElement i : itemList(state, order)) {
            if (i.getAsJsonObject().get("item_id").equals(ret.get("item_id"))) {
                item = i.getAsJsonObject();
            }
        }
        JsonObject row = goodsLine(item);
        row.add("id", ret.get("id"));
        row.add("shop_id", order.get("shop_id"));
        row.add("shop_name", state.find("shops", "shop_id", order.get("shop_id").getAsString()).get("shop_name"));
        row.add("total_price", ret.get("price"));
        String type = "";
        for (String[] t : SERVICE_TYPES) {
            type = t[0].equals(ret.get("service_type").getAsString()) ? t[1] : type;
        }
        row.addProperty("status_des", type + ("1".equals(ret.get("status").getAsString()) ? "，等待商家处理" : "，已完成"));
        return row;
    }

    /** member_return_list: the member's after-sale requests, newest first, paged. */
    private Reply returns(Request request) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : state.table("returns")) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(request.uid())) {
                JsonArray newestFirst = new JsonArray();
                newestFirst.add(returnRow(element.getAsJsonObject()));
                newestFirst.addAll(rows);
                rows = newestFirst;
            }
        }
        int page = Math.max(1, request.getInt("page", 1));
        JsonObject data = Paging.data(rows, page);
        data.addProperty("page_size", Paging.SIZE);
        return Reply.ok(data);
    }

    /** member_return_detail: the request, its status and its history. */
    private Reply returnDetail(Request request) {
        JsonObject ret = state.find("returns", "id", request.get("rid"));
        if (ret == null || !ret.get("uid").getAsString().equals(request.uid())) {
            return Reply.fail("售后不存在");
        }
        JsonObject data = returnRow(ret);
        data.addProperty("need_deliver", 0);
        JsonArray history = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("title", "买家发起了售后申请");
        step.addProperty("content", "原因：" + ret.get("reason").getAsString() + "  " + TxUserApi.text(ret, "refund_explain", ""));
        String time = ret.get("time").getAsString();
        step.addProperty("time_one", time.substring(0, Math.min(10, time.length())));
        step.addProperty("time_two", time.length() > 11 ? time.substring(11) : "");
        JsonArray pics = new JsonArray();
        for (String pic : TxUserApi.text(ret, "photo", "").split(",")) {
            if (!pic.isEmpty()) {
                pics.add(pic);
            }
        }
        step.add("pic_list", pics);
        history.add(step);
        data.add("discuse_history", history);
        return Reply.ok(data);
    }

    /** The freight an exchange of the order costs: its shop's exchange freight. */
    private String exchangeFee(JsonObject order) {
        return TxUserApi.text(state.find("shops", "shop_id", order.get("shop_id").getAsString()), "change_deliver_fee", "0.00");
    }
}
