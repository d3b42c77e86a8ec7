package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** /shop.api.php: following a shop; a review's share card; applying for a shop (the member's application in shop_joins, the choices from the seed's shop_join). */
final class ShopApi implements StubServer.Api {

    /** Fields that a submitted application (status 1) must carry. */
    private static final String[] REQUIRED = {"shop_name", "shop_type", "level1", "contact_name", "contact_phone",
            "shop_introduce", "auth_type", "sfz_photo", "license_photo", "bank_name", "bank_open", "bank_card"};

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
            case "shop_join_new":
                return request.uid() == null ? Reply.loginInvalid() : joinNew(request.uid());
            case "shop_join_save_new":
                return request.uid() == null ? Reply.loginInvalid() : joinSave(request);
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

    /** status 0: no application or a saved draft (the form with the draft); 1: submitted, in review; 3: refused (with the application). */
    private Reply joinNew(String uid) {
        synchronized (state) {
            JsonObject data = state.db.getAsJsonObject("shop_join").deepCopy();
            JsonObject application = state.find("shop_joins", "member_id", uid);
            data.addProperty("status", application == null ? "0" : TxUserApi.text(application, "status", "0"));
            if (application != null) {
                data.add("shop_verify", application.deepCopy());
            }
            data.addProperty("msg", "");
            return Reply.ok(data);
        }
    }

    /** Keeps the member's application: a draft (status 0) as it is, a submission (status 1) only with every required field. */
    private Reply joinSave(Request request) {
        String status = request.get("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            return Reply.fail("状态错误");
        }
        if ("1".equals(status)) {
            for (String field : REQUIRED) {
                if (request.get(field).trim().isEmpty()) {
                    return Reply.fail("请完善店铺资料");
                }
            }
            for (JsonElement brand : request.data.getAsJsonArray("brand")) {
                if (TxUserApi.text(brand.getAsJsonObject(), "brand_name", "").isEmpty()) {
                    return Reply.fail("请完善品牌资料");
                }
            }
        }
        synchronized (state) {
            JsonObject application = state.find("shop_joins", "member_id", request.uid());
            if (application != null && "1".equals(TxUserApi.text(application, "status", ""))) {
                return Reply.fail("您的申请正在审核中");
            }
            if (application != null) {
                state.table("shop_joins").remove(application);
            }
            application = request.data.deepCopy();
            application.remove("act");
            application.addProperty("member_id", request.uid());
            state.table("shop_joins").add(application);
        }
        return Reply.ok(null).msg("1".equals(status) ? "提交成功" : "保存成功");
    }
}
