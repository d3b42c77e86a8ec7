package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The acts the main screen calls at start: version check, first-open hint, opening ad, cart badge, crash log; the Live tab's lists (LiveApi). */
final class StartApis {

    private StartApis() {
    }

    /** /goods.api.php */
    static StubServer.Api goods(State state) {
        return request -> {
            if ("v2_edition".equals(request.act())) {
                return Reply.ok(state.db.get("app_version"));
            }
            if ("goods_details".equals(request.act())) {
                return GoodsDetailApi.details(state, request);
            }
            if ("goods_evaluate".equals(request.act())) {
                return GoodsDetailApi.evaluate(state, request);
            }
            if ("goods_evaluate_fabulous".equals(request.act())) {
                return GoodsDetailApi.likeComment(state, request);
            }
            if ("goods_footprint".equals(request.act())) {
                return GoodsDetailApi.footprint(state, request);
            }
            if ("get_the_coupon".equals(request.act())) {
                return GoodsDetailApi.claimCoupon(state, request);
            }
            if ("my_coupon".equals(request.act())) {
                return GoodsDetailApi.myCoupons(state, request);
            }
            if ("my_order".equals(request.act())) {
                return TxOrderApi.myOrders(state, request);
            }
            if ("user_evaluation_show".equals(request.act())) {
                return TxOrderApi.reviewForm(state, request);
            }
            if ("user_evaluation".equals(request.act())) {
                return TxOrderApi.review(state, request);
            }
            if ("three_level_linkage".equals(request.act())) {
                return DataAuthApi.regions(state, request);
            }
            if ("novice_guide".equals(request.act())) {
                return StatePages.guides(state, request);
            }
            return Reply.fail("unknown act: " + request.act());
        };
    }

    /** /live_index.api.php */
    static StubServer.Api liveIndex(State state) {
        return request -> {
            switch (request.act()) {
                case "recommend_live_list":
                    return LiveApi.recommend(state, request);
                case "hot_live_list":
                    return LiveApi.hot(state, request);
                case "local_live_list":
                    return LiveApi.local(state, request);
                case "opening_ad_start": {
                    JsonObject data = new JsonObject();
                    data.add("ad_info", state.db.get("opening_ad"));
                    return Reply.ok(data);
                }
                case "find_word_list":
                    return SearchApi.findWordList(state);
                case "search_index":
                    return SearchApi.searchIndex(state, request);
                case "click_operation_ad":
                    return SearchApi.clickOperationAd(state, request);
                case "live_detail":
                    return LiveRoomApi.detail(state, request);
                case "live_goods_list":
                    // An anchor's own live (lives) or a room that viewers watch (live_rooms).
                    return state.find("lives", "live_id", request.get("live_id")) != null
                            ? new StreamerApi(state).liveGoods(request.get("live_id")) : LiveRoomApi.goodsList(state, request);
                case "request_explain":
                    return LiveRoomApi.requestExplain(state, request);
                case "go_buy_live_goods":
                    return LiveRoomApi.goingToBuy(state, request);
                case "close_live_info":
                    return LiveRoomApi.closeInfo(state, request);
                case "contribute_list":
                    // An anchor's own live (lives) or a room that viewers watch (live_rooms).
                    return state.find("lives", "live_id", request.get("live_id")) != null
                            ? new StreamerApi(state).contributeList(request.get("live_id")) : LiveRoomApi.contributors(state, request);
                default:
                    return Reply.fail("unknown act: " + request.act());
            }
        };
    }

    /** /cart.api.php */
    static StubServer.Api cart(State state) {
        return request -> {
            if (request.key != Request.Key.USER) {
                return Reply.loginInvalid();
            }
            if ("cart_num".equals(request.act())) {
                JsonObject data = new JsonObject();
                data.addProperty("count", cartCount(state, request.uid()));
                return Reply.ok(data);
            }
            switch (request.act()) {
                case "cart_edit":
                    return CartApi.edit(state, request);
                case "cart_list":
                    return CartApi.list(state, request);
                case "cart_checked":
                    return CartApi.checked(state, request);
                case "cart_del":
                    return CartApi.delete(state, request);
                default:
                    break;
            }
            return Reply.fail("unknown act: " + request.act());
        };
    }

    /** The number of items in the user's cart. */
    static int cartCount(State state, String uid) {
        int count = 0;
        for (JsonElement row : state.table("carts")) {
            if (uid.equals(row.getAsJsonObject().get("uid").getAsString())) {
                count += row.getAsJsonObject().get("num").getAsInt();
            }
        }
        return count;
    }

    /** The crash-report host's /api_v1/auth.api.php: keeps the uploaded logs. */
    static StubServer.Api crash(State state) {
        return request -> {
            if (request.key != Request.Key.CRASH || !"upload_log".equals(request.act())) {
                return Reply.fail("refused");
            }
            state.table("crash_logs").add(request.data);
            return Reply.ok(null);
        };
    }

    /** The log host's /api/hblog.php: keeps what the Mine tab sends when it has loaded the member. */
    static StubServer.Api hbLog(State state) {
        return request -> {
            if (!"hblog".equals(request.act())) {
                return Reply.fail("unknown act: " + request.act());
            }
            JsonObject log = request.data.deepCopy();
            request.params.forEach((name, value) -> {
                if (!"DATA".equals(name)) {
                    log.addProperty(name, value);
                }
            });
            state.table("hb_logs").add(log);
            return Reply.ok(null);
        };
    }
}
