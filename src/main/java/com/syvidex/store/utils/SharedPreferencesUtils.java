/*
 * Stores app settings and session values in the application's default SharedPreferences, with a
 * typed getter and setter for each key built on the private helpers at the bottom. Several values,
 * such as identifiers, keys, city, location and profile JSON, are also held in static fields so
 * that repeated reads skip the preference lookup. Their setters update the field and the stored
 * value together, and their getters reload from storage only while the field is empty. Daily
 * prompts are tracked by writing a year-month-day string and comparing it with the current one.
 */
package com.syvidex.store.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvidex.store.MyApp;
import com.syvidex.store.bean.my.MyIndex;
import com.syvidex.store.network.HttpManager;

import java.util.Calendar;

public final class SharedPreferencesUtils {

    /**
     * Opened once in the static initializer and shared by every method, so all reads and writes go
     * to this single preference file.
     */
    private static final SharedPreferences PREFERENCES;

    // 是否第一次打开应用(值不存在返回true)
    private final static String KEY_FIRST_OEPN_APP = "key_first_open_app";
    // 是否显示引导页(值不存在返回true)
    private final static String KEY_SHOW_GUIDE_IMG = "key_show_guide_img";
    //第一次是否打开消息界面（值不存在返回true）
    private final static String KEY_FIRST_OEPN_MSG = "key_first_open_MSG";

    // 广告显示时间
    private static final String KEY_AD_TIME = "key_ad_time";
    // 广告类型
    private static final String KEY_AD_TYPE = "key_ad_type";
    // 广告点击跳转URL
    private static final String KEY_AD_URL = "key_ad_url";
    // 广告图片存储位置
    private final static String KEY_AD_PATH = "key_ad_path";

    // 拍照图片存储位置
    private final static String KEY_PHOTO_FILE_PATH = "key_photo_file_path";
    // 裁剪后图片存储位置
    private final static String KEY_CROP_FILE_PATH = "key_crop_file_path";
    // 推送类型
    private static final String KEY_JPUPSH_TYPE = "key_jpush_type";
    /**
     * Stored apart from the push type, with its own default of -1 when missing.
     */
    private static final String KEY_JPUPSH_TYPE_S = "key_jpush_type_s";
    // 推送id
    private final static String KEY_JPUPSH_ID = "key_jpush_id";
    // 推送跳转的URL
    private final static String KEY_JPUPSH_URL = "key_jpush_url";

    // 个人信息
    private static final String KEY_MY_INFO = "key_my_info";
    // 推荐商品显示时间
    private static final String KEY_RECOMMEND_GOODS_SHOW_TIME = "key_recommend_show_time";
    // 显示新人礼特权
    private static final String KEY_NEW_PEOPLE_SHOW_TIME = "key_new_people_show_time";
    // 显示绑定窗口
    private static final String KEY_SHOW_BIND_DIALOG = "key_show_bind_dialog";
    // 是否清除过用户信息
    private static final String KEY_CLEAR_USER_INFO = "key_clear_user_info";
    // 聊天组id
    private static final String KEY_JOIN_GROUP_ID = "key_join_group_id";
    // 是否显示过侧滑tip
    private static final String KEY_SHOW_SLIDE_TIP = "key_show_slide_tip";

    private static final String KEY_SN = "key_sn";
    // simSerialNumber
    private static final String KEY_SIM_SERIAL_NUMBER = "key_sim_serial_number";

    private static final String KEY_SID = "key_sid";

    private static final String KEY_DEVICE_KEY = "key_device_key";

    private static final String KEY_USER_KEY = "key_user_key";

    private static final String KEY_UID = "key_uid";

    private static final String KEY_CITY_ID = "key_city_id";

    private static final String KEY_LATITUDE = "key_latitude";
    private static final String KEY_LONGITUDE = "key_longitude";

    // 存进内存,避免重复查询sp
    private static String sSn;
    /**
     * Serialized profile JSON; an empty value counts as not cached, so getMyInfo reloads it from
     * storage.
     */
    private static String sMyInfo;
    /**
     * Three states: -1 means not read yet, 1 means the flag was set, and any other value means it
     * was not; sShowSlideTip uses the same sentinel.
     */
    private static int sClearUserInfo = -1;
    private static int sShowSlideTip = -1;
    private static String sSimSerialNumber;
    private static String sSID;
    private static String sDeviceKey;
    private static String sUserKey;
    private static String sUid;
    private static String sCityId;
    /**
     * These start as empty strings, which the getters treat the same as null and reload from
     * storage.
     */
    private static String sLatitude = "";
    private static String sLongitude = "";

    static {
        // Runs when the class is first used, so MyApp.getInstance() must already return the
        // application at that point.
        PREFERENCES = PreferenceManager.getDefaultSharedPreferences(MyApp.getInstance());
    }

    public static void setJumpIntoTaskFirst(boolean jumpFirst) {
        addBooleanValue(KEY_JUMP_INTO_TASK_FIRST, jumpFirst);
    }

    public static boolean isJumpIntoTaskFirst() {
        return getBooleanValue(KEY_JUMP_INTO_TASK_FIRST, true);
    }
    /**
     * A compile-time constant, so declaring it after the methods that use it does not change the
     * value they see.
     */
    private static final String KEY_JUMP_INTO_TASK_FIRST = "key_jump_into_task_first";

    /**
     * 设置网络地址
     *
     * @param baseUrl baseUrl
     */
    public static void setBaseUrl(String baseUrl) {
        addStringValue(KEY_CHANGE_BASE_URL, baseUrl);
    }

    private static final String KEY_CHANGE_BASE_URL = "key_base_url";

    /**
     * 获取网络地址
     *
     * @return baseUrl
     */
    public static String getBaseUrl() {
        // Returns an empty string, not null, when no address has been saved, because
        // getStringValue defaults to empty.
        return getStringValue(KEY_CHANGE_BASE_URL);
    }

    /**
     * 设置推送类型
     *
     * @param jpushType 推送类型
     */
    public static void setJpushType(int jpushType) {
        addIntValue(KEY_JPUPSH_TYPE, jpushType);
    }

    /**
     * 获取推送类型(值不存在返回-1)
     *
     * @return 返回推送类型
     */
    public static int getJpushType() {
        // The -1 default separates a missing type from any stored type, whereas getAdTime below
        // falls back to 0.
        return getIntValue(KEY_JPUPSH_TYPE, -1);
    }

    /**
     * 筛选消息类型
     *
     * @param jpushTypeS jpushTypeS
     */
    public static void setJpushTypeS(int jpushTypeS) {
        addIntValue(KEY_JPUPSH_TYPE_S, jpushTypeS);
    }

    /**
     * 筛选消息类型
     *
     * @return jpushTypeS
     */
    public static int getJpushTypeS() {
        return getIntValue(KEY_JPUPSH_TYPE_S, -1);
    }

    /**
     * 设置推送id
     *
     * @param jpushId 推送id
     */
    public static void setJpushId(String jpushId) {
        addStringValue(KEY_JPUPSH_ID, jpushId);
    }

    /**
     * 获取推送id
     *
     * @return 返回推送id
     */
    public static String getJpushId() {
        return getStringValue(KEY_JPUPSH_ID);
    }

    /**
     * 设置推送跳转的URL
     *
     * @param jpushUrl jpushUrl
     */
    public static void setJpushUrl(String jpushUrl) {
        addStringValue(KEY_JPUPSH_URL, jpushUrl);
    }

    /**
     * 获取推送跳转的URL
     *
     * @return 返回推送跳转的URL
     */
    public static String getJpushUrl() {
        return getStringValue(KEY_JPUPSH_URL);
    }

    /**
     * 是否第一次打开应用(值不存在返回true)
     *
     * @param firstOpenApp 是否第一次打开应用
     */
    public static void setFirstOpenApp(boolean firstOpenApp) {
        addBooleanValue(KEY_FIRST_OEPN_APP, firstOpenApp);
    }

    /**
     * 获取是否第一次打开应用(值不存在返回true)
     *
     * @return 返回是否第一次打开应用(值不存在返回true)
     */
    public static boolean getFirstOpenApp() {
        return getBooleanValue(KEY_FIRST_OEPN_APP, true);
    }

    /**
     * 是否显示引导页(值不存在返回true)
     *
     * @param showGuideImg 是否显示引导页
     */
    public static void setShowGuideImg(boolean showGuideImg) {
        addBooleanValue(KEY_SHOW_GUIDE_IMG, showGuideImg);
    }

    /**
     * 获取是否显示引导页(值不存在返回true)
     *
     * @return 返回是否显示引导页(值不存在返回true)
     */
    public static boolean getShowGuideImg() {
        return getBooleanValue(KEY_SHOW_GUIDE_IMG, true);
    }

    /**
     * 第一次是否打开消息界面（值不存在返回true）
     *
     * @param firstOpenMSG 第一次是否打开消息界面
     */
    public static void setFirstOpenMSG(boolean firstOpenMSG) {
        addBooleanValue(KEY_FIRST_OEPN_MSG, firstOpenMSG);
    }

    /**
     * 获取第一次是否打开消息界面（值不存在返回true）
     *
     * @return 返回第一次是否打开消息界面（值不存在返回true）
     */
    public static boolean getFirstOpenMSG() {
        return getBooleanValue(KEY_FIRST_OEPN_MSG, true);
    }

    /**
     * 设置广告显示时间
     *
     * @param time 广告显示时间
     */
    public static void setAdTime(int time) {
        addIntValue(KEY_AD_TIME, time);
    }

    /**
     * 获取广告显示时间
     *
     * @return 返回广告显示时间
     */
    public static int getAdTime() {
        return getIntValue(KEY_AD_TIME, 0);
    }

    /**
     * 设置广告类型
     *
     * @param type 广告类型
     */
    public static void setAdType(String type) {
        addStringValue(KEY_AD_TYPE, type);
    }

    /**
     * 获取广告类型
     *
     * @return 返回广告类型
     */
    public static String getAdType() {
        return getStringValue(KEY_AD_TYPE);
    }

    /**
     * 设置广告图片点击跳转URL
     *
     * @param url 广告图片点击跳转URL
     */
    public static void setAdUrl(String url) {
        addStringValue(KEY_AD_URL, url);
    }

    /**
     * 获取广告图片点击跳转URL
     *
     * @return 返回广告图片点击跳转URL
     */
    public static String getAdUrl() {
        return getStringValue(KEY_AD_URL);
    }

    /**
     * 设置广告图片存储位置
     *
     * @param path 广告图片存储位置
     */
    public static void setAdPath(String path) {
        addStringValue(KEY_AD_PATH, path);
    }

    /**
     * 获取广告图片存储位置
     *
     * @return 返回广告图片存储位置
     */
    public static String getAdPath() {
        return getStringValue(KEY_AD_PATH);
    }

    /**
     * 设置图片存储位置
     *
     * @param path 图片存储位置
     */
    public static void setPhotoFilePath(String path) {
        addStringValue(KEY_PHOTO_FILE_PATH, path);
    }

    /**
     * 获取图片存储位置,并且删除保存的值
     *
     * @return 图片存储位置
     */
    public static String getPhotoFilePath() {
        // Read once: the path is removed right after it is read, so a second call returns an empty
        // string until setPhotoFilePath runs again. apply updates the in-memory map at once and
        // writes to disk in the background.
        String path = getStringValue(KEY_PHOTO_FILE_PATH);
        getAppPreference().edit().remove(KEY_PHOTO_FILE_PATH).apply();
        return path;
    }

    /**
     * 设置裁剪后图片存储位置
     *
     * @param path 图片存储位置
     */
    public static void setCropFilePath(String path) {
        addStringValue(KEY_CROP_FILE_PATH, path);
    }

    /**
     * 获取裁剪后图片存储位置,并且删除保存的值
     *
     * @return 图片存储位置
     */
    public static String getCropFilePath() {
        // Same read-once pattern as getPhotoFilePath, on its own key.
        String path = getStringValue(KEY_CROP_FILE_PATH);
        getAppPreference().edit().remove(KEY_CROP_FILE_PATH).apply();
        return path;
    }

    /**
     * 设置个人信息
     *
     * @param myInfoBean 个人信息
     */
    public static void setMyInfo(MyIndex myInfoBean) {
        if (myInfoBean != null) {
            // The bean is copied before it is serialized with the shared Gson instance; a null
            // bean stores an empty string instead of JSON.
            myInfoBean = myInfoBean.copy();
            realSetMyInfo(HttpManager.getGson().toJson(myInfoBean));
        } else {
            realSetMyInfo("");
        }
    }

    private static void realSetMyInfo(String myInfo) {
        // Writes only when the JSON differs from the cached string, so saving an unchanged profile
        // costs no disk write; TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(myInfo, sMyInfo)) {
            sMyInfo = myInfo;
            addStringValue(KEY_MY_INFO, myInfo);
        }
    }

    /**
     * 获取个人信息
     *
     * @return 返回个人信息
     */
    public static String getMyInfo() {
        // Because an empty cache counts as missing, a profile cleared with setMyInfo(null) is
        // looked up in storage on every call, and each lookup returns an empty string again.
        if (TextUtils.isEmpty(sMyInfo)) {
            sMyInfo = getStringValue(KEY_MY_INFO);
        }
        return sMyInfo;
    }

    /**
     * 是否弹出推荐商品界面
     *
     * @return 返回true弹出
     */
    public static boolean shouldShowRecommendGoods() {
        Calendar now = Calendar.getInstance();
        // Builds a key from the year, the zero-based month and the day, joined without separators.
        // Check and record happen in one call: the first call of a day stores the key and returns
        // true, and every later call that day returns false.
        String time = "" + now.get(Calendar.YEAR) + now.get(Calendar.MONTH) + now.get(Calendar.DAY_OF_MONTH);
        String cache = getStringValue(KEY_RECOMMEND_GOODS_SHOW_TIME);
        if (time.equals(cache)) {
            // 今日已打开过
            return false;
        } else {
            addStringValue(KEY_RECOMMEND_GOODS_SHOW_TIME, time);
            return true;
        }
    }

    /**
     * 是否弹出新人礼界面
     *
     * @return 返回true弹出
     */
    public static boolean shouldShowNewPeople() {
        Calendar now = Calendar.getInstance();
        // Same once-a-day test as shouldShowRecommendGoods, under its own key so the two prompts
        // are counted separately.
        String time = "" + now.get(Calendar.YEAR) + now.get(Calendar.MONTH) + now.get(Calendar.DAY_OF_MONTH);
        String cache = getStringValue(KEY_NEW_PEOPLE_SHOW_TIME);
        if (time.equals(cache)) {
            // 今日已打开过
            return false;
        } else {
            addStringValue(KEY_NEW_PEOPLE_SHOW_TIME, time);
            return true;
        }
    }

    /**
     * 是否弹出绑定窗口
     *
     * @return 返回true弹出
     */
    public static boolean shouldShowBindDialog() {
        Calendar now = Calendar.getInstance();
        // Shares its key with setShowBindDialogTime, which can either mark today as shown or clear
        // the day so that the next call here returns true.
        String time = "" + now.get(Calendar.YEAR) + now.get(Calendar.MONTH) + now.get(Calendar.DAY_OF_MONTH);
        String cache = getStringValue(KEY_SHOW_BIND_DIALOG);
        if (time.equals(cache)) {
            // 今日已打开过
            return false;
        } else {
            addStringValue(KEY_SHOW_BIND_DIALOG, time);
            return true;
        }
    }

    /**
     * 设置是否弹出绑定窗口
     */
    public static void setShowBindDialogTime(boolean logout) {
        // An empty time can never equal the non-empty day key, so passing true makes the next
        // shouldShowBindDialog call return true; passing false records today and holds the dialog
        // back until the day changes.
        String time = "";
        if (!logout) {
            Calendar now = Calendar.getInstance();
            time = "" + now.get(Calendar.YEAR) + now.get(Calendar.MONTH) + now.get(Calendar.DAY_OF_MONTH);
        }
        addStringValue(KEY_SHOW_BIND_DIALOG, time);
    }

    /**
     * 设置是否清除过用户信息
     */
    public static void setClearUserInfo() {
        sClearUserInfo = 1;
        addIntValue(KEY_CLEAR_USER_INFO, 1);
    }

    /**
     * 是否清除过用户信息
     *
     * @return 是否清除过用户信息
     */
    public static boolean getClearUserInfo() {
        // A missing stored value reads as 0, so the result is true only after setClearUserInfo has
        // written 1.
        if (sClearUserInfo == -1) {
            sClearUserInfo = getIntValue(KEY_CLEAR_USER_INFO);
        }
        return sClearUserInfo == 1;
    }

    /**
     * 设置聊天组id
     *
     * @param groupId 聊天组id
     */
    public static void setJoinGroupId(String groupId) {
        addStringValue(KEY_JOIN_GROUP_ID, groupId);
    }

    /**
     * 获取聊天组id
     *
     * @return 返回聊天组id
     */
    public static String getJoinGroupId() {
        return getStringValue(KEY_JOIN_GROUP_ID);
    }

    /**
     * 是否显示过侧滑tip
     */
    public static void setShowSlideTip() {
        sShowSlideTip = 1;
        addIntValue(KEY_SHOW_SLIDE_TIP, 1);
    }

    /**
     * 是否显示过侧滑tip
     *
     * @return 是否显示过侧滑tip
     */
    public static boolean isShowSlideTip() {
        if (sShowSlideTip == -1) {
            sShowSlideTip = getIntValue(KEY_SHOW_SLIDE_TIP);
        }
        return sShowSlideTip == 0;
    }

    /**
     * 设置 sn
     *
     * @param sn sn
     */
    public static void setSN(String sn) {
        // Field and storage are set together, so later getters return the new value without
        // reading storage.
        sSn = sn;
        addStringValue(KEY_SN, sn);
    }

    /**
     * 获取sn
     *
     * @return sn
     */
    public static String getSN() {
        // The SIM serial, SID, device key, user key, uid and city id getters below follow the same
        // pattern: only a null or empty field causes a storage read, and storage returns an empty
        // string for a missing key.
        if (TextUtils.isEmpty(sSn)) {
            sSn = getStringValue(KEY_SN);
        }
        return sSn;
    }

    /**
     * 设置 simSerialNumber
     *
     * @param simSerialNumber simSerialNumber
     */
    public static void setSimSerialNumber(String simSerialNumber) {
        sSimSerialNumber = simSerialNumber;
        addStringValue(KEY_SIM_SERIAL_NUMBER, simSerialNumber);
    }

    /**
     * 获取 simSerialNumber
     *
     * @return simSerialNumber
     */
    public static String getSimSerialNumber() {
        if (TextUtils.isEmpty(sSimSerialNumber)) {
            sSimSerialNumber = getStringValue(KEY_SIM_SERIAL_NUMBER);
        }
        return sSimSerialNumber;
    }

    /**
     * 设置 SID
     *
     * @param sid sid
     */
    public static void setSID(String sid) {
        sSID = sid;
        addStringValue(KEY_SID, sid);
    }

    /**
     * 获取 SID
     *
     * @return SID
     */
    public static String getSID() {
        if (TextUtils.isEmpty(sSID)) {
            sSID = getStringValue(KEY_SID);
        }
        return sSID;
    }

    /**
     * 设置 DeviceKey
     *
     * @param key key
     */
    public static void setDeviceKey(String key) {
        sDeviceKey = key;
        addStringValue(KEY_DEVICE_KEY, key);
    }

    /**
     * 获取 DeviceKey
     *
     * @return DeviceKey
     */
    public static String getDeviceKey() {
        if (TextUtils.isEmpty(sDeviceKey)) {
            sDeviceKey = getStringValue(KEY_DEVICE_KEY);
        }
        return sDeviceKey;
    }

    /**
     * 设置 setUserKey
     *
     * @param key key
     */
    public static void setUserKey(String key) {
        sUserKey = key;
        addStringValue(KEY_USER_KEY, key);
    }

    /**
     * 获取 UserKey
     *
     * @return UserKey
     */
    public static String getUserKey() {
        if (TextUtils.isEmpty(sUserKey)) {
            sUserKey = getStringValue(KEY_USER_KEY);
        }
        return sUserKey;
    }

    /**
     * 设置 uid
     *
     * @param uid uid
     */
    public static void setUid(String uid) {
        sUid = uid;
        addStringValue(KEY_UID, uid);
    }

    /**
     * 获取 uid
     *
     * @return uid
     */
    public static String getUid() {
        if (TextUtils.isEmpty(sUid)) {
            sUid = getStringValue(KEY_UID);
        }
        return sUid;
    }

    /**
     * 设置 城市id
     *
     * @param sCityId 城市id
     */
    public static void setCityId(String sCityId) {
        // The parameter has the same name as the static field, so the class name is needed to
        // assign the cache.
        SharedPreferencesUtils.sCityId = sCityId;
        addStringValue(KEY_CITY_ID, sCityId);
    }

    /**
     * 获取 城市id
     *
     * @return 城市id
     */
    public static String getCityId() {
        if (TextUtils.isEmpty(sCityId)) {
            sCityId = getStringValue(KEY_CITY_ID);
        }
        return sCityId;
    }

    /**
     * True only when the cached or stored city id is non-empty.
     */
    public static boolean hasCityId() {
        return !TextUtils.isEmpty(getCityId());
    }

    /**
     * 设置经纬度
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public static void setLatAndLng(String lat, String lng) {
        // Both coordinates are cached and saved together; each getter reloads its own value only
        // while that value is empty.
        sLatitude = lat;
        sLongitude = lng;
        addStringValue(KEY_LATITUDE, lat);
        addStringValue(KEY_LONGITUDE, lng);
    }

    public static String getLatitude() {
        if (TextUtils.isEmpty(sLatitude)) {
            sLatitude = getStringValue(KEY_LATITUDE);
        }
        return sLatitude;
    }

    public static String getLongitude() {
        if (TextUtils.isEmpty(sLongitude)) {
            sLongitude = getStringValue(KEY_LONGITUDE);
        }
        return sLongitude;
    }

    public static boolean hasLatAndLng() {
        // Needs both coordinates to be non-empty; a stored latitude with no longitude counts as
        // missing.
        return !TextUtils.isEmpty(getLatitude()) && !TextUtils.isEmpty(getLongitude());
    }

    /**
     * 是否已登录
     *
     * @return 返回是否已登录
     */
    public static boolean isLogin() {
        // Login is judged from local state alone: the uid and the user key must both be non-empty,
        // and logout makes this false by setting both to empty strings.
        return !TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getUserKey());
    }

    /**
     * 注销
     */
    public static void logout() {
        MyApp.initRegistrationID(true);
        // Clears the bind-dialog day so the dialog shows again on the next check, empties the two
        // values isLogin depends on, and sets the task-first flag back to true.
        SharedPreferencesUtils.setShowBindDialogTime(true);

        setUid("");
        setUserKey("");
        setJumpIntoTaskFirst(true);
    }

    private static SharedPreferences getAppPreference() {
        return PREFERENCES;
    }

    /**
     * 清空保存的数据
     */
    public static void clearPreferences() {
        // Removes every key from the file, but the static caches keep their current values until
        // each setter runs again.
        getAppPreference().edit().clear().apply();
    }

    private static void addStringValue(String key, String value) {
        // After apply the in-memory preference map holds the new value, so a following get sees
        // it. A null value removes the key, so a later read returns the empty default.
        getAppPreference().edit().putString(key, value).apply();
    }

    private static String getStringValue(String key) {
        // Returns an empty string, not null, for a missing key, so callers test for emptiness.
        return getAppPreference().getString(key, "");
    }

    private static void addBooleanValue(String key, boolean value) {
        getAppPreference().edit().putBoolean(key, value).apply();
    }

    private static boolean getBooleanValue(String key) {
        return getAppPreference().getBoolean(key, false);
    }

    private static boolean getBooleanValue(String key, boolean defValue) {
        return getAppPreference().getBoolean(key, defValue);
    }

    private static void addIntValue(String key, int value) {
        SharedPreferences.Editor editor = getAppPreference().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private static int getIntValue(String key) {
        // Missing keys read as 0.
        return getAppPreference().getInt(key, 0);
    }

    private static int getIntValue(String key, int defValue) {
        return getAppPreference().getInt(key, defValue);
    }

    private static void addLongValue(String key, long value) {
        getAppPreference().edit().putLong(key, value).apply();
    }

    private static long getLongValue(String key) {
        return getAppPreference().getLong(key, 0);
    }

}
