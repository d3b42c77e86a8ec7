package stubserver;

import com.google.gson.JsonObject;

/** /publishtext.api.php: share codes for goods; a code pasted from a share text leads back to its goods and sharer. */
final class PublishTextApi implements StubServer.Api {

    private final State state;

    PublishTextApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        switch (request.act()) {
            case "qrcode":
                return qrcode(request);
            case "decrypt":
                return decrypt(request);
            default:
                return Reply.fail("unknown act: " + request.act());
        }
    }

    /** Issues a share code for the goods and the sharing member, and the share text that carries it. */
    private Reply qrcode(Request request) {
        JsonObject goods = state.find("goods", "goods_id", request.get("goods_id"));
        if (goods == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("code", State.newCode() + State.newCode());
        row.add("goods_id", goods.get("goods_id"));
        row.addProperty("base_member_id", request.get("base_member_id"));
        synchronized (state) {
            state.table("share_codes").add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("qrcode", "http://mall.shop.example/img/qrcode" + row.get("code").getAsString() + ".png");
        data.addProperty("ciphertext", "【" + goods.get("goods_name").getAsString() + "】复制这段文本" + row.get("code").getAsString() + "\u5491\u5e75打开商城即可查看");
        return Reply.ok(data);
    }

    /** The goods and the sharer behind a share code. */
    private Reply decrypt(Request request) {
        JsonObject row = state.find("share_codes", "code", request.get("ciphertext").trim());
        if (row == null) {
            return Reply.fail("口令无效");
        }
        JsonObject goods = state.find("goods", "goods_id", row.get("goods_id").getAsString());
        JsonObject sharer = state.find("users", "uid", row.get("base_member_id").getAsString());
        JsonObject data = new JsonObject();
        for (String field : new String[]{"goods_id", "goods_name", "pic", "goods_price", "original_price"}) {
            data.add(field, goods.get(field));
        }
        data.add("base_member_id", row.get("base_member_id"));
        data.addProperty("nick_name", sharer == null ? "" : sharer.get("nickname").getAsString());
        data.addProperty("head_image", sharer == null ? "" : sharer.get("avatar").getAsString());
        return Reply.ok(data);
    }
}
