/*
 * Binds the views of a shop home screen to the fields of a ShopHomeActivity and wires its click
 * handlers, using ButterKnife's Unbinder contract. The constructor looks up each view by resource
 * id under a root view, casts it to the field's type and assigns it to the activity; for clickable
 * views it also keeps the view in a private field and attaches a debouncing listener that forwards
 * to one of the activity's handler methods. unbind() reverses this by nulling every activity field
 * and detaching every listener it attached. Create the binding once the layout is in place and
 * call unbind() at most once, because a second call throws.
 */
package com.syvidex.store.ui.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.syvidex.store.R;
import com.syvidex.store.view.CircleTextView;
import com.syvidex.store.view.CommentStarLayout;
import com.syvidex.store.view.ETextView;
import com.syvidex.store.view.ShopHomeIntroTextView;
import com.syvidex.store.view.ShopNestedScrollingParent;
import com.syvidex.store.view.TextDrawable;
import com.syvidex.store.view.TypefaceTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopHomeActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it becomes null in unbind(), which is how a repeated unbind() is detected and
   * rejected.
   */
  private ShopHomeActivity target;

  /**
   * Views that received a click listener, kept only so unbind() can detach those listeners; each
   * is non-null from construction until unbind(), because a failed lookup throws before the
   * constructor finishes.
   */
  private View rlFooterView;
  private View viewMaskView;
  private View ivCloseClassifyView;
  private View llTitleSearchView;
  private View ivExpandView;
  private View ivReduceView;
  private View llServiceView;
  private View llClassifyView;
  private View tvOrdersNumberView;
  private View tvCommentNumberView;
  private View ivBackView;
  private View flCartView;
  private View flMoreView;
  private View tvCollectionView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the activity's content must already be set, or the first required lookup fails.
   */
  public ShopHomeActivity_ViewBinding(ShopHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * `target` is final because each anonymous listener below captures it and calls its handler
   * methods through it.
   */
  public ShopHomeActivity_ViewBinding(final ShopHomeActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener, so the same
    // found instance is cast and also given the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under `source` or
    // the view has the wrong type, and the quoted description names the field in that error.
    target.mSwipeWrapper = Utils.findRequiredViewAsType(source, R.id.swipe_wrapper, "field 'mSwipeWrapper'", SmartSwipeWrapper.class);
    target.mShopParent = Utils.findRequiredViewAsType(source, R.id.shop_parent, "field 'mShopParent'", ShopNestedScrollingParent.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", ShopHomeIntroTextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Clickable views are found with findRequiredView and cast separately with castView, so the
    // uncast view can be stored and given a listener; the description names the handler method as
    // well as the field.
    view = Utils.findRequiredView(source, R.id.rl_footer, "field 'mRlFooter' and method 'onBottomLivingClick'");
    target.mRlFooter = Utils.castView(view, R.id.rl_footer, "field 'mRlFooter'", RelativeLayout.class);
    rlFooterView = view;
    // DebouncingOnClickListener calls doClick only while clicks are enabled and then disables them
    // briefly, so a rapid double tap runs onBottomLivingClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomLivingClick();
      }
    });
    // The mask is assigned as a plain View with no cast, and both the mask and the close icon
    // below call onCloseClassifyClick, so either one closes the classify panel through the same
    // handler.
    view = Utils.findRequiredView(source, R.id.view_mask, "field 'mViewMask' and method 'onCloseClassifyClick'");
    target.mViewMask = view;
    viewMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClassifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_classify, "field 'mIvCloseClassify' and method 'onCloseClassifyClick'");
    target.mIvCloseClassify = Utils.castView(view, R.id.iv_close_classify, "field 'mIvCloseClassify'", ImageView.class);
    ivCloseClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClassifyClick();
      }
    });
    // A field-only lookup: no listener is attached here, so no tracking field is needed and
    // unbind() only nulls it.
    target.mRvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'mRvClassify'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_search, "field 'llTitleSearch' and method 'onSearchClick'");
    target.llTitleSearch = Utils.castView(view, R.id.ll_title_search, "field 'llTitleSearch'", LinearLayout.class);
    llTitleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    target.cardSearch = Utils.findRequiredViewAsType(source, R.id.card_search, "field 'cardSearch'", CardView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", CircleImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    // Assigned as a plain View, so any view type under this id is accepted without a cast check.
    target.viewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'viewSplit'");
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.rlShopInfo = Utils.findRequiredViewAsType(source, R.id.rl_shop_info, "field 'rlShopInfo'", RelativeLayout.class);
    // Expand and reduce are separate views with separate handlers, onExpandClick and
    // onReduceClick; neither listener changes the other's state.
    view = Utils.findRequiredView(source, R.id.iv_expand, "field 'ivExpand' and method 'onExpandClick'");
    target.ivExpand = Utils.castView(view, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    ivExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpandClick();
      }
    });
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'onReduceClick'");
    target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    ivReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReduceClick();
      }
    });
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.llScroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'llScroll'", LinearLayout.class);
    target.ivShopBottom = Utils.findRequiredViewAsType(source, R.id.iv_shop_bottom, "field 'ivShopBottom'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onServiceClick'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onClassifyClick'");
    target.llClassify = Utils.castView(view, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    llClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClassifyClick();
      }
    });
    // Tapping either the orders count or the comment count calls the same onCommendClick handler,
    // so both views lead to one action.
    view = Utils.findRequiredView(source, R.id.tv_orders_number, "field 'tvOrdersNumber' and method 'onCommendClick'");
    target.tvOrdersNumber = Utils.castView(view, R.id.tv_orders_number, "field 'tvOrdersNumber'", TextView.class);
    tvOrdersNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_number, "field 'tvCommentNumber' and method 'onCommendClick'");
    target.tvCommentNumber = Utils.castView(view, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    tvCommentNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommendClick();
      }
    });
    target.tvShopOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_open_time, "field 'tvShopOpenTime'", TextView.class);
    target.tvShopDuration = Utils.findRequiredViewAsType(source, R.id.tv_shop_duration, "field 'tvShopDuration'", TextView.class);
    // The back icon calls the activity's own onBackClick method and does not go through the system
    // back handling.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // Listeners go on the FrameLayout containers flCart and flMore, not on the icons ivCart and
    // ivMore inside them, so a tap anywhere in the container runs onCartClick or onMoreClick.
    view = Utils.findRequiredView(source, R.id.fl_cart, "field 'flCart' and method 'onCartClick'");
    target.flCart = Utils.castView(view, R.id.fl_cart, "field 'flCart'", FrameLayout.class);
    flCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_more, "field 'flMore' and method 'onMoreClick'");
    target.flMore = Utils.castView(view, R.id.fl_more, "field 'flMore'", FrameLayout.class);
    flMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick();
      }
    });
    target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
    target.tvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tvCertification'", TextView.class);
    target.tvOfficial = Utils.findRequiredViewAsType(source, R.id.tv_official, "field 'tvOfficial'", ETextView.class);
    target.ivBond = Utils.findRequiredViewAsType(source, R.id.iv_bond, "field 'ivBond'", ImageView.class);
    target.tvBond = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'tvBond'", ETextView.class);
    target.ivSevenDays = Utils.findRequiredViewAsType(source, R.id.iv_seven_days, "field 'ivSevenDays'", ImageView.class);
    target.tvSevenDays = Utils.findRequiredViewAsType(source, R.id.tv_seven_days, "field 'tvSevenDays'", ETextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onCollectionClick'");
    // castView requires this view to be a TextDrawable; a different type under tv_collection
    // throws IllegalStateException with this description.
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextDrawable.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectionClick();
      }
    });
    // The remaining lookups only assign fields; any missing id among them still aborts
    // construction with an exception.
    target.tvBottomShopName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_shop_name, "field 'tvBottomShopName'", TextView.class);
    target.ivBottomLiving = Utils.findRequiredViewAsType(source, R.id.iv_bottom_living, "field 'ivBottomLiving'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TypefaceTextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'scoreLayout'", CommentStarLayout.class);
    target.tvScoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_score_info, "field 'tvScoreInfo'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.textDes1 = Utils.findRequiredViewAsType(source, R.id.text_des1, "field 'textDes1'", TextView.class);
    target.textNum2 = Utils.findRequiredViewAsType(source, R.id.text_num2, "field 'textNum2'", TextView.class);
    target.textDes2 = Utils.findRequiredViewAsType(source, R.id.text_des2, "field 'textDes2'", TextView.class);
    target.textNum3 = Utils.findRequiredViewAsType(source, R.id.text_num3, "field 'textNum3'", TextView.class);
    target.textDes3 = Utils.findRequiredViewAsType(source, R.id.text_des3, "field 'textDes3'", TextView.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", CircleTextView.class);
    target.tvMoreNum = Utils.findRequiredViewAsType(source, R.id.tv_more_num, "field 'tvMoreNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then cleared before any other work, so a second unbind(),
    // even one reached during this call, finds null and throws.
    ShopHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor assigned is nulled so the activity stops holding views
    // after unbind; any later use of these fields in the activity will see null.
    target.mSwipeWrapper = null;
    target.mShopParent = null;
    target.mTvIntro = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mRlFooter = null;
    target.mViewMask = null;
    target.mIvCloseClassify = null;
    target.mRvClassify = null;
    target.llTitleSearch = null;
    target.cardSearch = null;
    target.ivCart = null;
    target.ivMore = null;
    target.llTitle = null;
    target.ivShop = null;
    target.tvShopName = null;
    target.tvGoodsNum = null;
    target.viewSplit = null;
    target.tvFansNum = null;
    target.rlShopInfo = null;
    target.ivExpand = null;
    target.llScore = null;
    target.ivReduce = null;
    target.llHeader = null;
    target.llScroll = null;
    target.ivShopBottom = null;
    target.llService = null;
    target.llClassify = null;
    target.tvOrdersNumber = null;
    target.tvCommentNumber = null;
    target.tvShopOpenTime = null;
    target.tvShopDuration = null;
    target.ivBack = null;
    target.flCart = null;
    target.flMore = null;
    target.ivOfficial = null;
    target.tvCertification = null;
    target.tvOfficial = null;
    target.ivBond = null;
    target.tvBond = null;
    target.ivSevenDays = null;
    target.tvSevenDays = null;
    target.tvCollection = null;
    target.tvBottomShopName = null;
    target.ivBottomLiving = null;
    target.tvScore = null;
    target.scoreLayout = null;
    target.tvScoreInfo = null;
    target.tvNum1 = null;
    target.textDes1 = null;
    target.textNum2 = null;
    target.textDes2 = null;
    target.textNum3 = null;
    target.textDes3 = null;
    target.tvCartNum = null;
    target.tvMoreNum = null;

    // Each view kept a listener that captures the activity, so setting the listener to null breaks
    // the view-to-activity reference; the calls need no null check because construction guarantees
    // every tracked view is set.
    rlFooterView.setOnClickListener(null);
    rlFooterView = null;
    viewMaskView.setOnClickListener(null);
    viewMaskView = null;
    ivCloseClassifyView.setOnClickListener(null);
    ivCloseClassifyView = null;
    llTitleSearchView.setOnClickListener(null);
    llTitleSearchView = null;
    ivExpandView.setOnClickListener(null);
    ivExpandView = null;
    ivReduceView.setOnClickListener(null);
    ivReduceView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llClassifyView.setOnClickListener(null);
    llClassifyView = null;
    tvOrdersNumberView.setOnClickListener(null);
    tvOrdersNumberView = null;
    tvCommentNumberView.setOnClickListener(null);
    tvCommentNumberView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flCartView.setOnClickListener(null);
    flCartView = null;
    flMoreView.setOnClickListener(null);
    flMoreView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
  }
}
