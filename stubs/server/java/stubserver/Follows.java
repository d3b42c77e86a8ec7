package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The "follows" table ({uid, type: goods | shop | member, target_id}): who follows which goods, shop or member (a person, anchor or not). */
final class Follows {

    private Follows() {
    }

    static boolean has(State state, String uid, String type, String targetId) {
        synchronized (state) {
            return index(state, uid, type, targetId) >= 0;
        }
    }

    /** Follows or unfollows; returns whether uid now follows the target. */
    static boolean set(State state, String uid, String type, String targetId, boolean follow) {
        synchronized (state) {
            int at = index(state, uid, type, targetId);
            if (follow && at < 0) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("type", type);
                row.addProperty("target_id", targetId);
                state.table("follows").add(row);
            } else if (!follow && at >= 0) {
                state.table("follows").remove(at);
            }
            return follow;
        }
    }

    /** The targets of type that uid follows (uid null: every follower's), or the followers of targetId (targetId given). */
    static JsonArray rows(State state, String uid, String type, String targetId) {
        JsonArray out = new JsonArray();
        synchronized (state) {
            for (JsonElement element : state.table("follows")) {
                JsonObject row = element.getAsJsonObject();
                if ((uid == null || uid.equals(row.get("uid").getAsString())) && type.equals(row.get("type").getAsString())
                        && (targetId == null || targetId.equals(row.get("target_id").getAsString()))) {
                    out.add(row);
                }
            }
        }
        return out;
    }

    private static int index(State state, String uid, String type, String targetId) {
        JsonArray table = state.table("follows");
        for (int i = 0; i < table.size(); i++) {
            JsonObject row = table.get(i).getAsJsonObject();
            if (uid.equals(row.get("uid").getAsString()) && type.equals(row.get("type").getAsString())
                    && targetId.equals(row.get("target_id").getAsString())) {
                return i;
            }
        }
        return -1;
    }
}
