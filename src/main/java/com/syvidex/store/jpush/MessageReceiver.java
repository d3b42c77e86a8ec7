/*
 * Handles JPush callbacks: it saves the device's registration ID, logs notifications as they
 * arrive and, when the user opens one, turns the notification's JSON extras into an in-app screen.
 * processMessage copies push_type, ad_type and redirect_url from the extras into
 * SharedPreferencesUtils. jumpMsg then reads those values back from preferences rather than from
 * the message, so they must be stored before it runs. If MainActivity reports it is in the
 * foreground, the jump happens at once. Otherwise the app is only brought up through its launch
 * intent, and the stored values stay in preferences.
 */
package com.syvidex.store.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.ui.my.message.ActActivity;
import com.syvidex.store.ui.my.message.MsgCommissionActivity;
import com.syvidex.store.ui.my.message.MsgDeliverActivity;
import com.syvidex.store.ui.my.message.MsgOrderActivity;
import com.syvidex.store.ui.my.message.MsgSystemActivity;
import com.syvidex.store.ui.shop.ShopHomeActivity;
import com.syvidex.store.ui.task.TaskCenterActivity;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.syvidex.store.ui.womanzone.WomanZoneActivity;
import com.syvidex.store.utils.LogUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends JPushMessageReceiver {

    /**
     * Stores the registration ID that JPush assigns to this device in preferences.
     */
    @Override
    public void onRegister(Context context, String registerID) {
        LogUtils.showLog("[onRegister] " + registerID);
        SharedPreferencesUtils.setJpushId(registerID);
    }

    /**
     * Only logs the arrival; nothing is navigated until the notification is opened.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        LogUtils.showLog("[onNotifyMessageArrived] " + message);
    }

    /**
     * Opening a notification is the only path into processMessage.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        processMessage(context, message);
    }

    /**
     * Expects notificationExtras to be a JSON object with integer push_type and ad_type and a
     * string redirect_url, for example {"push_type":60,"ad_type":3,"redirect_url":"42"}.
     */
    private void processMessage(Context context, NotificationMessage message) {

        String json = message.notificationExtras;

        // The keys are read in order, so a missing or mistyped key throws after the earlier ones
        // are saved. Extras without ad_type still store push_type, while ad_type and redirect_url
        // keep whatever was saved before.
        try {
            JSONObject jsonObject = new JSONObject(json);
            SharedPreferencesUtils.setJpushType(jsonObject.getInt("push_type"));
            SharedPreferencesUtils.setJpushTypeS(jsonObject.getInt("ad_type"));
            SharedPreferencesUtils.setJpushUrl(jsonObject.getString("redirect_url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When MainActivity.isForeground is false, jumpMsg is not called here and the values just
        // saved are left in preferences.
        if (MainActivity.isForeground) {
            jumpMsg(context);
        } else {
            // Starts the package's launcher activity instead of the target screen.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        }

    }

    /**
     * Picks a screen from the stored push_type, and for push_type 60 from the stored ad_type and
     * redirect_url. A value that matches no case falls through the switch and starts nothing.
     */
    void jumpMsg(Context context) {
        // With no stored uid, the user goes to MainActivity through startSingle. The method then
        // returns before the reset at the end, so push_type stays as saved.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getUid())) {
            MainActivity.startSingle(context, 6);
            return;
        } else {
            Intent intent;
            // push_type values sent with the notification extras
            switch (SharedPreferencesUtils.getJpushType()) {
                // The message screens are started with FLAG_ACTIVITY_NEW_TASK because the context
                // here may be a receiver's rather than an Activity's. Android rejects starting an
                // activity from a non-Activity context without that flag.
                case 1:
                    intent = new Intent(context, MsgOrderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case 70:
                    TaskCenterActivity.startNew(context);
                    break;
                case 5:
                    intent = new Intent(context, MsgCommissionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(context, ActActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                // redirect_url is passed on to NormalWebActivity, ShopHomeActivity,
                // MallGoodsActivity or LiveDetailActivity2 depending on ad_type. Any other ad_type
                // opens nothing.
                case 60:
                    // ad_type selects the promotion target
                    switch (SharedPreferencesUtils.getJpushTypeS()) {
                        case 2:
                            NormalWebActivity.startNew(context, "活动消息", SharedPreferencesUtils.getJpushUrl());
                            break;
                        case 5:
                            ShopHomeActivity.startNew(context, SharedPreferencesUtils.getJpushUrl());
                            break;
                        case 3:
                            // redirect_url must hold a decimal integer here. "42" passes 42 to
                            // MallGoodsActivity.startNew; anything else throws
                            // NumberFormatException out of jumpMsg.
                            MallGoodsActivity.startNew(context, Integer.parseInt(SharedPreferencesUtils.getJpushUrl()));
                            break;
                        case 4:
                            LiveDetailActivity2.startNew(context, SharedPreferencesUtils.getJpushUrl());
                            break;
                        case 6:
                            // Checked with isLogin even though a uid was already found above, so
                            // this branch can still send the user to LoginActivity.
                            if (SharedPreferencesUtils.isLogin()) {
                                WomanZoneActivity.startNew(context);
                            } else {
                                LoginActivity.start(context);
                            }

                            break;
                    }
                    break;
                case 2:
                    intent = new Intent(context, MsgDeliverActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(context, MsgSystemActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case 80:
                    // Same integer rule as ad_type 3: a non-numeric redirect_url throws
                    // NumberFormatException before the reset below runs.
                    MallGoodsActivity.startNew(context, Integer.parseInt(SharedPreferencesUtils.getJpushUrl()));
                    break;
            }
        }
        // -1 matches no case above, so a later jumpMsg call without a new notification opens
        // nothing.
        SharedPreferencesUtils.setJpushType(-1);
    }
}
