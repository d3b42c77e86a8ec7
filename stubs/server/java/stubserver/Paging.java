package stubserver;

import com.google.gson.JsonArray;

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

    static int pageCount(JsonArray rows) {
        return Math.max(1, (rows.size() + SIZE - 1) / SIZE);
    }
}
