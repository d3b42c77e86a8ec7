package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;

/**
 * /finance.api.php: cash-out of starfish to the member's WeChat (the earnings page's title button): the options, the balance,
 * whether WeChat is bound; a withdrawal takes the starfish and records an application (paid out by hand later).
 */
final class FinanceApi implements StubServer.Api {

    private final State state;

    FinanceApi(State state) {
        this.state = state;
    }

    /**
     * /financeWebView.api.php: the member's (uid) pages; own_commission shows his commission and the button whose
     * script calls the app's BankJump(type 2, state: 2 when his real name is checked, else 0); discount_log his
     * starfish cash-outs.
     */
    static StubServer.Api pages(State state) {
        return request -> {
            synchronized (state) {
                String uid = request.get("uid");
                JsonObject user = state.find("users", "uid", uid);
                if (user == null) {
                    return Reply.page("页面不存在", "请先登录");
                }
                if ("own_commission".equals(request.act())) {
                    java.math.BigDecimal total = java.math.BigDecimal.ZERO.setScale(2);
                    java.math.BigDecimal earned = total;
                    for (JsonObject row : WalletApi.rowsOf(state, "commissions", uid)) {
                        java.math.BigDecimal amount = new java.math.BigDecimal(TxUserApi.text(row, "amount", "0"));
                        total = total.add(amount);
                        earned = amount.signum() > 0 ? earned.add(amount) : earned;
                    }
                    String jump = "1".equals(TxUserApi.text(user, "is_authentication", "0")) ? "2" : "0";
                    Reply page = Reply.page("我的收益", "累计佣金" + earned.toPlainString() + "元", "可提现佣金" + total.toPlainString() + "元");
                    page.html = page.html.replace("</body>", "<button onclick=\"android.BankJump('2','" + jump + "')\">提现到银行卡</button></body>");
                    return page;
                }
                if ("discount_log".equals(request.act())) {
                    java.util.List<String> lines = new java.util.ArrayList<>();
                    for (JsonObject row : WalletApi.rowsOf(state, "starfish_withdrawals", uid)) {
                        lines.add(TxUserApi.text(row, "time", "") + " 提现" + TxUserApi.text(row, "num", "") + "海星（"
                                + TxUserApi.text(row, "amount", "") + "）审核中");
                    }
                    return Reply.page("提现记录", lines.isEmpty() ? new String[]{"暂无提现记录"} : lines.toArray(new String[0]));
                }
                return Reply.page("页面不存在", "没有找到页面 " + request.act());
            }
        };
    }

    @Override
    public Reply handle(Request request) {
        if (request.key != Request.Key.USER) {
            return Reply.loginInvalid();
        }
        synchronized (state) {
            JsonObject user = state.find("users", "uid", request.uid());
            if ("withdrawInfoHb".equals(request.act())) {
                JsonObject data = new JsonObject();
                data.addProperty("balance", TxUserApi.text(user, "starfish", "0"));
                data.addProperty("wechat", TxUserApi.text(user, "wx_id", "").isEmpty() ? "0" : "1");
                data.add("list", state.table("starfish_cash_options"));
                return Reply.ok(data);
            }
            if ("withdrawHb".equals(request.act())) {
                JsonObject option = state.find("starfish_cash_options", "num", request.get("amount"));
                if (option == null) {
                    return Reply.fail("请选择提现金额");
                }
                if (TxUserApi.text(user, "wx_id", "").isEmpty()) {
                    return Reply.fail("请先绑定微信");
                }
                int starfish = Integer.parseInt(TxUserApi.text(user, "starfish", "0"));
                int num = Integer.parseInt(TxUserApi.text(option, "num", "0"));
                if (num > starfish) {
                    return Reply.fail("海星不足");
                }
                user.addProperty("starfish", String.valueOf(starfish - num));
                String now = LocalDateTime.now().format(WalletApi.TIME);
                JsonObject withdrawal = new JsonObject();
                withdrawal.addProperty("uid", request.uid());
                withdrawal.addProperty("num", num);
                withdrawal.addProperty("amount", TxUserApi.text(option, "amount", ""));
                withdrawal.addProperty("time", now);
                withdrawal.addProperty("status", "0");
                state.table("starfish_withdrawals").add(withdrawal);
                JsonObject data = new JsonObject();
                data.addProperty("tips", "预计1-3个工作日到账微信零钱");
                data.addProperty("time", now);
                return Reply.ok(data).msg("提现申请已提交");
            }
            return Reply.fail("unknown act: " + request.act());
        }
    }
}
