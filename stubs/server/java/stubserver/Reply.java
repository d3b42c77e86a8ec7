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

    /** A refusal with the code the app's caller tells apart (e.g. 3: bind WeChat first, 4: real name first). */
    static Reply refuse(int status, String msg) {
        return new Reply(status, msg);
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
        return json.toString();
    }
}
