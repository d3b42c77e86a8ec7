package com.syvidex.store.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.mall.MallGoodsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A coupon claimed on a goods detail is the member's: the Mine tab counts it and the coupon tabs list it beside
 * the seeded ones (used tab, empty expired tab); the cash coupons show their amounts with a small currency sign.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

    private static final String PHONE = "13800000001";

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aCouponClaimedOnAGoodsIsTheMembersCoupon() {
        host.launch();
        host.click("我的");
        host.logIn(PHONE);
        host.waitFor(() -> "1".equals(text(R.id.tv_coupon)));

        host.click("首页");
        host.click("碎花连衣裙");
        assertTrue(host.current() instanceof MallGoodsActivity);
        host.click("领券");
        host.click("领券"); // the coupon in the dialog now in front
        assertTrue(host.texts().toString(), host.texts().contains("已领取"));
        assertTrue(host.server.table("user_coupons").toString(),
                host.server.table("user_coupons").toString().contains("{\"uid\":\"1001\",\"coupon_id\":\"3\",\"status\":\"0\"}"));
        host.tap(R.id.iv_close);
        host.current().finish();
        host.settle();

        host.click("我的");
        host.waitFor(() -> "2".equals(text(R.id.tv_coupon)));
        host.click("优惠券");
        host.waitFor(() -> host.current() instanceof CouponAllActivity && host.texts().contains("店铺大额券"));
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("未使用(2)", "¥20", "满199元可用", "店铺满减券")));
        assertFalse(host.texts().contains("新人专享券"));
        host.click("使用记录");
        host.waitFor(() -> host.texts().contains("新人专享券"));
        host.click("已过期");
        host.waitFor(() -> host.texts().contains("暂无已过期的优惠券"));

        // The cash coupons (nothing in the app opens them: started as Android would, by their start helper).
        CashCouponActivity.start(host.current());
        host.settle();
        TextView amount = host.current().findViewById(R.id.tv_amount);
        assertEquals("¥5.00", amount.getText().toString());
        RelativeSizeSpan[] sign = ((Spanned) amount.getText()).getSpans(0, 1, RelativeSizeSpan.class);
        assertEquals(1, sign.length);
        host.click("使用记录(1)");
        host.waitFor(() -> host.texts().contains("¥2.00"));
    }

    private String text(int id) {
        TextView view = host.current().findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
