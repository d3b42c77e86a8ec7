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

    /** Rows grouped under the month of their "time" (yyyy年MM月), in the order they come: [{months, list}]. */
    static JsonArray byMonth(JsonArray rows) {
        java.util.Map<String, JsonArray> months = new java.util.LinkedHashMap<>();
        for (com.google.gson.JsonElement row : rows) {
            String time = row.getAsJsonObject().get("time").getAsString();
            months.computeIfAbsent(time.substring(0, 4) + "年" + time.substring(5, 7) + "月", m -> new JsonArray()).add(row);
        }
        JsonArray list = new JsonArray();
        months.forEach((month, items) -> {
            JsonObject group = new JsonObject();
            group.addProperty("months", month);
            group.add("list", items);
            list.add(group);
        });
        return list;
    }

    static int pageCount(JsonArray rows) {
        return Math.max(1, (rows.size() + SIZE - 1) / SIZE);
    }
}
