package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/** /order.api.php: the member's shared red packets (J39), paid to him when a friend he shared with buys. */
final class OrderApi implements StubServer.Api {

    private final State state;

    OrderApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        if (request.key != Request.Key.USER) {
            return Reply.loginInvalid();
        }
        if ("get_share_log".equals(request.act())) {
            return shareLog(request);
        }
        return Reply.fail("unknown act: " + request.act());
    }

    /**
     * get_share_log: the red packets his shares earned, newest first; share_money is his red-packet balance (what
     * can be cashed out), freeze_money those not yet credited (is_range 2), invite_total the members he invited.
     */
    private Reply shareLog(Request request) {
        synchronized (state) {
            JsonObject user = state.find("users", "uid", request.uid());
            JsonArray list = new JsonArray();
            BigDecimal frozen = BigDecimal.ZERO.setScale(2);
            java.util.List<JsonObject> rows = WalletApi.rowsOf(state, "share_red_packets", request.uid());
            for (int i = rows.size() - 1; i >= 0; i--) {
                list.add(rows.get(i));
                if ("2".equals(TxUserApi.text(rows.get(i), "is_range", ""))) {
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
