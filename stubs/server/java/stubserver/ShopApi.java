package stubserver;

import com.google.gson.JsonObject;

/** /shop.api.php: following a shop; a review's share card. */
final class ShopApi implements StubServer.Api {

    private final State state;

    ShopApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        switch (request.act()) {
            case "collection":
                return collection(request);
            case "comment_share":
                return commentShare(request);
            default:
                return Reply.fail("unknown act: " + request.act());
        }
    }

    /** Follows the shop, or unfollows it when the member follows it already; status is the new state. */
    private Reply collection(Request request) {
        if (request.uid() == null) {
            return Reply.loginInvalid();
        }
        String shopId = request.get("shop_id");
        if (state.find("shops", "shop_id", shopId) == null) {
            return Reply.fail("店铺不存在");
        }
        boolean followed = Follows.set(state, request.uid(), "shop", shopId, !Follows.has(state, request.uid(), "shop", shopId));
        JsonObject data = new JsonObject();
        data.addProperty("status", followed ? 1 : 0);
        return Reply.ok(data).msg(followed ? "关注成功" : "已取消关注");
    }

    /** The QR code that a review's share card carries (it leads to the reviewed goods). */
    private Reply commentShare(Request request) {
        JsonObject comment = state.find("comments", "comment_id", request.get("comment_id"));
        if (comment == null) {
            return Reply.fail("评价不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("qrcode_url", "http://mall.shop.example/img/qrcode_goods" + comment.get("goods_id").getAsString() + ".png");
        return Reply.ok(data);
    }
}
