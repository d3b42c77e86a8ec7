package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The webView.api.php pages computed from the state (WebPages serves them before the seed's fixed pages): a
 * guide, the sign-in rule, the coupon centre, a member's team, identity, invite, goddess-card rights and public goods. Their buttons call the
 * JavaScript interface the screen adds as "android" (WebView runs no script here: a test calls that interface
 * as the page would). Also the novice guide's list (/goods.api.php novice_guide, its later pages
 * /data.api.php newbieGuide) whose items open the guide's page.
 */
final class StatePages {

    private StatePages() {
    }

    /** The page of request's act, or null when act is none of these pages. */
    static Reply page(State state, Request request) {
        synchronized (state) {
            if ("novice_guide_detail".equals(request.act())) {
                JsonObject guide = state.find("novice_guides", "id", request.get("id"));
                return guide == null ? Reply.fail("指引不存在")
                        : Reply.htmlPage(guide.get("title").getAsString(), "<p>" + guide.get("content").getAsString() + "</p>");
            }
            if ("sign_rule".equals(request.act())) {
                List<String> rewards = new ArrayList<>();
                for (JsonElement reward : state.db.getAsJsonObject("service").getAsJsonArray("sign_rewards")) {
                    rewards.add(reward.getAsString());
                }
                return Reply.page("签到规则", "每日签到可领取海星，连续签到" + rewards.size() + "天为一轮，断签后从第1天重新开始。",
                        "一轮中每天依次可得 " + String.join("、", rewards) + " 海星。");
            }
            if ("coupon_center".equals(request.act())) {
                return couponCenter(state);
            }
            String uid = request.get("uid").isEmpty() ? request.get("member_id") : request.get("uid");
            JsonObject member = state.find("users", "uid", uid);
            if (member == null) {
                return null;
            }
            switch (request.act()) {
                case "member_fans_list":
                    return fans(state, member, request.getInt("level", 1));
                case "member_identity":
                    return Reply.htmlPage("会员信息", "<p>" + member.get("nickname").getAsString() + "</p><p>会员等级 LV"
                            + TxUserApi.text(member, "level", "0") + "</p><p>女神卡 "
                            + ("1".equals(TxUserApi.text(member, "goddess_equity", "0")) ? "已开通" : "未开通")
                            + "</p><p>直属粉丝 " + team(state, member.get("uid").getAsString(), 1).size() + " 人</p>" + copyAndBuy(member));
                case "v2_starfish_invitation":
                    return Reply.htmlPage("邀请好友", "<p>我的邀请码 " + PublishTextApi.inviteCode(member) + "</p><p>已邀请 "
                            + team(state, member.get("uid").getAsString(), 1).size() + " 人</p><p>海星 " + TxUserApi.text(member, "starfish", "0") + "</p>"
                            + button("onInviteClick('1')", "立即邀请") + button("onInviteClick('2')", "开通女神卡")
                            + button("onInviteClick('3')", "海星提现") + button("onInviteClick('4')", "已邀请好友"));
                case "goddess_equity":
                    return Reply.htmlPage("女神权益", "<p>女神卡 " + state.db.getAsJsonObject("service").get("goddess_recharge_price").getAsString()
                            + " 元，开卡即得等额种草余额与" + state.db.getAsJsonObject("service").get("experience_card").getAsString() + "个公开名额</p>"
                            + ("1".equals(TxUserApi.text(member, "goddess_equity", "0")) ? "<p>已开通</p>" : button("onInviteClick('recharge')", "立即开通"))
                            + button("onInviteClick('agreement')", "开通协议"));
                case "v2_public_goods": {
                    StringBuilder body = new StringBuilder("<ul>");
                    for (JsonElement row : state.table("woman_zone_goods")) {
                        JsonObject goods = state.find("goods", "goods_id", row.getAsJsonObject().get("goods_id").getAsString());
                        body.append("<li>").append(button("onInviteClick('goods_id=" + goods.get("goods_id").getAsString() + "')",
                                goods.get("goods_name").getAsString() + " ¥" + goods.get("goods_price").getAsString())).append("</li>");
                    }
                    return Reply.htmlPage("公益大使", body.append("</ul>").append(button("onInviteClick('share')", "分享")).toString());
                }
                default:
                    return null;
            }
        }
    }

    /** The coupon centre (the home quick entry 领券中心): each shop coupon with its rule, its period and how many are left. */
    private static Reply couponCenter(State state) {
        List<String> coupons = new ArrayList<>();
        for (JsonElement element : state.table("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            JsonObject shop = state.find("shops", "shop_id", coupon.get("shop_id").getAsString());
            int left = coupon.get("left").getAsInt();
            coupons.add((shop == null ? "" : shop.get("shop_name").getAsString() + " ") + coupon.get("name").getAsString()
                    + "：满" + coupon.get("limit_price").getAsString() + "减" + coupon.get("price").getAsString() + "，"
                    + coupon.get("start_time").getAsString() + "至" + coupon.get("end_time").getAsString() + "，" + (left > 0 ? "剩" + left + "张" : "已领完"));
        }
        return Reply.page("领券中心", coupons.toArray(new String[0]));
    }

    /** One level of the member's team: level 1 those they invited, level 2 those their invitees invited, … */
    private static Reply fans(State state, JsonObject member, int level) {
        StringBuilder body = new StringBuilder("<ul>");
        List<JsonObject> team = team(state, member.get("uid").getAsString(), level);
        for (JsonObject fan : team) {
            body.append("<li>").append(fan.get("nickname").getAsString()).append(" ").append(TxUserApi.text(fan, "invite_date", "")).append("</li>");
        }
        if (team.isEmpty()) {
            body.append("<li>暂无成员</li>");
        }
        String[] titles = {"粉丝", "会员", "社区", "专柜"};
        return Reply.htmlPage(titles[Math.max(1, Math.min(4, level)) - 1] + " " + team.size() + " 人", body.append("</ul>").append(copyAndBuy(member)).toString());
    }

    private static List<JsonObject> team(State state, String uid, int level) {
        List<String> uids = new ArrayList<>();
        uids.add(uid);
        List<JsonObject> found = new ArrayList<>();
        for (int depth = 1; depth <= level; depth++) {
            found = new ArrayList<>();
            for (JsonElement row : state.table("users")) {
                if (uids.contains(TxUserApi.text(row.getAsJsonObject(), "invite_mid", ""))) {
                    found.add(row.getAsJsonObject());
                }
            }
            uids = new ArrayList<>();
            for (JsonObject user : found) {
                uids.add(user.get("uid").getAsString());
            }
        }
        return found;
    }

    private static String copyAndBuy(JsonObject member) {
        String code = PublishTextApi.inviteCode(member);
        return "<p>邀请码 " + code + "</p>" + button("Copy('1','" + code + "')", "复制邀请码") + button("BuyJump()", "去购物");
    }

    private static String button(String call, String label) {
        return "<button onclick=\"android." + call + "\">" + label + "</button>";
    }

    /** /goods.api.php novice_guide and /data.api.php newbieGuide: a page of the guides, each opening its web page. */
    static Reply guides(State state, Request request) {
        JsonArray rows = new JsonArray();
        synchronized (state) {
            for (JsonElement row : state.table("novice_guides")) {
                JsonObject guide = row.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("title", guide.get("title"));
                item.add("cover_image", guide.get("cover_image"));
                item.addProperty("url", "http://mall.shop.example/webView.api.php?act=novice_guide_detail&id=" + guide.get("id").getAsString());
                rows.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", Paging.page(rows, request.getInt("page", 1)));
        data.addProperty("page_count", Paging.pageCount(rows));
        return Reply.ok(data);
    }
}
