package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

/** /order.api.php: the logged-in member's invoice titles (user key). */
final class OrderApi implements StubServer.Api {

    private static final String[] FIELDS = {"company", "identifier", "address", "phone", "bank", "account"};

    private final State state;

    OrderApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        if (request.key != Request.Key.USER) {
            return Reply.loginInvalid();
        }
        synchronized (state) {
            switch (request.act()) {
                case "get_invoice_list":
                    return Reply.ok(invoices(request.uid()));
                case "invoice_save":
                    return save(request);
                case "invoice_delete":
                    return delete(request);
                default:
                    return Reply.fail("unknown act: " + request.act());
            }
        }
    }

    private JsonArray invoices(String uid) {
        JsonArray list = new JsonArray();
        for (JsonElement row : state.table("invoices")) {
            JsonObject invoice = row.getAsJsonObject();
            if (uid.equals(invoice.get("uid").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("id", invoice.get("id"));
                for (String field : FIELDS) {
                    item.add(field, invoice.get(field));
                }
                list.add(item);
            }
        }
        return list;
    }

    /** A new title, or the member's title invoice_id changed; every field is required. */
    private Reply save(Request request) {
        for (String field : FIELDS) {
            if (request.get("invoice_" + field).trim().isEmpty()) {
                return Reply.fail("请填写完整的发票信息");
            }
        }
        JsonObject invoice;
        if (request.get("invoice_id").isEmpty()) {
            invoice = new JsonObject();
            int next = 1;
            for (JsonElement row : state.table("invoices")) {
                next = Math.max(next, row.getAsJsonObject().get("id").getAsInt() + 1);
            }
            invoice.addProperty("id", String.valueOf(next));
            invoice.addProperty("uid", request.uid());
            state.table("invoices").add(invoice);
        } else {
            invoice = state.find("invoices", "id", request.get("invoice_id"));
            if (invoice == null || !request.uid().equals(invoice.get("uid").getAsString())) {
                return Reply.fail("发票抬头不存在");
            }
        }
        for (String field : FIELDS) {
            invoice.addProperty(field, request.get("invoice_" + field).trim());
        }
        return Reply.ok(null).msg("保存成功");
    }

    private Reply delete(Request request) {
        Iterator<JsonElement> rows = state.table("invoices").iterator();
        while (rows.hasNext()) {
            JsonObject invoice = rows.next().getAsJsonObject();
            if (invoice.get("id").getAsString().equals(request.get("invoice_id"))
                    && request.uid().equals(invoice.get("uid").getAsString())) {
                rows.remove();
                return Reply.ok(null).msg("删除成功");
            }
        }
        return Reply.fail("发票抬头不存在");
    }
}
