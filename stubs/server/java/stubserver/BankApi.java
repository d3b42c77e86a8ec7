package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.List;

/**
 * /data.api.php: the member's bank cards (bank_cards) and cash-out to a bank card: type 1 takes the
 * red-packet balance (packet_money), any other type the commission (the sum of his commissions rows).
 */
final class BankApi {

    private static final java.util.Set<String> ACTS = new java.util.HashSet<>(java.util.Arrays.asList("bank_list", "bank_def_sel",
            "bank_del", "bank_add", "discount_bank", "discount_withdrawal_restriction", "discount_apply", "discount_log"));

    private final State state;

    private BankApi(State state) {
        this.state = state;
    }

    /** The /data.api.php acts of the member's cards and cash-out, or null when act is not one of them. */
    static Reply data(State state, Request request) {
        return new BankApi(state).handle(request);
    }

    private Reply handle(Request request) {
        if (!ACTS.contains(request.act())) {
            return null;
        }
        if (request.uid() == null) {
            return Reply.loginInvalid();
        }
        synchronized (state) {
            switch (request.act()) {
                case "bank_list":
                    return bankList(request);
                case "bank_def_sel":
                    return bankDefault(request);
                case "bank_del":
                    return bankDelete(request);
                case "bank_add":
                    return bankAdd(request);
                case "discount_bank":
                    return discountBank(request);
                case "discount_withdrawal_restriction":
                    return restriction(request);
                case "discount_apply":
                    return apply(request);
                case "discount_log":
                    return discountLog(request);
                default:
                    return null;
            }
        }
    }

    private Reply bankList(Request request) {
        JsonObject user = state.find("users", "uid", request.uid());
        JsonObject data = new JsonObject();
        data.addProperty("real_live", "1".equals(TxUserApi.text(user, "is_authentication", "0")) ? 2 : 0);
        JsonArray cards = new JsonArray();
        WalletApi.rowsOf(state, "bank_cards", request.uid()).forEach(cards::add);
        data.add("get_list", cards);
        return Reply.ok(data);
    }

    private JsonObject card(Request request) {
        JsonObject card = state.find("bank_cards", "bank_id", request.get("bank_id"));
        return card != null && request.uid().equals(TxUserApi.text(card, "uid", "")) ? card : null;
    }

    private Reply bankDefault(Request request) {
        JsonObject chosen = card(request);
        if (chosen == null) {
            return Reply.fail("银行卡不存在");
        }
        for (JsonObject card : WalletApi.rowsOf(state, "bank_cards", request.uid())) {
            card.addProperty("is_default", card == chosen ? "1" : "0");
        }
        return Reply.ok(null);
    }

    private Reply bankDelete(Request request) {
        JsonObject card = card(request);
        if (card == null) {
            return Reply.fail("银行卡不存在");
        }
        state.table("bank_cards").remove(card);
        List<JsonObject> left = WalletApi.rowsOf(state, "bank_cards", request.uid());
        if ("1".equals(TxUserApi.text(card, "is_default", "0")) && !left.isEmpty()) {
            left.get(0).addProperty("is_default", "1");
        }
        return Reply.ok(null).msg("解绑成功");
    }

    /** bank_add: a card number of a bank the server knows (by its first digits), bound once. */
    private Reply bankAdd(Request request) {
        String number = request.get("bank_num");
        JsonObject user = state.find("users", "uid", request.uid());
        if (!"1".equals(TxUserApi.text(user, "is_authentication", "0"))) {
            return Reply.fail("请先完成实名认证");
        }
        if (state.find("bank_cards", "bank_num", number) != null) {
            return Reply.fail("该银行卡已绑定");
        }
        for (com.google.gson.JsonElement bin : state.table("bank_bins")) {
            JsonObject bank = bin.getAsJsonObject();
            if (number.startsWith(TxUserApi.text(bank, "prefix", "-"))) {
                JsonArray cards = state.table("bank_cards");
                JsonObject card = new JsonObject();
                int last = 100;
                for (com.google.gson.JsonElement row : cards) {
                    last = Math.max(last, row.getAsJsonObject().get("bank_id").getAsInt());
                }
                card.addProperty("bank_id", String.valueOf(last + 1));
                card.addProperty("uid", request.uid());
                card.addProperty("bank_num", number);
                card.addProperty("bank_name", TxUserApi.text(bank, "bank_name", ""));
                card.addProperty("bank_type", "储蓄卡");
                card.addProperty("is_default", WalletApi.rowsOf(state, "bank_cards", request.uid()).isEmpty() ? "1" : "0");
                card.addProperty("bg_img", TxUserApi.text(bank, "bg_img", ""));
                card.addProperty("bg_icon", TxUserApi.text(bank, "bg_icon", ""));
                card.addProperty("phone", TxUserApi.text(user, "phone", ""));
                cards.add(card);
                return Reply.ok(null).msg("绑定成功");
            }
        }
        return Reply.fail("暂不支持该银行卡");
    }

    /** discount_bank: the member's default card. */
    private Reply discountBank(Request request) {
        JsonObject data = new JsonObject();
        JsonObject chosen = new JsonObject();
        chosen.addProperty("bank_id", "");
        chosen.addProperty("bank_name", "");
        for (JsonObject card : WalletApi.rowsOf(state, "bank_cards", request.uid())) {
            if ("1".equals(TxUserApi.text(card, "is_default", "0"))) {
                chosen.addProperty("bank_id", TxUserApi.text(card, "bank_id", ""));
                chosen.addProperty("bank_name", TxUserApi.text(card, "bank_name", "") + "(" + tail(card) + ")");
            }
        }
        data.add("get_list", chosen);
        return Reply.ok(data);
    }

    private Reply restriction(Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("commission", "可提现" + ("1".equals(request.get("type")) ? "红包" : "佣金") + available(request).toPlainString() + "元");
        data.addProperty("withdrawal", "最低提现" + minimum().toPlainString() + "元");
        return Reply.ok(data);
    }

    /** discount_apply: the amount leaves the balance of its type and a withdrawal to the chosen card is recorded. */
    private Reply apply(Request request) {
        JsonObject card = card(request);
        if (card == null) {
            return Reply.fail("请选择银行卡");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(request.get("discount_price").trim()).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            return Reply.fail("请输入正确提现金额");
        }
        if (price.compareTo(minimum()) < 0) {
            return Reply.fail("最低提现" + minimum().toPlainString() + "元");
        }
        if (price.compareTo(available(request)) > 0) {
            return Reply.fail("可提现金额不足");
        }
        String now = LocalDateTime.now().format(WalletApi.TIME);
        if ("1".equals(request.get("type"))) {
            JsonObject user = state.find("users", "uid", request.uid());
            user.addProperty("packet_money", WalletApi.money(user, "packet_money").subtract(price).toPlainString());
            JsonObject log = new JsonObject();
            log.addProperty("uid", request.uid());
            log.addProperty("title", "提现到银行卡");
            log.addProperty("type", "2");
            log.addProperty("price", price.toPlainString());
            log.addProperty("c_time", now);
            state.table("packet_log").add(log);
        } else {
            JsonObject commission = new JsonObject();
            commission.addProperty("uid", request.uid());
            commission.addProperty("amount", price.negate().toPlainString());
            state.table("commissions").add(commission);
        }
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("uid", request.uid());
        withdrawal.addProperty("type", request.get("type"));
        withdrawal.addProperty("shop_id", request.get("shop_id"));
        withdrawal.addProperty("bank_id", TxUserApi.text(card, "bank_id", ""));
        withdrawal.addProperty("bank_name", TxUserApi.text(card, "bank_name", "") + "(" + tail(card) + ")");
        withdrawal.addProperty("price", price.toPlainString());
        withdrawal.addProperty("verify_time", now);
        withdrawal.addProperty("status", "0");
        state.table("discount_withdrawals").add(withdrawal);
        return Reply.ok(null).msg("提现申请已提交");
    }

    /** discount_log: the member's withdrawals of the type, newest first. */
    private Reply discountLog(Request request) {
        JsonArray list = new JsonArray();
        List<JsonObject> rows = WalletApi.rowsOf(state, "discount_withdrawals", request.uid());
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (request.get("type").equals(TxUserApi.text(rows.get(i), "type", ""))) {
                list.add(rows.get(i));
            }
        }
        JsonObject data = new JsonObject();
        data.add("get_list", list);
        return Reply.ok(data);
    }

    private BigDecimal available(Request request) {
        if ("1".equals(request.get("type"))) {
            return WalletApi.money(state.find("users", "uid", request.uid()), "packet_money");
        }
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (JsonObject row : WalletApi.rowsOf(state, "commissions", request.uid())) {
            total = total.add(new BigDecimal(TxUserApi.text(row, "amount", "0")));
        }
        return total;
    }

    private BigDecimal minimum() {
        return WalletApi.money(state.db.getAsJsonObject("service"), "discount_withdraw_min");
    }

    private static String tail(JsonObject card) {
        String number = TxUserApi.text(card, "bank_num", "");
        return number.substring(Math.max(0, number.length() - 4));
    }
}
