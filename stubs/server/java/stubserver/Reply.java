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
    /** A web page's HTML, for the page APIs (webView.api.php …); null for the JSON replies. */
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

    /** A refusal with a status of its own, which the app tells apart from other failures. */
    static Reply status(int status, String msg) {
        return new Reply(status, msg);
    }

    static Reply loginInvalid() {
        return new Reply(LOGIN_INVALID, "请先登录");
    }

    /** A plain HTML page with its title and paragraphs. */
    static Reply page(String title, String... paragraphs) {
        StringBuilder body = new StringBuilder();
        for (String paragraph : paragraphs) {
            body.append("<p>").append(escape(paragraph)).append("</p>");
        }
        return htmlPage(title, body.toString());
    }

    /** An HTML page with its title and the given body (paragraphs, lists, buttons that call the app's interface). */
    static Reply htmlPage(String title, String body) {
        Reply reply = ok(null);
        reply.html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
        return reply;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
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
        return json.toString();
    }
}
