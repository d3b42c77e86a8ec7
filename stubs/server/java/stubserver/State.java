package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The server's whole state, in memory: sessions, issued codes and the tables seeded from stub-data.json. */
final class State {

    static final class Session {
        final String sid;
        final String deviceKey;
        String sn;
        String userKey;
        String uid;
        /** The user whose SMS code this session verified for a password change (doSendPK, password_code), until it is changed. */
        String resetUid;
        /** The unregistered number whose SMS code this session verified (user_login_code), until it signs in. */
        String verifiedPhone;

        Session(String sid, String deviceKey) {
            this.sid = sid;
            this.deviceKey = deviceKey;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** The last SMS code issued to each phone number (the "SMS" goes to the server's log). */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final JsonObject db;

    private State(JsonObject db) {
        this.db = db;
    }

    static State seed() {
        try (InputStream in = State.class.getResourceAsStream("/stub-data.json")) {
            if (in == null) {
                throw new IllegalStateException("stub-data.json is not on the class path");
            }
            return new State(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A table of the seed data (created empty when the data file has none). */
    synchronized JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The row of table whose field equals value, or null. */
    synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    static String newKey() {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return key.toString();
    }

    static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }
}
