package com.syvidex.store.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.ui.my.message.MsgDeliverActivity;
import com.syvidex.store.ui.my.message.MsgOrderActivity;
import com.syvidex.store.ui.my.message.MsgSystemActivity;
import com.syvidex.store.ui.shop.ShopHomeActivity;
import com.syvidex.store.ui.task.TaskCenterActivity;
import com.syvidex.store.ui.web.NormalWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** A push opened while the app is closed and logged out starts it and asks for the login, as it does again with the app running, then opens its target; opened with the app in front, each type opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void openedPushesRouteToTheirScreens() {
        open(1, 0, "");
        assertTrue(String.valueOf(host.current()), host.current() instanceof LoginActivity);
        // Put aside, the login closes; with the app running, the push opened again asks for it again (MainActivity's PAGE_MSG).
        host.tap(R.id.iv_back);
        assertTrue(String.valueOf(host.current()), host.current() instanceof MainActivity);
        open(1, 0, "");
        assertTrue(String.valueOf(host.current()), host.current() instanceof LoginActivity);
        host.logIn("13800000001");
        host.waitFor(() -> host.current() instanceof MsgOrderActivity);
        Activity main = back();

        Object[][] pushes = {{2, 0, "", MsgDeliverActivity.class}, {3, 0, "", MsgSystemActivity.class},
                {60, 3, "101", MallGoodsActivity.class}, {60, 4, "301", LiveDetailActivity2.class},
                {60, 5, "1", ShopHomeActivity.class}, {60, 2, "http://mall.shop.example/webView.api.php?act=article", NormalWebActivity.class},
                {70, 0, "", TaskCenterActivity.class}};
        java.util.List<Class<?>> opened = new java.util.ArrayList<>();
        host.watcher = (activity, event) -> {
            if ("front".equals(event)) {
                opened.add(activity.getClass());
            }
        };
        for (Object[] push : pushes) {
            opened.clear();
            open((Integer) push[0], (Integer) push[1], (String) push[2]);
            // The shop's home closes itself until /shop.api.php act=index answers: the routing is what is checked here.
            assertEquals(push[3], opened.get(0));
            assertEquals(main, back());
        }
    }

    /** What the push SDK does when the user taps a notification: hands the app's receiver its extras. */
    private void open(int pushType, int adType, String url) {
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"push_type\":" + pushType + ",\"ad_type\":" + adType + ",\"redirect_url\":\"" + url + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        host.settle();
    }

    private Activity back() {
        while (!(host.current() instanceof MainActivity)) {
            host.current().finish();
            host.settle();
        }
        return host.current();
    }
}
