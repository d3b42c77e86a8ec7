package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/** The goods detail (/goods.api.php act=goods_details, get_the_coupon, goods_footprint) and adding a spec of it to the cart (/cart.api.php act=cart_edit). */
final class GoodsDetailApi {

    private GoodsDetailApi() {
    }

    /** A goods row's specs; a goods without "specs" has one spec, the goods itself (link_id = goods_id). */
    static JsonArray specs(JsonObject goods) {
        if (goods.has("specs")) {
            return goods.getAsJsonArray("specs");
        }
        JsonObject only = new JsonObject();
        only.add("link_id", goods.get("goods_id"));
        only.addProperty("attr_one", "默认");
        only.add("stock", goods.get("stock"));
        JsonArray out = new JsonArray();
        out.add(only);
        return out;
    }

    static String price(JsonObject goods, JsonObject spec) {
        return spec.has("price") ? spec.get("price").getAsString() : goods.get("goods_price").getAsString();
    }

    static Reply details(State state, Request request) {
        JsonObject goods = state.find("goods", "goods_id", request.get("goods_id"));
        if (goods == null) {
            return Reply.fail("商品不存在");
        }
        if (request.uid() != null) {
            record(state, request.uid(), goods.get("goods_id").getAsString());
        }
        JsonObject shop = state.find("shops", "shop_id", goods.get("shop_id").getAsString());
        JsonObject data = new JsonObject();
        for (String field : new String[]{"goods_id", "goods_name", "goods_price", "original_price", "pic"}) {
            data.add(field, goods.get(field));
        }
        data.addProperty("goods_type", goods.has("goods_type") ? goods.get("goods_type").getAsInt() : 1);
        data.addProperty("vip_price", vipPrice(goods.get("goods_price").getAsString()));
        data.add("virtual_sales", goods.get("sales"));
        JsonArray pics = new JsonArray();
        pics.add(goods.get("pic"));
        data.add("pic_arr", pics);
        data.addProperty("can_location", "0");
        data.addProperty("number", "0");

        JsonObject shopOut = shop.deepCopy();
        for (String field : new String[]{"freight", "freight_explain", "deliver_goods_time", "explain"}) {
            shopOut.remove(field);
        }
        int onSale = 0;
        for (JsonElement row : state.table("goods")) {
            onSale += shop.get("shop_id").equals(row.getAsJsonObject().get("shop_id")) ? 1 : 0;
        }
        shopOut.addProperty("goods_status_num", String.valueOf(onSale));
        data.add("shop", shopOut);
        data.addProperty("freight", DataAuthApi.freight(state, goods, state.db.getAsJsonObject("default_region").get("province_id").getAsString()));
        data.add("freight_explain", shop.get("freight_explain"));
        data.add("deliver_goods_time", shop.get("deliver_goods_time"));
        data.add("explain", shop.get("explain"));
        data.add("address", state.db.get("default_region"));

        // Specs: the first level groups by attr_one, the second lists attr_two (when the goods has it).
        JsonArray titles = goods.has("spec_titles") ? goods.getAsJsonArray("spec_titles") : null;
        JsonArray details = new JsonArray();
        JsonObject firstInStock = null;
        int total = 0;
        for (JsonElement element : specs(goods)) {
            JsonObject spec = element.getAsJsonObject();
            int stock = spec.get("stock").getAsInt();
            total += stock;
            if (firstInStock == null && stock > 0) {
                firstInStock = spec;
            }
            JsonObject level1 = null;
            for (JsonElement d : details) {
                if (d.getAsJsonObject().get("name").equals(spec.get("attr_one"))) {
                    level1 = d.getAsJsonObject();
                }
            }
            if (level1 == null) {
                level1 = new JsonObject();
                level1.add("link_id", spec.get("link_id"));
                level1.add("name", spec.get("attr_one"));
                level1.addProperty("name_title1", titles == null ? "规格" : titles.get(0).getAsString());
                level1.add("link_pic", goods.get("pic"));
                level1.addProperty("link_price", price(goods, spec));
                level1.addProperty("total_num", 0);
                details.add(level1);
            }
            level1.addProperty("total_num", level1.get("total_num").getAsInt() + stock);
            if (spec.has("attr_two")) {
                level1.addProperty("name_title2", titles.get(1).getAsString());
                if (!level1.has("attr_list")) {
                    level1.add("attr_list", new JsonArray());
                }
                JsonObject level2 = new JsonObject();
                level2.add("link_id", spec.get("link_id"));
                level2.add("name", spec.get("attr_two"));
                level2.add("link_pic", goods.get("pic"));
                level2.addProperty("link_price", price(goods, spec));
                level2.addProperty("total_num", stock);
                level1.getAsJsonArray("attr_list").add(level2);
            }
        }
        data.add("details", details);
        JsonObject chosen = firstInStock != null ? firstInStock : specs(goods).get(0).getAsJsonObject();
        JsonObject defaultSpec = new JsonObject();
        defaultSpec.add("attr_one", chosen.get("attr_one"));
        defaultSpec.add("attr_two", chosen.get("attr_two"));
        defaultSpec.addProperty("total_num", total);
        data.add("default", defaultSpec);

        // The shop's coupons, each with how many more times this user may claim it (0 claimed, below 0 none left).
        JsonArray coupons = new JsonArray();
        for (JsonElement element : state.table("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (!coupon.get("shop_id").equals(goods.get("shop_id"))) {
                continue;
            }
            JsonObject out = coupon.deepCopy();
            out.addProperty("max_have", claimsLeft(state, coupon, request.uid()));
            coupons.add(out);
        }
        data.add("coupon", coupons);

        // Followed by this member (the follows table, type goods), and the live rooms that sell it.
        data.addProperty("collection", request.uid() != null && Follows.has(state, request.uid(), "goods", goods.get("goods_id").getAsString()) ? 1 : 0);
        JsonArray live = new JsonArray();
        for (JsonElement element : state.table("live_rooms")) {
            JsonObject room = element.getAsJsonObject();
            if (room.has("goods") && room.getAsJsonArray("goods").contains(goods.get("goods_id"))) {
                JsonObject item = new JsonObject();
                item.add("live_id", room.get("live_room_id"));
                for (String field : new String[]{"live_room_id", "live_name", "live_cover", "live_status", "show_see_num"}) {
                    item.add(field, room.get(field));
                }
                item.addProperty("r_id", "0");
                live.add(item);
            }
        }
        data.add("live", live);

        JsonArray comments = comments(state, goods.get("goods_id").getAsString(), false, request.uid());
        JsonObject evaluate = new JsonObject();
        evaluate.addProperty("num", String.valueOf(comments.size()));
        evaluate.addProperty("high_praise_rate", praiseRate(comments));
        JsonArray first = new JsonArray();
        for (int i = 0; i < comments.size() && i < 2; i++) {
            first.add(comments.get(i));
        }
        evaluate.add("list", first);
        data.add("evaluate", evaluate);
        return Reply.ok(data);
    }

    /** A view of a goods by uid: its footprint moves to the end of the table (the latest view). */
    private static void record(State state, String uid, String goodsId) {
        synchronized (state) {
            JsonArray rows = state.table("footprints");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject r = rows.get(i).getAsJsonObject();
                if (uid.equals(r.get("uid").getAsString()) && goodsId.equals(r.get("goods_id").getAsString())) {
                    rows.remove(i);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("goods_id", goodsId);
            rows.add(row);
        }
    }

    /** goods_footprint: the logged-in user's viewed goods, latest first, a page of them. */
    static Reply footprint(State state, Request request) {
        if (request.uid() == null) {
            return Reply.loginInvalid();
        }
        JsonArray viewed = new JsonArray();
        JsonArray rows = state.table("footprints");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject r = rows.get(i).getAsJsonObject();
            JsonObject goods = state.find("goods", "goods_id", r.get("goods_id").getAsString());
            if (goods == null || !request.uid().equals(r.get("uid").getAsString())) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String field : new String[]{"goods_id", "goods_name", "pic", "original_price", "sales"}) {
                item.add(field, goods.get(field));
            }
            item.add("price", goods.get("goods_price"));
            viewed.add(item);
        }
        int page = request.getInt("page", 1);
        JsonObject data = Paging.data(viewed, page);
        return Reply.ok(data);
    }

    /** How many more times uid may claim coupon: 0 when claimed up, -1 when none are left. */
    private static int claimsLeft(State state, JsonObject coupon, String uid) {
        if (coupon.get("left").getAsInt() <= 0) {
            return -1;
        }
        int claimed = 0;
        for (JsonElement claim : state.table("user_coupons")) {
            JsonObject c = claim.getAsJsonObject();
            claimed += c.get("coupon_id").equals(coupon.get("id")) && c.get("uid").getAsString().equals(uid) ? 1 : 0;
        }
        return coupon.get("per_user").getAsInt() - claimed;
    }

    /** get_the_coupon: the logged-in user claims a coupon (one of the shop's stock) if claims are left to them; it is theirs, unused, in user_coupons. */
    static Reply claimCoupon(State state, Request request) {
        if (request.uid() == null) {
            return Reply.loginInvalid();
        }
        JsonObject coupon = state.find("coupons", "id", request.get("id"));
        if (coupon == null) {
            return Reply.fail("优惠券不存在");
        }
        JsonObject data = new JsonObject();
        synchronized (state) {
            if (claimsLeft(state, coupon, request.uid()) > 0) {
                JsonObject claim = new JsonObject();
                claim.addProperty("uid", request.uid());
                claim.add("coupon_id", coupon.get("id"));
                claim.addProperty("status", "0");
                state.table("user_coupons").add(claim);
                coupon.addProperty("left", coupon.get("left").getAsInt() - 1);
            }
            data.addProperty("max_have", claimsLeft(state, coupon, request.uid()));
        }
        return Reply.ok(data);
    }

    /** my_coupon: a page of the member's coupons of one state (type 1 unused and in date, 2 used, 3 unused past end_time). */
    static Reply myCoupons(State state, Request request) {
        String uid = request.uid() != null ? request.uid() : request.get("member_id");
        String type = request.get("type");
        String today = java.time.LocalDate.now().toString();
        JsonArray rows = new JsonArray();
        synchronized (state) {
            for (JsonElement element : state.table("user_coupons")) {
                JsonObject owned = element.getAsJsonObject();
                JsonObject coupon = state.find("coupons", "id", owned.get("coupon_id").getAsString());
                if (coupon == null || !owned.get("uid").getAsString().equals(uid)) {
                    continue;
                }
                boolean used = "1".equals(owned.get("status").getAsString());
                boolean expired = coupon.get("end_time").getAsString().compareTo(today) < 0;
                String tab = used ? "2" : expired ? "3" : "1";
                if (!tab.equals(type)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                for (String field : new String[]{"name", "price", "limit_price", "start_time", "end_time"}) {
                    item.add(field, coupon.get(field));
                }
                item.addProperty("explain", "满" + coupon.get("limit_price").getAsString() + "元减" + coupon.get("price").getAsString() + "元");
                rows.add(item);
            }
        }
        int page = Math.max(1, request.getInt("page", 1));
        JsonObject data = new JsonObject();
        data.add("list", Paging.page(rows, page));
        data.addProperty("page", page);
        data.addProperty("page_totle", Paging.pageCount(rows));
        data.addProperty("record_count", String.valueOf(rows.size()));
        return Reply.ok(data);
    }

    /** type 1: adds num of the spec link_id to the user's cart, within its stock (CartApi.edit answers with the cart and its new count). */
    static Reply addToCart(State state, Request request) {
        if (!"1".equals(request.get("type"))) {
            return Reply.fail("unknown type: " + request.get("type"));
        }
        int num = request.getInt("num", 0);
        String linkId = request.get("link_id");
        JsonObject goods = null;
        JsonObject spec = null;
        for (JsonElement row : state.table("goods")) {
            for (JsonElement s : specs(row.getAsJsonObject())) {
                if (s.getAsJsonObject().get("link_id").getAsString().equals(linkId)) {
                    goods = row.getAsJsonObject();
                    spec = s.getAsJsonObject();
                }
            }
        }
        if (spec == null || num <= 0) {
            return Reply.fail("请选择商品规格和数量");
        }
        synchronized (state) {
            JsonObject cart = null;
            for (JsonElement row : state.table("carts")) {
                JsonObject r = row.getAsJsonObject();
                if (request.uid().equals(r.get("uid").getAsString()) && linkId.equals(r.get("link_id").getAsString())) {
                    cart = r;
                }
            }
            int had = cart == null ? 0 : cart.get("num").getAsInt();
            if (had + num > spec.get("stock").getAsInt()) {
                return Reply.fail("库存不足");
            }
            if (cart == null) {
                int lastId = 0;
                for (JsonElement row : state.table("carts")) {
                    lastId = Math.max(lastId, row.getAsJsonObject().get("cart_id").getAsInt());
                }
                cart = new JsonObject();
                cart.addProperty("cart_id", String.valueOf(lastId + 1));
                cart.addProperty("uid", request.uid());
                cart.add("goods_id", goods.get("goods_id"));
                cart.addProperty("link_id", linkId);
                cart.addProperty("spec", spec.has("attr_two")
                        ? spec.get("attr_one").getAsString() + "、" + spec.get("attr_two").getAsString()
                        : spec.get("attr_one").getAsString());
                state.table("carts").add(cart);
            }
            cart.addProperty("num", had + num);
        }
        JsonObject data = new JsonObject();
        data.addProperty("num", StartApis.cartCount(state, request.uid()));
        return Reply.ok(data);
    }

    /** A goods' VIP price (goddess-card members): nine tenths of its price, two decimals. */
    static String vipPrice(String price) {
        return new java.math.BigDecimal(price).multiply(new java.math.BigDecimal("0.9")).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** A page of a goods' reviews (type 2: those with pictures), with the counts and the share of 4- and 5-star reviews. */
    static Reply evaluate(State state, Request request) {
        String goodsId = request.get("goods_id");
        JsonArray all = comments(state, goodsId, false, request.uid());
        JsonArray shown = "2".equals(request.get("type")) ? comments(state, goodsId, true, request.uid()) : all;
        int size = Math.max(request.getInt("page_size", Paging.SIZE), 1);
        int page = Math.max(request.getInt("page", 1), 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < shown.size() && list.size() < size; i++) {
            list.add(shown.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("num", all.size());
        data.addProperty("pic_num", comments(state, goodsId, true, request.uid()).size());
        data.addProperty("high_praise_rate", praiseRate(all));
        data.addProperty("page", page);
        data.addProperty("page_totle", Math.max(1, (shown.size() + size - 1) / size));
        return Reply.ok(data);
    }

    /** Likes a review, or takes the like back when the member has liked it; the review keeps its count. */
    static Reply likeComment(State state, Request request) {
        if (request.uid() == null) {
            return Reply.loginInvalid();
        }
        synchronized (state) {
            JsonObject comment = state.find("comments", "comment_id", request.get("comment_id"));
            if (comment == null) {
                return Reply.fail("评价不存在");
            }
            JsonArray likes = comment.getAsJsonArray("likes");
            boolean liked = likes.contains(new com.google.gson.JsonPrimitive(request.uid()));
            if (liked) {
                likes.remove(new com.google.gson.JsonPrimitive(request.uid()));
            } else {
                likes.add(request.uid());
            }
            JsonObject data = new JsonObject();
            data.addProperty("fabulous", liked ? 0 : 1);
            data.addProperty("number", String.valueOf(likes.size()));
            return Reply.ok(data).msg(liked ? "已取消点赞" : "点赞成功");
        }
    }

    /** A goods' reviews as the lists show them (only those with pictures when asked), newest first. */
    static JsonArray comments(State state, String goodsId, boolean withPictures, String viewer) {
        JsonArray out = new JsonArray();
        synchronized (state) {
            JsonObject goods = state.find("goods", "goods_id", goodsId);
            JsonArray table = state.table("comments");
            for (int i = table.size() - 1; i >= 0; i--) {
                JsonObject row = table.get(i).getAsJsonObject();
                if (!goodsId.equals(row.get("goods_id").getAsString()) || (withPictures && row.getAsJsonArray("pic").size() == 0)) {
                    continue;
                }
                JsonObject user = state.find("users", "uid", row.get("uid").getAsString());
                JsonObject item = new JsonObject();
                for (String field : new String[]{"comment_id", "comment", "comment_time", "score", "pic", "link_info"}) {
                    item.add(field, row.get(field));
                }
                item.add("head_image", user.get("avatar"));
                item.add("nick_name", user.get("nickname"));
                item.addProperty("level", user.has("level") ? user.get("level").getAsInt() : 0);
                JsonArray likes = row.getAsJsonArray("likes");
                item.addProperty("like_num", String.valueOf(likes.size()));
                item.addProperty("like_status", viewer != null && likes.contains(new com.google.gson.JsonPrimitive(viewer)) ? 1 : 0);
                item.add("goods_name", goods.get("goods_name"));
                item.add("goods_price", goods.get("goods_price"));
                item.add("original_price", goods.get("original_price"));
                item.add("pic_name", goods.get("pic"));
                out.add(item);
            }
        }
        return out;
    }

    private static String praiseRate(JsonArray comments) {
        if (comments.size() == 0) {
            return "";
        }
        int high = 0;
        for (JsonElement comment : comments) {
            if (comment.getAsJsonObject().get("score").getAsInt() >= 4) {
                high++;
            }
        }
        return "好评率" + (high * 100 / comments.size()) + "%";
    }
}
