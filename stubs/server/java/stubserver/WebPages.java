package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The web pages that the app's WebViews load (webView.api.php?act=…): plain HTML built from the state. */
final class WebPages {

    private WebPages() {
    }

    /** /webView.api.php: the page of act from the seed's web_pages (title and paragraphs). */
    static StubServer.Api webView(State state) {
        return request -> {
            Reply computed = StatePages.page(state, request);
            if (computed != null) {
                return computed;
            }
            JsonElement page = state.db.getAsJsonObject("web_pages").get(request.act());
            if (page == null) {
                return Reply.page("页面不存在", "没有找到页面 " + request.act());
            }
            JsonObject fields = page.getAsJsonObject();
            String[] paragraphs = new String[fields.getAsJsonArray("paragraphs").size()];
            for (int i = 0; i < paragraphs.length; i++) {
                paragraphs[i] = fields.getAsJsonArray("paragraphs").get(i).getAsString();
            }
            Reply reply = Reply.page(fields.get("title").getAsString(), paragraphs);
            if (fields.has("share")) {
                // The page's headCall() hands the app its share info (ArticleWebActivity asks for it).
                reply.html = reply.html.replace("</body>", "<script>function headCall(){return " + fields.get("share") + ";}</script></body>");
            }
            return reply;
        };
    }
}
