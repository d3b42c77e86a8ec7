package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** /shop.api.php: a shop's home, categories, goods, new goods and endorsements (its goods' reviews, liked here too); following a shop; a review's share card; applying for a shop (the member's application in shop_joins, the choices from the seed's shop_join). */
final class ShopApi implements StubServer.Api {

    /** Fields that a submitted application (status 1) must carry. */
    private static final String[] REQUIRED = {"shop_name", "shop_type", "level1", "contact_name", "contact_phone",
            "shop_introduce", "auth_type", "sfz_photo", "license_photo", "bank_name", "bank_open", "bank_card"};

    private final State state;

    ShopApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        switch (request.act()) {
            case "index":
                return index(request);
            case "shop_class":
                return shopClass(request);
            case "goods_list":
                return goodsList(request);
            case "collection":
                return collection(request);
            case "shop_join_new":
                return request.uid() == null ? Reply.loginInvalid() : joinNew(request.uid());
            case "shop_join_save_new":
                return request.uid() == null ? Reply.loginInvalid() : joinSave(request);
            case "comment_share":
                return commentShare(request);
            case "new_goods":
                return newGoods(request);
            case "represent":
                return represent(request);
            case "comment_like":
                return commentLike(request);
            default:
                return Reply.fail("unknown act: " + request.act());
        }
    }

    /** Follows the shop, or unfollows it when the member follows it already; status is the new state. */
    private Reply collection(Request request) {
        if (request.uid() == null) {
            return Reply.loginInvalid();
        }
        String shopId = request.get("shop_id");
        if (state.find("shops", "shop_id", shopId) == null) {
            return Reply.fail("店铺不存在");
        }
        boolean followed = Follows.set(state, request.uid(), "shop", shopId, !Follows.has(state, request.uid(), "shop", shopId));
        JsonObject data = new JsonObject();
        data.addProperty("status", followed ? 1 : 0);
        return Reply.ok(data).msg(followed ? "关注成功" : "已取消关注");
    }

    /** The QR code that a review's share card carries (it leads to the reviewed goods). */
    private Reply commentShare(Request request) {
        JsonObject comment = state.find("comments", "comment_id", request.get("comment_id"));
        if (comment == null) {
            return Reply.fail("评价不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("qrcode_url", "http://mall.shop.example/img/qrcode_goods" + comment.get("goods_id").getAsString() + ".png");
        return Reply.ok(data);
    }

    /** A page of the shop's goods, newest first (by add_time), grouped under the day they were added ("12月5日"). */
    private Reply newGoods(Request request) {
        List<JsonObject> goods = goods(request.get("shop_id"));
        goods.sort(Comparator.comparing((JsonObject row) -> row.get("add_time").getAsString())
                .thenComparingInt(row -> row.get("goods_id").getAsInt()).reversed());
        JsonArray rows = new JsonArray();
        goods.forEach(rows::add);
        int page = request.getInt("page", 1);
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonElement element : Paging.page(rows, page)) {
            java.time.LocalDate day = java.time.LocalDate.parse(element.getAsJsonObject().get("add_time").getAsString());
            String title = day.getMonthValue() + "月" + day.getDayOfMonth() + "日";
            if (group == null || !title.equals(group.get("title").getAsString())) {
                group = new JsonObject();
                group.addProperty("title", title);
                group.add("list", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("list").addAll(items(java.util.Collections.singletonList(element.getAsJsonObject())));
        }
        JsonObject data = Paging.data(rows, page);
        data.add("list", groups);
        return Reply.ok(data);
    }

    /** A page of the shop's endorsements: the reviews of its goods, newest first, each with its goods and the viewer's like. */
    private Reply represent(Request request) {
        List<JsonObject> reviews = new ArrayList<>();
        for (JsonObject goods : goods(request.get("shop_id"))) {
            for (JsonElement element : GoodsDetailApi.comments(state, goods.get("goods_id").getAsString(), false, request.uid())) {
                JsonObject item = element.getAsJsonObject();
                item.add("goods_id", goods.get("goods_id"));
                item.add("goods_pic", item.remove("pic_name"));
                item.add("price", item.remove("goods_price"));
                item.add("comment_pic", item.remove("pic"));
                item.add("virtual_sales", goods.get("sales"));
                reviews.add(item);
            }
        }
        reviews.sort(Comparator.comparing((JsonObject row) -> row.get("comment_time").getAsString()).reversed());
        JsonArray all = new JsonArray();
        reviews.forEach(all::add);
        return Reply.ok(Paging.data(all, request.getInt("page", 1)));
    }

    /** Likes an endorsement (a review) or takes the like back, as the goods' review list does; data is {status, count}. */
    private Reply commentLike(Request request) {
        Reply reply = GoodsDetailApi.likeComment(state, request);
        JsonObject data = reply.json.getAsJsonObject("data");
        if (data != null) {
            data.add("status", data.remove("fabulous"));
            data.add("count", data.remove("number"));
        }
        return reply;
    }

    /** The shop's card (counts computed from its goods, reviews and followers), its rooms (those on air apart, each with the member's reminder) and its best sellers. */
    private Reply index(Request request) {
        JsonObject shop = state.find("shops", "shop_id", request.get("shop_id"));
        if (shop == null) {
            return Reply.fail("店铺不存在");
        }
        String shopId = shop.get("shop_id").getAsString();
        List<JsonObject> goods = goods(shopId);
        int sales = 0;
        int comments = 0;
        for (JsonObject row : goods) {
            sales += row.get("sales").getAsInt();
            for (JsonElement comment : state.table("comments")) {
                comments += comment.getAsJsonObject().get("goods_id").getAsString().equals(row.get("goods_id").getAsString()) ? 1 : 0;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", shopId);
        for (String field : new String[]{"shop_name", "shop_headimage", "contact_phone", "descr_consis", "logistics_service",
                "service_attitude", "descr_consis_text", "logistics_service_text", "service_attitude_text", "official", "bond", "seven_days"}) {
            info.add(field, shop.get(field));
        }
        info.add("score", shop.get("average_score"));
        info.add("shop_rate", shop.get("high_avg_percent"));
        info.add("introduction", shop.get("freight_explain"));
        info.addProperty("goods_status_num", String.valueOf(goods.size()));
        info.addProperty("sale_num", String.valueOf(sales));
        info.addProperty("comments_num", String.valueOf(comments));
        info.addProperty("fans_num", String.valueOf(Follows.rows(state, null, "shop", shopId).size()));
        info.addProperty("join_time", "2020-01-01");
        info.addProperty("days", java.time.LocalDate.of(2020, 1, 1).until(java.time.LocalDate.now(), java.time.temporal.ChronoUnit.DAYS));
        info.addProperty("collection", request.uid() != null && Follows.has(state, request.uid(), "shop", shopId) ? 1 : 0);
        JsonArray lives = new JsonArray();
        JsonArray nowLive = new JsonArray();
        for (JsonElement element : state.table("live_rooms")) {
            JsonObject room = element.getAsJsonObject();
            if (shopId.equals(room.get("shop_id").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("live_id", room.has("live_id") ? room.get("live_id") : room.get("live_room_id"));
                for (String field : new String[]{"live_room_id", "live_name", "live_cover", "live_status", "show_see_num", "notice_start_time"}) {
                    item.add(field, room.get(field));
                }
                item.addProperty("r_id", request.uid() != null && LiveApi.reminded(state, request.uid(), item.get("live_id").getAsString()) ? "1" : "0");
                lives.add(item);
                if ("1".equals(room.get("live_status").getAsString())) {
                    nowLive.add(item);
                }
            }
        }
        JsonObject live = new JsonObject();
        live.add("live_list", lives);
        live.add("now_live_list", nowLive);
        goods.sort(Comparator.comparingInt((JsonObject row) -> row.get("sales").getAsInt()).reversed());
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("live", live);
        data.add("hot_goods", items(goods.subList(0, Math.min(6, goods.size()))));
        return Reply.ok(data);
    }

    /** The shop's categories: the first-level ones of its goods, each with the second-level ones that hold its goods. */
    private Reply shopClass(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject row : goods(request.get("shop_id"))) {
            String first = row.get("category_id").getAsString();
            String second = state.find("sub_categories", "id", row.get("sub_category_id").getAsString()).get("parent_id").getAsString();
            JsonObject level1 = null;
            for (JsonElement element : list) {
                level1 = first.equals(element.getAsJsonObject().get("id").getAsString()) ? element.getAsJsonObject() : level1;
            }
            if (level1 == null) {
                level1 = new JsonObject();
                level1.addProperty("id", first);
                level1.add("name", state.find("categories", "id", first).get("name"));
                level1.add("child", new JsonArray());
                list.add(level1);
            }
            JsonObject level2 = new JsonObject();
            level2.addProperty("id", second);
            level2.add("name", state.find("sub_categories", "id", second).get("name"));
            if (!level1.getAsJsonArray("child").contains(level2)) {
                level1.getAsJsonArray("child").add(level2);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** A page of the shop's goods: by name, by category (level1, level2), sorted by sales or price. */
    private Reply goodsList(Request request) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject row : goods(request.get("shop_id"))) {
            String name = request.get("goods_name");
            String level2 = request.get("level2");
            if ((name.isEmpty() || row.get("goods_name").getAsString().contains(name))
                    && (request.get("level1").isEmpty() || request.get("level1").equals(row.get("category_id").getAsString()))
                    && (level2.isEmpty() || level2.equals(state.find("sub_categories", "id", row.get("sub_category_id").getAsString()).get("parent_id").getAsString()))) {
                goods.add(row);
            }
        }
        if (!request.get("sale_sort").isEmpty()) {
            goods.sort(Comparator.comparingInt((JsonObject row) -> row.get("sales").getAsInt()).reversed());
        } else if (!request.get("price_sort").isEmpty()) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(row -> row.get("goods_price").getAsDouble());
            goods.sort("desc".equals(request.get("price_sort")) ? byPrice.reversed() : byPrice);
        } else if (!request.get("sort").isEmpty()) {
            goods.sort(Comparator.comparingInt((JsonObject row) -> row.get("goods_id").getAsInt()).reversed());
        }
        JsonArray all = items(goods);
        int page = request.get("page").isEmpty() ? 1 : Integer.parseInt(request.get("page"));
        JsonObject data = Paging.data(all, page);
        return Reply.ok(data);
    }

    private List<JsonObject> goods(String shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : state.table("goods")) {
            JsonObject row = element.getAsJsonObject();
            if (row.has("shop_id") && row.get("shop_id").getAsString().equals(shopId)) {
                out.add(row);
            }
        }
        return out;
    }

    private static JsonArray items(List<JsonObject> goods) {
        JsonArray out = new JsonArray();
        for (JsonObject row : goods) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"goods_id", "goods_name", "pic", "goods_price", "original_price"}) {
                item.add(field, row.get(field));
            }
            item.add("virtual_sales", row.get("sales"));
            out.add(item);
        }
        return out;
    }

    /** status 0: no application or a saved draft (the form with the draft); 1: submitted, in review; 3: refused (with the application). */
    private Reply joinNew(String uid) {
        synchronized (state) {
            JsonObject data = state.db.getAsJsonObject("shop_join").deepCopy();
            JsonObject application = state.find("shop_joins", "member_id", uid);
            data.addProperty("status", application == null ? "0" : TxUserApi.text(application, "status", "0"));
            if (application != null) {
                data.add("shop_verify", application.deepCopy());
            }
            data.addProperty("msg", "");
            return Reply.ok(data);
        }
    }

    /** Keeps the member's application: a draft (status 0) as it is, a submission (status 1) only with every required field. */
    private Reply joinSave(Request request) {
        String status = request.get("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            return Reply.fail("状态错误");
        }
        if ("1".equals(status)) {
            for (String field : REQUIRED) {
                if (request.get(field).trim().isEmpty()) {
                    return Reply.fail("请完善店铺资料");
                }
            }
            for (JsonElement brand : request.data.getAsJsonArray("brand")) {
                if (TxUserApi.text(brand.getAsJsonObject(), "brand_name", "").isEmpty()) {
                    return Reply.fail("请完善品牌资料");
                }
            }
        }
        synchronized (state) {
            JsonObject application = state.find("shop_joins", "member_id", request.uid());
            if (application != null && "1".equals(TxUserApi.text(application, "status", ""))) {
                return Reply.fail("您的申请正在审核中");
            }
            if (application != null) {
                state.table("shop_joins").remove(application);
            }
            application = request.data.deepCopy();
            application.remove("act");
            application.addProperty("member_id", request.uid());
            state.table("shop_joins").add(application);
        }
        return Reply.ok(null).msg("1".equals(status) ? "提交成功" : "保存成功");
    }
}
