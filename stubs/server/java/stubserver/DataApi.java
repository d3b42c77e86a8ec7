package stubserver;

import com.google.gson.JsonObject;

/** /data.api.php: pictures uploaded as multipart (ID cards, avatars, review and after-sale photos); each is kept and gets a URL of this server; about us; bank cards and cash-out (BankApi). */
final class DataApi implements StubServer.Api {

    private final State state;

    DataApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        switch (request.act()) {
            case "ID_card_pic":
                return keep(state, request, "card_pic");
            case "upload_head_image":
                return keep(state, request, "head_image");
            case "upload_image_common":
                return keep(state, request, "common_image");
            case "upload_shop_image":
                return keep(state, request, "shop_image");
            case "uploadLiveReportImage":
                return keep(state, request, "report_image");
            case "newbieGuide":
                return StatePages.guides(state, request);
            case "about_us": {
                JsonObject data = new JsonObject();
                data.add("list", state.table("about_us"));
                return Reply.ok(data);
            }
            default: {
                Reply bank = BankApi.data(state, request);
                bank = bank != null ? bank : MerchantApi.deposit(state, request);
                return bank != null ? bank : Reply.fail("unknown act: " + request.act());
            }
        }
    }

    /** Keeps the uploaded file of the part named field (size, uploader) and hands back its URL. */
    static Reply keep(State state, Request request, String field) {
        byte[] file = request.files.get(field);
        if (file == null || file.length == 0) {
            return Reply.fail("请选择图片");
        }
        JsonObject upload = new JsonObject();
        synchronized (state) {
            String url = "http://mall.shop.example/upload/" + request.act() + (state.table("uploads").size() + 1) + ".png";
            upload.addProperty("url", url);
            upload.addProperty("uid", request.uid() != null ? request.uid() : request.get("uid"));
            upload.addProperty("size", file.length);
            state.table("uploads").add(upload);
        }
        return Reply.ok(null).msg("上传成功").top("url", upload.get("url").getAsString());
    }
}
