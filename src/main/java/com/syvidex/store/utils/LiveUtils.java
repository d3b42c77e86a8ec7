/*
 * Static tables and helpers for the live-stream screens. The class holds status codes, the
 * permission list, and parallel arrays of beauty, filter and motion data, which the helpers turn
 * into Beauty, Filter and Motion bean lists. Every Motion gets the same local folder from
 * getMotionPath, which is worked out once and cached. The check methods decide, from the purchase
 * state, playback mode and shop ids, whether goods or a shop can be shown or acted on.
 */
package com.syvidex.store.utils;

import android.Manifest;
import android.os.Environment;
import android.text.TextUtils;

import com.syvidex.store.MyApp;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.Beauty;
import com.syvidex.store.bean.streamer.Filter;
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.bean.streamer.Motion;
import com.syvidex.store.bean.streamer.Shop;

import java.util.ArrayList;
import java.util.List;

public class LiveUtils {

    /**
     * Statuses are compared as strings, not numbers.
     */
    public static final  String   STATUS_LIVE                                  = "1";
    public static final  String   STATUS_PLAYBACK                              = "2";
    public static final  String   STATUS_HERALD                                = "3";
    public static final  String[] LIVE_PERMISSIONS                             = {
            Manifest.permission.CAMERA,                   // 相机
            Manifest.permission.ACCESS_NETWORK_STATE,     // 检测网络状态
            Manifest.permission.ACCESS_WIFI_STATE,        // 检测WiFi状态
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,             // 麦克风
            Manifest.permission.MODIFY_AUDIO_SETTINGS,    // 修改音频设置
            Manifest.permission.BLUETOOTH,                // 蓝牙
            Manifest.permission.READ_PHONE_STATE,         // 读取电话状态
    };
    /**
     * BEAUTY_IMG and BEAUTY_NAME are parallel arrays with 25 entries each, and index 0 is the off
     * entry. getBeautyList loops over the image array's length, so the name array must be at least
     * as long.
     */
    private static final int[]    BEAUTY_IMG                                   = {
            R.drawable.dialog_stream_beauty_select_none_img,
            R.drawable.dialog_stream_beauty_1_img,
            R.drawable.dialog_stream_beauty_2_img,
            R.drawable.dialog_stream_beauty_3_img,
            R.drawable.dialog_stream_beauty_4_img,
            R.drawable.dialog_stream_beauty_5_img,
            R.drawable.dialog_stream_beauty_6_img,
            R.drawable.dialog_stream_beauty_7_img,
            R.drawable.dialog_stream_beauty_8_img,
            R.drawable.dialog_stream_beauty_9_img,
            R.drawable.dialog_stream_beauty_10_img,
            R.drawable.dialog_stream_beauty_11_img,
            R.drawable.dialog_stream_beauty_12_img,
            R.drawable.dialog_stream_beauty_13_img,
            R.drawable.dialog_stream_beauty_14_img,
            R.drawable.dialog_stream_beauty_15_img,
            R.drawable.dialog_stream_beauty_16_img,
            R.drawable.dialog_stream_beauty_17_img,
            R.drawable.dialog_stream_beauty_18_img,
            R.drawable.dialog_stream_beauty_19_img,
            R.drawable.dialog_stream_beauty_20_img,
            R.drawable.dialog_stream_beauty_21_img,
            R.drawable.dialog_stream_beauty_22_img,
            R.drawable.dialog_stream_beauty_23_img,
            R.drawable.dialog_stream_beauty_24_img
    };
    private static final String[] BEAUTY_NAME                                  = {
            "关闭美颜", "美颜(光滑)", "美颜(自然)", "美颜(P图)", "美白", "红润", "大眼", "瘦脸",
            "V脸", "下巴", "短脸", "瘦鼻", "亮眼", "白牙", "祛皱", "祛眼袋", "祛法令纹", "发际线",
            "眼距", "眼角", "嘴型", "鼻翼", "鼻子位置", "嘴唇厚度", "脸型"
    };
    /**
     * There are 18 entries, with 0 at index 0 in place of a drawable id for the clear entry. The
     * indexes line up with FILTERS_EFFECT and FILTERS_NAME.
     */
    public static final  int[]    FILTERS                                      = {
            0,
            R.drawable.filter_biaozhun,
            R.drawable.filter_yinghong,
            R.drawable.filter_yunshang,
            R.drawable.filter_chunzhen,
            R.drawable.filter_bailan,
            R.drawable.filter_yuanqi,
            R.drawable.filter_chaotuo,
            R.drawable.filter_xiangfen,
            R.drawable.filter_white,
            R.drawable.filter_langman,
            R.drawable.filter_qingxin,
            R.drawable.filter_weimei,
            R.drawable.filter_fennen,
            R.drawable.filter_huaijiu,
            R.drawable.filter_landiao,
            R.drawable.filter_qingliang,
            R.drawable.filter_rixi,
    };
    /**
     * This array is parallel to FILTERS_NAME, and both have 18 entries. getFilterList loops over
     * the names, so this array must never be shorter.
     */
    private static final int[]    FILTERS_EFFECT                               = {
            R.drawable.dialog_stream_beauty_select_none_img,
            R.drawable.filter_biaozhun_effect_img,
            R.drawable.filter_yinghong_effect_img,
            R.drawable.filter_yunchang_effect_img,
            R.drawable.filter_chunzhen_effect_img,
            R.drawable.filter_bailan_effect_img,
            R.drawable.filter_yuanqi_effect_img,
            R.drawable.filter_chaotuo_effect_img,
            R.drawable.filter_xiangfen_effect_img,
            R.drawable.filter_meibai_effect_img,
            R.drawable.filter_langman_effect_img,
            R.drawable.filter_qingxin_effect_img,
            R.drawable.filter_weimei_effect_img,
            R.drawable.filter_fennen_effect_img,
            R.drawable.filter_huaijiu_effect_img,
            R.drawable.filter_landiao_effect_img,
            R.drawable.filter_qingliang_effect_img,
            R.drawable.filter_rixi_effect_img
    };
    private static final String[] FILTERS_NAME                                 = {
            "清除", "标准", "樱红", "云裳", "纯真", "白兰", "元气", "超脱", "香氛", "美白",
            "浪漫", "清新", "唯美", "粉嫩", "怀旧", "蓝调", "清凉", "日系"
    };
    public static final  String   KEY_ALL_GOODS                                = "key_all_goods";
    public static final  String   KEY_RELEVANCE_EXPLAIN                        = "key_relevance_explain";
    public static final  String   KEY_GOODS_SET                                = "key_goods_set";
    public static final  String   KEY_SELECT_SHOP_ID                           = "key_select_shop_id";
    /**
     * Cache for getMotionPath. It stays null until the first call and is never reset after that.
     */
    private static       String   mMotionPath;
    /**
     * There are 30 base names. Each one forms both a zip download address and a preview image
     * address by adding a suffix to a fixed host prefix.
     */
    private static final String[] MOTIONS                                      = {
            "video_fox", "video_cats", "video_guangmao", "video_zuanshitu",
            "video_guangxiong", "video_tuzi", "video_maonv", "video_totoro",
            "video_pig", "video_cat", "video_winter_cat", "video_heart_eye",
            "video_dahuzi", "video_xiaohuzi", "video_lamb", "video_lovely_eye",
            "video_huangguan", "video_zhinv", "video_jiaban_dog",
            "video_little_mouse", "video_520", "video_cangshu", "video_fawn",
            "video_guiguan", "video_heart_lips", "video_laughday",
            "video_raccoon", "video_liaomei", "video_ruhua", "video_fangle2"
    };

    /**
     * The position must be in the range 0 to 29, otherwise this throws
     * ArrayIndexOutOfBoundsException. For example, position 0 yields a file named
     * "video_foxAndroid.zip".
     */
    private static String getMotionDownloadPath(int position) {
        return "http://st1.xiangji.qq.com/yunmaterials/" + MOTIONS[position] + "Android.zip";
    }

    /**
     * Uses the same prefix as the zip address, with ".png" added to the bare name.
     */
    private static String getMotionImage(int position) {
        return "http://st1.xiangji.qq.com/yunmaterials/" + MOTIONS[position] + ".png";
    }

    /**
     * The path is worked out on the first call only. If external storage is mounted, it uses the
     * app-specific external "motion" folder, otherwise the internal files folder plus "/motion".
     * The cached value is kept even if the storage state changes later.
     */
    public static String getMotionPath() {
        if (TextUtils.isEmpty(mMotionPath)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                mMotionPath = MyApp.getInstance().getExternalFilesDir("motion").getAbsolutePath();
            } else {
                mMotionPath = MyApp.getInstance().getFilesDir().getAbsolutePath() + "/motion";
            }
        }
        return mMotionPath;
    }

    /**
     * Returns 31 entries: a clear entry with empty image and zip fields, then one per MOTIONS
     * name. This makes list index i + 1 match MOTIONS index i.
     */
    public static List<Motion> getMotionList() {
        final List<Motion> list = new ArrayList<>();
        list.add(new Motion("清除", "清除", "", "", getMotionPath()));
        for (int i = 0; i < MOTIONS.length; i++) {
            list.add(new Motion(
                    MOTIONS[i],
                    MOTIONS[i],
                    getMotionImage(i),
                    getMotionDownloadPath(i),
                    getMotionPath()
            ));
        }
        return list;
    }

    /**
     * Copies each motion's name, file name, image and zip, and replaces only the local folder with
     * getMotionPath(). A null list gives an empty list.
     */
    public static ArrayList<Motion> getMotionList(ArrayList<Motion> motionList) {
        final ArrayList<Motion> result = new ArrayList<>();
        if (motionList != null) {
            for (Motion motion : motionList) {
                result.add(new Motion(
                        motion.getName(),
                        motion.getFileName(),
                        motion.getImage(),
                        motion.getZip(),
                        getMotionPath()
                ));
            }
        }
        return result;
    }

    /**
     * Uses each motion's video as the download source and takes the file name after the last
     * slash. For example, "a/b/c.mp4" gives "c.mp4", and a value with no slash is kept whole,
     * because lastIndexOf returns -1.
     */
    public static ArrayList<Motion> getGreenList(ArrayList<Motion> motionList) {
        final ArrayList<Motion> result = new ArrayList<>();
        if (motionList != null) {
            for (Motion motion : motionList) {
                final String             video    = motion.getVideo();
                final int                limit    = video.lastIndexOf("/");
                final String             fileName = video.substring(limit + 1);
                result.add(new Motion(
                        motion.getName(),
                        fileName,
                        motion.getImage(),
                        video,
                        getMotionPath()
                ));
            }
        }
        return result;
    }

    /**
     * Pairs image i with name i, keeping the array order.
     */
    public static List<Beauty> getBeautyList() {
        final List<Beauty> list = new ArrayList<>();
        for (int i = 0; i < BEAUTY_IMG.length; i++) {
            list.add(new Beauty(BEAUTY_IMG[i], BEAUTY_NAME[i]));
        }
        return list;
    }

    public static List<Filter> getFilterList() {
        final List<Filter> list = new ArrayList<>();
        for (int i = 0; i < FILTERS_NAME.length; i++) {
            list.add(new Filter(FILTERS_NAME[i], FILTERS_EFFECT[i]));
        }
        return list;
    }

    /**
     * Outside playback, goods that are not bought are rejected first. After that, an empty or "0"
     * shopId matches any goods, and any other id must equal the goods' shop id. For example, when
     * not in playback with bought goods and shopId "7", goods from shop "7" give true and goods
     * from shop "8" give false.
     */
    public static boolean checkRelative(Goods2 goods, String shopId, boolean isPlayback) {
        if (!isPlayback && !goods.isBuy()) {
            return false;
        }
        return TextUtils.isEmpty(shopId) || "0".equals(shopId) || shopId.equals(goods.getShopId());
    }

    /**
     * True exactly when checkRelative would fail at its first gate: not in playback and the goods
     * not bought.
     */
    public static boolean checkGoodsBuy(Goods2 goods, boolean isPlayback) {
        return !isPlayback && !goods.isBuy();

    }

    /**
     * The same rule as checkGoodsBuy, applied to a shop.
     */
    public static boolean checkShopBuy(Shop shop, boolean isPlayback) {
        return !isPlayback && !shop.isBuy();
    }

    /**
     * True only when a real shop id is given (not empty and not "0") and it differs from the
     * goods' shop. This is the negation of the shop clause in checkRelative.
     */
    public static boolean checkSingleShop(Goods2 goods, String singleShopId) {
        return !TextUtils.isEmpty(singleShopId)
                && !"0".equals(singleShopId)
                && !singleShopId.equals(goods.getShopId());
    }

}
