package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** /user.api.php: SMS codes, login by code or password, registration, password reset, invite codes and phone/WeChat binding with the real name (device key). */
final class UserApi implements StubServer.Api {

    private final State state;

    UserApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        if (request.key != Request.Key.DEVICE && request.key != Request.Key.USER) {
            return Reply.fail("设备认证失败");
        }
        if ("check_invite_code".equals(request.act())) {
            return checkInviteCode(request.get("invite_code").trim());
        }
        if ("user_unbind_wx".equals(request.act())) {
            JsonObject member = state.find("users", "uid", request.uid() == null ? "" : request.uid());
            if (member == null || !request.uid().equals(request.get("uid"))) {
                return Reply.loginInvalid();
            }
            member.addProperty("wx_id", "");
            return Reply.ok(null).msg("解绑成功");
        }
        if ("user_bind_wx_new".equals(request.act())) {
            return bindWechat(request);
        }
        String phone = request.get("accountName").trim();
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        JsonObject user = state.find("users", "phone", phone);
        switch (request.act()) {
            case "LoginSendCode":
                return sendCode(phone);
            case "sendCode_Retrieve":
                return user == null ? Reply.fail("该手机号未注册") : sendCode(phone);
            case "sendCode":
                return user != null ? Reply.fail("该手机号已注册") : sendCode(phone);
            case "user_login_code":
                if (!takeCode(phone, request.get("code"))) {
                    return Reply.fail("验证码错误");
                }
                if (user == null) {
                    request.session.verifiedPhone = phone;
                    return Reply.status(2, "该手机号未注册");
                }
                return login(request, user);
            case "doLogin":
                if (user == null || request.get("password").isEmpty() || !user.get("password").getAsString().equals(request.get("password"))) {
                    return Reply.fail("账号或密码错误");
                }
                return login(request, user);
            case "user_reg":
                return register(phone, request);
            case "doSendPK":
                if (user == null || !takeCode(phone, request.get("code"))) {
                    return Reply.fail("验证码错误");
                }
                request.session.resetUid = user.get("uid").getAsString();
                request.session.uid = request.session.resetUid;
                request.session.userKey = State.newKey();
                return Reply.ok(null).msg("验证成功").top("uid", request.session.resetUid).top("userKEY", request.session.userKey);
            case "change_password":
                return changePassword(request, user);
            case "BindSendCode":
                return user != null ? Reply.fail("该手机号已被绑定") : sendCode(phone);
            case "unBindSendCode":
                return user == null || !user.get("uid").getAsString().equals(request.uid()) ? Reply.fail("该手机号不是您绑定的手机") : sendCode(phone);
            case "account_security_bind_phone":
            case "account_security_unbind_phone":
                return bindPhone(request, user, phone);
            default:
                return Reply.fail("unknown act: " + request.act());
        }
    }

    /** The logged-in member's WeChat (wx_id from the sign-in or the one the server holds) with his real name and WeChat number for payouts. */
    private Reply bindWechat(Request request) {
        JsonObject member = state.find("users", "uid", request.uid() == null ? "" : request.uid());
        if (member == null || !request.uid().equals(request.get("uid"))) {
            return Reply.loginInvalid();
        }
        if (request.get("wx_id").isEmpty() || request.get("real_name").trim().isEmpty() || request.get("wx_num").trim().isEmpty()) {
            return Reply.fail("请填写微信实名姓名和微信号");
        }
        synchronized (state) {
            member.addProperty("wx_id", request.get("wx_id"));
            member.addProperty("real_name", request.get("real_name").trim());
            member.addProperty("wx_num", request.get("wx_num").trim());
        }
        return Reply.ok(null).msg("绑定成功");
    }

    /** The member whose invite code this is, as the invite dialog shows them. */
    private Reply checkInviteCode(String code) {
        JsonObject inviter = code.isEmpty() ? null : state.find("users", "invite_code", code);
        if (inviter == null) {
            return Reply.fail("邀请码不存在");
        }
        JsonObject data = new JsonObject();
        data.add("member_id", inviter.get("uid"));
        data.add("login_name", inviter.get("phone"));
        data.add("nick_name", inviter.get("nickname"));
        data.add("head_image", inviter.get("avatar"));
        data.addProperty("is_vip", TxUserApi.text(inviter, "level", "0"));
        data.addProperty("is_anchor", TxUserApi.text(inviter, "is_anchor", "0"));
        return Reply.ok(data);
    }

    /** Issues a code for phone; the "SMS" is the server's log line. */
    Reply sendCode(String phone) {
        String code = State.newCode();
        state.smsCodes.put(phone, code);
        System.out.println("stub SMS to " + phone + ": " + code);
        return Reply.ok(null).msg("验证码已发送");
    }

    /** True when code is the one issued to phone; a matching code is used up. */
    boolean takeCode(String phone, String code) {
        return !code.isEmpty() && state.smsCodes.remove(phone, code);
    }

    /** Attaches the user to the session with a new user key, which the app stores with the uid. */
    Reply login(Request request, JsonObject user) {
        request.session.uid = user.get("uid").getAsString();
        request.session.userKey = State.newKey();
        JsonObject data = new JsonObject();
        data.addProperty("uid", request.session.uid);
        data.addProperty("userKEY", request.session.userKey);
        data.add("nickname", user.get("nickname"));
        data.add("avatar", user.get("avatar"));
        return Reply.ok(data).msg("登录成功");
    }

    private Reply register(String phone, Request request) {
        String password = request.get("password");
        if (password.length() < 6) {
            return Reply.fail("密码长度不能少于6位");
        }
        synchronized (state) {
            if (state.find("users", "phone", phone) != null) {
                return Reply.fail("该手机号已注册");
            }
            if (!takeCode(phone, request.get("code"))) {
                return Reply.fail("验证码错误");
            }
            newUser(phone, password);
        }
        return Reply.ok(null).msg("注册成功");
    }

    /** Adds a member with the next uid (the caller holds the state's lock and checked the phone is free). */
    JsonObject newUser(String phone, String password) {
        int uid = 1000;
        for (JsonElement row : state.table("users")) {
            uid = Math.max(uid, row.getAsJsonObject().get("uid").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(uid + 1));
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("nickname", "用户" + phone.substring(7));
        user.addProperty("avatar", "http://mall.shop.example/img/user" + (uid + 1) + ".png");
        state.table("users").add(user);
        return user;
    }

    /** Binds phone to the logged-in member (a number no one holds), or unbinds their own, with the code sent to it. */
    private Reply bindPhone(Request request, JsonObject holder, String phone) {
        JsonObject member = state.find("users", "uid", request.uid() == null ? "" : request.uid());
        if (member == null || !request.uid().equals(request.get("uid"))) {
            return Reply.loginInvalid();
        }
        boolean bind = "account_security_bind_phone".equals(request.act());
        if (bind ? holder != null : holder != member) {
            return Reply.fail(bind ? "该手机号已被绑定" : "该手机号不是您绑定的手机");
        }
        if (!takeCode(phone, request.get("code"))) {
            return Reply.fail("验证码错误");
        }
        synchronized (state) {
            member.addProperty("phone", bind ? phone : "");
            if (!bind) {
                member.addProperty("invite_mid", "0");
                request.session.uid = null;
                request.session.userKey = null;
            }
        }
        return Reply.ok(null).msg(bind ? "绑定成功" : "解绑成功");
    }

    /** Only after doSendPK verified this phone's code in the same session, for that member. */
    private Reply changePassword(Request request, JsonObject user) {
        String uid = request.session.resetUid;
        if (user == null || uid == null || !uid.equals(request.get("member_id")) || !uid.equals(user.get("uid").getAsString())) {
            return Reply.fail("请先验证手机号");
        }
        if (request.get("password").length() < 6) {
            return Reply.fail("密码长度不正确");
        }
        synchronized (state) {
            user.addProperty("password", request.get("password"));
        }
        request.session.resetUid = null;
        return Reply.ok(null).msg("密码修改成功");
    }
}
