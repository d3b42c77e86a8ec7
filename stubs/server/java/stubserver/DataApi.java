package stubserver;

import com.google.gson.JsonObject;

/** /data.api.php: pictures a logged-in member uploads (multipart), kept by the server and served back under their URL. */
final class DataApi implements StubServer.Api {

    private final State state;

    DataApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        if (request.session == null || request.session.uid == null) {
            return Reply.loginInvalid();
        }
        String field = "upload_image_common".equals(request.act()) ? "common_image"
                : "upload_shop_image".equals(request.act()) ? "shop_image" : null;
        if (field == null) {
            return Reply.fail("unknown act: " + request.act());
        }
        byte[] image = request.files.get(field);
        if (image == null || image.length == 0) {
            return Reply.fail("请选择图片");
        }
        synchronized (state) {
            String url = "http://mall.shop.example/upload/" + request.session.uid + "-" + (state.table("uploads").size() + 1) + ".png";
            JsonObject upload = new JsonObject();
            upload.addProperty("uid", request.session.uid);
            upload.addProperty("url", url);
            upload.addProperty("size", image.length);
            state.table("uploads").add(upload);
            return Reply.ok(null).top("url", url);
        }
    }
}
