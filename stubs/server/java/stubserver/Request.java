package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One call of the app: plain params, the decrypted DATA, the key that opened it and the session (SID). */
final class Request {

    /** Which key opened DATA: it tells how far the caller is authorised. */
    enum Key { NONE, INIT, DEVICE, USER, LIVE, CRASH }

    final String host;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    JsonObject data = new JsonObject();
    Key key = Key.NONE;
    State.Session session;

    Request(String host, String path) {
        this.host = host;
        this.path = path;
    }

    /** A value from DATA, else from the plain params; "" when absent. */
    String get(String name) {
        JsonElement value = data.get(name);
        if (value != null && !value.isJsonNull()) {
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        String plain = params.get(name);
        return plain == null ? "" : plain;
    }

    int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    String act() {
        return get("act");
    }

    /** The logged-in user's id, or null. */
    String uid() {
        return session == null ? null : session.uid;
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    void readBody(String contentType, InputStream in) throws IOException {
        byte[] body = readAll(in);
        if (contentType == null) {
            return;
        }
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        } else if (contentType.startsWith("multipart/form-data")) {
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    private void parseMultipart(byte[] body, byte[] boundary) {
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2; // past CRLF
            int next = indexOf(body, boundary, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (headers.contains("filename=")) {
                files.put(name, content);
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + name + "=\"");
        }
        int from = i + name.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Opens DATA with the first key that turns it into a JSON object. */
    void decrypt() {
        String cipherText = params.get("DATA");
        if (cipherText == null) {
            return;
        }
        Object[][] candidates = {
                {Key.USER, session == null ? null : session.userKey},
                {Key.DEVICE, session == null ? null : session.deviceKey},
                {Key.INIT, Cipher.INIT_KEY},
                {Key.LIVE, Cipher.LIVE_KEY},
                {Key.CRASH, Cipher.CRASH_KEY}};
        for (Object[] candidate : candidates) {
            String plain = Cipher.decrypt((String) candidate[1], cipherText);
            if (plain == null) {
                continue;
            }
            try {
                JsonElement json = JsonParser.parseString(plain);
                if (json.isJsonObject()) {
                    data = json.getAsJsonObject();
                    key = (Key) candidate[0];
                    return;
                }
            } catch (RuntimeException ignored) {
                // a wrong key that happened to leave valid padding
            }
        }
    }
}
