package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** The member's service desk: feedback (question types, photos, submit, records), business cooperation. */
final class ServiceApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private ServiceApi() {
    }

    /** The userAuth acts of the service desk, or null when act is not one of them. */
    static Reply userAuth(State state, Request request) {
        switch (request.act()) {
            case "advice_question":
                return Reply.ok(state.db.get("advice_questions"));
            case "advice_upload":
                return DataApi.keep(state, request, "advice_upload");
            case "do_advice":
                return advice(state, request);
            case "user_advice":
                return adviceRecords(state, request);
            case "businessCooperation":
                return cooperation(state, request);
            default:
                return null;
        }
    }

    private static Reply advice(State state, Request request) {
        if (request.get("question_desc").trim().isEmpty()) {
            return Reply.fail("请描述您遇到的问题");
        }
        StringBuilder questions = new StringBuilder();
        synchronized (state) {
            JsonArray types = state.db.getAsJsonObject("advice_questions").getAsJsonArray(
                    new String[] {"SERVICE_ADVICE", "GOODS_ADVICE", "SYSTEM_ADVICE", "OTHER_ADVICE"}[Math.min(3, Math.max(0, request.getInt("type", 4) - 1))]);
            for (String id : request.get("question_str").split(",")) {
                for (JsonElement type : types) {
                    if (id.equals(TxUserApi.text(type.getAsJsonObject(), "id", ""))) {
                        questions.append(questions.length() == 0 ? "" : "、").append(TxUserApi.text(type.getAsJsonObject(), "desc", ""));
                    }
                }
            }
            if (questions.length() == 0) {
                return Reply.fail("请选择问题类型");
            }
            JsonArray advices = state.table("advices");
            JsonObject row = new JsonObject();
            row.addProperty("service_id", String.format("F%06d", advices.size() + 1));
            row.addProperty("uid", request.uid());
            row.addProperty("type", request.get("type"));
            row.addProperty("question_select_desc", questions.toString());
            row.addProperty("order_id_str", request.get("order_id_str"));
            row.addProperty("question_desc", request.get("question_desc"));
            row.addProperty("question_image", request.get("question_image"));
            row.addProperty("c_time", LocalDateTime.now().format(TIME));
            row.addProperty("is_return", "0");
            advices.add(row);
        }
        return Reply.ok(null).msg("提交成功");
    }

    /** The member's feedback, newest first, paged. */
    private static Reply adviceRecords(State state, Request request) {
        JsonArray mine = new JsonArray();
        synchronized (state) {
            JsonArray advices = state.table("advices");
            for (int i = advices.size() - 1; i >= 0; i--) {
                if (request.uid().equals(TxUserApi.text(advices.get(i).getAsJsonObject(), "uid", ""))) {
                    mine.add(advices.get(i));
                }
            }
        }
        int page = Math.max(1, request.getInt("page", 1));
        JsonObject data = Paging.data(mine, page);
        return Reply.ok(data);
    }

    private static Reply cooperation(State state, Request request) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", request.uid());
        for (String field : new String[] {"company", "name", "station", "phone", "intention"}) {
            if (request.get(field).isEmpty()) {
                return Reply.fail("请填写完整的合作信息");
            }
            row.addProperty(field, request.get(field));
        }
        synchronized (state) {
            state.table("cooperations").add(row);
        }
        return Reply.ok(null).msg("提交成功");
    }
}
