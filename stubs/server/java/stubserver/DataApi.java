package stubserver;

import com.google.gson.JsonObject;

/** /data.api.php: upload_image_common keeps an uploaded picture (multipart common_image) and answers its URL. */
final class DataApi implements StubServer.Api {

    private final State state;

    DataApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        if (!"upload_image_common".equals(request.act())) {
            return Reply.fail("unknown act: " + request.act());
        }
        byte[] image = request.files.get("common_image");
        if (image == null || image.length == 0) {
            return Reply.fail("请选择图片");
        }
        String url;
        synchronized (state) {
            url = "http://mall.shop.example/upload/" + (state.table("uploads").size() + 1) + ".png";
            JsonObject row = new JsonObject();
            row.addProperty("url", url);
            row.addProperty("size", image.length);
            state.table("uploads").add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return Reply.ok(data).top("url", url);
    }
}
