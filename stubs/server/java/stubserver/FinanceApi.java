package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;

/**
 * /finance.api.php: cash-out of starfish to the member's WeChat (J38's title button): the options, the balance,
 * whether WeChat is bound; a withdrawal takes the starfish and records an application (paid out by hand later).
 */
final class FinanceApi implements StubServer.Api {

    private final State state;

    FinanceApi(State state) {
        this.state = state;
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
