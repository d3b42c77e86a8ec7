package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The app's reply shape: {"status":…,"msg":…,"data":…}, plus top-level fields some acts add (SID, userKEY …). */
final class Reply {

    static final int OK = 1;
    static final int FAILED = 0;
    static final int LOGIN_INVALID = 911;

    private static final Gson GSON = new Gson();

    final JsonObject json = new JsonObject();
    /** A web page's HTML (webView.api.php), sent as it is in place of the JSON. */
    String html;

    private Reply(int status, String msg) {
        json.addProperty("status", status);
        json.addProperty("msg", msg);
    }

    static Reply ok(Object data) {
        Reply reply = new Reply(OK, "成功");
        if (data != null) {
            reply.json.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return reply;
    }

    static Reply fail(String msg) {
        return new Reply(FAILED, msg);
    }

    static Reply page(String title, String body) {
        Reply reply = new Reply(OK, title);
        reply.html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return reply;
    }

    static Reply loginInvalid() {
        return new Reply(LOGIN_INVALID, "请先登录");
    }

    Reply msg(String msg) {
        json.addProperty("msg", msg);
        return this;
    }

    Reply top(String name, String value) {
        json.addProperty(name, value);
        return this;
    }

    int status() {
        return json.get("status").getAsInt();
    }

    @Override
    public String toString() {
        return html != null ? html : json.toString();
    }
}
