/*
 * Collects the network layer's constants: server roots, the API script paths used with them, the
 * field names and status codes expected in server JSON replies, default error texts, and keys used
 * for data encryption.
 */
package com.syvidex.store.network;

import com.syvidex.store.network.utils.EncodeUtils;

public class HttpConfig {

    public static final String BASE_URL = "http://mall.store.example/"; //正式服
    public static final String BASE_URL_SHOP = "http://merchant.store.example"; //商家正式服

    /**
     * Package-private, like DEFAULT_PARAM, INIT_KEY and UPLOAD_CRASH_KEY, so only classes in
     * com.syvidex.store.network can read it.
     */
    static final String LIVE_KEY = "LIVE_KEY_PLACEHOLDER_0123456789A";//定长32
    static final String DEFAULT_PARAM = "DATA";//网络配置参数
    public static final String TAG = "chqi";//通用TAG

    //二级目录
    public static final String USER_AUTH = "/userAuth.api.php";//用户验证
    public static final String USER = "/user.api.php";//用户信息
    public static final String TX_ORDER = "/tx_order.api.php";//订单信息
    public static final String TASK = "/tx_task.api.php";//任务相关
    public static final String DIAMOND_ALIPAY = "/pay/alipay/index_diamond.php";//钻石充值 支付宝
    public static final String DIAMOND_WECHAT = "/pay/wxpay/index_diamond.php";//钻石充值 微信

    //访问失败通用返回
    final static String DEFAULT_REQUEST_ERROR_MESSAGE = "网络请求失败，请稍后重试";
    /**
     * Public, unlike DEFAULT_REQUEST_ERROR_MESSAGE above, so code outside the network package can
     * show it.
     */
    public final static String DEFAULT_NETWORK_UNAVAILABLE = "网络连接不可用";
    public final static String DEFAULT_PARSE_ERROR_MESSAGE = "解析出错";

    //服务器返回数据参数
    public final static String KEY_STATUS = "status";
    /**
     * KEY_STATUS, KEY_DATA and KEY_MESSAGE name the fields a server reply is expected to carry: a
     * status code to compare with the STATUS_ constants, the payload, and a message.
     */
    public final static String KEY_DATA = "data";
    public final static String KEY_MESSAGE = "msg";


    //服务器返回状态码
    final static int STATUS_UNKNOWN = -1;//未定义
    final static int STATUS_SUCCESS = 1;//返回成功
    final static int STATUS_LOGIN_INVALID = 911;//登录失效

    //数据加密
    final static String INIT_KEY = EncodeUtils.MD5("INIT_SECRET_PLACEHOLDER");//接口对话
    /**
     * INIT_KEY and UPLOAD_CRASH_KEY are not compile-time constants. Both are computed by
     * EncodeUtils.MD5 when the class is initialised. Reading a literal field such as BASE_URL, by
     * contrast, is inlined by the compiler and does not initialise the class.
     */
    final static String UPLOAD_CRASH_KEY = EncodeUtils.MD5("CRASH_SECRET_PLACEHOLDER");//上传日志

    //一级目录
    public static final String USER_REGISTER = "/tx_user_index.api.php";//用户注册
    public static final String INDEX = "/live_index.api.php";

    public static final String SHOP = "/shop.api.php";//商家首页
    public static final String LIFE_CIRCLE = "/lifeCircle.api.php";//生活圈
    /**
     * Holds the same path as USER_REGISTER, so both names reach the same script.
     */
    public static final String FORGET = "/tx_user_index.api.php";
    public static final String GOODS = "/goods.api.php";
    public static final String ORDER = "/order.api.php";
    public static final String CART = "/cart.api.php";
    public static final String USER_NEW = "/tx_user.api.php";
    public static final String LIVE = "/live.api.php";
    public static final String LIVE_SEARCH = "/liveSearch.api.php";
    public static final String HB_COUNTER = "/hb_counter.api.php";//代金券支付
    public static final String ANCHOR = "/anchor.api.php";
    public static final String DISCOVERY = "/publishtext.api.php";//发现
    public static final String DATA = "/data.api.php";
    public static final String DATA_AUTH = "/dataAuth.api.php";
    public static final String DATA_LIVE = "/dataLive.api.php";
    public static final String FINANCE = "/finance.api.php";
    public static final String RED_PACKET_ALIPAY = "/pay/alipay/index_packet.php";//礼包支付宝支付
    public static final String RED_PACKET_WECHAT = "/pay/wxpay/index_packet.php";//礼包微信支付
    public static final String MALL_RECHARGE_WECHAT = "/pay/wxpay/index_re.php";//商城充值 微信
    public static final String WOMAN_ZONE_RECHARGE_WECHAT = "/pay/wxpay/index_goddess.php";//女神购买 微信
}
