package stubserver;

import com.google.gson.JsonObject;

/** /tx_user_index.api.php: sign-up with an inviter, the phone of a login name, Alipay sign-in strings and binding (device key). */
final class TxUserIndexApi implements StubServer.Api {

    private final State state;
    private final UserApi users;

    TxUserIndexApi(State state, UserApi users) {
        this.state = state;
        this.users = users;
    }

    @Override
    public Reply handle(Request request) {
        if (request.key != Request.Key.DEVICE && request.key != Request.Key.USER) {
            return Reply.fail("设备认证失败");
        }
        switch (request.act()) {
            case "ali_login":
                return aliLogin();
            case "get_phone_by_login_name":
                JsonObject user = state.find("users", "phone", request.get("login_name").trim());
                return user == null ? Reply.fail("账号不存在") : Reply.ok(user.get("phone"));
            case "get_inviter":
                return inviter("2", state.find("users", "uid", state.db.getAsJsonObject("service").get("default_inviter").getAsString()));
            case "get_member_by_login_name":
                return inviter("1", state.find("users", "phone", request.get("login_name").trim()));
            case "sign_in":
                return signIn(request);
            case "new_user_bind_ali":
                return bindAlipay(request);
            default:
                return Reply.fail("unknown act: " + request.act());
        }
    }

    /** The inviter offered at sign-up: type "2" lets the new member change it, "1" is one they chose. */
    private Reply inviter(String type, JsonObject member) {
        if (member == null) {
            return Reply.fail("邀请人不存在");
        }
        JsonObject shown = new JsonObject();
        shown.add("member_id", member.get("uid"));
        shown.add("login_name", member.get("phone"));
        shown.add("nick_name", member.get("nickname"));
        shown.add("head_image", member.get("avatar"));
        shown.addProperty("is_vip", TxUserApi.text(member, "level", "0"));
        shown.addProperty("is_anchor", TxUserApi.text(member, "is_anchor", "0"));
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.add("member", shown);
        return Reply.ok(data);
    }

    /** Registers the number this session verified (user_login_code) under the chosen inviter, and logs it in. */
    private Reply signIn(Request request) {
        String phone = request.get("phone");
        JsonObject user;
        synchronized (state) {
            if (!phone.equals(request.session.verifiedPhone)) {
                return Reply.fail("请先验证手机号");
            }
            if (state.find("users", "phone", phone) != null) {
                return Reply.fail("该手机号已注册");
            }
            if (state.find("users", "uid", request.get("invite_mid")) == null) {
                return Reply.fail("邀请人不存在");
            }
            user = users.newUser(phone, "");
            user.addProperty("invite_mid", request.get("invite_mid"));
            request.session.verifiedPhone = null;
        }
        return users.login(request, user).msg("注册成功");
    }

    /** The logged-in member's Alipay ids (from the sign-in or the ones the server holds) with his real name and Alipay account for payouts. */
    private Reply bindAlipay(Request request) {
        JsonObject member = state.find("users", "uid", request.uid() == null ? "" : request.uid());
        if (member == null || !request.uid().equals(request.get("member_id"))) {
            return Reply.loginInvalid();
        }
        if (request.get("ali_id").isEmpty() || request.get("ali_real_name").trim().isEmpty() || request.get("ali_num").trim().isEmpty()) {
            return Reply.fail("请填写支付宝实名姓名和支付宝账号");
        }
        synchronized (state) {
            member.addProperty("ali_id", request.get("ali_id"));
            member.addProperty("ali_openid", request.get("ali_openid"));
            member.addProperty("ali_real_name", request.get("ali_real_name").trim());
            member.addProperty("ali_num", request.get("ali_num").trim());
        }
        return Reply.ok(null).msg("绑定成功");
    }

    /** The signed request the Alipay app is opened with, one per call. */
    private Reply aliLogin() {
        JsonObject data = new JsonObject();
        data.addProperty("info_str", "apiname=com.alipay.account.auth&app_id=" + state.db.getAsJsonObject("service").get("alipay_app_id").getAsString()
                + "&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id=" + State.newKey());
        return Reply.ok(data);
    }
}
