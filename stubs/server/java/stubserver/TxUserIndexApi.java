package stubserver;

import com.google.gson.JsonObject;

/** /tx_user_index.api.php: Alipay sign-in strings (device key). */
final class TxUserIndexApi implements StubServer.Api {

    private final State state;

    TxUserIndexApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        if (request.key != Request.Key.DEVICE && request.key != Request.Key.USER) {
            return Reply.fail("设备认证失败");
        }
        switch (request.act()) {
            case "ali_login":
                return aliLogin();
            default:
                return Reply.fail("unknown act: " + request.act());
        }
    }

    /** The signed request the Alipay app is opened with, one per call. */
    private Reply aliLogin() {
        JsonObject data = new JsonObject();
        data.addProperty("info_str", "apiname=com.alipay.account.auth&app_id=" + state.db.getAsJsonObject("service").get("alipay_app_id").getAsString()
                + "&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id=" + State.newKey());
        return Reply.ok(data);
    }
}
