package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Pages of a table, as the app asks for them (page 1 first). */
final class Paging {

    static final int SIZE = 6;

    private Paging() {
    }

    static JsonArray page(JsonArray rows, int page) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * SIZE; i < rows.size() && out.size() < SIZE; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** A page of rows as the lists read it: {list, page, page_count}. */
    static JsonObject data(JsonArray rows, int page) {
        JsonObject data = new JsonObject();
        data.add("list", page(rows, page));
        data.addProperty("page", Math.max(1, page));
        data.addProperty("page_count", pageCount(rows));
        return data;
    }

    static int pageCount(JsonArray rows) {
        return Math.max(1, (rows.size() + SIZE - 1) / SIZE);
    }
}
