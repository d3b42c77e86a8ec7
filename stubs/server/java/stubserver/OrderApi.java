package stubserver;

import com.google.gson.JsonObject;

/** /order.api.php: the account-security code and the member's login and pay passwords (user key). */
final class OrderApi implements StubServer.Api {

    private final State state;
    private final UserApi codes;

    OrderApi(State state, UserApi codes) {
        this.state = state;
        this.codes = codes;
    }

    @Override
    public Reply handle(Request request) {
        if (request.key != Request.Key.USER) {
            return Reply.loginInvalid();
        }
        JsonObject user = state.find("users", "uid", request.uid());
        if (user == null) {
            return Reply.loginInvalid();
        }
        String phone = TxUserApi.text(user, "phone", "");
        switch (request.act()) {
            case "password_code":
                if (!"2".equals(request.get("type"))) {
                    return codes.sendCode(phone);
                }
                if (!codes.takeCode(phone, request.get("code"))) {
                    return Reply.fail("验证码错误");
                }
                request.session.resetUid = request.uid();
                return Reply.ok(null).msg("验证成功");
            case "change_login_password":
                return changePassword(request, user, "password", "[^\\s]{6,16}", "请输入6-16位的密码");
            case "change_pay_password":
                return changePassword(request, user, "pay_password", "\\d{6}", "请输入6位数字密码");
            default:
                return Reply.fail("unknown act: " + request.act());
        }
    }

    /** Only after password_code verified the member's code in this session; the code is good for one change. */
    private Reply changePassword(Request request, JsonObject user, String field, String rule, String ruleMessage) {
        if (!request.uid().equals(request.session.resetUid)) {
            return Reply.fail("请先验证手机号");
        }
        String password = request.get("password");
        if (!password.matches(rule)) {
            return Reply.fail(ruleMessage);
        }
        if (request.data.has("repassword") && !password.equals(request.get("repassword"))) {
            return Reply.fail("两次密码输入不一致");
        }
        synchronized (state) {
            user.addProperty(field, password);
        }
        request.session.resetUid = null;
        return Reply.ok(null).msg("设置成功");
    }
}
