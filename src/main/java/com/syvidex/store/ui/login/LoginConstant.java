package com.syvidex.store.ui.login;

import com.syvidex.store.MyApp;
import com.syvidex.store.utils.LoginEvent;
import com.syvidex.store.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存登录接口的返回结果
 */
public final class LoginConstant {

    private static final String KEY_UID = "uid";
    private static final String KEY_USER_KEY = "userKEY";

    private LoginConstant() {
    }

    /**
     * Stores uid and userKEY from a login response, read from its "data" object when it has one
     * and from the top level otherwise, then binds the push id and posts LoginEvent(true).
     * A response without them is printed and nothing is stored.
     */
    public static void loginWithoutCatch(JSONObject response) {
        try {
            JSONObject data = response.optJSONObject("data");
            JSONObject source = data != null && data.has(KEY_UID) ? data : response;
            String uid = source.getString(KEY_UID);
            String userKey = source.getString(KEY_USER_KEY);
            SharedPreferencesUtils.setUid(uid);
            SharedPreferencesUtils.setUserKey(userKey);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        MyApp.initRegistrationID();
        EventBus.getDefault().post(new LoginEvent(true));
    }
}
