package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** /hb_counter.api.php: the home tab (categories, banners, quick entries, goods pages), the category pages, the old mall home and the new-user and VIP gift goods. */
final class HbCounterApi implements StubServer.Api {

    private final State state;

    HbCounterApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        switch (request.act()) {
            case "index":
                return index(request);
            case "index_list":
                return indexList(request);
            case "welfareOfNew":
                return Reply.ok(goodsWhere("goods_type", "4", "goods_name", "goods_price", "original_price", "pic", "shop_id"));
            case "vipGift":
                return Reply.ok(goodsWhere("vip_gift_time", null, "goods_name", "goods_price", "original_price", "pic", "vip_gift_time"));
            case "category_index_list":
                return categoryIndexList(request);
            case "category2":
                return category2();
            case "categoryInfoList2":
                return categoryInfoList2(request);
            case "categoryInfo":
                return categoryInfo(request);
            default:
                return Reply.fail("unknown act: " + request.act());
        }
    }

    /** Page 1 carries the tabs (the home tab has id "0"), banners and quick entries; every page carries goods. */
    private Reply indexList(Request request) {
        int page = request.getInt("page", 1);
        JsonObject data = new JsonObject();
        if (page == 1) {
            data.add("category", categories("首页"));
            data.add("banner", state.table("banners"));
            data.add("fast_click", state.table("fast_click"));
        }
        JsonObject forFemale = new JsonObject();
        forFemale.add("goodsInfo", goodsInfo(Paging.page(state.table("goods"), page)));
        data.add("forFemale", forFemale);
        return Reply.ok(data);
    }

    /** The category tabs: the home tab (id "0", named as the screen names it), then the seed's categories. */
    private JsonArray categories(String home) {
        JsonArray category = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty("id", "0");
        first.addProperty("name", home);
        category.add(first);
        state.table("categories").forEach(category::add);
        return category;
    }

    /**
     * The old mall home: on the home tab (category "0") the banners, quick entries and the woman zone (goods of
     * category 1); on every tab a page of the shops that sell goods of the category, each with its first three
     * such goods, its goods count and its rooms that are live.
     */
    private Reply index(Request request) {
        String categoryId = request.get("category_id").isEmpty() ? "0" : request.get("category_id");
        JsonObject data = new JsonObject();
        data.add("category", categories("推荐"));
        if ("0".equals(categoryId)) {
            JsonArray banner = new JsonArray();
            for (JsonElement element : state.table("banners")) {
                JsonObject row = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", row.get("id"));
                item.add("ad_img", row.get("img"));
                item.add("ad_type", row.get("ad_type"));
                item.add("redirect_url", row.get("redirect_url"));
                banner.add(item);
            }
            data.add("banner", banner);
            data.add("fast_click", state.table("fast_click"));
            JsonArray woman = new JsonArray();
            for (JsonElement goods : state.table("goods")) {
                if ("1".equals(goods.getAsJsonObject().get("category_id").getAsString())) {
                    woman.add(goods);
                }
            }
            data.add("woman_goods_list", goodsInfo(woman));
        }
        JsonArray shops = new JsonArray();
        for (JsonElement element : state.table("shops")) {
            JsonObject shop = element.getAsJsonObject();
            JsonArray attach = new JsonArray();
            for (JsonElement goods : state.table("goods")) {
                JsonObject row = goods.getAsJsonObject();
                if (row.get("shop_id").equals(shop.get("shop_id"))
                        && ("0".equals(categoryId) || categoryId.equals(row.get("category_id").getAsString()))) {
                    attach.add(row);
                }
            }
            if (attach.size() == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String field : new String[]{"shop_id", "shop_name", "shop_headimage"}) {
                item.add(field, shop.get(field));
            }
            item.addProperty("fans_num", String.valueOf(Follows.rows(state, null, "shop", shop.get("shop_id").getAsString()).size()));
            item.add("top_image", shop.get("shop_headimage"));
            item.add("cover_image", shop.get("shop_headimage"));
            item.addProperty("goods_status_num", String.valueOf(attach.size()));
            JsonArray lives = new JsonArray();
            int seeing = 0;
            for (JsonElement room : state.table("live_rooms")) {
                JsonObject row = room.getAsJsonObject();
                if (shop.get("shop_id").equals(row.get("shop_id")) && "1".equals(row.get("live_status").getAsString())) {
                    lives.add(row);
                    seeing += row.get("show_see_num").getAsInt();
                }
            }
            item.addProperty("live_status", lives.size() > 0 ? 1 : 0);
            item.addProperty("show_see_num", seeing);
            item.add("live_list", lives);
            JsonArray first = new JsonArray();
            for (int i = 0; i < attach.size() && i < 3; i++) {
                first.add(attach.get(i));
            }
            item.add("attach", goodsInfo(first));
            shops.add(item);
        }
        int size = request.getInt("page_size", Paging.SIZE);
        int page = Math.max(request.getInt("page", 1), 1);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < shops.size() && rows.size() < size; i++) {
            rows.add(shops.get(i));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("page_count", Math.max(1, (shops.size() + size - 1) / size));
        pageInfo.addProperty("page_size", size);
        JsonObject shop = new JsonObject();
        shop.add("data", rows);
        shop.add("page_info", pageInfo);
        data.add("shop", shop);
        return Reply.ok(data);
    }

    private Reply categoryIndexList(Request request) {
        String id = request.get("id");
        JsonArray rows = new JsonArray();
        for (JsonElement goods : state.table("goods")) {
            if (id.equals(goods.getAsJsonObject().get("category_id").getAsString())) {
                rows.add(goods);
            }
        }
        JsonObject data = new JsonObject();
        data.add("goodsInfo", goodsInfo(Paging.page(rows, request.getInt("page", 1))));
        return Reply.ok(data);
    }

    /** The category tree: each top-level category with its sub-categories, each with its own children. */
    private Reply category2() {
        JsonArray tree = new JsonArray();
        for (JsonElement top : state.table("categories")) {
            JsonObject row = top.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", row.get("id"));
            item.add("name", row.get("name"));
            item.add("children", children(row.get("id").getAsString(), 2));
            tree.add(item);
        }
        return Reply.ok(tree);
    }

    private JsonArray children(String parentId, int depth) {
        JsonArray out = new JsonArray();
        for (JsonElement element : state.table("sub_categories")) {
            JsonObject row = element.getAsJsonObject();
            if (parentId.equals(row.get("parent_id").getAsString())) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "name", "pic"}) {
                    item.add(field, row.get(field));
                }
                if (depth > 1) {
                    item.add("children", children(row.get("id").getAsString(), depth - 1));
                }
                out.add(item);
            }
        }
        return out;
    }

    /** A sub-category's parent and the parent's children (its siblings), the asked one checked. */
    private Reply categoryInfoList2(Request request) {
        String id = request.get("id");
        JsonObject row = state.find("sub_categories", "id", id);
        if (row == null) {
            return Reply.fail("分类不存在");
        }
        String parentId = row.get("parent_id").getAsString();
        JsonObject parentRow = state.find("sub_categories", "id", parentId);
        if (parentRow == null) {
            parentRow = state.find("categories", "id", parentId);
        }
        JsonObject parent = new JsonObject();
        parent.addProperty("id", parentId);
        parent.add("name", parentRow.get("name"));
        JsonArray category = new JsonArray();
        for (JsonElement element : children(parentId, 1)) {
            JsonObject item = element.getAsJsonObject();
            item.addProperty("checked", id.equals(item.get("id").getAsString()) ? 1 : 0);
            category.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("parent", parent);
        data.add("category", category);
        return Reply.ok(data);
    }

    /** A page of the goods in a category or any category under it, in the order asked ("field-asc" / "field-desc"). */
    private Reply categoryInfo(Request request) {
        String id = request.get("id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : state.table("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (inCategory(goods.get("sub_category_id").getAsString(), id)) {
                rows.add(goods);
            }
        }
        String[] order = request.get("order").split("-");
        if (order.length == 2 && (order[0].equals("sales") || order[0].equals("goods_price"))) {
            Comparator<JsonObject> by = Comparator.comparingDouble(row -> row.get(order[0]).getAsDouble());
            rows.sort(order[1].equals("desc") ? by.reversed() : by);
        }
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        int page = Math.max(request.getInt("page", 1), 1);
        JsonObject data = new JsonObject();
        data.add("goodsInfo", goodsInfo(Paging.page(all, page)));
        data.addProperty("page", page);
        data.addProperty("page_count", Paging.pageCount(all));
        return Reply.ok(data);
    }

    /** Whether the category (a sub-category id) is id or lies under it. */
    private boolean inCategory(String category, String id) {
        while (category != null) {
            if (category.equals(id)) {
                return true;
            }
            JsonObject row = state.find("sub_categories", "id", category);
            category = row == null ? null : row.get("parent_id").getAsString();
        }
        return false;
    }

    /** The goods whose field holds value (any value when null), with goods_id and the fields asked for. */
    private JsonArray goodsWhere(String field, String value, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement element : state.table("goods")) {
            JsonObject row = element.getAsJsonObject();
            if (row.has(field) && (value == null || value.equals(row.get(field).getAsString()))) {
                JsonObject item = new JsonObject();
                item.add("goods_id", row.get("goods_id"));
                for (String shown : fields) {
                    item.add(shown, row.get(shown));
                }
                out.add(item);
            }
        }
        return out;
    }

    /** The fields of a goods row that the home grid shows. */
    private static JsonArray goodsInfo(JsonArray goods) {
        JsonArray out = new JsonArray();
        for (JsonElement element : goods) {
            JsonObject row = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[]{"goods_id", "goods_name", "goods_price", "original_price", "pic", "sales"}) {
                item.add(field, row.get(field));
            }
            out.add(item);
        }
        return out;
    }
}
