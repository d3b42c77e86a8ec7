/*
 * Shows one shop's home screen for the shop id passed in the intent extra. getData fetches the
 * shop record into mData, and changeViewWithData then fills the header, score rows, badges, follow
 * button and live marker from it. Below the header, a four-tab ViewPager is kept in step with a
 * MagicIndicator, and each tab remembers its own title-elevation flag. A right-side drawer of
 * categories opens only from code; its list is fetched the first time it is needed. Cart and
 * unread-message counts are requested only when a user id is stored, and following the shop posts
 * to the server and adjusts the local fans count.
 */
package com.syvidex.store.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.consumer.DrawerConsumer;
import com.billy.android.swipe.listener.SimpleSwipeListener;
import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.adapter.shop.ShopClassifyAdapter;
import com.syvidex.store.adapter.shop.ShopClassifyAdapter.NetShopClassify;
import com.syvidex.store.adapter.shop.ShopClassifyAdapter.ShopClassify;
import com.syvidex.store.adapter.shop.ShopHomePagerAdapter;
import com.syvidex.store.bean.shop.ShopInfo;
import com.syvidex.store.dialog.BaseDialog2;
import com.syvidex.store.dialog.GoodsLivingDialog;
import com.syvidex.store.dialog.ShopMoreDialog;
import com.syvidex.store.dialog.TipDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.my.FeedbackActivity;
import com.syvidex.store.ui.my.MessageActivity;
import com.syvidex.store.ui.superiorlive.ShopSearchActivity;
import com.syvidex.store.ui.superiorlive.ShopSortActivity;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.TitleElevationHelper;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.CircleTextView;
import com.syvidex.store.view.CommentStarLayout;
import com.syvidex.store.view.ETextView;
import com.syvidex.store.view.ShopHomeIntroTextView;
import com.syvidex.store.view.ShopNestedScrollingParent;
import com.syvidex.store.view.TextDrawable;
import com.syvidex.store.view.TypefaceTextView;

import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.json.JSONObject;

/**
 * Implements the callbacks of the more-menu dialog, the call-confirm tip dialog and the multi-live
 * chooser, so all three report their clicks back to this activity.
 */
public class ShopHomeActivity extends BaseActivity implements ShopMoreDialog.OnMoreItemClickListener, BaseDialog2.OnDialogRightClickListener, GoodsLivingDialog.OnLiveClickListener {
    /**
     * Extra key written by all three start helpers and read back in initData.
     */
    private static final String KEY_SHOP_ID = "key_shop_id";
    /**
     * Request code used by startForResult; the caller receives its result under this value.
     */
    public static final int REQUEST_CODE_LIVESHOP = 1025;

    /**
     * Category grid inside the right drawer; it stays empty until getClassifyData succeeds.
     */
    @BindView(R.id.rv_classify)
    RecyclerView mRvClassify;
    @BindView(R.id.swipe_wrapper)
    SmartSwipeWrapper mSwipeWrapper;

    /**
     * Close icon whose alpha follows the drawer's swipe progress; clicking it closes the drawer.
     */
    @BindView(R.id.iv_close_classify)
    ImageView mIvCloseClassify;
    /**
     * Footer whose elevation is set to 0 when a swipe starts and restored to dp_20 only when the
     * drawer closes.
     */
    @BindView(R.id.rl_footer)
    RelativeLayout mRlFooter;
    /**
     * Nested scrolling parent that reports title changes to setStatusBarFont and is expanded or
     * collapsed by iv_expand and iv_reduce.
     */
    @BindView(R.id.shop_parent)
    ShopNestedScrollingParent mShopParent;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rl_shop_info)
    RelativeLayout rlShopInfo;
    @BindView(R.id.ll_title_search)
    LinearLayout llTitleSearch;
    @BindView(R.id.card_search)
    CardView cardSearch;
    @BindView(R.id.ll_scroll)
    LinearLayout llScroll;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more_num)
    TextView tvMoreNum;
    @BindView(R.id.fl_more)
    FrameLayout flMore;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_cart_num)
    CircleTextView tvCartNum;
    @BindView(R.id.fl_cart)
    FrameLayout flCart;
    /**
     * Mask over the content, visible only while drawer progress is above 0; clicking it closes the
     * drawer.
     */
    @BindView(R.id.view_mask)
    View mViewMask;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;

    @BindView(R.id.iv_shop)
    CircleImageView ivShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_orders_number)
    TextView tvOrdersNumber;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.tv_shop_open_time)
    TextView tvShopOpenTime;
    @BindView(R.id.tv_shop_duration)
    TextView tvShopDuration;
    /**
     * Intro text view that receives the shop introduction through setExpandText.
     */
    @BindView(R.id.tv_intro)
    ShopHomeIntroTextView mTvIntro;

    @BindView(R.id.tv_score)
    TypefaceTextView tvScore;
    /**
     * Star layout, set to 5 at startup and replaced by the shop score once data arrives.
     */
    @BindView(R.id.scoreLayout)
    CommentStarLayout scoreLayout;
    @BindView(R.id.tv_score_info)
    TextView tvScoreInfo;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.text_des1)
    TextView textDes1;
    @BindView(R.id.text_num2)
    TextView textNum2;
    @BindView(R.id.text_des2)
    TextView textDes2;
    @BindView(R.id.text_num3)
    TextView textNum3;
    @BindView(R.id.text_des3)
    TextView textDes3;

    @BindView(R.id.iv_official)
    ImageView ivOfficial;
    @BindView(R.id.tv_official)
    ETextView tvOfficial;
    @BindView(R.id.view_split)
    View viewSplit;
    @BindView(R.id.iv_bond)
    ImageView ivBond;
    @BindView(R.id.tv_bond)
    ETextView tvBond;
    /**
     * Certification link, shown only when none of the three badge flags equals "1"; clicking it
     * jumps to tab 3.
     */
    @BindView(R.id.tv_certification)
    TextView tvCertification;
    @BindView(R.id.iv_seven_days)
    ImageView ivSevenDays;
    @BindView(R.id.tv_seven_days)
    ETextView tvSevenDays;

    /**
     * Live marker, visible only when the shop has at least one current live.
     */
    @BindView(R.id.iv_bottom_living)
    ImageView ivBottomLiving;
    @BindView(R.id.iv_shop_bottom)
    CircleImageView ivShopBottom;
    @BindView(R.id.tv_bottom_shop_name)
    TextView tvBottomShopName;


    /**
     * Tab title resources. Each entry's index is its page index: changeToGoodsFragment selects 1
     * and onCommendClick selects 3. The array length also sizes mTitleElevationState and sets each
     * tab's width.
     */
    private int[] mTitles = new int[]{R.string.shop_home_tab_home, R.string.shop_home_tab_goods, R.string.shop_home_tab_new
            , R.string.shop_home_tab_endorse};
    /**
     * Shop id from the intent, passed to the pager adapter, every shop request, search and
     * category sorting.
     */
    private String mShopId;
    /**
     * Drawer consumer returned by addConsumer; classify loading opens it, and the mask, close icon
     * and back press close it.
     */
    private SwipeConsumer mSwipeConsumer;
    private ShopClassifyAdapter mClassifyAdapter;
    /**
     * Category list shared by the adapter and the span lookup. It is null until the first
     * successful getClassifyData, and the grid has no items before then.
     */
    private List<ShopClassify> mListClassify;

    private TitleElevationHelper mHelper;
    /**
     * One lifted flag per tab. setTitleElevationState stores a tab's flag and applies it, and
     * onPageSelected reapplies the stored flag, so each tab keeps its own elevation.
     */
    private boolean[] mTitleElevationState;
    /**
     * Last unread-message count, also passed as text to the more dialog.
     */
    private int msgNumber = 0;
    /**
     * Shop response; null until getData succeeds, and the click handlers read it.
     */
    public ShopInfo mData;
    @BindView(R.id.tv_collection)
    TextDrawable tvCollection;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    /**
     * Helper attached to the indicator so tab changes made from code animate the selection over
     * 500 ms.
     */
    FragmentContainerHelper fragmentcontainerhelp;


    public static void startNew(Context context, String shopId) {
        Intent intent = new Intent(context, ShopHomeActivity.class);
        // NEW_TASK lets this helper start the activity from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_SHOP_ID, shopId);
        context.startActivity(intent);
    }

    public static void start(BaseActivity activity, String shopId) {
        Intent intent = new Intent(activity, ShopHomeActivity.class);
        intent.putExtra(KEY_SHOP_ID, shopId);
        activity.startActivity(intent);
    }

    public static void startForResult(BaseActivity activity, String shopId) {
        Intent intent = new Intent(activity, ShopHomeActivity.class);
        intent.putExtra(KEY_SHOP_ID, shopId);
        // Same extras as start, but the caller gets a result under REQUEST_CODE_LIVESHOP.
        activity.startActivityForResult(intent, REQUEST_CODE_LIVESHOP);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_home;
    }

    @Override
    protected void initData(Bundle args, Bundle savedInstanceState) {
        super.initData(args, savedInstanceState);
        // Reads the id written by the start helpers; a missing key leaves mShopId null.
        mShopId = args.getString(KEY_SHOP_ID);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The drawer is added with the right direction locked, so it opens only through
        // smoothRightOpen. The listener unlocks it once open so it can be dragged shut, and locks
        // it again on close.
        mSwipeConsumer = mSwipeWrapper.addConsumer(new DrawerConsumer())
                .lockRight()
                .addListener(new SimpleSwipeListener() {
                    @Override
                    public void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, boolean settling, float progress) {
                        // Progress runs from 0 closed to 1 open. At 0.5, for example, the mask is
                        // visible at half alpha and the close icon is half visible too.
                        if (progress > 0) {
                            mViewMask.setVisibility(View.VISIBLE);
                        } else {
                            mViewMask.setVisibility(View.INVISIBLE);
                        }
                        mViewMask.setAlpha(progress);
                        mIvCloseClassify.setAlpha(progress);
                    }

                    @Override
                    public void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                        // The elevation check avoids a redundant set on every swipe start;
                        // onSwipeClosed puts dp_20 back.
                        if (mRlFooter.getElevation() != 0) {
                            mRlFooter.setElevation(0);
                        }
                    }

                    @Override
                    public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                        // Unlocking only while open allows dragging the drawer closed but never
                        // dragging it open.
                        consumer.unlockRight();
                    }

                    @Override
                    public void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                        // Relock so the drawer cannot be swiped open again until code opens it.
                        consumer.lockRight();
                        mRlFooter.setElevation(Utils.getDimension(R.dimen.dp_20));
                    }
                });

        // Title changes from the scrolling parent switch the status bar font through
        // setStatusBarFont.
        mShopParent.setOnTitleChangeListener(ShopHomeActivity.this::setStatusBarFont);

        // All tabs start unlifted; setTitleElevationState updates them later by index.
        mTitleElevationState = new boolean[mTitles.length];
        Arrays.fill(mTitleElevationState, false);
        mHelper = new TitleElevationHelper(mMagicIndicator);

        // A limit of 3 pages on each side with 4 tabs keeps every page alive, whichever tab is
        // current.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new ShopHomePagerAdapter(getSupportFragmentManager(), mTitles, mShopId));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reapplies the selected tab's stored lift flag, so switching tabs does not carry
                // over the previous tab's elevation.
                mHelper.setLifted(mTitleElevationState[position]);
            }
        });


        // This helper animates the indicator when code selects a page, in changeToGoodsFragment
        // and onCommendClick.
        fragmentcontainerhelp = new FragmentContainerHelper();
        fragmentcontainerhelp.attachMagicIndicator(mMagicIndicator);
        fragmentcontainerhelp.setDuration(500);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView view = new CommonPagerTitleView(ShopHomeActivity.this);
                TextView textView = new TextView(ShopHomeActivity.this);
                textView.setText(mTitles[index]);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setGravity(Gravity.CENTER);
                // Each title takes an equal share of the screen width, e.g. 1080 px / 4 tabs = 270
                // px, so the tabs fill the row.
                int measureWidthItem = ScreenUtils.getScreenWidth() / mTitles.length;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(measureWidthItem, FrameLayout.LayoutParams.MATCH_PARENT);
                view.setContentView(textView, params);
                // Tapping a title only moves the pager; ViewPagerHelper.bind then moves the
                // indicator to match.
                view.setOnClickListener(view1 -> mViewPager.setCurrentItem(index));
                view.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected title uses the select color at sp_15 and deselected titles
                        // use sp_13. getDimension already returns pixels, hence COMPLEX_UNIT_PX.
                        textView.setTextColor(Utils.getColor(R.color.shop_home_tab_select_text_color));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ShopHomeActivity.this.getResources().getDimension(R.dimen.sp_15));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTextColor(Utils.getColor(R.color.shop_home_tab_normal_text_color));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ShopHomeActivity.this.getResources().getDimension(R.dimen.sp_13));
                    }

                    // Leave and enter are left empty, so titles switch style only on select and
                    // deselect, with no blend while scrolling.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(ShopHomeActivity.this);
                indicator.setColors(Utils.getColor(R.color.orange));
                // MODE_EXACTLY draws the line at the fixed dp_17 width, not the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ShopHomeActivity.this.getResources().getDimensionPixelSize(R.dimen.dp_17));
                indicator.setLineHeight(ShopHomeActivity.this.getResources().getDimensionPixelSize(R.dimen.dp_4));
                indicator.setRoundRadius(ShopHomeActivity.this.getResources().getDimensionPixelSize(R.dimen.dp_2));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Binding keeps the indicator in step with pager swipes and taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        mClassifyAdapter = new ShopClassifyAdapter();
        mRvClassify.setAdapter(mClassifyAdapter);
        // Two-column grid in which full-span items take both columns and the rest take one.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads mListClassify, the same list handed to the adapter, so positions line up
                // with the adapter's data.
                ShopClassify item = mListClassify.get(position);
                if (item.isFullSpanSize()) {
                    return manager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        mRvClassify.setLayoutManager(manager);
        mClassifyAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // view type 0 is a first-level category, otherwise a sub-category
            if (mClassifyAdapter.getItemViewType(position) == 0) {
                // For a first-level item its id goes in the first category argument and the second
                // is null; sub-categories swap them.
                ShopSortActivity.start(this
                        , mShopId, mClassifyAdapter.getData().get(position).getId()
                        , null, mClassifyAdapter.getData().get(position).getText());
            } else {
                ShopSortActivity.start(this
                        , mShopId, null, mClassifyAdapter.getData().get(position).getId()
                        , mClassifyAdapter.getData().get(position).getText());
            }

        });

        // Placeholder score shown until changeViewWithData sets the real one.
        scoreLayout.setScore(5f);

        // Shop info is always requested; the cart and message counts need a non-empty stored uid.
        getData();
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getUid())) {
            getCartNumData();
            getMsgNumData();
        }

    }
    /**
     * Selects tab 1 through the helper, for the indicator animation, and through the pager.
     */
    void changeToGoodsFragment() {
        fragmentcontainerhelp.handlePageSelected(1, true);
        mViewPager.setCurrentItem(1);
    }

    @Override
    protected void onDestroy() {
        // Pager child views are removed before the base class's onDestroy runs.
        mViewPager.removeAllViews();
        super.onDestroy();
    }

    /**
     * Fills every shop view from mData and returns early while it is null; the code expects
     * getInfo() and getLive() to be non-null.
     */
    void changeViewWithData() {
        if (mData == null) {
            return;
        }
        tvShopName.setText(mData.getInfo().getShopName());
        tvBottomShopName.setText(mData.getInfo().getShopName());
        // Goods, fans, orders and comments counts are inserted as strings; the days value uses %d,
        // so it must be an integer.
        tvGoodsNum.setText(String.format("在售商品%s", mData.getInfo().getGoodsStatusNum()));
        tvFansNum.setText(String.format("%s粉丝", mData.getInfo().getFansNum()));
        tvOrdersNumber.setText(String.format("%s个订单", mData.getInfo().getSaleNum()));
        tvCommentNumber.setText(String.format("%s条评价", mData.getInfo().getCommentsNum()));
        tvShopOpenTime.setText(mData.getInfo().getJoinTime());
        tvShopDuration.setText(String.format("已入驻%d天", mData.getInfo().getDays()));
        // The same head image loads into both the header avatar and the bottom avatar, with
        // default_img51 as placeholder and error image.
        Glide.with(this)
                .load(mData.getInfo().getShopHeadimage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(ivShop);
        mTvIntro.setExpandText(mData.getInfo().getIntroduction());
        Glide.with(this)
                .load(mData.getInfo().getShopHeadimage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(ivShopBottom);
        // The score is shown both as text and on the star layout.
        tvScore.setText(mData.getInfo().getScore());
        scoreLayout.setScore(mData.getInfo().getScore());
        tvScoreInfo.setText(mData.getInfo().getShopRate());
        tvNum1.setText(mData.getInfo().getDescrConsis());
        textNum2.setText(mData.getInfo().getLogisticsService());
        textNum3.setText(mData.getInfo().getServiceAttitude());
        // Each service-level text chooses its own color and background through initLevel.
        initLevel(textDes1, mData.getInfo().getDescrConsisText());
        initLevel(textDes2, mData.getInfo().getLogisticsServiceText());
        initLevel(textDes3, mData.getInfo().getServiceAttitudeText());
        // The certification link hides when any badge flag equals "1". With official "0" and bond
        // "1", the bond badge shows and the link hides; it shows only when all three flags differ
        // from "1".
        if ("1".equals(mData.getInfo().getOfficial()) || "1".equals(mData.getInfo().getBond())
                || "1".equals(mData.getInfo().getSevenDays())) {
            tvCertification.setVisibility(View.GONE);
        } else {
            tvCertification.setVisibility(View.VISIBLE);
        }
        if ("1".equals(mData.getInfo().getOfficial())) {
            ivOfficial.setVisibility(View.VISIBLE);
            tvOfficial.setVisibility(View.VISIBLE);
        } else {
            ivOfficial.setVisibility(View.GONE);
            tvOfficial.setVisibility(View.GONE);
        }
        if ("1".equals(mData.getInfo().getBond())) {
            ivBond.setVisibility(View.VISIBLE);
            tvBond.setVisibility(View.VISIBLE);
        } else {
            ivBond.setVisibility(View.GONE);
            tvBond.setVisibility(View.GONE);
        }

        if ("1".equals(mData.getInfo().getSevenDays())) {
            ivSevenDays.setVisibility(View.VISIBLE);
            tvSevenDays.setVisibility(View.VISIBLE);
        } else {
            ivSevenDays.setVisibility(View.GONE);
            tvSevenDays.setVisibility(View.GONE);
        }
        changeCollection();
        // A non-empty live list shows the live marker and colors the bottom avatar's border;
        // otherwise border color 0 removes the visible border.
        if (mData.getLive().getNowLiveList() != null && mData.getLive().getNowLiveList().size() > 0) {
            ivBottomLiving.setVisibility(View.VISIBLE);
            ivShopBottom.setBorderColor(ContextCompat.getColor(this, R.color.shop_home_bottom_iv_border_color));
        } else {
            ivBottomLiving.setVisibility(View.INVISIBLE);
            ivShopBottom.setBorderColor(0);
        }

    }

    /**
     * Collection 1 means followed: no icon, centered text and zero padding. Any other value shows
     * the follow icon with 13 dp left padding and vertical centering. Called from
     * changeViewWithData and after postFav.
     */
    void changeCollection() {
        if (1 == mData.getInfo().getCollection()) {
            tvCollection.setDrawableStart(null);
            tvCollection.setBackgroundResource(R.drawable.btn_white_transparent);
            tvCollection.setText("已关注");
            tvCollection.setGravity(Gravity.CENTER);
            tvCollection.setPadding(0, 0, 0, 0);
        } else {
            tvCollection.setDrawableStart(R.drawable.shop_home_follow_img);
            tvCollection.setBackgroundResource(R.drawable.shop_follow_bg);
            tvCollection.setText("关注");
            tvCollection.setGravity(Gravity.CENTER_VERTICAL);
            tvCollection.setPadding(ScreenUtils.dp2px(this, 13), 0, 0, 0);
        }
    }

    /**
     * Matches the level text exactly against the high and middle values; any other text, including
     * null, gets the low color and background.
     */
    void initLevel(TextView view, String level) {
        view.setText(level);
        if ("高".equals(level)) {
            view.setTextColor(ContextCompat.getColor(this, R.color.shop_home_score_high_text_color));
            view.setBackgroundResource(R.drawable.shop_home_score_high_bg);
        } else if ("中".equals(level)) {
            view.setTextColor(ContextCompat.getColor(this, R.color.shop_home_score_middle_text_color));
            view.setBackgroundResource(R.drawable.shop_home_score_middle_bg);
        } else {
            view.setTextColor(ContextCompat.getColor(this, R.color.shop_home_score_low_text_color));
            view.setBackgroundResource(R.drawable.shop_home_score_low_bg);
        }
    }

    /**
     * Posts shop_class and reads data.list into NetShopClassify items, which ShopClassify.from
     * converts. The result becomes both mListClassify and the adapter data, and the drawer opens
     * only when the list is non-empty; otherwise a toast appears and the drawer stays shut.
     */
    void getClassifyData() {
        HttpManager.builder()
                .loader(this)
                .url("/shop.api.php")
                .dataDeviceKeyParam("act", "shop_class")
                .dataDeviceKeyParam("shop_id", mShopId)
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(json -> {
                    JSONObject jsonObject = json.getJSONObject("data");
                    String listStr = jsonObject.getString("list");
                    mListClassify = ShopClassify.from(HttpManager.getGson()
                            .fromJson(listStr, new TypeToken<List<NetShopClassify>>() {
                            }.getType()));
                    mClassifyAdapter.replaceData(mListClassify);
                    if (mClassifyAdapter.getData().size() > 0) {
                        mSwipeConsumer.smoothRightOpen();
                    } else {
                        ToastUtils.showShortToast("该店铺没有分类");
                    }
                })
                .post();
    }

    /**
     * Posts the index request. On success the data object becomes mData and the views are filled.
     * On failure the server message is shown and the activity finishes, so the screen is never
     * left without shop info.
     */
    void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/shop.api.php")
                .dataDeviceKeyParam("act", "index")
                .dataDeviceKeyParam("shop_id", mShopId)
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(json -> {
                    mData = HttpManager.getGson().fromJson(json.getString("data"), ShopInfo.class);
                    changeViewWithData();
                })
                .onFailure((code, message) -> {
                    ToastUtils.showShortToast(message);
                    finish();
                })
                .post();
    }

    /**
     * Reads data.count from the cart endpoint and hands it to changeCartNumber.
     */
    void getCartNumData() {
        HttpManager.builder()
                .loader(this)
                .url("/cart.api.php")
                .dataUserKeyParam("act", "cart_num")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(json -> {
                    JSONObject jsonObject = json.getJSONObject("data");
                    int total = jsonObject.getInt("count");
                    changeCartNumber(total);
                })
                .post();
    }

    /**
     * Stores data.count in msgNumber before updating the badge, so onMoreClick later passes the
     * same count to the dialog.
     */
    void getMsgNumData() {
        HttpManager.builder()
                .loader(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "msg_list_count")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(json -> {
                    JSONObject jsonObject = json.getJSONObject("data");
                    msgNumber = jsonObject.getInt("count");
                    changeMsgNumber(msgNumber);
                })
                .post();
    }

    /**
     * Zero hides the badge with INVISIBLE, which keeps its layout space. Counts above 99 show
     * "99": 150 shows "99" and 7 shows "7".
     */
    void changeCartNumber(int cartNumber) {
        if (cartNumber == 0) {
            tvCartNum.setVisibility(View.INVISIBLE);
        } else {
            if (cartNumber > 99) {
                tvCartNum.setText("99");
            } else {
                tvCartNum.setText(String.valueOf(cartNumber));
            }
            tvCartNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule as changeCartNumber, applied to the more button's badge: 0 hides it, and above 99
     * shows "99".
     */
    void changeMsgNumber(int msgNumber) {
        if (msgNumber == 0) {
            tvMoreNum.setVisibility(View.INVISIBLE);
        } else {
            if (msgNumber > 99) {
                tvMoreNum.setText("99");
            } else {
                tvMoreNum.setText(String.valueOf(msgNumber));
            }
            tvMoreNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts a follow toggle and shows the server's message first. The returned status becomes the
     * new collection flag, and the fans count moves to match: "12" becomes "13" on follow, while
     * unfollowing at "0" stays "0".
     */
    void postFav() {
        HttpManager.builder()
                .loader(this)
                .url("/shop.api.php")
                .dataDeviceKeyParam("act", "collection")
                .dataDeviceKeyParam("shop_id", mShopId)
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(json -> {
                    ToastUtils.showShortToast(json.getString("msg"));
                    JSONObject data = json.getJSONObject("data");
                    // The toast has already shown, but local state updates only when mData and its
                    // info exist.
                    if (mData == null || mData.getInfo() == null) {
                        return;
                    }
                    mData.getInfo().setCollection(data.getInt("status"));
                    // The fans count is stored as a string and parsed as an integer here, before
                    // adjusting.
                    int fansNumber = Integer.parseInt(mData.getInfo().getFansNum());
                    if (1 == mData.getInfo().getCollection()) {
                        mData.getInfo().setFansNum("" + (fansNumber + 1));
                    } else {
                        if (fansNumber > 0) {
                            fansNumber = fansNumber - 1;
                        }
                        mData.getInfo().setFansNum("" + fansNumber);
                    }
                    tvFansNum.setText(String.format("%s粉丝", mData.getInfo().getFansNum()));
                    changeCollection();
                })
                .post();
    }

    @OnClick(R.id.iv_bottom_living)
    void onBottomLivingClick() {
        // One live opens its room directly; two or more open a chooser whose pick returns through
        // onLiveClick; an empty or null list does nothing.
        if (mData.getLive().getNowLiveList() != null && mData.getLive().getNowLiveList().size() > 0) {
            if (mData.getLive().getNowLiveList().size() == 1) {
                LiveDetailActivity2.start(this, mData.getLive().getNowLiveList().get(0).getLiveRoomId());
            } else {
                new GoodsLivingDialog.Builder()
                        .setItems(mData.getLive().getNowLiveList())
                        .setOnLiveClickListener(this)
                        .build()
                        .showDialog(getSupportFragmentManager());
            }
        }
    }

    @OnClick(R.id.ll_title_search)
    void onSearchClick() {
        // Ignores a second tap that comes too quickly after the first.
        if (ButtonUtils.isFastDoubleClick(R.id.ll_title_search)) {
            return;
        }
        ShopSearchActivity.start(this, mShopId);
    }

    @OnClick(R.id.tv_collection)
    void onCollectionClick() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_collection)) {
            return;
        }
        // The login check here uses an empty stored uid, while login() checks isLogin.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getUid())) {
            LoginActivity.startForResult(this);
        } else {
            postFav();
        }
    }

    /**
     * Both the comment count and the certification link jump to tab 3.
     */
    @OnClick({R.id.tv_comment_number, R.id.tv_certification})
    void onCommendClick() {
        fragmentcontainerhelp.handlePageSelected(3, true);
        mViewPager.setCurrentItem(3);
    }


    @OnClick(R.id.ll_classify)
    void onClassifyClick() {
        // Categories are fetched once and later taps just reopen the drawer. If the last fetch
        // returned nothing, every tap fetches again.
        if (mClassifyAdapter.getData().size() > 0) {
            mSwipeConsumer.smoothRightOpen();
        } else {
            getClassifyData();
        }
    }


    @OnClick(R.id.ll_service)
    void onServiceClick() {
        // The dialog appears only when a contact phone exists; its id 999 is matched in
        // onDialogRightClick.
        if (mData != null && mData.getInfo() != null && !TextUtils.isEmpty(mData.getInfo().getContactPhone())) {
            new TipDialog.Builder()
                    .setId(999)
                    .setTitle(getString(R.string.call_phone))
                    .setOnLeftClickListener("取消", null)
                    .setOnRightClickListener("确定", this)
                    .build()
                    .showDialog(getSupportFragmentManager());
        }
    }

    @OnClick({R.id.iv_close_classify, R.id.view_mask})
    void onCloseClassifyClick() {
        mSwipeConsumer.smoothClose();
    }

    @OnClick(R.id.iv_expand)
    void onExpandClick() {
        // Expands the scrolling parent's header; iv_reduce collapses it.
        mShopParent.setExpand(true);
    }

    @OnClick(R.id.iv_reduce)
    void onReduceClick() {
        mShopParent.setExpand(false);
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.fl_cart)
    void onCartClick() {
        // login() has already started the login screen when it returns false.
        if (!login()) {
            return;
        }
        ShopCartActivity.start(this);
    }

    @OnClick(R.id.fl_more)
    void onMoreClick() {
        // The unread count goes to the dialog as text; positions chosen there come back through
        // onItemClick.
        new ShopMoreDialog.Builder()
                .setMessage(String.valueOf(msgNumber))
                .setOnMoreItemClickListener(this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    /**
     * Position 1 opens the main home page with no login check; positions 0, 2 and 3 are gated by
     * login(); any other position is ignored.
     */
    @Override
    public void onItemClick(int position) {
        switch (position) {
            case 0:
                if (login())
                    MessageActivity.start(this);
                break;
            case 1:
                MainActivity.startSingle(this, MainActivity.PAGE_HOME);
                break;
            case 2:
                if (login())
                    MainActivity.startSingle(this, MainActivity.PAGE_MINE);
                break;
            case 3:
                if (login())
                    FeedbackActivity.start(this);
                break;
        }
    }

    /**
     * Returns true when logged in. Otherwise it starts LoginActivity for a result and returns
     * false, so the caller stops.
     */
    private boolean login() {
        if (SharedPreferencesUtils.isLogin()) {
            return true;
        } else {
            LoginActivity.startForResult(this);
            return false;
        }
    }

    /**
     * The index must be a tab position from 0 to 3; the flag is both stored for that tab and
     * applied at once.
     */
    void setTitleElevationState(int index, boolean lifted) {
        mTitleElevationState[index] = lifted;
        mHelper.setLifted(lifted);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and leaves the screen only when the drawer is shut.
        if (mSwipeConsumer.isOpened()) {
            mSwipeConsumer.smoothClose();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDialogRightClick(int id) {
        // 999 matches the tip dialog built in onServiceClick. ACTION_DIAL opens the dialer with
        // the number filled in, without placing the call.
        if (id == 999) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mData.getInfo().getContactPhone());
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void onLiveClick(String roomId) {
        // Chooser callback from GoodsLivingDialog; opens the picked room the same way as the
        // single-live case.
        LiveDetailActivity2.start(ShopHomeActivity.this, roomId);
    }
}
