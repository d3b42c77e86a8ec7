/*
 * Shows one product's detail page. The goods id comes from the launching intent; stored
 * coordinates, the user id and a hot flag go with it to the server. The response is parsed into
 * `model`, and changeUserView renders the banner, prices, flash-sale countdown, coupons, reviews,
 * shop scores, recommendations and an H5 detail page from it. Many click handlers and dialog
 * callbacks read `model`, and most of them check it for null first. One Handler runs both the
 * banner auto-advance and the once-per-second countdown. Buying and adding to the cart go through
 * a spec popup, whose callback either opens order confirmation or posts a cart edit, depending on
 * mIsAddCart.
 */
package com.syvidex.store.ui.mall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.adapter.mall.GoodsBannerAdapter;
import com.syvidex.store.adapter.mall.GoodsCommentAdapter;
import com.syvidex.store.adapter.mall.GoodsRecommendAdapter;
import com.syvidex.store.bean.GoodsDetailBanner;
import com.syvidex.store.bean.discovery.DiscoveryItem;
import com.syvidex.store.bean.mall.Address;
import com.syvidex.store.bean.mall.MallGoodsBean;
import com.syvidex.store.dialog.AddressDialog;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.BaseDialog2;
import com.syvidex.store.dialog.FreightDialog;
import com.syvidex.store.dialog.GoodsLivingDialog;
import com.syvidex.store.dialog.ImageViewDialog;
import com.syvidex.store.dialog.OpenNotificationDialog;
import com.syvidex.store.dialog.ProgressStateDialog;
import com.syvidex.store.dialog.PromotionDialog;
import com.syvidex.store.dialog.ServiceNoteDialog;
import com.syvidex.store.dialog.ShareCommentDialog;
import com.syvidex.store.dialog.TipDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.popupwindow.GoodsInfoTitleMoreWindow;
import com.syvidex.store.popupwindow.GoodsInfoWindow;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.discovery.DiscoveryShareActivity;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.ui.live.hb.NewPeopleGoodsActivity;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.my.FeedbackActivity;
import com.syvidex.store.ui.my.MessageActivity;
import com.syvidex.store.ui.shop.ConfirmOrderActivity2;
import com.syvidex.store.ui.shop.ShopCartActivity;
import com.syvidex.store.ui.shop.ShopHomeActivity;
import com.syvidex.store.ui.womanzone.WomanZoneActivity;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.LocationUtils;
import com.syvidex.store.utils.LogUtils;
import com.syvidex.store.utils.SaveBitmapTask;
import com.syvidex.store.utils.SaveNetworkImageTask;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ShopCartChangeEvent;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.utils.WechatLogin;
import com.syvidex.store.view.CircleNavigator;
import com.syvidex.store.view.CircleTextView;
import com.syvidex.store.view.CommentStarLayout;
import com.syvidex.store.view.ListenScrollView;
import com.syvidex.store.view.RoundTextView;
import com.syvidex.store.view.TextDrawable;
import com.syvidex.store.view.TitleLayout;
import com.syvidex.store.view.TypefaceTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mob.MobSDK;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * The implemented listener interfaces let the dialogs opened here (address, promotion, tip, share,
 * live list, image viewer, notification prompt) call back into this activity. Each dialog is given
 * `this` as its listener when it is built.
 */
public class MallGoodsActivity extends BaseActivity implements AddressDialog.OnAddressSelectListener, BaseDialog.OnDialogLeftClickListener, BaseDialog2.OnDialogRightClickListener, ShareCommentDialog.OnButtonClickListener, GoodsLivingDialog.OnLiveClickListener, ImageViewDialog.OnSaveClickListener, OpenNotificationDialog.OnButtonClickListener {
    /**
     * Request code used by both startForResult variants. A caller waiting on it gets RESULT_OK
     * after a favourite toggle, or RESULT_CANCELED when the detail request fails.
     */
    public final static int REQUEST_CODE_MALL = 0x302;
    /**
     * Intent extra keys. Every starter writes GOODID. The room, live, sort, ad and hot keys are
     * written only by their own starters, so initData reads them as null, or 0 for the hot flag,
     * on other entry paths.
     */
    private static final String GOODID = "goods_id";
    private static final String KEY_ROOM_ID = "key_room_id";
    private static final String KEY_LIVE_ID = "key_live_id";
    private static final String KEY_LIVE_STATUS = "key_live_status";
    private static final String KEY_GOODS_SORT = "key_goods_sort";
    private static final String KEY_AD_TYPE = "key_ad_type";
    private static final String KEY_AD_ID = "key_ad_id";
    private static final String KEY_HOT = "key_is_from_hot";
    @BindView(R.id.ll_add_cart)
    LinearLayout llAddCart;
    @BindView(R.id.tv_recommend_more)
    TextDrawable tvRecommendMore;
    /**
     * Milliseconds between one banner auto-advance step and the next; used by startAutoPlay.
     */
    private static final int PLAY_DELAY = 3000;
    /**
     * Built lazily by initPopupWindow and reused afterwards. onPause dismisses it so it does not
     * stay on screen when the page is hidden.
     */
    private GoodsInfoWindow mAttrPopupWindow;
    /**
     * Single handler shared by the banner auto-advance runnable and seckillRunnable. It is created
     * while the activity is constructed, so both run on the thread that builds activities, and
     * each can be removed separately by its Runnable reference.
     */
    Handler handler = new Handler();
    /**
     * Null until the first goods_details response arrives. It is replaced on every reload,
     * including the reload started when the countdown reaches zero.
     */
    private MallGoodsBean model;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    /**
     * Banner items rebuilt by setBanner. Its indices match bannerAdapter's, so positions from the
     * infinite-scroll wrapper must go through getRealPosition before they index it.
     */
    List<GoodsDetailBanner> list = new ArrayList<>();
    GoodsBannerAdapter bannerAdapter;
    @BindView(R.id.banner)
    DiscreteScrollView banner;
    @BindView(R.id.text_oprice)
    TypefaceTextView textOprice;
    /**
     * Kept so that a coupon-claim response can update the coupon row inside the dialog that is
     * still open.
     */
    private PromotionDialog promotionDialog;
    /**
     * Ids given to the promotion and live dialogs; onDialogLeftClick switches on DIALOG_PROMOTION
     * to tell which dialog fired.
     */
    public final int DIALOG_PROMOTION = 100;
    public final int DIALOG_LIVE = 101;
    /**
     * Set only by startFromLive, otherwise null. They are forwarded to order confirmation and to
     * the cart request, and mGoodsSort and mRoomId also drive sendToBuy.
     */
    private String mLiveId,mRoomId,mGoodsSort,mLiveStatus;
    private String mAdType,mAdId;
    /**
     * 1 when opened through startFromHot, otherwise 0. It is sent as the "hot" parameter of the
     * detail request.
     */
    private int mIsHot;

    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.text_starnum)
    TypefaceTextView textStarnum;
    @BindView(R.id.text_price)
    TypefaceTextView textPrice;
    @BindView(R.id.text_numinfo)
    TextView textNuminfo;
    @BindView(R.id.text_des1)
    ImageView textDes1;
    @BindView(R.id.text_num1)
    TypefaceTextView textNum1;
    @BindView(R.id.text_des2)
    ImageView textDes2;
    @BindView(R.id.text_num2)
    TypefaceTextView textNum2;
    @BindView(R.id.text_des3)
    ImageView textDes3;
    @BindView(R.id.text_num3)
    TypefaceTextView textNum3;
    @BindView(R.id.text_sellnum)
    TextView textSellnum;
    @Override
    public void onAddressSelect(Address province, Address city, Address area, String price) {
        // Address changes that arrive before the details have loaded are dropped, because there is
        // no address object to write into yet.
        if (model == null) {
            return;
        }
        // The region name, not an id, is stored through setProvinceid. The three address views and
        // the freight view are then refreshed from the model so they match the price the dialog
        // returned.
        model.getAddress().setProvinceid(province.getRegionName());
        model.getAddress().setCity(city.getRegionName());
        model.getAddress().setArea(area.getRegionName());
        model.setFreight(price);
        tvReviceAddr.setText(model.getAddress().getCity());
        tvSendAddr.setText(String.format("邮寄至%s%s%s", model.getAddress().getProvinceid(), model.getAddress().getCity(), model.getAddress().getArea()));
        tvFreight.setText(model.getFreight());
    }

    @Override
    public void onDialogLeftClick(int id, String[] o) {
        // Only the promotion dialog reaches this path. o[0] carries the coupon's index in
        // model.getCoupon() as text, and a non-numeric value makes parseInt throw. A user who is
        // not logged in is sent to login, and nothing is claimed.
        switch (id) {
            case DIALOG_PROMOTION:
                //领取优惠卷
                if (o != null && o.length > 0) {
                    if (TextUtils.isEmpty(SharedPreferencesUtils.getUid())) {
                        LoginActivity.startForResult(this);
                    } else {
                        postReceiveCoupon(Integer.parseInt(o[0]));
                    }
                }
                break;
        }
    }

    @Override
    public void onDialogRightClick(int id) {
        // 999 is the id the service button gives its TipDialog, so confirming that dialog lands
        // here. ACTION_DIAL only opens the dialer with the shop's number filled in, and the user
        // still places the call.
        switch (id) {
            case 999:
                //拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + model.getShop().getContactPhone());
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }

    /**
     * Claims the coupon at `index` for the current user. The returned max_have is stored on that
     * coupon and pushed into the open promotion dialog, and its sign picks the toast. For example,
     * 2 shows the remaining count "还可以领取2次", 0 shows the already-claimed text, and any negative
     * value shows the sold-out text.
     */
    void postReceiveCoupon(int index) {
        HttpManager.builder()
                .tag(this)
                .url("/goods.api.php")
                .dataDeviceKeyParam("act", "get_the_coupon")
                .dataDeviceKeyParam("id", model.getCoupon().get(index).getId())
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(response -> {
                    int max = response.getJSONObject("data").getInt("max_have");
                    model.getCoupon().get(index).setMaxHave(max);
                    if (promotionDialog != null) {
                        promotionDialog.upDataCoupon(index, max);
                    }
                    if (max > 0) {
                        ToastUtils.showShortToast("还可以领取" + max + "次");
                    } else if (max == 0) {
                        ToastUtils.showShortToast("已领取");
                    } else {
                        ToastUtils.showShortToast("已领完");
                    }
                }).post();
    }


    /**
     * Set from the GOODID extra, or 0 when it is missing. It is sent to the detail, favourite and
     * address requests, and to the review page.
     */
    private int goods_id;
    /**
     * Wraps bannerAdapter so the banner can scroll without end. Its positions are virtual, so they
     * must be mapped with getRealPosition before indexing `list`.
     */
    InfiniteScrollAdapter scrollAdapter;
    /**
     * Created and registered only once, even though setBanner runs after every reload. This keeps
     * extra scroll-state listeners from piling up on the banner.
     */
    private DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> bannerScrollListener;
    private GoodsRecommendAdapter recommendAdapter;

    public static void start(Context context, int goods_id) {
        Intent intent = new Intent(context, MallGoodsActivity.class);
        intent.putExtra(GOODID, goods_id);
        context.startActivity(intent);
    }

    public static void startFromHot(Context context, int goods_id) {
        Intent intent = new Intent(context, MallGoodsActivity.class);
        intent.putExtra(GOODID, goods_id);
        intent.putExtra(KEY_HOT, 1);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this starter be called with a context that is not an Activity.
     */
    public static void startNew(Context context, int goods_id) {
        Intent intent = new Intent(context, MallGoodsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(GOODID, goods_id);
        context.startActivity(intent);
    }

    /**
     * The result goes to the fragment; the activity serves only as the intent's context. A
     * non-empty goods_sort together with a logged-in user makes sendToBuy report the purchase
     * intent for the live room.
     */
    public static void startFromLive(BaseActivity activity,BaseFragment fragment, int goods_id, String room_id, String live_id,
                                     String live_status,String goods_sort, int request_code) {
        Intent intent = new Intent(activity, MallGoodsActivity.class);
        intent.putExtra(GOODID, goods_id);
        intent.putExtra(KEY_ROOM_ID, room_id);
        intent.putExtra(KEY_LIVE_ID, live_id);
        intent.putExtra(KEY_LIVE_STATUS, live_status);
        intent.putExtra(KEY_GOODS_SORT, goods_sort);
        fragment.startActivityForResult(intent, request_code);
    }


    /**
     * The ad type and id are carried through to order confirmation and the cart request so those
     * can be tied to the banner ad.
     */
    public static void startFromBanner(Context context, int goods_id, String ad_type, String ad_id) {
        Intent intent = new Intent(context, MallGoodsActivity.class);
        intent.putExtra(GOODID, goods_id);
        intent.putExtra(KEY_AD_TYPE, ad_type);
        intent.putExtra(KEY_AD_ID, ad_id);
        context.startActivity(intent);
    }

    /**
     * Started with REQUEST_CODE_MALL so the calling activity can react to the favourite or failure
     * result set here.
     */
    public static void startForResult(BaseActivity act, int goods_id) {
        Intent intent = new Intent(act, MallGoodsActivity.class);
        intent.putExtra(GOODID, goods_id);
        act.startActivityForResult(intent, REQUEST_CODE_MALL);
    }

    /**
     * Same as the activity variant, but the result is delivered to the fragment.
     */
    public static void startForResult(BaseActivity act, BaseFragment fragment, int goods_id) {
        Intent intent = new Intent(act, MallGoodsActivity.class);
        intent.putExtra(GOODID, goods_id);
        fragment.startActivityForResult(intent, REQUEST_CODE_MALL);
    }

    @Override
    protected void initData(Bundle intentExtras, Bundle savedInstanceState) {
        // The goods id is read from getIntent(), while every other value comes from intentExtras.
        // Missing strings become null and the hot flag defaults to 0.
        super.initData(intentExtras, savedInstanceState);
        goods_id = getIntent().getIntExtra(GOODID, 0);
        mRoomId = intentExtras.getString(KEY_ROOM_ID);
        mLiveId = intentExtras.getString(KEY_LIVE_ID);
        mLiveStatus = intentExtras.getString(KEY_LIVE_STATUS);
        mGoodsSort = intentExtras.getString(KEY_GOODS_SORT);
        mAdType = intentExtras.getString(KEY_AD_TYPE);
        mAdId = intentExtras.getString(KEY_AD_ID);
        mIsHot = intentExtras.getInt(KEY_HOT, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mallgoods2;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Pads titleLayout for the status bar, switches to dark status-bar icons and sets a white
        // navigation bar.
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        StatService.onEvent(MallGoodsActivity.this, "goods_detail", String.valueOf(goods_id));
        InitView();
        initClick();
        sendToBuy();
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getLongitude()) && !TextUtils.isEmpty(SharedPreferencesUtils.getLatitude())) {
            getDataNoLoading();
        } else {
            tryLocation();
        }
    }

    private void tryLocation() {
        // Every outcome ends in getDataNoLoading, so the page loads even without location. A
        // successful fix (error code 0) stores the coordinates first. A failed fix or a denied
        // permission sends whatever coordinates are already stored.
        requestRuntimePermission(LocationUtils.LOCATION_PERMISSION, () -> {
            LocationUtils.location(aMapLocation -> {
                if (aMapLocation.getErrorCode() == 0) {
                    SharedPreferencesUtils.setLatAndLng(String.valueOf(aMapLocation.getLatitude()), String.valueOf(aMapLocation.getLongitude()));
                }
                getDataNoLoading();
            });
        }, permissions -> {
            getDataNoLoading();
        });
    }

    private void sendToBuy() {
        // Runs only for entries that carry a goods sort, that is live-room entries, and only for
        // logged-in users.
        if(TextUtils.isEmpty(mGoodsSort) || !SharedPreferencesUtils.isLogin()){
            return;
        }

        // Fire-and-forget report. The failure, invalid-login and no-network handlers are all
        // turned off, so the user never sees an error from it.
        HttpManager.builder()
                .tag(this)
                .url("/live_index.api.php")
                .dataDeviceKeyParam("act", "go_buy_live_goods")
                .dataDeviceKeyParam("group_id", mRoomId)
                .dataDeviceKeyParam("sort", mGoodsSort)
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onFailure(false)
                .onLoginInvalid(false)
                .onNetworkUnavailable(false)
                .post();
    }

    @Override
    protected void onResume() {
        // Auto-advance restarts every time the page comes back. Badge counts are refetched for
        // logged-in users so cart or message changes made on other screens show here.
        super.onResume();
        startAutoPlay();
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getUid())) {
            getMsgNumData();
            getCartNumData();
        }
    }

    @Override
    protected void onPause() {
        // Dismissing the popup, stopping auto-advance and pausing any playing banner video all
        // happen before super.onPause().
        if (mAttrPopupWindow != null) {
            mAttrPopupWindow.dismiss();
        }
        stopAutoPlay();
        stopVideoView(banner.getCurrentItem());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The countdown callbacks are removed so they cannot fire against a destroyed page. Banner
        // video is released, and Glide requests on the application context are paused.
        handler.removeCallbacks(seckillRunnable);
        releaseVideo();
        Glide.with(MallGoodsActivity.this.getApplicationContext()).pauseRequests();
        super.onDestroy();
    }

    @Override
    public void onJump() {
    }

    @BindView(R.id.iv_layout_title_more)
    ImageView ivLayoutTitleMore;
    @BindView(R.id.iv_title_more)
    ImageView ivTitleMore;
    @BindView(R.id.tv_layout_title_more)
    TextView tvLayoutTitleMore;
    @BindView(R.id.tv_title_more)
    CircleTextView tvTitleMore;
    @BindView(R.id.iv_title_cart)
    ImageView ivTitleCart;
    @BindView(R.id.tv_layout_cart_num)
    CircleTextView tvLayoutCartNum;
    @BindView(R.id.tv_cart_num)
    CircleTextView tvTitleCartNum;

    /**
     * Latest unread-message and cart counts from the server; showTitleNumberView draws them as
     * badges.
     */
    private int messageNotification = 0;
    private int shoppingCartNum = 0;


    /**
     * Several ids share branches below. Both back ids finish the page, and the two cart icons and
     * the two more icons each act as one.
     */
    @OnClick({R.id.btn_back_top, 2131296890, R.id.btn_seckill_notice, R.id.iv_layout_title_cart, R.id.iv_title_cart, R.id.iv_layout_title_more, R.id.iv_title_more, R.id.tv_btn_service, R.id.tv_buy_now, R.id.tv_btn_shop, R.id.tv_vip_buy_now, R.id.tv_add_cart, R.id.ll_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back_top:
            case 2131296890:
                finish();
                break;
            case R.id.btn_seckill_notice:
                //秒杀通知
                if(TextUtils.isEmpty(SharedPreferencesUtils.getUid())){
                    LoginActivity.startForResult(this);
                    return;
                }
                if(!NotificationManagerCompat.from(this).areNotificationsEnabled()){
                    new OpenNotificationDialog.Builder()
                            .setOnButtonClickListener(this)
                            .build().showDialog(getSupportFragmentManager());
                } else {
                    postSeckillRemind();
                }
                break;
            case R.id.iv_title_cart:
            case R.id.iv_layout_title_cart:
                // The fast-double-click guard is keyed on iv_title_cart for both cart icons, so
                // quick taps across the two icons also count as a double click.
                if (ButtonUtils.isFastDoubleClick(R.id.iv_title_cart)) {
                    return;
                } else if (TextUtils.isEmpty(SharedPreferencesUtils.getUid())) {
                    LoginActivity.startForResult(this);
                    return;
                }
                ShopCartActivity.start(this);
                break;
            case R.id.iv_layout_title_more:
            case R.id.iv_title_more:
                // Menu positions: 0 opens messages, 2 the main page's mine tab, 3 feedback, and 4
                // sharing once the model has loaded. Position 1 does nothing. Every position
                // requires login and sends guests to login instead.
                GoodsInfoTitleMoreWindow moreWindow = new GoodsInfoTitleMoreWindow(this, true);
                moreWindow.setMsgNumber(messageNotification);
                moreWindow.setClickListener(position -> {
                    if (SharedPreferencesUtils.isLogin()) {
                        switch (position) {
                            case 0:
                                MessageActivity.start(this);
                                break;
                            case 1:
                                break;
                            case 2:
                                MainActivity.startSingle(this, MainActivity.PAGE_MINE);
                                break;
                            case 3:
                                FeedbackActivity.start(this);
                                break;
                            case 4:
                                if (model != null) {
                                    DiscoveryShareActivity.start(this, getDiscoveryItem());
                                }
                                break;
                        }
                    } else {
                        LoginActivity.startForResult(this);
                    }
                });
                // The window drops below whichever of the two more icons was tapped, floating or
                // in the title bar.
                if (view.getId() == R.id.iv_title_more) {
                    moreWindow.showAsDropDown(ivTitleMore, 0, 0, Gravity.BOTTOM);
                } else {
                    moreWindow.showAsDropDown(ivLayoutTitleMore, 0, 0, Gravity.BOTTOM);
                }
                break;
            case R.id.tv_vip_buy_now:
            case R.id.tv_buy_now:
            case R.id.tv_add_cart:
                // Login is required. Type 4 with getNewPeople() > 0 only shows a toast. Type 6
                // always opens the popup in buy mode, even without specs. Other types open it only
                // when specs exist, in add-to-cart mode for tv_add_cart and in buy mode for both
                // buy buttons.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getUid())) {
                    LoginActivity.startForResult(this);
                    return;
                }
                if (model != null) {
                    if (model.getGoodsType() == 4 && model.getNewPeople() > 0) {
                        ToastUtils.showShortImageToast(R.drawable.toast_goods_tip, "亲~这个福利仅对\n新会员有效哦~");
                        return;
                    } else {
                        if(model.getGoodsType() == 6){
                            mIsAddCart = 0;
                            initPopupWindow();
                            mAttrPopupWindow.showAtLocation(bottomLayout, Gravity.BOTTOM, 0, 0);
                            return;
                        }
                        if (model.getDetails() != null && model.getDetails().size() > 0) {
                            if (view.getId() == R.id.tv_add_cart) {
                                mIsAddCart = 1;
                            } else {
                                mIsAddCart = 0;
                            }
                            initPopupWindow();
                            mAttrPopupWindow.showAtLocation(bottomLayout, Gravity.BOTTOM, 0, 0);
                        }
                    }
                }
                break;
            case R.id.tv_btn_service:
                // The call dialog is offered only when the shop has a contact phone. Its id, 999,
                // is what onDialogRightClick matches before dialing.
                if (model != null && model.getShop() != null && !TextUtils.isEmpty(model.getShop().getContactPhone())) {
                    new TipDialog.Builder()
                            .setId(999)
                            .setTitle(getString(R.string.call_phone))
                            .setOnLeftClickListener("取消", null)
                            .setOnRightClickListener("确定", this)
                            .build()
                            .showDialog(getSupportFragmentManager());
                }
                break;
            case R.id.tv_btn_shop:
                // Routing by goods type: types 3 and 5 go to WomanZoneActivity and need login,
                // type 4 goes to the new-people goods page, and any other type opens the shop home
                // when a shop is present.
                if (model != null && model.getGoodsType() == 3) {
                    if (SharedPreferencesUtils.isLogin()) {
                        WomanZoneActivity.start(this);
                    } else {
                        LoginActivity.startForResult(this);
                    }
                } else if (model != null && model.getGoodsType() == 4) {
                    NewPeopleGoodsActivity.start(this);
                } else if (model != null && model.getGoodsType() == 5) {
                    if (SharedPreferencesUtils.isLogin()) {
                        WomanZoneActivity.start(this);
                    } else {
                        LoginActivity.startForResult(this);
                    }
                } else if (model != null && model.getShop() != null) {
                    ShopHomeActivity.start(this, model.getShop().getShopId());
                }
                break;
            case R.id.ll_vip:
                // Guests go to login. Logged-in users go to the zone itself when
                // getGoddessEquity() is 1, and to its rights page otherwise.
                if (model != null) {
                    if (model.getGoodsType() == 5) {
                        if (SharedPreferencesUtils.isLogin()) {
                            if (model.getGoddessEquity() == 1) {
                                WomanZoneActivity.start(this);
                            } else {
                                WomanZoneActivity.startRights(this);
                            }
                        } else {
                            LoginActivity.startForResult(this);
                        }
                    } else {
                        if (SharedPreferencesUtils.isLogin()) {
                            if (model.getGoddessEquity() == 1) {
                                WomanZoneActivity.start(this);
                            } else {
                                WomanZoneActivity.startRights(this);
                            }
                        } else {
                            LoginActivity.startForResult(this);
                        }
                    }

                }
                break;

        }
    }

    /**
     * Builds the spec label from indices p1 and p2, where -1 means not chosen, and checks bounds
     * at each level. For example, p1=0 and p2=1, with detail 0 named Red and its attribute 1 named
     * XL, gives "Red、XL". With p1=-1 the label is empty.
     */
    private void setAttr() {
        String attrStr = "";

        if (model.getDetails().size() > model.getP1() && model.getP1() != -1) {
            attrStr = model.getDetails().get(model.getP1()).getName();
        }
        if ((model.getP2() != -1) && model.getP1() != -1 && model.getDetails().size() > model.getP1()
                && model.getDetails().get(model.getP1()).getAttrList().size() > model.getP2()) {
            attrStr += "、" + model.getDetails().get(model.getP1()).getAttrList().get(model.getP2()).getName();
        }

        tvGoodsColor.setText(attrStr);
    }

    /**
     * mIsAddCart also becomes -1 when the spec row is tapped. The popup callback then only updates
     * the label and the button, because neither the order branch nor the cart branch matches.
     */
    private int mIsAddCart;//1为加入购物车 0为购买


    /**
     * 创建规格选择弹窗，选中后按 mIsAddCart 去下单或加入购物车
     */
    private void initPopupWindow() {

        // The window and its listener are created once, on first use. Because the listener reads
        // mIsAddCart only when a selection is made, the mode set just before showAtLocation is the
        // one that applies.
        if (mAttrPopupWindow == null) {
            mAttrPopupWindow = new GoodsInfoWindow(MallGoodsActivity.this, model);
            mAttrPopupWindow.setClickListener((p1, p2) -> {
                model.setP1(p1);
                model.setP2(p2);
                setAttr();
                // Stock for the button comes from the attribute when both indices are set, from
                // the detail when only p1 is set, and is 0 when nothing is chosen. For example,
                // p1=1 and p2=-1 uses details[1].getTotalNum(), and 0 makes changeButtonStatus
                // show sold out.
                changeButtonStatus(p1 > -1 && p2 > -1 ? model.getDetails().get(p1).getAttrList().get(p2).getTotalNum()
                        : (p1 > -1 ? model.getDetails().get(p1).getTotalNum() : 0));

                // A buy number of 0 means the popup only changed the selection, so nothing is
                // ordered or added.
                if (model.getBuyNumber() == 0) {
                    return;
                }

                if (mIsAddCart == 0) {
                    // The link id is the attribute's link id when both levels are chosen, or the
                    // detail's goods id when only the first is. It stays null when nothing is
                    // selected.
                    String linkId = null;
                    if (p1 > -1 && p2 > -1) {
                        linkId = model.getDetails().get(p1).getAttrList().get(p2).getLinkId();
                    } else if (p1 > -1) {
                        linkId = model.getDetails().get(p1).getGoodsId();
                    }
                    // Live-room and ad context and the goods type go to order confirmation along
                    // with the chosen spec and quantity.
                    ConfirmOrderActivity2.startFromGoodsDetail(
                            this, model.getGoodsId(), linkId, String.valueOf(model.getBuyNumber()),
                            mRoomId, mLiveId, mLiveStatus, mAdType, mAdId, String.valueOf(model.getGoodsType()));
                } else if (mIsAddCart == 1) {
                    String linkId = null;
                    if (p1 > -1 && p2 > -1) {
                        linkId = model.getDetails().get(p1).getAttrList().get(p2).getLinkId();
                    } else if (p1 > -1) {
                        linkId = model.getDetails().get(p1).getGoodsId();
                    }
                    postAddCart(model.getBuyNumber(), linkId);
                }

            });

        }
    }

    /**
     * Always hides the seckill reminder button. num 0 shows a grey, non-clickable sold-out button.
     * Types 3, 4 and 6 get a single clickable button with their own text, for example type 3 with
     * getVipGiftTime() 30 reads "购买赠30天VIP特权". Every other type shows the add-to-cart bar instead.
     */
    private void changeButtonStatus(int num) {
        btnSeckillNotice.setVisibility(View.GONE);
        if (num == 0) {
            tvVipBuyNow.setTvText("已售罄");
            tvVipBuyNow.setBgResource(R.drawable.button_gray);
            tvVipBuyNow.setVisibility(View.VISIBLE);
            tvVipBuyNow.setClickable(false);
            llAddCart.setVisibility(View.GONE);
        } else if (model.getGoodsType() == 3) {
            tvVipBuyNow.setBgResource(R.mipmap.common_round_short_bg);
            tvVipBuyNow.setTvText("购买赠" + model.getVipGiftTime() + "天VIP特权");
            tvVipBuyNow.setClickable(true);
            tvVipBuyNow.setVisibility(View.VISIBLE);
            llAddCart.setVisibility(View.GONE);
        } else if (model.getGoodsType() == 4) {
            tvVipBuyNow.setBgResource(R.mipmap.common_round_short_bg);
            tvVipBuyNow.setTvText("立即购买");
            tvVipBuyNow.setClickable(true);
            tvVipBuyNow.setVisibility(View.VISIBLE);
            llAddCart.setVisibility(View.GONE);
        } else if (model.getGoodsType() == 6) {
            tvVipBuyNow.setBgResource(R.mipmap.common_round_short_bg);
            tvVipBuyNow.setTvText("立即体验");
            tvVipBuyNow.setClickable(true);
            tvVipBuyNow.setVisibility(View.VISIBLE);
            llAddCart.setVisibility(View.GONE);
        } else {
            llAddCart.setVisibility(View.VISIBLE);
            tvVipBuyNow.setVisibility(View.GONE);
        }

    }

    /**
     * Toggles the favourite on the server. A data value of 1 means favourited and anything else
     * means not. RESULT_OK is set so a caller that started this page for a result knows to
     * refresh.
     */
    private void postFav() {
        HttpManager.builder()
                .loader(MallGoodsActivity.this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "collection_goods")
                .dataUserKeyParam("goods_id", "" + goods_id)
                .dataUserKeyParam("member_id", "" + SharedPreferencesUtils.getUid())
                .onSuccess(response -> {
                    ToastUtils.showShortToast(response.getString("msg"));
                    if (response.getInt("data") == 1) {
                        model.setCollection(1);
                    } else {
                        model.setCollection(0);
                    }
                    changeFav();
                    setResult(RESULT_OK);
                })
                .post();
    }

    /**
     * Reached from the initial load and again when the countdown hits zero. Any pending countdown
     * tick is removed before parsing, and `now` is taken so the first tick can be aligned to a
     * whole second.
     */
    private void getDataNoLoading() {
        HttpManager.builder()
                .loader(MallGoodsActivity.this)
                .url("/goods.api.php")
                .dataDeviceKeyParam("act", "goods_details")
                .dataDeviceKeyParam("goods_id", "" + goods_id)
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("lng", SharedPreferencesUtils.getLongitude())
                .dataDeviceKeyParam("lat", SharedPreferencesUtils.getLatitude())
                .dataDeviceKeyParam("hot", String.valueOf(mIsHot))
                .onSuccess(response -> {
                    handler.removeCallbacks(seckillRunnable);
                    now = SystemClock.uptimeMillis();
                    model = HttpManager.getGson().fromJson(response.getString("data"), MallGoodsBean.class);
                    // The seckill time is raised by one second before it is drawn; the first tick
                    // then takes it back down.
                    model.getSeckillBean().setTime(model.getSeckillBean().getTime() + 1);
                    // For type 4, the service labels are replaced by exactly one entry, "4",
                    // whether or not the server sent a list.
                    if (model.getGoodsType() == 4) {
                        if (model.getServiceLabelId() != null) {
                            model.getServiceLabelId().clear();
                        } else {
                            model.setServiceLabelId(new ArrayList<>());
                        }
                        model.getServiceLabelId().add("4");
                    }
                    changeUserView();
                }).onFailure((code, msg) -> {
            // On failure the caller gets RESULT_CANCELED, the message is toasted after a delay,
            // and the page closes.
            setResult(RESULT_CANCELED);
            ToastUtils.delayToast(msg);
            finish();
        }).post();
    }

    /**
     * Fetches the unread message count and redraws both sets of title badges.
     */
    private void getMsgNumData() {
        HttpManager.builder()
                .loader(MallGoodsActivity.this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "msg_list_count")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(response -> {
                    messageNotification = response.getJSONObject("data").getInt("count");
                    showTitleNumberView();
                }).post();
    }

    /**
     * Besides refreshing the badges, posts ShopCartChangeEvent so other subscribers on the default
     * EventBus see the new count.
     */
    void getCartNumData() {
        HttpManager.builder()
                .loader(MallGoodsActivity.this)
                .url("/cart.api.php")
                .dataUserKeyParam("act", "cart_num")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(response -> {
                    shoppingCartNum = response.getJSONObject("data").getInt("count");
                    showTitleNumberView();
                    EventBus.getDefault().post(new ShopCartChangeEvent(shoppingCartNum));
                }).post();
    }

    /**
     * isTop is true only when the scroll is at 0. Then the floating back, more and cart icons show
     * and the opaque title layout is hidden; otherwise it is the reverse. The floating badges are
     * hidden directly, or recomputed through showTitleNumberView.
     */
    void showTitleView(boolean isTop) {
        if (isTop) {
            btn_back_top.setVisibility(View.VISIBLE);
            ivTitleMore.setVisibility(View.VISIBLE);
            ivTitleCart.setVisibility(View.VISIBLE);
            showTitleNumberView();
            titleLayout.setVisibility(View.GONE);
        } else {
            btn_back_top.setVisibility(View.INVISIBLE);
            ivTitleMore.setVisibility(View.INVISIBLE);
            ivTitleCart.setVisibility(View.INVISIBLE);
            tvTitleMore.setVisibility(View.INVISIBLE);
            tvTitleCartNum.setVisibility(View.INVISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts above 99 are shown as "99", for example 150. Zero or less hides the badge. A floating
     * badge shows only while its floating icon is visible, so it never appears without its icon.
     */
    void showTitleNumberView() {
        if (shoppingCartNum > 0) {
            if (shoppingCartNum > 99) {
                tvLayoutCartNum.setText("99");
                tvTitleCartNum.setText("99");
            } else {
                tvLayoutCartNum.setText(String.valueOf(shoppingCartNum));
                tvTitleCartNum.setText(String.valueOf(shoppingCartNum));
            }

            tvLayoutCartNum.setVisibility(View.VISIBLE);
            if (ivTitleCart.getVisibility() == View.VISIBLE) {
                tvTitleCartNum.setVisibility(View.VISIBLE);
            } else {
                tvTitleCartNum.setVisibility(View.INVISIBLE);
            }

        } else {
            tvLayoutCartNum.setVisibility(View.INVISIBLE);
            tvTitleCartNum.setVisibility(View.INVISIBLE);
        }

        if (messageNotification > 0) {
            if (messageNotification > 99) {
                tvLayoutTitleMore.setText("99");
                tvTitleMore.setText("99");
            } else {
                tvLayoutTitleMore.setText(String.valueOf(messageNotification));
                tvTitleMore.setText(String.valueOf(messageNotification));
            }
            tvLayoutTitleMore.setVisibility(View.VISIBLE);
            if (ivTitleMore.getVisibility() == View.VISIBLE) {
                tvTitleMore.setVisibility(View.VISIBLE);
            } else {
                tvTitleMore.setVisibility(View.INVISIBLE);
            }
        } else {
            tvLayoutTitleMore.setVisibility(View.INVISIBLE);
            tvTitleMore.setVisibility(View.INVISIBLE);
        }
    }

    @BindView(R.id.tv_limited_time_title)
    TextView tvLimitedTimeTitle;
    @BindView(R.id.iv_limited_time)
    ImageView ivLimitedTime;
    @BindView(R.id.rl_limited_time)
    RelativeLayout rlLimitedTime;
    @BindView(R.id.tv_limited_time_price)
    TypefaceTextView tvLimitedTimePrice;
    @BindView(R.id.tv_limited_time_oprice)
    TextView tvLimitedTimeOprice;
    @BindView(R.id.tv_limited_time_num)
    TextView tvLimitedTimeNum;
    @BindView(R.id.rl_limited_time_price)
    RelativeLayout rlLimitedTimePrice;
    @BindView(R.id.btn_more_com)
    RelativeLayout btnMoreCom;
    @BindView(R.id.ll_time)
    RelativeLayout llTime;
    @BindView(R.id.tv_limited_time_price_p)
    TextView tvLimitedTimePriceP;
    @BindView(R.id.tv_goods_color)
    TextView tvGoodsColor;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.tv_limited_time_hours)
    TextView tvLimitedTimeHours;
    @BindView(R.id.tv_limited_time_minite)
    TextView tvLimitedTimeMinite;
    @BindView(R.id.tv_limited_time_second)
    TextView tvLimitedTimeSecond;
    @BindView(R.id.tv_time_hours_point)
    TextView tvTimeHoursPoint;
    @BindView(R.id.tv_time_minite_point)
    TextView tvTimeMinitePoint;

    /**
     * Returns null for an empty amount. Otherwise it prefixes ¥ and shrinks it and the decimal
     * part to 0.52. For "12.50" the string is "¥12.50". The dot is at 2 in the amount, so the
     * second span covers indices 3 to 6 of the result, ".50", and "12" stays full size.
     */
    public static SpannableString getMoneyFloatString(String pay_money) {
        if (TextUtils.isEmpty(pay_money)) {
            return null;
        }
        String str = "¥" + pay_money;
        SpannableString ss = new SpannableString(str);
        RelativeSizeSpan ralSize = new RelativeSizeSpan(0.52f);
        ss.setSpan(ralSize, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int dot_position = pay_money.indexOf(".");
        if (dot_position > -1) {
            ss.setSpan(new RelativeSizeSpan(0.52f), dot_position + 1, pay_money.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return ss;
    }

    /**
     * Seckill status 1 shows the flash-sale bar. If the sale has begun, it shows the sale price,
     * the struck-through original price, the sold count and the ending label, and buttons follow
     * default stock. If not, the buy buttons are hidden and the reminder button is shown. Any
     * other status hides the bar and uses default stock.
     */
    private void initSeckillStatus() {
        if (model.getSeckillBean().getSeckillStatus() == 1) {
            rlLimitedTime.setVisibility(View.VISIBLE);
            if (model.getSeckillBean().getBegin() == 1) {//已开始
                rlLimitedTime.setBackgroundResource(R.drawable.goods_limited_time_bg2);
                ivLimitedTime.setImageResource(R.drawable.goods_limited_time_icon2);
                rlLimitedTimePrice.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(Utils.getDimensionPixelSize(R.dimen.dp_108), ViewGroup.LayoutParams.MATCH_PARENT);
                l.addRule(RelativeLayout.ALIGN_PARENT_END);
                llTime.setLayoutParams(l);
                tvLimitedTimePriceP.setVisibility(View.GONE);
                tvLimitedTimePrice.setText(getMoneyFloatString(model.getGoodsPrice()));
                tvLimitedTimeOprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvLimitedTimeOprice.setText(String.format("%s%s", getString(R.string.money), model.getOriginalPrice()));
                tvLimitedTimeNum.setText(String.format("已售%s件", model.getVirtualSales()));
                tvLimitedTimeTitle.setText("即将结束");
                changeButtonStatus(model.getDefaultX().getTotalNum());
            } else {
                ivLimitedTime.setImageResource(R.drawable.goods_limited_time_icon1);
                rlLimitedTime.setBackgroundResource(R.drawable.goods_limited_time_bg1);
                rlLimitedTimePrice.setVisibility(View.GONE);
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(Utils.getDimensionPixelSize(R.dimen.dp_108), ViewGroup.LayoutParams.MATCH_PARENT);
                l.addRule(RelativeLayout.END_OF, R.id.iv_limited_time);
                llTime.setLayoutParams(l);
                tvLimitedTimePriceP.setVisibility(View.VISIBLE);
                tvLimitedTimePriceP.setText(getMoneyFloatString(model.getGoodsPrice()));
                tvLimitedTimeTitle.setText("即将开始");

                btnSeckillNotice.setVisibility(View.VISIBLE);

                llAddCart.setVisibility(View.GONE);
                tvVipBuyNow.setVisibility(View.GONE);
                changeSeckillButton();
            }
            // Splits the remaining seconds for display. For example, 3725 gives s=5, totalM=62 and
            // totalH=1, shown as 01:02:05. Hours are capped at 99, so 400000 seconds (111 hours)
            // shows 99.
            long totalS = model.getSeckillBean().getTime();
            long s = totalS % 60;//余秒
            long totalM = totalS / 60;//分
            long totalH = totalM / 60;//时
            totalH = totalH > 99 ? 99 : totalH;
            tvLimitedTimeHours.setText(getTimeStr(totalH));
            tvLimitedTimeMinite.setText(getTimeStr(totalM % 60));
            tvLimitedTimeSecond.setText(getTimeStr(s));
            // Schedules the first tick on the next whole second of uptime. For example, now=12345
            // gives 12345+655=13000. postAtTime uses the same uptime clock, so every later tick
            // also lands on a second boundary.
            next = now + (1000 - now % 1000);
            handler.postAtTime(seckillRunnable, next);
        } else {
            rlLimitedTime.setVisibility(View.GONE);
            changeButtonStatus(model.getDefaultX().getTotalNum());
        }
    }

    /**
     * Pads to two digits, so 7 becomes "07" and 42 stays "42".
     */
    private String getTimeStr(long number) {
        if (number < 10) {
            return "0" + number;
        }
        return String.valueOf(number);
    }

    /**
     * Remind 1 means a reminder is already set, so the button offers cancelling it on a grey
     * background with no icon. Any other value offers "提醒我".
     */
    private void changeSeckillButton() {
        if (model.getSeckillBean().getRemind() == 1) {
            tvSeckillNotice.setText("取消提醒");
            ivSeckillIcon.setVisibility(View.GONE);
            ivSeckillBg.setImageResource(R.drawable.btn_gray);
        } else {
            tvSeckillNotice.setText("提醒我");
            ivSeckillIcon.setVisibility(View.VISIBLE);
            ivSeckillBg.setImageResource(R.mipmap.common_round_short_bg);
        }
    }

    /**
     * now is the uptime when the last tick or load ran; next is the whole-second uptime the next
     * tick is posted for.
     */
    private long now;
    private long next;
    /**
     * Each tick counts the seckill time down once. At zero it reloads the page, and the reload
     * redraws the status and schedules a new countdown through initSeckillStatus. Otherwise it
     * redraws the digits and posts itself for the next second. If the model is null it stops and
     * does not repost.
     */
    private Runnable seckillRunnable = new Runnable() {
        @Override
        public void run() {
            now = SystemClock.uptimeMillis();
            if (model == null) {
                return;
            }
            model.getSeckillBean().subTime();
            long totalS = model.getSeckillBean().getTime();
            if (totalS == 0) {
                getDataNoLoading();
            } else {
                long s = totalS % 60;//余秒
                long totalM = totalS / 60;//分
                long totalH = totalM / 60;//时
                totalH = totalH > 99 ? 99 : totalH;
                tvLimitedTimeHours.setText(getTimeStr(totalH));
                tvLimitedTimeMinite.setText(getTimeStr(totalM % 60));
                tvLimitedTimeSecond.setText(getTimeStr(s));
                next = now + (1000 - now % 1000);
                handler.postAtTime(seckillRunnable, next);
            }
        }
    };

    @BindView(R.id.img_shop_pic)
    RoundedImageView imgShopPic;
    @BindView(R.id.rl_share_info)
    RelativeLayout rlShareInfo;
    @BindView(R.id.text_shop_name)
    TextView textShopName;
    @BindView(R.id.text_shop_info)
    TextView textShopInfo;
    @BindView(R.id.text_shop_info2)
    TextView textShopInfo2;
    @BindView(R.id.layout_shop)
    RelativeLayout layoutShop;

    /**
     * Renders every section from the freshly loaded model. It runs after each successful detail
     * request and relies on InitView having already created recommendAdapter. The banner and
     * seckill state are set up first, so the buttons chosen there are in place before the rest of
     * the page is drawn.
     */
    private void changeUserView() {
        if (model.getLive() != null && model.getLive().size() > 0) {
            llLiveIcon.setVisibility(View.VISIBLE);
        } else {
            llLiveIcon.setVisibility(View.GONE);
        }
        setBanner();
        initSeckillStatus();
        if (model.getGoodsType() == 1 || model.getGoodsType() == 2) {
            llGoods5Tip.setVisibility(View.GONE);
            rlShareInfo.setVisibility(View.VISIBLE);
            llPrivilege.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
            // With getMemberLevel() above 1, the VIP price is shown. Span indices 7 to 8 cover the
            // ¥ in "VIP专属价 ¥", so the currency sign is drawn at 0.76 size.
            if (model.getMemberLevel() > 1) {// > 1vip直接进入专区
                ivVipIcon.getLayoutParams().width = ScreenUtils.dp2px(this, 28);
                ivVipIcon.setImageResource(R.drawable.goods_vip_icon);
                tvBuyVipIcon.setText("进入专区");
                SpannableString spannableString = new SpannableString("VIP专属价 ¥" + model.getVipPrice());
                spannableString.setSpan(new RelativeSizeSpan(0.76f), 7, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvVipTip1.setText(spannableString);
            } else {
                ivVipIcon.getLayoutParams().width = ScreenUtils.dp2px(this, 28);
                ivVipIcon.setImageResource(R.drawable.goods_vip_icon);
                tvVipTip1.setText(model.getEstablishProvince());
                tvBuyVipIcon.setText("立即开通");
            }

        } else if (model.getGoodsType() == 3) {
            llGoods5Tip.setVisibility(View.GONE);
            rlShareInfo.setVisibility(View.VISIBLE);
            llPrivilege.setVisibility(View.VISIBLE);
            llVip.setVisibility(View.GONE);
            tvPrivilegeTip1.setText(model.getGiveVip());
            tvPrivilegeTip2.setText(model.getVipTime());
        } else if (model.getGoodsType() == 5) {
            rlShareInfo.setVisibility(View.VISIBLE);
            llPrivilege.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
            if (model.getGoddessEquity() == 1) {
                llGoods5Tip.setVisibility(View.GONE);
                ivVipIcon.getLayoutParams().width = ScreenUtils.dp2px(this, 28);
                ivVipIcon.setImageResource(R.drawable.goods_vip_icon);
                tvBuyVipIcon.setText("进入专区");
                // This builds the same text as the type 1/2 branch, so the 7 to 8 span again
                // shrinks just the ¥.
                SpannableString spannableString = new SpannableString("VIP专属价" + " " + "¥" + model.getVipPrice());
                spannableString.setSpan(new RelativeSizeSpan(0.76f), 7, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvVipTip1.setText(spannableString);
            } else {
                ivVipIcon.getLayoutParams().width = ScreenUtils.dp2px(this, 28);
                ivVipIcon.setImageResource(R.drawable.goods_vip_icon);
                tvVipTip1.setText(model.getEstablishProvince());
                tvBuyVipIcon.setText("立即开通");
            }
        } else if (model.getGoodsType() == 4 || model.getGoodsType() == 6) {
            llGoods5Tip.setVisibility(View.GONE);
            rlShareInfo.setVisibility(View.GONE);
            llPrivilege.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
        }
        String price = getString(R.string.money) + model.getGoodsPrice();
        SpannableStringBuilder builder = new SpannableStringBuilder(price);
        // Enlarges from index 1 up to three characters before the end. With a one-character prefix
        // and price "128.00", the text is 7 characters long and the span covers "128", leaving the
        // prefix and ".00" at normal size.
        builder.setSpan(new RelativeSizeSpan(1.9f), 1, price.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Type 6 uses the trial price block and hides share, favourite and the normal price row;
        // every other type does the opposite.
        if(model.getGoodsType() == 6){
            tvBtnShare.setVisibility(View.GONE);
            tvBtnFav.setVisibility(View.GONE);
            llTry.setVisibility(View.VISIBLE);
            tvTryPrice.setText(builder);
            tvTryOprice.setText(String.format("%s%s", getString(R.string.money), model.getOriginalPrice()));
            rlPriceInfo.setVisibility(View.GONE);
        } else {
            llTry.setVisibility(View.GONE);
            tvBtnShare.setVisibility(View.VISIBLE);
            tvBtnFav.setVisibility(View.VISIBLE);
            textPrice.setText(builder);
            textOprice.setText(String.format("%s%s", getString(R.string.money), model.getOriginalPrice()));
            textSellnum.setText(getString(R.string.mallinfo_sellnum, model.getVirtualSales()));
            rlPriceInfo.setVisibility(View.VISIBLE);
        }
        nameLayout.setText(model.getGoodsName(), model.getServiceLabelId());

        // While no spec has been picked (p1 is -1), the label shows the default combination:
        // attribute one alone, or both joined by 、.
        if (model.getP1() == -1 && model.getDefaultX() != null) {
            if (TextUtils.isEmpty(model.getDefaultX().getAttrTwo())) {
                tvGoodsColor.setText(model.getDefaultX().getAttrOne());
            } else {
                tvGoodsColor.setText(String.format("%s、%s", model.getDefaultX().getAttrOne(), model.getDefaultX().getAttrTwo()));
            }
        }
        if (TextUtils.isEmpty(model.getSharePrice())) {
            tvShareTip.setVisibility(View.INVISIBLE);
        } else {
            tvShareTip.setVisibility(View.VISIBLE);
            tvShareTip.setText(model.getSharePrice());
        }

        SpannableString span1 = new SpannableString(getString(R.string.mallinfo_share_number, model.getNumber()));

        // Bolds the first getNumber().length() characters, which is the number itself when the
        // format string puts the number first.
        span1.setSpan(new StyleSpan(Typeface.BOLD), 0, model.getNumber().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvShareNumber.setText(span1);
        // Up to three buyer avatars are shown, one per slot; slots with no image are hidden but
        // still take space.
        if (model.getHeadImage().size() > 0) {
            civShare1.setVisibility(View.VISIBLE);
            Glide.with(this).load(model.getHeadImage().get(0)).centerCrop()
                    .placeholder(R.drawable.default_img51).error(R.drawable.default_img51).into(civShare1);
        } else {
            civShare1.setVisibility(View.INVISIBLE);
        }
        if (model.getHeadImage().size() > 1) {
            civShare2.setVisibility(View.VISIBLE);
            Glide.with(this).load(model.getHeadImage().get(1)).centerCrop()
                    .placeholder(R.drawable.default_img51).error(R.drawable.default_img51).into(civShare2);
        } else {
            civShare2.setVisibility(View.INVISIBLE);
        }
        if (model.getHeadImage().size() > 2) {
            civShare3.setVisibility(View.VISIBLE);
            Glide.with(this).load(model.getHeadImage().get(2)).centerCrop()
                    .placeholder(R.drawable.default_img51).error(R.drawable.default_img51).into(civShare3);
        } else {
            civShare3.setVisibility(View.INVISIBLE);
        }
        changeFav();
        tvFreight.setText(model.getFreight());
        tvSendShop.setText(model.getShop().getShopName());
        tvSendTime.setText(model.getDeliverGoodsTime());
        tvSendAddr.setText(String.format("邮寄至%s%s%s", model.getAddress().getProvinceid(), model.getAddress().getCity(), model.getAddress().getArea()));
        tvReviceAddr.setText(model.getAddress().getCity());
        // Joins the explanation texts with " | ", so ["A","B"] becomes "A | B". If the joined text
        // is empty, the explanation row is hidden.
        String explainStr = "";
        for (MallGoodsBean.ExplainBean explainBean : model.getExplain()) {
            if (TextUtils.isEmpty(explainStr)) {
                explainStr = explainBean.getExplains();
            } else {
                explainStr += " | " + explainBean.getExplains();
            }
        }
        if (TextUtils.isEmpty(explainStr)) {
            layoutExplanation.setVisibility(View.GONE);
        } else {
            layoutExplanation.setVisibility(View.VISIBLE);
            tvExplanation.setText(explainStr);
        }
        boolean hasCoupon = (model.getCoupon() != null && model.getCoupon().size() > 0);
        // The sales row shows when there is at least one coupon, or a full-gift offer with a
        // non-empty id.
        if (!(model.getFullGift() == null || TextUtils.isEmpty(model.getFullGift().getId())) || hasCoupon) {
            llSales.setVisibility(View.VISIBLE);
            lineSale.setVisibility(View.VISIBLE);
        } else {
            llSales.setVisibility(View.GONE);
            lineSale.setVisibility(View.GONE);
        }
        if (hasCoupon) {
            layoutGoodsSales.removeAllViews();
            layoutGoodsSales.setVisibility(View.VISIBLE);
            // Coupon tags are laid out while they fit the screen. The running width starts with
            // 90dp reserved. Each tag adds its text width plus 16dp of padding, and every tag
            // after the first also adds an 8dp gap. At density 3 on a 1080px screen with 150px
            // texts: 270, 468, 690, 912, then 1134, which exceeds the width, so three tags are
            // shown.
            int allWidth = ScreenUtils.dp2px(this, 90);
            float edge = ScreenUtils.dp2px(this, 8);

            for (int i = 0; i < model.getCoupon().size(); i++) {
                MallGoodsBean.CouponBean bean = model.getCoupon().get(i);
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.goods_sales_tag, null);
                String salesStr = "满" + bean.getLimitPrice() + "减" + bean.getPrice();
                textView.setText(salesStr);
                int textWidth = ScreenUtils.getTextWidth(salesStr, textView.getPaint()) + (int) edge * 2;
                allWidth = i == 0 ? allWidth + textWidth : allWidth + (int) edge + textWidth;
                // The loop breaks at the first tag that does not fit, so later, shorter tags are
                // not tried either.
                if (allWidth > ScreenUtils.getScreenWidth()) {
                    break;
                }
                layoutGoodsSales.addView(textView);
                textView.getLayoutParams().width = textWidth;
                if (i != 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    params.leftMargin = (int) edge;
                }
            }
        } else {
            layoutGoodsSales.setVisibility(View.GONE);
        }

        if (!(model.getFullGift() == null || TextUtils.isEmpty(model.getFullGift().getId()))) {
            // The first seven characters are the bracketed tag and the space after it; only they
            // are made bold and red.
            String text = "[ 满赠 ]" + " " + "满" + model.getFullGift().getLimitPrice() + "元赠" + model.getFullGift().getName();
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            //构造个StyleSpan对象，定义style为BOLD
            StyleSpan bs = new StyleSpan(Typeface.BOLD);

            ssb.setSpan(bs, 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            //设置前景色为红色
            ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red));
            ssb.setSpan(fcs, 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvGoodsSales.setText(ssb);
            tvGoodsSales.setVisibility(View.VISIBLE);
        } else {
            tvGoodsSales.setVisibility(View.GONE);
        }
        tvPositiveRate.setText(model.getEvaluate().getHighPraiseRate());
        // With reviews, a new comment adapter is set and the count is shown. Without them, the
        // count reads 0 and the positive-rate text is replaced by the no-reviews string.
        if (model.getEvaluate().getList() != null && model.getEvaluate().getList().size() > 0) {

            layoutEmptyCom.setVisibility(View.GONE);
            GoodsCommentAdapter adapter = new GoodsCommentAdapter(model.getEvaluate().getList());
            rclCom.setAdapter(adapter);
            adapter.replaceData(model.getEvaluate().getList());
            tvComNumber.setText(getString(R.string.mallinfo_com, model.getEvaluate().getNum()));
        } else {
            tvComNumber.setText(getString(R.string.mallinfo_com, "0"));
            tvPositiveRate.setText(R.string.mallinfo_nocom);
            layoutEmptyCom.setVisibility(View.VISIBLE);
        }

        // The shop section, with its scores and level icons, appears only for types 1 and 2.
        if (model.getGoodsType() == 1 || model.getGoodsType() == 2) {
            layoutShop.setVisibility(View.VISIBLE);
            lineShop.setVisibility(View.VISIBLE);
            Glide.with(this).load(model.getShop().getShopHeadimage())
                    .centerCrop()
                    .placeholder(R.drawable.default_img51)
                    .error(R.drawable.default_img51)
                    .into(imgShopPic);
            textShopName.setText(model.getShop().getShopName());
            textShopInfo.setText(String.format("在售商品%s", model.getShop().getGoodsStatusNum()));
            textShopInfo2.setText(String.format("%s粉丝", model.getShop().getFansNum()));
            textStarnum.setText(model.getShop().getAverage());
            layoutStar.setScore(model.getShop().getAverage());
            textNuminfo.setText(model.getShop().getPercentage());
            textNum1.setText(model.getShop().getDescrConsis());
            textNum2.setText(model.getShop().getLogisticsService());
            textNum3.setText(model.getShop().getServiceAttitude());
            initLevel(textDes1, model.getShop().getDescrConsisLevel());
            initLevel(textDes2, model.getShop().getLogisticsServiceLevel());
            initLevel(textDes3, model.getShop().getServiceAttitudeLevel());

            // Badges are packed into the first free slot in a fixed order: official, bond, seven
            // days. index counts the slots already filled. For example, bond and seven days
            // without official puts bond in slot 1 and seven days in slot 2.
            if (model.getShop().getOfficial() == 1
                    || model.getShop().getBond() == 1
                    || model.getShop().getSevenDays() == 1) {
                llIcon.setVisibility(View.VISIBLE);


                tvShopIcon1.setVisibility(View.INVISIBLE);
                tvShopIcon2.setVisibility(View.INVISIBLE);
                tvShopIcon3.setVisibility(View.INVISIBLE);
                int index = 0;
                if (model.getShop().getOfficial() == 1) {
                    tvShopIcon1.setVisibility(View.VISIBLE);
                    tvShopIcon1.setText("示例平台官方认证");
                    tvShopIcon1.setDrawableStart(R.drawable.goods_shop_icon1);
                    index++;
                }
                if (model.getShop().getBond() == 1) {
                    if (index == 0) {
                        tvShopIcon1.setVisibility(View.VISIBLE);
                        tvShopIcon1.setText("已缴纳交易保障金");
                        tvShopIcon1.setDrawableStart(R.drawable.goods_shop_icon2);
                    } else {
                        tvShopIcon2.setVisibility(View.VISIBLE);
                        tvShopIcon2.setText("已缴纳交易保障金");
                        tvShopIcon2.setDrawableStart(R.drawable.goods_shop_icon2);
                    }
                    index++;
                }
                if (model.getShop().getSevenDays() == 1) {
                    if (index == 0) {
                        tvShopIcon1.setVisibility(View.VISIBLE);
                        tvShopIcon1.setText("7天无理由退换货");
                        tvShopIcon1.setDrawableStart(R.drawable.goods_shop_icon3);
                    } else if (index == 1) {
                        tvShopIcon2.setVisibility(View.VISIBLE);
                        tvShopIcon2.setText("7天无理由退换货");
                        tvShopIcon2.setDrawableStart(R.drawable.goods_shop_icon3);
                    } else {
                        tvShopIcon3.setVisibility(View.VISIBLE);
                        tvShopIcon3.setText("7天无理由退换货");
                        tvShopIcon3.setDrawableStart(R.drawable.goods_shop_icon3);
                    }
                }
            } else {
                llIcon.setVisibility(View.GONE);
            }
        } else {
            layoutShop.setVisibility(View.GONE);
            lineShop.setVisibility(View.GONE);
        }

        // Recommendations show with a dot indicator sized to the adapter's item count. The
        // indicator is hidden, but still takes space, when there are three or fewer. The section
        // title and the more link depend on type 3, type 4, or any other type.
        if (model.getRecommendations() != null && model.getRecommendations().size() > 0) {
            rlTitle.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            if (model.getRecommendations().size() <= 3) {
                mIndicatorRecommend.setVisibility(View.INVISIBLE);
            } else {
                mIndicatorRecommend.setVisibility(View.VISIBLE);
            }
            line.setVisibility(View.VISIBLE);
            if (model.getGoodsType() == 3) {
                layoutTitle.setText("更多VIP特权礼包");
                tvRecommendMore.setVisibility(View.VISIBLE);
            } else if (model.getGoodsType() == 4) {
                layoutTitle.setText("更多新人礼包");
                tvRecommendMore.setVisibility(View.VISIBLE);
            } else {
                layoutTitle.setText("相关推荐");
                tvRecommendMore.setVisibility(View.INVISIBLE);
            }
            recommendAdapter.setData(model.getRecommendations());
            CircleNavigator circleNavigator = new CircleNavigator(this);
            circleNavigator.setCircleSpacing(ScreenUtils.dp2px(this, 5));
            mIndicatorRecommend.setNavigator(circleNavigator);
            circleNavigator.setCircleCount(recommendAdapter.getItemCount());
            circleNavigator.notifyDataSetChanged();
        } else {
            rlTitle.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            mIndicatorRecommend.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // The bottom shop button's icon and text depend on type; types outside 1 to 5 hide it.
        if (model.getGoodsType() == 3) {
            tvBtnShop.setVisibility(View.VISIBLE);
            tvBtnShop.setDrawableTop(R.drawable.goods_icon_gift);
            tvBtnShop.setText(R.string.goods_text_gift);
        } else if (model.getGoodsType() == 4) {
            tvBtnShop.setVisibility(View.VISIBLE);
            tvBtnShop.setDrawableTop(R.drawable.mall_new_gift);
            tvBtnShop.setText(R.string.goods_text_gift);
        } else if (model.getGoodsType() == 5) {
            tvBtnShop.setVisibility(View.VISIBLE);
            tvBtnShop.setDrawableTop(R.drawable.lady);
            tvBtnShop.setText(R.string.goods_text_lady);
        } else if (model.getGoodsType() == 1 || model.getGoodsType() == 2) {
            tvBtnShop.setVisibility(View.VISIBLE);
            tvBtnShop.setDrawableTop(R.drawable.goods_icon_shop);
            tvBtnShop.setText(R.string.goods_text_shop);
        } else {
            tvBtnShop.setVisibility(View.GONE);
        }
        // Loads the H5 detail page into the WebView; links inside it are then routed by the client
        // set in InitView. Badges are redrawn at the end so they match the title state.
        mWebView.loadUrl(model.getH5Url());
        showTitleNumberView();
    }

    /**
     * Maps a level string to an icon: "高" gives the high icon tinted orange, "中" the mid icon, and
     * anything else, including null, the low icon.
     */
    private void initLevel(ImageView imageView, String str) {
        if ("高".equals(str)) {
            imageView.setImageResource(R.drawable.score_high);
            imageView.getDrawable().setTint(getResources().getColor(R.color.orange));
        } else if ("中".equals(str)) {
            imageView.setImageResource(R.drawable.score_mid);
        } else {
            imageView.setImageResource(R.drawable.score_low);
        }
    }

    /**
     * Draws the favourite button from getCollection(). Value 1 shows the orange-tinted filled icon
     * and the favourited text; anything else shows the outline icon. Icons are sized to 24dp
     * because setCompoundDrawables uses the bounds as given.
     */
    private void changeFav() {
        if (model.getCollection() == 1) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.goods_fav_red);
            drawable.setTint(getResources().getColor(R.color.orange));
            int drawwidth = ScreenUtils.dp2px(this, 24);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawwidth, drawwidth);
            }
            tvBtnFav.setCompoundDrawables(null, drawable, null, null);
            tvBtnFav.setText(R.string.mallinfo_favorited);
            tvBtnFav.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.goods_fav);
            int drawwidth = ScreenUtils.dp2px(this, 24);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawwidth, drawwidth);
            }
            tvBtnFav.setCompoundDrawables(null, drawable, null, null);
            tvBtnFav.setText(R.string.mallinfo_fav);
            tvBtnFav.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }


    /**
     * Drives the tab indicator without a pager. The scroll listener and the tab clicks tell it
     * which section is selected.
     */
    FragmentContainerHelper fragmentcontainerhelp;

    @BindView(R.id.tv_explanation)
    TextView tvExplanation;
    @BindView(R.id.tv_send_shop)
    TextView tvSendShop;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_send_addr)
    TextView tvSendAddr;
    @BindView(R.id.tv_revice_addr)
    TextView tvReviceAddr;
    @BindView(R.id.layout_star)
    CommentStarLayout layoutStar;
    @BindView(R.id.layout_title)
    TextView layoutTitle;
    @BindView(R.id.layout_empty_com)
    LinearLayout layoutEmptyCom;
    @BindView(R.id.line_sale)
    View lineSale;
    @BindView(R.id.line_shop)
    View lineShop;
    @BindView(R.id.ll_sales)
    RelativeLayout llSales;
    @BindView(R.id.scrollView)
    ListenScrollView scrollView;
    @BindView(2131297218)
    WebView mWebView;
    @BindView(R.id.rcl_com)
    RecyclerView rclCom;
    @BindView(R.id.tv_com_number)
    TextView tvComNumber;
    @BindView(R.id.tv_share_number)
    TextView tvShareNumber;
    @BindView(R.id.tv_share_tip)
    TextView tvShareTip;
    @BindView(R.id.civ_share1)
    CircleImageView civShare1;
    @BindView(R.id.civ_share2)
    CircleImageView civShare2;
    @BindView(R.id.civ_share3)
    CircleImageView civShare3;
    @BindView(R.id.indicator)
    MagicIndicator mIndicatorRecommend;
    @BindView(R.id.btn_shop)
    TextView btnShop;


    @BindView(2131297405)
    RelativeLayout rlTitle;

    /**
     * The three tabs map to scroll sections: the top of the page, the reviews block starting at
     * btnMoreCom, and the H5 detail starting at mWebView.
     */
    String[] titleList = {"商品", "评价", "详情"};
    /**
     * Tab last reported to fragmentcontainerhelp. It keeps the scroll listener from re-selecting
     * the same tab on every scroll event.
     */
    private int lastPosition = 0;

    void InitView() {

        int statusBarSize = ScreenUtils.getStatusBarSize(this);
        int statusHeight = statusBarSize + ScreenUtils.dp2px(this, 42);
        RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        rl2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleLayout.setElevation(9);
        // The floating back button is 29dp square, placed 8dp below the status bar and 14dp from
        // the left.
        RelativeLayout.LayoutParams ll3 = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(this, 29), ScreenUtils.dp2px(this, 29));
        rl2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ll3.topMargin = statusBarSize + ScreenUtils.dp2px(this, 8);
        ll3.leftMargin = ScreenUtils.dp2px(this, 14);
        btn_back_top.setLayoutParams(ll3);

        changeCateLayout();

        // Strikes through both original-price views once; their text is filled in later by
        // changeUserView.
        tvTryOprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textOprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        Drawable drawable2 = ContextCompat.getDrawable(MallGoodsActivity.this, R.drawable.goods_share);
        // Share and favourite icons are given 24dp bounds explicitly, because setCompoundDrawables
        // does not size drawables by itself.
        int drawwidth = ScreenUtils.dp2px(this, 24);

        if (drawable2 != null) {
            drawable2.setBounds(0, 0, drawwidth, drawwidth);
        }
        tvBtnShare.setCompoundDrawables(null, drawable2, null, null);

        Drawable drawable1 = ContextCompat.getDrawable(MallGoodsActivity.this, R.mipmap.goods_fav);

        if (drawable1 != null) {


            drawable1.setBounds(0, 0, drawwidth, drawwidth);
        }
        tvBtnFav.setCompoundDrawables(null, drawable1, null, null);


        int titleHeight = ScreenUtils.dp2px(this, 42) + ScreenUtils.getStatusBarSize(this);
        // The title fades in over the first 122px: alpha is scrollY*2, so 60 gives 120 of 255, and
        // from 123 on it is fully opaque. Any scroll above 0 hides the floating icons. Scrolling
        // more than a screen width pauses banner video, and returning to 0 shows the floating
        // icons again.
        scrollView.setOnScrollListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {

            if (scrollY > 0) {
                if (scrollY < 123) {
                    titleLayout.getBackground().mutate().setAlpha(scrollY * 2);
                    showTitleView(false);
                } else {
                    titleLayout.getBackground().mutate().setAlpha(255);
                }
                if (scrollY > ScreenUtils.getScreenWidth()) {
                    stopVideoView(banner.getCurrentItem());
                }
            } else {
                showTitleView(true);
            }

            // Section thresholds are shifted by the title height. For example, with reviews at
            // 2000 and a title of 200, scrollY below 1800 selects tab 0, values up to the WebView
            // top minus 200 select tab 1, and anything beyond selects tab 2.
            if (scrollY < btnMoreCom.getTop() - titleHeight) {
                if (lastPosition != 0) {
                    lastPosition = 0;
                    fragmentcontainerhelp.handlePageSelected(0);
                }
            } else if (scrollY >= btnMoreCom.getTop() - titleHeight && scrollY < mWebView.getTop() - titleHeight) {
                if (lastPosition != 1) {
                    lastPosition = 1;
                    fragmentcontainerhelp.handlePageSelected(1);
                }
            } else {
                if (lastPosition != 2) {
                    lastPosition = 2;
                    fragmentcontainerhelp.handlePageSelected(2);
                }

            }
        });

        // Reviews scroll horizontally.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rclCom.setLayoutManager(manager);
        recommendAdapter = new GoodsRecommendAdapter(this);
        viewPager.setAdapter(recommendAdapter);
        // JavaScript is enabled for the H5 detail page.
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL returns false and leaves it to the WebView. http and https links stay
                // inside the WebView. Any other scheme is handed to ACTION_VIEW, and if no app can
                // open it, the exception is swallowed and true is returned so the WebView does not
                // try to load it either.
                if (url == null) return false;

                try {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
            }
        });
    }

    /**
     * Builds the three-tab bar. Each tab is a quarter of the screen minus 120dp, for example
     * (1080-360)/4=180px at density 3. Selected tabs show 16sp in a dark colour, others 14sp in
     * grey, and the indicator is an 18x3dp orange line.
     */
    void changeCateLayout() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);

        fragmentcontainerhelp = new FragmentContainerHelper();
        fragmentcontainerhelp.attachMagicIndicator(magicIndicator);
        fragmentcontainerhelp.setDuration(500);

        int width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(MallGoodsActivity.this, 120)) / 4;

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                @SuppressLint("InflateParams") View customLayout = LayoutInflater.from(context).inflate(R.layout.item_tab3, null);

                final TextView titleText = customLayout.findViewById(R.id.title_text);
                titleText.setWidth(width);
                titleText.setText(titleList[index]);
                commonPagerTitleView.setContentView(customLayout);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        titleText.setTextColor(0xff404040);
                        titleText.setTextSize(16);
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        titleText.setTextColor(0xff757575);
                        titleText.setTextSize(14);
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }
                });

                // A tab tap selects it with animation and then scrolls the page to its section.
                commonPagerTitleView.setOnClickListener(view -> {
                    fragmentcontainerhelp.handlePageSelected(index, true);
                    OnItemTitleClicked(index);
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setColors(Color.parseColor("#FF7300"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Tab 0 scrolls to the top. Tabs 1 and 2 scroll to the reviews block or the WebView, minus the
     * status bar and 42dp title, so the section lands just under the title and falls on the same
     * thresholds the scroll listener uses.
     */
    void OnItemTitleClicked(int index) {
        LogUtils.showLog(index + "/index/" + btnMoreCom.getTop());
        if (index == 0) {
            scrollView.smoothScrollTo(0, 0);
        } else if (index == 1) {
            scrollView.smoothScrollTo(0, btnMoreCom.getTop() - ScreenUtils.getStatusBarSize(this) - ScreenUtils.dp2px(this, 42));
        } else {
            scrollView.smoothScrollTo(0, mWebView.getTop() - ScreenUtils.getStatusBarSize(this) - ScreenUtils.dp2px(this, 42));
        }
    }

    @BindView(R.id.btn_back_top)
    ImageView btn_back_top;

    @BindView(R.id.tv_positive_rate)
    TextDrawable tvPositiveRate;
    @BindView(R.id.tv_btn_fav)
    TextView tvBtnFav;
    @BindView(R.id.tv_btn_shop)
    TextDrawable tvBtnShop;
    @BindView(R.id.tv_btn_share)
    TextView tvBtnShare;
    @BindView(R.id.tv_vip_buy_now)
    RoundTextView tvVipBuyNow;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.layout_explanation)
    RelativeLayout layoutExplanation;
    @BindView(R.id.btn_seckill_notice)
    RelativeLayout btnSeckillNotice;

    void initClick() {
        // Opening the popup from the spec row sets mIsAddCart to -1 after creating it. A selection
        // made there then only updates the label and the button.
        findViewById(R.id.ll_select_color).setOnClickListener(v -> {
            if (!(model == null || model.getDetails() == null || model.getDetails().size() <= 0)) {
                initPopupWindow();
                mIsAddCart = -1;
                mAttrPopupWindow.showAtLocation(bottomLayout, Gravity.BOTTOM, 0, 0);
            }
        });
        // Opens the coupon and full-gift dialog and keeps a reference to it for coupon updates.
        // Its left button reaches onDialogLeftClick with DIALOG_PROMOTION.
        llSales.setOnClickListener(v -> {
            if (ButtonUtils.isFastDoubleClick(R.id.ll_sales)) {
                return;
            }
            if (model != null) {
                promotionDialog = new PromotionDialog.Builder()
                        .setAutoClose(false, true)
                        .setId(DIALOG_PROMOTION)
                        .setItems(model.getCoupon())
                        .setGift(model.getFullGift())
                        .setOnLeftClickListener("", this)
                        .build();
                promotionDialog.showDialog(getSupportFragmentManager());
            }
        });
        findViewById(R.id.ll_receive_address).setOnClickListener(v -> {
            // The goods id is passed as the dialog message. The chosen region and its freight come
            // back through onAddressSelect.
            new AddressDialog.Builder()
                    .setMessage(String.valueOf(goods_id))
                    .setOnAddressSelectListener(this)
                    .build()
                    .showDialog(getSupportFragmentManager());
        });
        findViewById(R.id.ll_freight).setOnClickListener(v -> {
            // Shows the destination plus freight as the title and the server's freight
            // explanation, only once the address has loaded.
            if (!(model == null || model.getAddress() == null)) {
                new FreightDialog.Builder()
                        .setTitle("配送至" + model.getAddress().getProvinceid() + model.getAddress().getCity() + model.getAddress().getArea() + model.getFreight())
                        .setMessage(model.getFreightExplain())
                        .setShowErrorIcon(true)
                        .build()
                        .showDialog(getSupportFragmentManager());
            }
        });
        layoutExplanation.setOnClickListener(v -> {
            if (model != null) {
                new ServiceNoteDialog.Builder()
                        .setItems(model.getExplain())
                        .build()
                        .showDialog(getSupportFragmentManager());
            }
        });
        // Guests are sent to login; logged-in users toggle the favourite through postFav.
        tvBtnFav.setOnClickListener(v -> {
            if (TextUtils.isEmpty(SharedPreferencesUtils.getUid())) {
                LoginActivity.startForResult(this);
            } else {
                postFav();
            }
        });
        // Sharing needs login and a loaded model; it passes the item built by getDiscoveryItem.
        tvBtnShare.setOnClickListener(v -> {
            if (ButtonUtils.isFastDoubleClick(R.id.tv_btn_share)) {
                return;
            }
            if (SharedPreferencesUtils.isLogin()) {
                if (model != null) {
                    DiscoveryShareActivity.start(this, getDiscoveryItem());
                }
            } else {
                LoginActivity.startForResult(this);
            }

        });
        btnShop.setOnClickListener(v -> {
            if (model != null && model.getShop() != null) {
                ShopHomeActivity.start(this, model.getShop().getShopId());
            }
        });
        // The full review page opens only when the loaded model has at least one review.
        tvPositiveRate.setOnClickListener(v -> {
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            if (model != null && model.getEvaluate() != null && model.getEvaluate().getList() != null && model.getEvaluate().getList().size() > 0) {
                GoodsCommentActivity.start(this, goods_id);
            }
        });
        // Forwards the ViewPager2 callbacks to the dot indicator, since the indicator is not bound
        // to the pager directly.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                mIndicatorRecommend.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mIndicatorRecommend.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                mIndicatorRecommend.onPageScrollStateChanged(state);
            }
        });
        // For type 4 this opens the new-people goods page. Otherwise it opens the zone, which
        // needs login.
        tvRecommendMore.setOnClickListener(v -> {
            if (model != null && model.getGoodsType() == 4) {
                NewPeopleGoodsActivity.start(this);
            } else {
                if (SharedPreferencesUtils.isLogin()) {
                    WomanZoneActivity.start(this);
                } else {
                    LoginActivity.startForResult(this);
                }
            }
        });

        // Opens another detail page for the tapped recommendation; its goods id is parsed from a
        // string, so a non-numeric id throws.
        recommendAdapter.setOnItemClickListener(position -> {
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            MallGoodsActivity.start(this,
                    Integer.parseInt(model.getRecommendations().get(position).getGoodsId()));
        });
        llLiveIcon.setOnClickListener(v -> {
            // A single live room opens directly. Several rooms open a chooser whose pick arrives
            // in onLiveClick.
            if (model.getLive().size() == 1) {
                LiveDetailActivity2.start(MallGoodsActivity.this, model.getLive().get(0).getLiveRoomId());
            } else {
                new GoodsLivingDialog.Builder()
                        .setId(DIALOG_LIVE)
                        .setItems(model.getLive())
                        .setOnLiveClickListener(MallGoodsActivity.this)
                        .build()
                        .showDialog(getSupportFragmentManager());
            }
        });
    }

    /**
     * Packs the fields the share screen needs. The goods name goes into the shop-name field, and
     * the item id is fixed at "0".
     */
    private DiscoveryItem getDiscoveryItem() {
        DiscoveryItem item = new DiscoveryItem();
        item.setShopName(model.getGoodsName());
        item.setGoodsId(model.getGoodsId());
        item.setId("0");
        item.setOriginalPrice(model.getOriginalPrice());
        item.setPrice(model.getGoodsPrice());
        item.setVipPrice(model.getVipPrice());
        item.setPicName((ArrayList<String>) model.getPicArr());
        return item;
    }

    @BindView(R.id.ll_goods5_tip)
    LinearLayout llGoods5Tip;
    @BindView(R.id.ll_privilege)
    RelativeLayout llPrivilege;
    @BindView(R.id.ll_vip)
    RelativeLayout llVip;

    @BindView(R.id.tv_privilege_tip1)
    TextView tvPrivilegeTip1;
    @BindView(R.id.tv_privilege_tip2)
    TextView tvPrivilegeTip2;
    @BindView(R.id.iv_vip_icon)
    ImageView ivVipIcon;
    @BindView(R.id.tv_buy_vip_icon)
    TextView tvBuyVipIcon;
    @BindView(R.id.ll_icon)
    LinearLayout llIcon;
    @BindView(R.id.tv_shop_icon_1)
    TextDrawable tvShopIcon1;
    @BindView(R.id.tv_shop_icon_2)
    TextDrawable tvShopIcon2;
    @BindView(R.id.tv_shop_icon_3)
    TextDrawable tvShopIcon3;
    @BindView(R.id.tv_goods_sales)
    TextView tvGoodsSales;
    @BindView(R.id.layout_goods_sales)
    LinearLayout layoutGoodsSales;
    @BindView(R.id.tv_vip_tip1)
    TextView tvVipTip1;
    @BindView(R.id.ll_try)
    LinearLayout llTry;
    @BindView(R.id.tv_try_price)
    TextView tvTryPrice;
    @BindView(R.id.tv_try_oprice)
    TextView tvTryOprice;
    @BindView(R.id.rl_price_info)
    RelativeLayout rlPriceInfo;
    @BindView(R.id.nameLayout)
    TitleLayout nameLayout;

    @BindView(R.id.tv_seckill_notice)
    TextView tvSeckillNotice;
    @BindView(R.id.iv_seckill_icon)
    ImageView ivSeckillIcon;
    @BindView(R.id.iv_seckill_bg)
    RoundedImageView ivSeckillBg;
    @BindView(R.id.llLiveIcon)
    LinearLayout llLiveIcon;

    /**
     * Rebuilds the banner from the model. A video item comes first, but only when both the video
     * and its cover exist. Pictures follow, numbered from 1. When getCanLocation() is not "0", the
     * last picture becomes a rotate-image item if a rotation URL exists. For example, a video plus
     * three pictures with a rotation URL gives video, picture 1, picture 2, then rotate.
     */
    public void setBanner() {
        list.clear();
        if (!TextUtils.isEmpty(model.getGoodsVideo()) && !TextUtils.isEmpty(model.getPic())) {
            list.add(GoodsDetailBanner.initVideoItem(model.getPic(), model.getGoodsVideo()));
        }
        List<String> pics = model.getPicArr();
        if (pics != null) {
            if (model.getCanLocation().equals("0")) {
                for (int i = 0; i < pics.size(); i++) {
                    list.add(GoodsDetailBanner.initNormalItem(pics.get(i), i + 1));
                }
            } else {
                for (int i = 0; i < pics.size() - 1; i++) {
                    list.add(GoodsDetailBanner.initNormalItem(pics.get(i), i + 1));
                }
                if (!TextUtils.isEmpty(model.getRotationUrl())) {
                    list.add(GoodsDetailBanner.initRotateImageItem(pics.get(pics.size() - 1), model.getRotationUrl()));
                } else {
                    list.add(GoodsDetailBanner.initNormalItem(pics.get(pics.size() - 1), pics.size()));
                }
            }
        }
        // New adapters are created on every call, so the click listener below is attached to the
        // new bannerAdapter each time.
        bannerAdapter = new GoodsBannerAdapter(list);
        bannerAdapter.setOnVideoCompleteListener(() -> {
            //自动播放
            startAutoPlay();
        });
        scrollAdapter = InfiniteScrollAdapter.wrap(bannerAdapter);
        banner.setItemTransitionTimeMillis(200);
        banner.setAdapter(scrollAdapter);
        if (bannerScrollListener == null) {
        bannerScrollListener = new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                // A manual or automatic scroll stops the pending advance and pauses a playing
                // video. onScrollEnd schedules the next advance, which keeps auto-play running one
                // step at a time.
                stopAutoPlay();
                stopVideoView(adapterPosition);
            }

            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                startAutoPlay();
            }

            @Override
            public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {

            }
        };
        banner.addScrollStateChangeListener(bannerScrollListener);
        }

        // 条目类型：TYPE_VIDEO 视频，TYPE_ROTATE_IMAGE 旋转图，TYPE_NORMAL 普通图片；播放状态 STATUS_PLAY 为播放中
        bannerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Maps the wrapper position to the real index. Tapping a video that is not playing
            // stops auto-advance and switches the adapter into the playing state. Picture and
            // rotate items open the full-screen image viewer with save support.
            int pos = scrollAdapter.getRealPosition(position);
            if (list.get(pos).getType() == GoodsDetailBanner.TYPE_VIDEO && bannerAdapter.getStatus() != GoodsBannerAdapter.STATUS_PLAY) {
                stopAutoPlay();
                bannerAdapter.setStatus(GoodsBannerAdapter.STATUS_PLAY);
                bannerAdapter.notifyItemChanged(position);
            } else if (list.get(pos).getType() == GoodsDetailBanner.TYPE_ROTATE_IMAGE) {
                new ImageViewDialog.Builder()
                        .setCustomData(model.getPicArr().toArray(new String[0]))
                        .setMessage(String.valueOf(pos))
                        .setOnSaveClickListener(this)
                        .build().show(getSupportFragmentManager(), MallGoodsActivity.this.getClass().getSimpleName());
            } else if (list.get(pos).getType() == GoodsDetailBanner.TYPE_NORMAL) {
                new ImageViewDialog.Builder()
                        .setCustomData(model.getPicArr().toArray(new String[0]))
                        .setMessage(String.valueOf(pos))
                        .setOnSaveClickListener(this)
                        .build().show(getSupportFragmentManager(), MallGoodsActivity.this.getClass().getSimpleName());
            }
        });
        // Starts the auto-advance chain after the adapter has been attached.
        startAutoPlay();
    }

    /**
     * Does nothing before the banner has items or when no item is current. If the current real
     * item is a playing video, the adapter is set back to the normal state.
     */
    private void stopVideoView(int currentItem) {
        if (currentItem == -1 || scrollAdapter == null || bannerAdapter == null || scrollAdapter.getItemCount() == 0 || bannerAdapter.getItemCount() == 0) {
            return;
        }
        int pos = scrollAdapter.getRealPosition(currentItem);
        // 正在播放的视频切换为暂停（STATUS_NORMAL）
        if (list.get(pos).getType() == GoodsDetailBanner.TYPE_VIDEO && bannerAdapter.getStatus() == GoodsBannerAdapter.STATUS_PLAY) {
            bannerAdapter.setStatus(GoodsBannerAdapter.STATUS_NORMAL);
            bannerAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * Posts a single delayed advance. The runnable does not repost itself; the next step comes
     * from onScrollEnd calling this again.
     */
    void startAutoPlay() {
        handler.postDelayed(runnable, PLAY_DELAY);
    }

    void stopAutoPlay() {
        handler.removeCallbacks(runnable);
    }

    /**
     * Like stopVideoView, but it moves a playing video into the release state. onDestroy uses it
     * so the player can free its resources.
     */
    private void releaseVideo() {
        if (scrollAdapter == null || bannerAdapter == null || scrollAdapter.getItemCount() == 0 || bannerAdapter.getItemCount() == 0) {
            return;
        }
        int currentItem = banner.getCurrentItem();
        if (currentItem == -1) {
            return;
        }
        int pos = scrollAdapter.getRealPosition(currentItem);
        // 正在播放的视频切换为释放（STATUS_RELEASE）
        if (list.get(pos).getType() == GoodsDetailBanner.TYPE_VIDEO && bannerAdapter.getStatus() == GoodsBannerAdapter.STATUS_PLAY) {
            bannerAdapter.setStatus(GoodsBannerAdapter.STATUS_RELEASE);
            bannerAdapter.notifyItemChanged(currentItem);
        }
    }

    /**
     * Advances only when the wrapped adapter has more than one item, so a single picture never
     * moves.
     */
    private Runnable runnable = () -> {
        if (!(scrollAdapter == null || bannerAdapter == null || scrollAdapter.getItemCount() == 0 || bannerAdapter.getItemCount() == 0 || scrollAdapter.getItemCount() <= 1)) {//等于1不播放
            banner.smoothScrollToPosition(banner.getCurrentItem() + 1);
        }
    };

    @Override
    public void onSaveClick(String url) {
        requestRuntimePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> {
            ProgressStateDialog progressDialog = new ProgressStateDialog.Builder().setProgressState("正在下载...").build();
            progressDialog.showDialog(getSupportFragmentManager());
            List<String> imgs = new ArrayList<>();
            imgs.add(url);
            SaveNetworkImageTask saveNetworkImageTask = new SaveNetworkImageTask(this, imgs);
            saveNetworkImageTask.setListener(() -> {
                progressDialog.setImageSuccessState("下载完成");
                progressDialog.dismissDelay();
            }, () -> {
                progressDialog.setImageFailureState("下载失败");
                progressDialog.dismissDelay();
            }, progress -> {
                progressDialog.setText("正在下载...");
            });
            AsyncTask.THREAD_POOL_EXECUTOR.execute(saveNetworkImageTask);
        });
    }

    @Override
    public void onLiveClick(String roomId) {
        LiveDetailActivity2.start(this, roomId);
    }

    @Override
    public void saveBitmap(Bitmap bitmap) {
        requestRuntimePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> {
            ProgressStateDialog progressDialog = new ProgressStateDialog.Builder().setProgressState("正在保存...").build();
            progressDialog.showDialog(getSupportFragmentManager());
            SaveBitmapTask saveBitmapTask = new SaveBitmapTask(this, bitmap, true);
            saveBitmapTask.setListener(path -> {
                progressDialog.setImageSuccessState("已保存至相册");
                progressDialog.dismissDelay();
            }, () -> {
                progressDialog.setImageFailureState("保存失败");
                progressDialog.dismissDelay();
            });
            AsyncTask.THREAD_POOL_EXECUTOR.execute(saveBitmapTask);
        });

    }

    @Override
    public void shareWechat(Bitmap bitmap) {
        if (WechatLogin.isWechatExist()){
            OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(Wechat.NAME);//微信
            oks.setImageData(bitmap);
            oks.show(MobSDK.getContext());
        } else {
            ToastUtils.showShortToast("未安装微信或微信版本过低！");
        }
    }

    @Override
    public void shareFriends(Bitmap bitmap) {
        if (WechatLogin.isWechatExist()) {
            OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(WechatMoments.NAME);//朋友圈
            oks.setImageData(bitmap);
            oks.show(MobSDK.getContext());
        } else {
            ToastUtils.showShortToast("未安装微信或微信版本过低！");
        }
    }

    private void postSeckillRemind() {
        // Toggles the reminder: "2" is sent when one is set, otherwise "1". The server's returned
        // remind value, not the requested one, then drives the button.
        String status = model.getSeckillBean().getRemind() == 1 ? "2" : "1";
        HttpManager.builder()
                .loader(this)
                .url("/tx_seckill.api.php")
                .dataDeviceKeyParam("act", "remind")
                .dataDeviceKeyParam("goods_id", model.getGoodsId())
                .dataDeviceKeyParam("seckill_id", model.getSeckillBean().getSeckillId())
                .dataDeviceKeyParam("member_id", "" + SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("remind_status", status)
                .onSuccess(response -> {
                    model.getSeckillBean().setRemind(response.getJSONObject("data").getInt("remind"));
                    changeSeckillButton();
                    ToastUtils.showShortToast(response.getString("msg"));
                }).post();
    }

    /**
     * Adds num units of linkId to the cart, with live and ad context. The cart count returned by
     * the server updates the badges and is broadcast on EventBus.
     */
    void postAddCart(int num, String linkId) {
        HttpManager.builder()
                .loader(MallGoodsActivity.this)
                .url("/cart.api.php")
                .dataUserKeyParam("act", "cart_edit")
                .dataUserKeyParam("num", "" + num)
                .dataUserKeyParam("member_id", "" + SharedPreferencesUtils.getUid())
                .dataUserKeyParam("type", "1")
                .dataUserKeyParam("link_id", linkId)
                .dataUserKeyParam("live_id", mLiveId)
                .dataUserKeyParam("live_status", mLiveStatus)
                .dataUserKeyParam("ad_type", mAdType)
                .dataUserKeyParam("ad_id", mAdId)
                .onSuccess(response -> {
                    ToastUtils.showShortToast(getString(R.string.cart_add_succes));
                    shoppingCartNum = response.getJSONObject("data").getInt("num");
                    showTitleNumberView();
                    EventBus.getDefault().post(new ShopCartChangeEvent(shoppingCartNum));
                }).post();
    }

    //===================================前往设置========================================
    @Override
    public void onGoSetting() {
        // Called from the notification prompt shown before a seckill reminder.
        toSettings();
    }

    private void toSettings() {
        // Opens the notification settings for this app. From API 26 the package goes in the
        // provider extra. From 21 to 25 the app_package and app_uid extras are used. Older
        // versions fall back to the app details page. NEW_TASK is set on every version.
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            // android 5.0-7.0
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
