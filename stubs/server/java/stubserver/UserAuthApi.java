package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** /userAuth.api.php: the logged-in member's messages (user key). */
final class UserAuthApi implements StubServer.Api {

    private final State state;

    UserAuthApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        if (request.key != Request.Key.USER) {
            return Reply.loginInvalid();
        }
        if ("msg_list_count".equals(request.act())) {
            int count = 0;
            synchronized (state) {
                for (JsonElement row : state.table("messages")) {
                    JsonObject message = row.getAsJsonObject();
                    if (request.uid().equals(TxUserApi.text(message, "uid", "")) && "0".equals(TxUserApi.text(message, "is_read", ""))) {
                        count++;
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            return Reply.ok(data);
        }
        return Reply.fail("unknown act: " + request.act());
    }
}
