package stubserver;

import com.google.gson.JsonObject;

/**
 * The streamer's acts of /live.api.php: applying to be an anchor (live_applies), checked by the server as the
 * app's forms are.
 */
final class StreamerApi {

    private final State state;

    StreamerApi(State state) {
        this.state = state;
    }

    /** The reply to a streamer act, or null when the act isn't one. */
    Reply handle(Request request) {
        String uid = request.uid();
        switch (request.act()) {
            case "live_apply_form":
                return uid == null ? Reply.loginInvalid() : applyForm(uid);
            case "add_live_apply":
                return uid == null ? Reply.loginInvalid() : addApply(request, uid);
            default:
                return null;
        }
    }

    /** May the member apply? Code 4 asks for the real-name check first; an anchor or a pending application is refused. */
    private Reply applyForm(String uid) {
        JsonObject user = state.find("users", "uid", uid);
        if (!"1".equals(text(user, "is_authentication"))) {
            return Reply.refuse(4, "请先进行实名认证");
        }
        if ("1".equals(text(user, "is_anchor"))) {
            return Reply.fail("您已是主播");
        }
        JsonObject apply = state.find("live_applies", "uid", uid);
        if (apply != null && "0".equals(text(apply, "status"))) {
            return Reply.fail("您的直播权限申请正在审核中，请耐心等待");
        }
        return Reply.ok(new JsonObject());
    }

    /** Keeps the application (status 0: in review) when its phone, WeChat and introduction are given. */
    private Reply addApply(Request request, String uid) {
        Reply refused = applyForm(uid);
        if (refused.status() != Reply.OK) {
            return refused;
        }
        if (!request.get("phone").matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        if (request.get("wx_num").trim().isEmpty()) {
            return Reply.fail("请输入微信号");
        }
        if (request.get("intro").trim().isEmpty()) {
            return Reply.fail("请输入申请说明");
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("uid", uid);
        apply.addProperty("phone", request.get("phone"));
        apply.addProperty("wx_num", request.get("wx_num"));
        apply.addProperty("intro", request.get("intro"));
        apply.addProperty("apply_pic", request.get("apply_pic"));
        apply.addProperty("status", "0");
        synchronized (state) {
            state.table("live_applies").add(apply);
        }
        return Reply.ok(new JsonObject());
    }

    static String text(JsonObject row, String field) {
        return TxUserApi.text(row, field, "");
    }
}
