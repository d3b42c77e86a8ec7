package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

/**
 * A merchant's own acts on the shop he keeps (the shops row whose uid is his): write-off codes of its orders;
 * the shop's deposit (bond 1 paid), paid by bank card (an SMS code to the card's phone confirms it) or WeChat
 * (never paid here), and its release (thaw_status 2 while the request is reviewed).
 */
final class MerchantApi {

    private MerchantApi() {
    }

    /** check_write_off_code (/userAuth.api.php): a code issued for an order of the member's shop is used, once. */
    static Reply writeOff(State state, Request request) {
        synchronized (state) {
            JsonObject code = state.find("write_off_codes", "code", request.get("write_off_code").trim());
            if (code == null) {
                return Reply.fail("核销码不存在");
            }
            JsonObject shop = state.find("shops", "shop_id", TxUserApi.text(code, "shop_id", ""));
            if (shop == null || !request.uid().equals(TxUserApi.text(shop, "uid", ""))) {
                return Reply.fail("该核销码不属于您的店铺");
            }
            if ("1".equals(TxUserApi.text(code, "status", "0"))) {
                return Reply.fail("该核销码已使用");
            }
            code.addProperty("status", "1");
            code.addProperty("use_time", LocalDateTime.now().format(WalletApi.TIME));
            return Reply.ok(null).msg("核销成功");
        }
    }

    /** The deposit acts of /data.api.php, or null when act is not one of them. */
    static Reply deposit(State state, Request request) {
        String act = request.act();
        if (!"getDeposit".equals(act) && !"getDepositSuccess".equals(act) && !"deposit_thaw".equals(act)) {
            return null;
        }
        synchronized (state) {
            JsonObject shop = ownShop(state, request);
            if (shop == null) {
                return Reply.fail("店铺不存在");
            }
            String price = TxUserApi.text(shop, "cate_bond_price", "0.00");
            boolean paid = "1".equals(TxUserApi.text(shop, "bond", "0"));
            if ("getDeposit".equals(act)) {
                JsonObject data = new JsonObject();
                data.addProperty("cate_name", "经营类目：" + TxUserApi.text(shop, "cate_name", ""));
                data.addProperty("cate_bond", "需缴纳保证金" + price + "元");
                data.addProperty("cate_bond_price", price);
                return Reply.ok(data);
            }
            if (!paid) {
                return Reply.fail("您暂未缴纳保证金");
            }
            if ("getDepositSuccess".equals(act)) {
                JsonObject data = new JsonObject();
                data.addProperty("cate_bond", "已缴纳保证金" + price + "元");
                data.addProperty("thaw_status", Integer.parseInt(TxUserApi.text(shop, "thaw_status", "1")));
                return Reply.ok(data);
            }
            if ("2".equals(TxUserApi.text(shop, "thaw_status", "1"))) {
                return Reply.fail("解冻申请审核中");
            }
            if (WalletApi.rowsOf(state, "bank_cards", request.uid()).isEmpty()) {
                return Reply.status(2, "您未绑定银行卡");
            }
            shop.addProperty("thaw_status", "2");
            JsonObject thaw = new JsonObject();
            thaw.addProperty("uid", request.uid());
            thaw.addProperty("shop_id", TxUserApi.text(shop, "shop_id", ""));
            thaw.addProperty("amount", price);
            thaw.addProperty("time", LocalDateTime.now().format(WalletApi.TIME));
            state.table("deposit_thaws").add(thaw);
            return Reply.ok(null).msg("解冻申请已提交");
        }
    }

    /** union_pay_info (/userAuth.api.php): the member's default card, at the top level of the reply. */
    static Reply unionPayInfo(State state, Request request) {
        for (JsonObject card : WalletApi.rowsOf(state, "bank_cards", request.uid())) {
            if ("1".equals(TxUserApi.text(card, "is_default", "0"))) {
                String number = TxUserApi.text(card, "bank_num", "");
                return Reply.ok(null).top("bank_name", TxUserApi.text(card, "bank_name", "")).top("bank_id", TxUserApi.text(card, "bank_id", ""))
                        .top("bank_num", number).top("last_num", number.substring(number.length() - 4))
                        .top("bank_icon", TxUserApi.text(card, "bg_icon", "")).top("bank_phone", TxUserApi.text(card, "phone", ""));
            }
        }
        return Reply.fail("暂无绑定银行卡");
    }

    /**
     * /pay/wxpay/index_mrgin.php (a WeChat prepay, never paid here) and /pay/union/…: union_mrgin.php starts a card
     * payment of the deposit and sends an SMS code to the card's phone, sms_resend.php sends a new one, sms_confirm.php
     * checks it and pays (the shop's bond becomes 1, a deposits row is written). The union files answer 1001 for success.
     */
    static StubServer.Api pay(State state) {
        return request -> {
            if (request.key != Request.Key.USER) {
                return Reply.loginInvalid();
            }
            synchronized (state) {
                if ("/pay/union/union_mrgin.php".equals(request.path)) {
                    return unionStart(state, request);
                }
                JsonObject payment = state.find("union_payments", "pay_id", request.get("pay_id"));
                boolean mine = payment != null && request.uid().equals(TxUserApi.text(payment, "uid", ""));
                if ("/pay/union/sms_resend.php".equals(request.path)) {
                    if (!mine) {
                        return Reply.fail("支付单不存在");
                    }
                    state.smsCodes.put(TxUserApi.text(payment, "phone", ""), State.newCode());
                    return Reply.status(1001, "验证码已发送");
                }
                if ("/pay/union/sms_confirm.php".equals(request.path)) {
                    return unionConfirm(state, request, mine ? payment : null);
                }
                JsonObject shop = ownShop(state, request);
                if (shop == null || "1".equals(TxUserApi.text(shop, "bond", "0"))) {
                    return Reply.fail(shop == null ? "店铺不存在" : "保证金已缴纳");
                }
                JsonObject prepay = new JsonObject();
                // In this stub appid, partnerid, noncestr, package and sign each hold their own
                // field name as a fixed value, unlike a real WeChat Pay app payment, where they
                // are values issued and signed for the merchant, so no payment can be completed
                // with this prepay.
                for (String field : new String[]{"appid", "partnerid", "noncestr", "package", "sign"}) {
                    prepay.addProperty(field, field);
                }
                prepay.addProperty("prepayid", "wx_mrgin_" + TxUserApi.text(shop, "shop_id", ""));
                prepay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                Reply reply = Reply.ok(null);
                reply.json.add("prepayResult", prepay);
                return reply;
            }
        };
    }

    private static Reply unionStart(State state, Request request) {
        JsonObject shop = ownShop(state, request);
        JsonObject card = state.find("bank_cards", "bank_id", request.get("bk_id"));
        if (shop == null || card == null || !request.uid().equals(TxUserApi.text(card, "uid", ""))) {
            return Reply.fail("请选择银行卡");
        }
        if ("1".equals(TxUserApi.text(shop, "bond", "0"))) {
            return Reply.fail("保证金已缴纳");
        }
        JsonArray payments = state.table("union_payments");
        JsonObject payment = new JsonObject();
        payment.addProperty("pay_id", "U" + (payments.size() + 1));
        payment.addProperty("uid", request.uid());
        payment.addProperty("shop_id", TxUserApi.text(shop, "shop_id", ""));
        payment.addProperty("bank_id", TxUserApi.text(card, "bank_id", ""));
        payment.addProperty("amount", TxUserApi.text(shop, "cate_bond_price", "0.00"));
        payment.addProperty("phone", TxUserApi.text(card, "phone", ""));
        payment.addProperty("status", "0");
        payments.add(payment);
        state.smsCodes.put(TxUserApi.text(card, "phone", ""), State.newCode());
        return Reply.status(1001, "验证码已发送").top("pay_id", TxUserApi.text(payment, "pay_id", ""));
    }

    private static Reply unionConfirm(State state, Request request, JsonObject payment) {
        if (payment == null || !"0".equals(TxUserApi.text(payment, "status", ""))) {
            return Reply.fail("支付单不存在");
        }
        if (!request.get("sms_code").equals(state.smsCodes.get(TxUserApi.text(payment, "phone", "")))) {
            return Reply.fail("验证码错误");
        }
        JsonObject shop = state.find("shops", "shop_id", TxUserApi.text(payment, "shop_id", ""));
        payment.addProperty("status", "1");
        shop.addProperty("bond", 1);
        shop.addProperty("thaw_status", "1");
        JsonObject deposit = new JsonObject();
        deposit.addProperty("uid", request.uid());
        deposit.addProperty("shop_id", TxUserApi.text(shop, "shop_id", ""));
        deposit.addProperty("amount", TxUserApi.text(payment, "amount", ""));
        deposit.addProperty("bank_id", TxUserApi.text(payment, "bank_id", ""));
        deposit.addProperty("time", LocalDateTime.now().format(WalletApi.TIME));
        state.table("deposits").add(deposit);
        return Reply.status(1001, "支付成功");
    }

    private static JsonObject ownShop(State state, Request request) {
        JsonObject shop = state.find("shops", "shop_id", request.get("shop_id"));
        return shop != null && request.uid() != null && request.uid().equals(TxUserApi.text(shop, "uid", "")) ? shop : null;
    }
}
