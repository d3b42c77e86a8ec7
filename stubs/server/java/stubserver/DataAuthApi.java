package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/** /dataAuth.api.php: the logged-in member's shipping addresses, cash coupons and real-name certification and profile (user key). */
final class DataAuthApi implements StubServer.Api {

    private final State state;

    DataAuthApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        if (request.key != Request.Key.USER) {
            return Reply.loginInvalid();
        }
        synchronized (state) {
            switch (request.act()) {
                case "address_list":
                    return Reply.ok(list(request.uid()));
                case "address_save":
                    return save(request);
                case "change_address":
                    return change(request);
                case "member_cash_coupon":
                    return cashCoupons(request.uid(), request.get("type"));
                case "Authorization_Statement":
                    return Reply.ok(state.db.getAsJsonObject("service").get("authorization_statement"));
                case "add_Authentication":
                    return certify(request);
                case "update_head_image":
                case "update_nick_name":
                case "update_sex":
                case "update_birthday":
                case "update_address":
                    return updateProfile(request);
                default:
                    return Reply.fail("unknown act: " + request.act());
            }
        }
    }

    /** The member's cash coupons of one tab (type 1 unused, 2 used), the unused balance and both tabs' counts. */
    private Reply cashCoupons(String uid, String type) {
        JsonArray list = new JsonArray();
        int other = 0;
        BigDecimal balance = BigDecimal.ZERO;
        for (JsonElement row : state.table("cash_coupons")) {
            JsonObject c = row.getAsJsonObject();
            if (!uid.equals(c.get("uid").getAsString())) {
                continue;
            }
            boolean used = "1".equals(c.get("status").getAsString());
            if (!used) {
                balance = balance.add(new BigDecimal(c.get("money").getAsString()));
            }
            if (used != "2".equals(type)) {
                other++;
                continue;
            }
            JsonObject item = new JsonObject();
            for (String field : new String[]{"name", "msg", "time", "pic"}) {
                item.add(field, c.get(field));
            }
            item.addProperty("money", "¥" + c.get("money").getAsString());
            list.add(item);
        }
        return Reply.ok(list).top("content", "¥" + balance.toPlainString())
                .top("num_total", String.valueOf(list.size())).top("num_Another_one", String.valueOf(other));
    }

    /** Changes one field of the member's profile, after the check that field needs. */
    private Reply updateProfile(Request request) {
        JsonObject user = state.find("users", "uid", request.uid());
        switch (request.act()) {
            case "update_head_image":
                if (state.find("uploads", "url", request.get("head_image")) == null) {
                    return Reply.fail("请先上传头像");
                }
                user.addProperty("avatar", request.get("head_image"));
                break;
            case "update_nick_name":
                String name = request.get("nick_name").trim();
                if (name.isEmpty() || name.length() > 16) {
                    return Reply.fail("昵称长度为1-16个字");
                }
                user.addProperty("nickname", name);
                break;
            case "update_sex":
                if (!request.get("sex").matches("[12]")) {
                    return Reply.fail("请选择性别");
                }
                user.addProperty("sex", request.get("sex"));
                break;
            case "update_birthday":
                try {
                    java.time.LocalDate date = java.time.LocalDate.of(request.getInt("year", 0), request.getInt("month", 0), request.getInt("day", 0));
                    if (date.isAfter(java.time.LocalDate.now())) {
                        return Reply.fail("生日不能晚于今天");
                    }
                    user.addProperty("birthday", date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth());
                } catch (java.time.DateTimeException e) {
                    return Reply.fail("请选择正确的日期");
                }
                break;
            default:
                if (!isRegionChain(request)) {
                    return Reply.fail("请选择省市区");
                }
                for (String field : new String[]{"province_id", "city_id", "area_id"}) {
                    user.addProperty(field, request.get(field));
                }
        }
        return Reply.ok(null).msg("修改成功");
    }

    /** Keeps the member's real name, ID number and both uploaded ID photos, and marks them certified. */
    private Reply certify(Request request) {
        String name = request.get("real_name").trim();
        String number = request.get("ID_number").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入真实姓名");
        }
        if (!number.matches("\\d{17}[\\dXx]")) {
            return Reply.fail("请输入正确的身份证号");
        }
        for (String picture : new String[]{request.get("pic_positive"), request.get("pic_back")}) {
            if (state.find("uploads", "url", picture) == null) {
                return Reply.fail("请上传身份证照片");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", request.uid());
        for (String field : new String[]{"real_name", "ID_number", "pic_positive", "pic_back"}) {
            row.addProperty(field, request.get(field).trim());
        }
        state.table("authentications").add(row);
        JsonObject user = state.find("users", "uid", request.uid());
        user.addProperty("is_authentication", "1");
        user.addProperty("look_is_authentication", "2");
        return Reply.ok(null).msg("提交成功");
    }

    /** The user's addresses, default first, as the list screen shows them. */
    private JsonArray list(String uid) {
        JsonArray list = new JsonArray();
        for (JsonElement row : state.table("addresses")) {
            JsonObject a = row.getAsJsonObject();
            if (!uid.equals(a.get("uid").getAsString())) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", a.get("id"));
            item.add("name", a.get("name"));
            String phone = a.get("mobile").getAsString();
            item.addProperty("mobile", phone.substring(0, 3) + "****" + phone.substring(7));
            item.addProperty("old_mobile", phone);
            item.add("province_id", a.get("province_id"));
            item.add("city_id", a.get("city_id"));
            item.add("area_id", a.get("area_id"));
            item.addProperty("area", regionName(a, "province_id") + regionName(a, "city_id") + regionName(a, "area_id"));
            item.add("address", a.get("address"));
            item.add("label", a.get("label"));
            item.add("is_default", a.get("is_default"));
            if (a.get("is_default").getAsInt() == 1) {
                JsonArray rest = list;
                list = new JsonArray();
                list.add(item);
                list.addAll(rest);
            } else {
                list.add(item);
            }
        }
        return list;
    }

    private String regionName(JsonObject address, String field) {
        return TxUserApi.text(state.find("regions", "id", TxUserApi.text(address, field, "")), "name", "");
    }

    private Reply save(Request request) {
        String uid = request.uid();
        String name = request.get("name").trim();
        String phone = request.get("phone").trim();
        String detail = request.get("address").trim();
        int label = request.getInt("label", 0);
        if (name.isEmpty() || detail.isEmpty()) {
            return Reply.fail("请填写收货人和详细地址");
        }
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        if (label < 1 || label > 4) {
            return Reply.fail("请选择标签");
        }
        if (!isRegionChain(request)) {
            return Reply.fail("请选择省市区");
        }
        JsonObject address;
        String id = request.get("address_id");
        if (id.isEmpty()) {
            int lastId = 0;
            for (JsonElement row : state.table("addresses")) {
                lastId = Math.max(lastId, row.getAsJsonObject().get("id").getAsInt());
            }
            address = new JsonObject();
            address.addProperty("id", String.valueOf(lastId + 1));
            address.addProperty("uid", uid);
            address.addProperty("is_default", "0");
            state.table("addresses").add(address);
        } else {
            address = own(uid, id);
            if (address == null) {
                return Reply.fail("地址不存在");
            }
        }
        address.addProperty("name", name);
        address.addProperty("mobile", phone);
        address.addProperty("province_id", request.get("province_id"));
        address.addProperty("city_id", request.get("city_id"));
        address.addProperty("area_id", state.find("regions", "id", request.get("area_id")) == null ? "" : request.get("area_id"));
        address.addProperty("address", detail);
        address.addProperty("label", String.valueOf(label));
        if ("1".equals(request.get("is_default"))) {
            makeDefault(uid, address);
        } else {
            address.addProperty("is_default", "0");
        }
        JsonObject data = new JsonObject();
        data.add("id", address.get("id"));
        return Reply.ok(data).msg("保存成功");
    }

    /** type 1 makes the address the default, type 2 deletes it. */
    private Reply change(Request request) {
        String uid = request.uid();
        JsonObject address = own(uid, request.get("address_id"));
        if (address == null) {
            return Reply.fail("地址不存在");
        }
        if ("1".equals(request.get("type"))) {
            makeDefault(uid, address);
            return Reply.ok(null).msg("设置成功");
        }
        if ("2".equals(request.get("type"))) {
            state.table("addresses").remove(address);
            return Reply.ok(null).msg("删除成功");
        }
        return Reply.fail("unknown type: " + request.get("type"));
    }

    private JsonObject own(String uid, String id) {
        JsonObject address = state.find("addresses", "id", id);
        return address != null && uid.equals(address.get("uid").getAsString()) ? address : null;
    }

    private void makeDefault(String uid, JsonObject address) {
        for (JsonElement row : state.table("addresses")) {
            JsonObject a = row.getAsJsonObject();
            if (uid.equals(a.get("uid").getAsString())) {
                a.addProperty("is_default", a == address ? "1" : "0");
            }
        }
    }

    /** True when the request's province_id → city_id → area_id is a chain of the region table (no area where the city has none). */
    private boolean isRegionChain(Request request) {
        JsonObject province = state.find("regions", "id", request.get("province_id"));
        JsonObject city = state.find("regions", "id", request.get("city_id"));
        JsonObject area = state.find("regions", "id", request.get("area_id"));
        return province != null && "0".equals(province.get("parent_id").getAsString())
                && city != null && city.get("parent_id").equals(province.get("id"))
                && (area == null ? !hasChildren(city) : area.get("parent_id").equals(city.get("id")));
    }

    private boolean hasChildren(JsonObject region) {
        return state.find("regions", "parent_id", region.get("id").getAsString()) != null;
    }

    /** /goods.api.php three_level_linkage: the regions under parent_id ("0": the provinces). */
    static Reply regions(State state, Request request) {
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (JsonElement row : state.table("regions")) {
                JsonObject region = row.getAsJsonObject();
                if (request.get("parent_id").equals(region.get("parent_id").getAsString())) {
                    JsonObject item = new JsonObject();
                    item.add("id", region.get("id"));
                    item.add("name", region.get("name"));
                    list.add(item);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject goods = request.get("goods_id") == null ? null : state.find("goods", "goods_id", request.get("goods_id"));
        if (goods != null) {
            data.addProperty("freight", freight(state, goods, request.get("parent_id")));
        }
        return Reply.ok(data);
    }

    /** The goods' freight to the region (its shop's rate for the region's province, else its base rate), as the detail shows it. */
    static String freight(State state, JsonObject goods, String regionId) {
        JsonObject shop = state.find("shops", "shop_id", goods.get("shop_id").getAsString());
        JsonObject region = state.find("regions", "id", regionId);
        while (region != null && !"0".equals(region.get("parent_id").getAsString())) {
            region = state.find("regions", "id", region.get("parent_id").getAsString());
        }
        JsonObject rates = shop.getAsJsonObject("province_freight");
        String rate = region != null && rates != null && rates.has(region.get("id").getAsString())
                ? rates.get(region.get("id").getAsString()).getAsString() : shop.get("freight").getAsString();
        java.math.BigDecimal amount = new java.math.BigDecimal(rate);
        return amount.signum() == 0 ? "免运费" : "¥" + amount.toPlainString();
    }
}
