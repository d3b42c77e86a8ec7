/*
 * Connects a MallGoodsActivity to the views of its inflated layout. The constructor looks up each
 * required view by resource id, casts it to the declared widget type and stores it in a field of
 * the activity. It also attaches a debounced click listener to thirteen views, and every one of
 * them forwards to the activity's onViewClicked(View). Lookups run in one fixed pass, and any
 * missing or wrongly typed view throws, so binding succeeds only up to the first failure. The
 * binder keeps the activity and the clickable views in its own fields so that unbind() can later
 * clear every activity field and detach every listener, after which it cannot be used again.
 */
package com.syvidex.store.ui.mall;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.CircleTextView;
import com.syvidex.store.view.CommentStarLayout;
import com.syvidex.store.view.ListenScrollView;
import com.syvidex.store.view.RoundTextView;
import com.syvidex.store.view.TextDrawable;
import com.syvidex.store.view.TitleLayout;
import com.syvidex.store.view.TypefaceTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ButterKnife's Unbinder contract: one binder per activity instance, created once the
 * layout is in place and unbound once when the views are torn down.
 */
public class MallGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind(); a null value means the bindings
     * were already released, which is how a second unbind() call is detected.
     */
    private MallGoodsActivity target;

    /**
     * Each of these holds a clickable view only so that unbind() can remove its listener. The
     * activity fields are nulled separately, and five of these views (unnamedClickView through
     * btnServiceView) have no activity field at all, so these references are the only handle on
     * them.
     */
    private View ivLayoutTitleMoreView;
    private View llVipView;
    private View btnBackTopView;
    private View ivTitleMoreView;
    private View ivTitleCartView;
    private View tvVipBuyNowView;
    private View tvBtnShopView;
    private View btnSeckillNoticeView;
    /**
     * Holds the view found by the literal id used near the end of the constructor; that view is
     * bound for clicks only and is never stored on the activity.
     */
    private View unnamedClickView;
    private View addCartView;
    private View buyNowView;
    private View layoutTitleCartView;
    private View btnServiceView;

    /**
     * Convenience constructor that searches the whole window by starting at the decor view, so the
     * activity's content view must already be set; otherwise the first required lookup throws and
     * nothing is bound.
     */
    public MallGoodsActivity_ViewBinding(MallGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root so lookups can be confined to a subtree. Each findRequiredView or
     * findRequiredViewAsType call searches source by id and throws IllegalStateException when the
     * view is absent, and the typed variants also throw when the view is not of the given class;
     * the string argument only feeds that error message. If a call throws, construction stops
     * there, and earlier fields and listeners stay set.
     */
    public MallGoodsActivity_ViewBinding(final MallGoodsActivity target, View source) {
        this.target = target;

        // Reused scratch variable for the views that also get a click listener; it must be copied
        // into the matching binder field before it is reassigned to the next lookup.
        View view;
        // First field-plus-click binding, a pattern that repeats: find the view untyped, cast it
        // with castView for the activity field, keep the raw view for unbind(), then attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_layout_title_more, "field 'ivLayoutTitleMore' and method 'onViewClicked'");
        target.ivLayoutTitleMore = Utils.castView(view, R.id.iv_layout_title_more, "field 'ivLayoutTitleMore'", ImageView.class);
        // Stored here rather than re-read from target.ivLayoutTitleMore so that unbind() can still
        // detach the listener after it has already nulled the activity field.
        ivLayoutTitleMoreView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it on the next main-looper pass. Two taps landing in the same pass, even on
        // two different bound views, therefore run only the first doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click binding forwards the tapped view itself, so the activity's single
                // handler receives the source and can tell the thirteen views apart. The anonymous
                // listener also captures target, which is why unbind() detaches it.
                target.onViewClicked(v);
            }
        });
        // From here, plain field bindings need no listener, so they use findRequiredViewAsType,
        // which finds and casts in one step and leaves the shared view variable untouched.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TypefaceTextView.class);
        target.textOprice = Utils.findRequiredViewAsType(source, R.id.text_oprice, "field 'textOprice'", TypefaceTextView.class);
        target.textSellnum = Utils.findRequiredViewAsType(source, R.id.text_sellnum, "field 'textSellnum'", TextView.class);
        target.rlShareInfo = Utils.findRequiredViewAsType(source, R.id.rl_share_info, "field 'rlShareInfo'", RelativeLayout.class);
        target.tvShareTip = Utils.findRequiredViewAsType(source, R.id.tv_share_tip, "field 'tvShareTip'", TextView.class);
        target.tvShareNumber = Utils.findRequiredViewAsType(source, R.id.tv_share_number, "field 'tvShareNumber'", TextView.class);
        // The three avatar slots are bound to separate ids. A view set to GONE still satisfies a
        // required lookup; only an id absent from the layout throws.
        target.civShare1 = Utils.findRequiredViewAsType(source, R.id.civ_share1, "field 'civShare1'", CircleImageView.class);
        target.civShare2 = Utils.findRequiredViewAsType(source, R.id.civ_share2, "field 'civShare2'", CircleImageView.class);
        target.civShare3 = Utils.findRequiredViewAsType(source, R.id.civ_share3, "field 'civShare3'", CircleImageView.class);
        target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", TitleLayout.class);
        target.tvBtnShare = Utils.findRequiredViewAsType(source, R.id.tv_btn_share, "field 'tvBtnShare'", TextView.class);
        target.tvBtnFav = Utils.findRequiredViewAsType(source, R.id.tv_btn_fav, "field 'tvBtnFav'", TextView.class);
        target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
        target.tvBuyVipIcon = Utils.findRequiredViewAsType(source, R.id.tv_buy_vip_icon, "field 'tvBuyVipIcon'", TextView.class);
        target.tvVipTip1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip1, "field 'tvVipTip1'", TextView.class);
        target.llGoods5Tip = Utils.findRequiredViewAsType(source, R.id.ll_goods5_tip, "field 'llGoods5Tip'", LinearLayout.class);
        // Here the clickable view is a RelativeLayout, so taps anywhere inside that layout reach
        // onViewClicked, not only taps on the text and icon views bound around it.
        view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onViewClicked'");
        target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", RelativeLayout.class);
        llVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPrivilegeTip1 = Utils.findRequiredViewAsType(source, R.id.tv_privilege_tip1, "field 'tvPrivilegeTip1'", TextView.class);
        target.tvPrivilegeTip2 = Utils.findRequiredViewAsType(source, R.id.tv_privilege_tip2, "field 'tvPrivilegeTip2'", TextView.class);
        target.llPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_privilege, "field 'llPrivilege'", RelativeLayout.class);
        target.tvGoodsColor = Utils.findRequiredViewAsType(source, R.id.tv_goods_color, "field 'tvGoodsColor'", TextView.class);
        // Bound with the untyped lookup, so lineSale is a plain View and any View subclass at that
        // id satisfies it; lineShop and line below follow the same rule.
        target.lineSale = Utils.findRequiredView(source, R.id.line_sale, "field 'lineSale'");
        target.layoutGoodsSales = Utils.findRequiredViewAsType(source, R.id.layout_goods_sales, "field 'layoutGoodsSales'", LinearLayout.class);
        target.tvGoodsSales = Utils.findRequiredViewAsType(source, R.id.tv_goods_sales, "field 'tvGoodsSales'", TextView.class);
        target.llSales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'llSales'", RelativeLayout.class);
        target.tvSendAddr = Utils.findRequiredViewAsType(source, R.id.tv_send_addr, "field 'tvSendAddr'", TextView.class);
        target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
        target.tvSendShop = Utils.findRequiredViewAsType(source, R.id.tv_send_shop, "field 'tvSendShop'", TextView.class);
        target.tvReviceAddr = Utils.findRequiredViewAsType(source, R.id.tv_revice_addr, "field 'tvReviceAddr'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.tvExplanation = Utils.findRequiredViewAsType(source, R.id.tv_explanation, "field 'tvExplanation'", TextView.class);
        target.layoutExplanation = Utils.findRequiredViewAsType(source, R.id.layout_explanation, "field 'layoutExplanation'", RelativeLayout.class);
        target.tvComNumber = Utils.findRequiredViewAsType(source, R.id.tv_com_number, "field 'tvComNumber'", TextView.class);
        // TextDrawable is one of the app's custom view classes. The cast succeeds only if the
        // layout declares that class or a subclass; otherwise the call throws with
        // 'tvPositiveRate' in its message.
        target.tvPositiveRate = Utils.findRequiredViewAsType(source, R.id.tv_positive_rate, "field 'tvPositiveRate'", TextDrawable.class);
        target.btnMoreCom = Utils.findRequiredViewAsType(source, R.id.btn_more_com, "field 'btnMoreCom'", RelativeLayout.class);
        target.layoutEmptyCom = Utils.findRequiredViewAsType(source, R.id.layout_empty_com, "field 'layoutEmptyCom'", LinearLayout.class);
        target.rclCom = Utils.findRequiredViewAsType(source, R.id.rcl_com, "field 'rclCom'", RecyclerView.class);
        target.lineShop = Utils.findRequiredView(source, R.id.line_shop, "field 'lineShop'");
        target.imgShopPic = Utils.findRequiredViewAsType(source, R.id.img_shop_pic, "field 'imgShopPic'", RoundedImageView.class);
        target.btnShop = Utils.findRequiredViewAsType(source, R.id.btn_shop, "field 'btnShop'", TextView.class);
        target.textShopName = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'textShopName'", TextView.class);
        target.textShopInfo = Utils.findRequiredViewAsType(source, R.id.text_shop_info, "field 'textShopInfo'", TextView.class);
        target.textShopInfo2 = Utils.findRequiredViewAsType(source, R.id.text_shop_info2, "field 'textShopInfo2'", TextView.class);
        target.textStarnum = Utils.findRequiredViewAsType(source, R.id.text_starnum, "field 'textStarnum'", TypefaceTextView.class);
        target.layoutStar = Utils.findRequiredViewAsType(source, R.id.layout_star, "field 'layoutStar'", CommentStarLayout.class);
        target.textNuminfo = Utils.findRequiredViewAsType(source, R.id.text_numinfo, "field 'textNuminfo'", TextView.class);
        target.textNum1 = Utils.findRequiredViewAsType(source, R.id.text_num1, "field 'textNum1'", TypefaceTextView.class);
        // The textDes fields are cast to ImageView, not to a text view, so code that reads or sets
        // them must use image APIs.
        target.textDes1 = Utils.findRequiredViewAsType(source, R.id.text_des1, "field 'textDes1'", ImageView.class);
        target.textNum2 = Utils.findRequiredViewAsType(source, R.id.text_num2, "field 'textNum2'", TypefaceTextView.class);
        target.textDes2 = Utils.findRequiredViewAsType(source, R.id.text_des2, "field 'textDes2'", ImageView.class);
        target.textNum3 = Utils.findRequiredViewAsType(source, R.id.text_num3, "field 'textNum3'", TypefaceTextView.class);
        target.textDes3 = Utils.findRequiredViewAsType(source, R.id.text_des3, "field 'textDes3'", ImageView.class);
        target.tvShopIcon1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_icon_1, "field 'tvShopIcon1'", TextDrawable.class);
        target.tvShopIcon2 = Utils.findRequiredViewAsType(source, R.id.tv_shop_icon_2, "field 'tvShopIcon2'", TextDrawable.class);
        target.tvShopIcon3 = Utils.findRequiredViewAsType(source, R.id.tv_shop_icon_3, "field 'tvShopIcon3'", TextDrawable.class);
        target.llIcon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'llIcon'", LinearLayout.class);
        target.layoutShop = Utils.findRequiredViewAsType(source, R.id.layout_shop, "field 'layoutShop'", RelativeLayout.class);
        // layoutTitle is cast to TextView here, so callers must treat it as a text view, not as a
        // container.
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TextView.class);
        target.tvRecommendMore = Utils.findRequiredViewAsType(source, R.id.tv_recommend_more, "field 'tvRecommendMore'", TextDrawable.class);
        // The id is given as an integer literal rather than an R.id constant. The lookup behaves
        // the same way, but the value must equal the id of the view in the inflated layout.
        target.rlTitle = Utils.findRequiredViewAsType(source, 2131297405, "field 'rlTitle'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        // The field name and the id differ: mIndicatorRecommend is bound to the view with id
        // indicator, while magicIndicator further down uses magic_indicator.
        target.mIndicatorRecommend = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicatorRecommend'", MagicIndicator.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.ivLimitedTime = Utils.findRequiredViewAsType(source, R.id.iv_limited_time, "field 'ivLimitedTime'", ImageView.class);
        target.tvLimitedTimePrice = Utils.findRequiredViewAsType(source, R.id.tv_limited_time_price, "field 'tvLimitedTimePrice'", TypefaceTextView.class);
        target.tvLimitedTimeOprice = Utils.findRequiredViewAsType(source, R.id.tv_limited_time_oprice, "field 'tvLimitedTimeOprice'", TextView.class);
        target.tvLimitedTimeNum = Utils.findRequiredViewAsType(source, R.id.tv_limited_time_num, "field 'tvLimitedTimeNum'", TextView.class);
        target.tvLimitedTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_limited_time_title, "field 'tvLimitedTimeTitle'", TextView.class);
        target.tvLimitedTimeHours = Utils.findRequiredViewAsType(source, R.id.tv_limited_time_hours, "field 'tvLimitedTimeHours'", TextView.class);
        target.tvTimeHoursPoint = Utils.findRequiredViewAsType(source, R.id.tv_time_hours_point, "field 'tvTimeHoursPoint'", TextView.class);
        target.tvLimitedTimeMinite = Utils.findRequiredViewAsType(source, R.id.tv_limited_time_minite, "field 'tvLimitedTimeMinite'", TextView.class);
        target.tvTimeMinitePoint = Utils.findRequiredViewAsType(source, R.id.tv_time_minite_point, "field 'tvTimeMinitePoint'", TextView.class);
        target.tvLimitedTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_limited_time_second, "field 'tvLimitedTimeSecond'", TextView.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", RelativeLayout.class);
        target.tvLimitedTimePriceP = Utils.findRequiredViewAsType(source, R.id.tv_limited_time_price_p, "field 'tvLimitedTimePriceP'", TextView.class);
        target.rlLimitedTime = Utils.findRequiredViewAsType(source, R.id.rl_limited_time, "field 'rlLimitedTime'", RelativeLayout.class);
        target.rlLimitedTimePrice = Utils.findRequiredViewAsType(source, R.id.rl_limited_time_price, "field 'rlLimitedTimePrice'", RelativeLayout.class);
        target.llTry = Utils.findRequiredViewAsType(source, R.id.ll_try, "field 'llTry'", LinearLayout.class);
        target.tvTryPrice = Utils.findRequiredViewAsType(source, R.id.tv_try_price, "field 'tvTryPrice'", TextView.class);
        target.tvTryOprice = Utils.findRequiredViewAsType(source, R.id.tv_try_oprice, "field 'tvTryOprice'", TextView.class);
        target.rlPriceInfo = Utils.findRequiredViewAsType(source, R.id.rl_price_info, "field 'rlPriceInfo'", RelativeLayout.class);
        // Unlike the other fields, this one uses the name btn_back_top, so the activity field must
        // carry that exact name for the assignment to compile.
        view = Utils.findRequiredView(source, R.id.btn_back_top, "field 'btn_back_top' and method 'onViewClicked'");
        target.btn_back_top = Utils.castView(view, R.id.btn_back_top, "field 'btn_back_top'", ImageView.class);
        btnBackTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_more, "field 'ivTitleMore' and method 'onViewClicked'");
        target.ivTitleMore = Utils.castView(view, R.id.iv_title_more, "field 'ivTitleMore'", ImageView.class);
        ivTitleMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitleMore = Utils.findRequiredViewAsType(source, R.id.tv_title_more, "field 'tvTitleMore'", CircleTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_cart, "field 'ivTitleCart' and method 'onViewClicked'");
        target.ivTitleCart = Utils.castView(view, R.id.iv_title_cart, "field 'ivTitleCart'", ImageView.class);
        ivTitleCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound to id tv_cart_num, while tvLayoutCartNum below uses tv_layout_cart_num; both are
        // cast to CircleTextView.
        target.tvTitleCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvTitleCartNum'", CircleTextView.class);
        target.tvLayoutTitleMore = Utils.findRequiredViewAsType(source, R.id.tv_layout_title_more, "field 'tvLayoutTitleMore'", TextView.class);
        target.tvLayoutCartNum = Utils.findRequiredViewAsType(source, R.id.tv_layout_cart_num, "field 'tvLayoutCartNum'", CircleTextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.llAddCart = Utils.findRequiredViewAsType(source, R.id.ll_add_cart, "field 'llAddCart'", LinearLayout.class);
        // The click target here is a RoundTextView. castView checks the type before the listener
        // is attached, so a type mismatch throws before any click handling is set up for this
        // view.
        view = Utils.findRequiredView(source, R.id.tv_vip_buy_now, "field 'tvVipBuyNow' and method 'onViewClicked'");
        target.tvVipBuyNow = Utils.castView(view, R.id.tv_vip_buy_now, "field 'tvVipBuyNow'", RoundTextView.class);
        tvVipBuyNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_shop, "field 'tvBtnShop' and method 'onViewClicked'");
        target.tvBtnShop = Utils.castView(view, R.id.tv_btn_shop, "field 'tvBtnShop'", TextDrawable.class);
        tvBtnShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_seckill_notice, "field 'btnSeckillNotice' and method 'onViewClicked'");
        target.btnSeckillNotice = Utils.castView(view, R.id.btn_seckill_notice, "field 'btnSeckillNotice'", RelativeLayout.class);
        btnSeckillNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivSeckillIcon = Utils.findRequiredViewAsType(source, R.id.iv_seckill_icon, "field 'ivSeckillIcon'", ImageView.class);
        target.tvSeckillNotice = Utils.findRequiredViewAsType(source, R.id.tv_seckill_notice, "field 'tvSeckillNotice'", TextView.class);
        target.ivSeckillBg = Utils.findRequiredViewAsType(source, R.id.iv_seckill_bg, "field 'ivSeckillBg'", RoundedImageView.class);
        // Cast to the app's ListenScrollView, so the activity can call methods specific to that
        // class through this field.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ListenScrollView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", DiscreteScrollView.class);
        target.llLiveIcon = Utils.findRequiredViewAsType(source, R.id.llLiveIcon, "field 'llLiveIcon'", LinearLayout.class);
        // Also a literal id; mWebView is cast to the platform WebView class.
        target.mWebView = Utils.findRequiredViewAsType(source, 2131297218, "field 'mWebView'", WebView.class);
        // Binds clicks only: the description names just the method, and no activity field receives
        // the view, so it is reachable only through unnamedClickView. The four bindings after it
        // follow the same pattern.
        view = Utils.findRequiredView(source, 2131296890, "method 'onViewClicked'");
        unnamedClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_cart, "method 'onViewClicked'");
        addCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy_now, "method 'onViewClicked'");
        buyNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click target whose cart badge tvLayoutCartNum is bound separately as a plain field with
        // no listener of its own.
        view = Utils.findRequiredView(source, R.id.iv_layout_title_cart, "method 'onViewClicked'");
        layoutTitleCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_service, "method 'onViewClicked'");
        btnServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases everything the constructor set up. It must be called at most once, and only after
     * the constructor has finished.
     */
    @Override
    public void unbind() {
        // Read into a local first so the field can be cleared before the activity's fields are
        // touched.
        MallGoodsActivity target = this.target;
        // A second call finds the field already null and throws; for example, calling unbind()
        // twice fails on the second call with this message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so the binder is already marked as released even if
        // a later step throws.
        this.target = null;

        // Nulls every activity field assigned in the constructor, including the eight that also
        // carry listeners, so the activity no longer holds the view tree. The five click-only
        // views have no field to clear here.
        target.ivLayoutTitleMore = null;
        target.titleLayout = null;
        target.bottomLayout = null;
        target.textPrice = null;
        target.textOprice = null;
        target.textSellnum = null;
        target.rlShareInfo = null;
        target.tvShareTip = null;
        target.tvShareNumber = null;
        target.civShare1 = null;
        target.civShare2 = null;
        target.civShare3 = null;
        target.nameLayout = null;
        target.tvBtnShare = null;
        target.tvBtnFav = null;
        target.ivVipIcon = null;
        target.tvBuyVipIcon = null;
        target.tvVipTip1 = null;
        target.llGoods5Tip = null;
        target.llVip = null;
        target.tvPrivilegeTip1 = null;
        target.tvPrivilegeTip2 = null;
        target.llPrivilege = null;
        target.tvGoodsColor = null;
        target.lineSale = null;
        target.layoutGoodsSales = null;
        target.tvGoodsSales = null;
        target.llSales = null;
        target.tvSendAddr = null;
        target.tvSendTime = null;
        target.tvSendShop = null;
        target.tvReviceAddr = null;
        target.tvFreight = null;
        target.tvExplanation = null;
        target.layoutExplanation = null;
        target.tvComNumber = null;
        target.tvPositiveRate = null;
        target.btnMoreCom = null;
        target.layoutEmptyCom = null;
        target.rclCom = null;
        target.lineShop = null;
        target.imgShopPic = null;
        target.btnShop = null;
        target.textShopName = null;
        target.textShopInfo = null;
        target.textShopInfo2 = null;
        target.textStarnum = null;
        target.layoutStar = null;
        target.textNuminfo = null;
        target.textNum1 = null;
        target.textDes1 = null;
        target.textNum2 = null;
        target.textDes2 = null;
        target.textNum3 = null;
        target.textDes3 = null;
        target.tvShopIcon1 = null;
        target.tvShopIcon2 = null;
        target.tvShopIcon3 = null;
        target.llIcon = null;
        target.layoutShop = null;
        target.layoutTitle = null;
        target.tvRecommendMore = null;
        target.rlTitle = null;
        target.viewPager = null;
        target.mIndicatorRecommend = null;
        target.line = null;
        target.ivLimitedTime = null;
        target.tvLimitedTimePrice = null;
        target.tvLimitedTimeOprice = null;
        target.tvLimitedTimeNum = null;
        target.tvLimitedTimeTitle = null;
        target.tvLimitedTimeHours = null;
        target.tvTimeHoursPoint = null;
        target.tvLimitedTimeMinite = null;
        target.tvTimeMinitePoint = null;
        target.tvLimitedTimeSecond = null;
        target.llTime = null;
        target.tvLimitedTimePriceP = null;
        target.rlLimitedTime = null;
        target.rlLimitedTimePrice = null;
        target.llTry = null;
        target.tvTryPrice = null;
        target.tvTryOprice = null;
        target.rlPriceInfo = null;
        target.btn_back_top = null;
        target.ivTitleMore = null;
        target.tvTitleMore = null;
        target.ivTitleCart = null;
        target.tvTitleCartNum = null;
        target.tvLayoutTitleMore = null;
        target.tvLayoutCartNum = null;
        target.magicIndicator = null;
        target.llAddCart = null;
        target.tvVipBuyNow = null;
        target.tvBtnShop = null;
        target.btnSeckillNotice = null;
        target.ivSeckillIcon = null;
        target.tvSeckillNotice = null;
        target.ivSeckillBg = null;
        target.scrollView = null;
        target.banner = null;
        target.llLiveIcon = null;
        target.mWebView = null;

        // Detaching each listener drops the view-to-activity reference held by the anonymous
        // listener, which nulling the activity fields alone does not remove. Each stored view is
        // then nulled so the binder lets it go too.
        ivLayoutTitleMoreView.setOnClickListener(null);
        ivLayoutTitleMoreView = null;
        llVipView.setOnClickListener(null);
        llVipView = null;
        btnBackTopView.setOnClickListener(null);
        btnBackTopView = null;
        ivTitleMoreView.setOnClickListener(null);
        ivTitleMoreView = null;
        ivTitleCartView.setOnClickListener(null);
        ivTitleCartView = null;
        tvVipBuyNowView.setOnClickListener(null);
        tvVipBuyNowView = null;
        tvBtnShopView.setOnClickListener(null);
        tvBtnShopView = null;
        btnSeckillNoticeView.setOnClickListener(null);
        btnSeckillNoticeView = null;
        // The click-only views are detached the same way; without these stored references, their
        // listeners could not be reached here.
        unnamedClickView.setOnClickListener(null);
        unnamedClickView = null;
        addCartView.setOnClickListener(null);
        addCartView = null;
        buyNowView.setOnClickListener(null);
        buyNowView = null;
        layoutTitleCartView.setOnClickListener(null);
        layoutTitleCartView = null;
        // Last of the thirteen detachments. Any view given a listener in the constructor needs a
        // matching binder field and a matching pair of lines here.
        btnServiceView.setOnClickListener(null);
        btnServiceView = null;
    }
}
