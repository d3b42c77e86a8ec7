package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Iterator;

/** /order.api.php: the logged-in member's invoice titles, the account-security code and the login and pay passwords, the shared red packets (user key). */
final class OrderApi implements StubServer.Api {

    private static final String[] FIELDS = {"company", "identifier", "address", "phone", "bank", "account"};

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
            case "get_invoice_list":
                synchronized (state) {
                    return Reply.ok(invoices(request.uid()));
                }
            case "invoice_save":
                synchronized (state) {
                    return save(request);
                }
            case "invoice_delete":
                synchronized (state) {
                    return delete(request);
                }
            case "get_share_log":
                return shareLog(request);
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

    private JsonArray invoices(String uid) {
        JsonArray list = new JsonArray();
        for (JsonElement row : state.table("invoices")) {
            JsonObject invoice = row.getAsJsonObject();
            if (uid.equals(invoice.get("uid").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("id", invoice.get("id"));
                for (String field : FIELDS) {
                    item.add(field, invoice.get(field));
                }
                list.add(item);
            }
        }
        return list;
    }

    /** A new title, or the member's title invoice_id changed; every field is required. */
    private Reply save(Request request) {
        for (String field : FIELDS) {
            if (request.get("invoice_" + field).trim().isEmpty()) {
                return Reply.fail("请填写完整的发票信息");
            }
        }
        JsonObject invoice;
        if (request.get("invoice_id").isEmpty()) {
            invoice = new JsonObject();
            int next = 1;
            for (JsonElement row : state.table("invoices")) {
                next = Math.max(next, row.getAsJsonObject().get("id").getAsInt() + 1);
            }
            invoice.addProperty("id", String.valueOf(next));
            invoice.addProperty("uid", request.uid());
            state.table("invoices").add(invoice);
        } else {
            invoice = state.find("invoices", "id", request.get("invoice_id"));
            if (invoice == null || !request.uid().equals(invoice.get("uid").getAsString())) {
                return Reply.fail("发票抬头不存在");
            }
        }
        for (String field : FIELDS) {
            invoice.addProperty(field, request.get("invoice_" + field).trim());
        }
        return Reply.ok(null).msg("保存成功");
    }

    private Reply delete(Request request) {
        Iterator<JsonElement> rows = state.table("invoices").iterator();
        while (rows.hasNext()) {
            JsonObject invoice = rows.next().getAsJsonObject();
            if (invoice.get("id").getAsString().equals(request.get("invoice_id"))
                    && request.uid().equals(invoice.get("uid").getAsString())) {
                rows.remove();
                return Reply.ok(null).msg("删除成功");
            }
        }
        return Reply.fail("发票抬头不存在");
    }

    /**
     * get_share_log: the red packets his shares earned, newest first; share_money is his red-packet balance (what
     * can be cashed out), freeze_money those not yet credited (is_range 1; 2 is credited), invite_total the members he invited.
     */
    private Reply shareLog(Request request) {
        synchronized (state) {
            JsonObject user = state.find("users", "uid", request.uid());
            JsonArray list = new JsonArray();
            BigDecimal frozen = BigDecimal.ZERO.setScale(2);
            java.util.List<JsonObject> rows = WalletApi.rowsOf(state, "share_red_packets", request.uid());
            for (int i = rows.size() - 1; i >= 0; i--) {
                list.add(rows.get(i));
                if ("1".equals(TxUserApi.text(rows.get(i), "is_range", ""))) {
                    frozen = frozen.add(new BigDecimal(TxUserApi.text(rows.get(i), "give_money", "0")));
                }
            }
            int invited = 0;
            for (com.google.gson.JsonElement row : state.table("users")) {
                if (request.uid().equals(TxUserApi.text(row.getAsJsonObject(), "invite_mid", ""))) {
                    invited++;
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("invite_total", String.valueOf(invited));
            info.addProperty("share_money", WalletApi.money(user, "packet_money").toPlainString());
            info.addProperty("freeze_money", frozen.toPlainString());
            JsonObject data = new JsonObject();
            data.add("info", info);
            data.add("list", list);
            data.addProperty("is_real", "1".equals(TxUserApi.text(user, "is_authentication", "0")) ? 2 : 0);
            return Reply.ok(data);
        }
    }
}
