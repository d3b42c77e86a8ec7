package com.syvidex.store.ui.my;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: the Mine tab's coupon entry opens the coupon tabs; the unused tab lists the usable coupon, the used tab the used one. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

    private static final String PHONE = "13800000001";

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theMineTabOpensTheUsableAndUsedCoupons() {
        logIn();
        host.click("优惠券");
        host.waitFor(() -> host.current() instanceof CouponAllActivity && host.texts().contains("¥10"));
        assertTrue(host.texts().contains("满99元可用"));
        assertTrue(host.texts().contains("店铺满减券"));
        assertTrue(host.texts().contains("未使用(1)"));
        assertFalse(host.texts().contains("新人专享券"));

        host.click("使用记录");
        host.waitFor(() -> host.texts().contains("新人专享券"));
        assertTrue(host.texts().contains("¥5"));
    }

    private void logIn() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn(PHONE);
        host.settle();
    }
}
