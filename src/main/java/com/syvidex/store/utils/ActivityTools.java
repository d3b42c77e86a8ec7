/*
 * Holds two static page helpers with no state of their own. One hides the soft keyboard for the
 * window of whatever view has focus. The other turns a banner's numeric type and url string into a
 * call that starts the matching page. For type 6 it also reads the stored login flag.
 */
package com.syvidex.store.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.ui.shop.ShopHomeActivity;
import com.syvidex.store.ui.task.TaskCenterActivity;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.syvidex.store.ui.womanzone.WomanZoneActivity;

/**
 * 页面相关工具
 */
public final class ActivityTools {

    private ActivityTools() {
    }

    /**
     * 隐藏软键盘（当前有焦点的View）
     */
    public static void hideInputMethod(Activity activity) {
        // With no focused view, the decor view's window token is used instead, so the keyboard can
        // still be hidden for the whole window.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the input method service lookup gives null, nothing is hidden and no error is
        // raised.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * banner/广告跳转。type与推送消息(MainActivity.jumpMsg)的内容类型一致：2网页(url)，3商品(url为商品id)，
     * 4直播间(url为房间id)，5店铺(url为店铺id)，6女神专区(需登录)，70任务中心；其它类型不跳转。
     *
     * @param adId   广告id，商品详情用于统计
     * @param adType 广告位类型，商品详情用于统计
     */
    public static void jumpBanner(BaseActivity activity, int type, String url, String adId, String adType) {
        // Cases 4 and 5 hand url on exactly as given, while case 2 skips null or empty urls. Any
        // type not listed, such as 1, falls to default and opens nothing.
        switch (type) {
            case 2:
                if (!TextUtils.isEmpty(url)) {
                    NormalWebActivity.start(activity, "", url);
                }
                break;
            case 3:
                try {
                    // Here url must be a decimal integer. A value such as "abc", or null, makes
                    // parseInt throw NumberFormatException, which is logged, and no goods page
                    // opens.
                    MallGoodsActivity.startFromBanner(activity, Integer.parseInt(url), adType, adId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                LiveDetailActivity2.start(activity, url);
                break;
            case 5:
                ShopHomeActivity.start(activity, url);
                break;
            case 6:
                if (SharedPreferencesUtils.isLogin()) {
                    WomanZoneActivity.start(activity);
                } else {
                    // A logged-out user gets the login page instead of the zone.
                    LoginActivity.startForResult(activity);
                }
                break;
            case 70:
                TaskCenterActivity.start(activity);
                break;
            default:
                break;
        }
    }
}
