package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;

/** A merchant's own acts on the shop he keeps (the shops row whose uid is his): write-off codes of its orders (J59). */
final class MerchantApi {

    private MerchantApi() {
    }

    /** check_write_off_code (/userAuth.api.php): a code issued for an order of the member's shop is used, once. */
    static Reply writeOff(State state, Request request) {
        synchronized (state) {
            JsonObject code = state.find("write_off_codes", "code", request.get("write_off_code").trim());
            if (code == null) {
                return Reply.fail("核销码不存在");
            }
            JsonObject shop = state.find("shops", "shop_id", TxUserApi.text(code, "shop_id", ""));
            if (shop == null || !request.uid().equals(TxUserApi.text(shop, "uid", ""))) {
                return Reply.fail("该核销码不属于您的店铺");
            }
            if ("1".equals(TxUserApi.text(code, "status", "0"))) {
                return Reply.fail("该核销码已使用");
            }
            code.addProperty("status", "1");
            code.addProperty("use_time", LocalDateTime.now().format(WalletApi.TIME));
            return Reply.ok(null).msg("核销成功");
        }
    }
}
