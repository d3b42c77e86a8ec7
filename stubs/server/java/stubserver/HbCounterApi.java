package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** /hb_counter.api.php: the home tab (categories, banners, quick entries, goods pages). */
final class HbCounterApi implements StubServer.Api {

    private final State state;

    HbCounterApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        switch (request.act()) {
            case "index_list":
                return indexList(request);
            case "category_index_list":
                return categoryIndexList(request);
            default:
                return Reply.fail("unknown act: " + request.act());
        }
    }

    /** Page 1 carries the tabs (the home tab has id "0"), banners and quick entries; every page carries goods. */
    private Reply indexList(Request request) {
        int page = request.getInt("page", 1);
        JsonObject data = new JsonObject();
        if (page == 1) {
            JsonArray category = new JsonArray();
            JsonObject home = new JsonObject();
            home.addProperty("id", "0");
            home.addProperty("name", "首页");
            category.add(home);
            state.table("categories").forEach(category::add);
            data.add("category", category);
            data.add("banner", state.table("banners"));
            data.add("fast_click", state.table("fast_click"));
        }
        JsonObject forFemale = new JsonObject();
        forFemale.add("goodsInfo", goodsInfo(Paging.page(state.table("goods"), page)));
        data.add("forFemale", forFemale);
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
