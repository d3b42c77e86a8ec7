package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * /pay/…: paying the member's pending orders (oid, comma-joined). The goddess-card balance pay (/pay/balancepay/index.php)
 * is the server's own act: checked against the card's balance, the card debited and the orders paid. WeChat and Alipay
 * only hand out their order strings; those apps can't pay here, so the orders stay pending.
 */
final class PayApi implements StubServer.Api {

    private final State state;

    PayApi(State state) {
        this.state = state;
    }

    /** The member's goddess-card balance: the sum of their card log. */
    static BigDecimal cardBalance(State state, String uid) {
        BigDecimal balance = BigDecimal.ZERO;
        for (JsonElement row : state.table("goddess_card_log")) {
            if (uid.equals(row.getAsJsonObject().get("uid").getAsString())) {
                balance = balance.add(new BigDecimal(row.getAsJsonObject().get("amount").getAsString()));
            }
        }
        return balance;
    }

    @Override
    public Reply handle(Request request) {
        if (request.key != Request.Key.USER) {
            return Reply.loginInvalid();
        }
        synchronized (state) {
            if ("/pay/balance_pay.php".equals(request.path)) {
                return walletPay(request);
            }
            List<JsonObject> orders = new ArrayList<>();
            BigDecimal amount = BigDecimal.ZERO;
            for (String oid : request.get("oid").split(",")) {
                JsonObject order = state.find("orders", "order_id", oid);
                if (order == null || !request.uid().equals(order.get("uid").getAsString())) {
                    return Reply.fail("订单不存在");
                }
                if (!"1".equals(order.get("order_status").getAsString())) {
                    return Reply.fail("订单已支付或已关闭");
                }
                orders.add(order);
                amount = amount.add(new BigDecimal(order.get("pay_price").getAsString()));
            }
            String vipDate = LocalDateTime.now().plusMinutes(TxOrderApi.CLOSE_MINUTES).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            switch (request.path) {
                case "/pay/wxpay/index.php":
                    JsonObject prepay = new JsonObject();
                    for (String field : new String[]{"appid", "partnerid", "prepayid", "noncestr", "timestamp", "package", "sign"}) {
                        prepay.addProperty(field, field + "-" + request.get("oid"));
                    }
                    return withPrepay(vipDate, prepay);
                case "/pay/alipay/index.php":
                    return Reply.ok(null).top("VipDate", vipDate)
                            .top("orderStr", "out_trade_no=" + request.get("oid") + "&total_amount=" + TxOrderApi.money(amount));
                default:
                    return balancePay(request.uid(), orders, amount);
            }
        }
    }

    private static Reply withPrepay(String vipDate, JsonObject prepay) {
        Reply reply = Reply.ok(null).top("VipDate", vipDate);
        reply.json.add("prepayResult", prepay);
        return reply;
    }

    private Reply balancePay(String uid, List<JsonObject> orders, BigDecimal amount) {
        if (cardBalance(state, uid).compareTo(amount) < 0) {
            return Reply.fail("女神卡余额不足");
        }
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject log = new JsonObject();
        log.addProperty("uid", uid);
        log.addProperty("amount", TxOrderApi.money(amount.negate()));
        log.addProperty("order_id", orders.get(0).get("order_id").getAsString());
        state.table("goddess_card_log").add(log);
        for (JsonObject order : orders) {
            order.addProperty("order_status", "2");
            order.addProperty("pay_type", "女神卡");
            order.addProperty("pay_time", now);
        }
        return Reply.ok(null).msg("支付成功");
    }

    /** /pay/wxpay/index_goddess.php: a goddess card order (WeChat never completes here, so the card is not granted). */
    static StubServer.Api goddess(State state) {
        return request -> request.key != Request.Key.USER ? Reply.loginInvalid()
                : WalletApi.prepay(state, request, "goddess_orders", "goddess_id");
    }

    /** /pay/wxpay/index_diamond.php, /pay/alipay/index_diamond.php: a diamond recharge order (the payment itself never completes here). */
    static StubServer.Api diamond(State state) {
        return request -> request.key != Request.Key.USER ? Reply.loginInvalid()
                : WalletApi.prepay(state, request, "diamond_orders", "diamond_id");
    }

    /** /pay/wxpay/index_packet.php, /pay/alipay/index_packet.php: an anchor's red packet order (the payment itself never completes here). */
    static StubServer.Api packet(State state) {
        return request -> request.key != Request.Key.USER ? Reply.loginInvalid()
                : WalletApi.prepay(state, request, "packet_orders", "give_packet_id");
    }

    private static Reply status(int status, String msg) {
        Reply reply = Reply.fail(msg);
        reply.json.addProperty("status", status);
        return reply;
    }

    /**
     * /pay/balance_pay.php: an exchange's freight paid from the member's wallet balance. check_change_balance_pay
     * answers 3 (with the phone) when no pay password is set, 4 when the balance is short; change_balance_pay checks
     * the pay password, debits the balance and marks the request's freight paid.
     */
    private Reply walletPay(Request request) {
        JsonObject user = state.find("users", "uid", request.uid());
        BigDecimal balance = new BigDecimal(TxUserApi.text(user, "balance", "0.00"));
        if ("check_change_balance_pay".equals(request.act())) {
            if (TxUserApi.text(user, "pay_password", "").isEmpty()) {
                return status(3, "请先设置支付密码").top("phone", user.get("phone").getAsString());
            }
            return balance.compareTo(new BigDecimal(request.get("total_price"))) < 0 ? status(4, "余额不足") : Reply.ok(null);
        }
        if (!"change_balance_pay".equals(request.act())) {
            return Reply.fail("unknown act: " + request.act());
        }
        JsonObject ret = state.find("returns", "id", request.get("rid"));
        if (ret == null || !request.uid().equals(ret.get("uid").getAsString()) || !"0".equals(TxUserApi.text(ret, "fee_paid", ""))) {
            return Reply.fail("没有待支付的换货运费");
        }
        if (!request.get("pay_password").equals(TxUserApi.text(user, "pay_password", "")) || request.get("pay_password").isEmpty()) {
            return Reply.fail("支付密码错误");
        }
        BigDecimal fee = new BigDecimal(ret.get("change_fee").getAsString());
        if (balance.compareTo(fee) < 0) {
            return status(4, "余额不足");
        }
        user.addProperty("balance", TxOrderApi.money(balance.subtract(fee)));
        ret.addProperty("fee_paid", "1");
        JsonObject log = new JsonObject();
        log.addProperty("uid", request.uid());
        log.addProperty("amount", TxOrderApi.money(fee.negate()));
        log.addProperty("title", "换货运费");
        log.add("rid", ret.get("id"));
        state.table("balance_log").add(log);
        return Reply.ok(null).msg("支付成功");
    }
}
