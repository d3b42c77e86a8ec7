/*
 * Connects StreamSelectGoodsActivity to its layout. It looks up the tab row, the four tab labels
 * and indicators, and the settle view under a root view, and assigns them to the activity's
 * fields. It then attaches click listeners that call the activity's tab and classify handlers,
 * with both classify views leading to onClassifyClick. Each clickable view is also kept in a field
 * so unbind can detach its listener. unbind must be called once, after which the activity's view
 * fields are null.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.StreamSelectGoodsSettleView;

public class StreamSelectGoodsActivity_ViewBinding implements Unbinder {

	/**
	 * Cleared by unbind, which uses the null value to reject a second call.
	 */
	private StreamSelectGoodsActivity target;

	private View view7f090344;

	private View view7f090385;

	private View view7f090329;

	private View view7f09032a;

	private View view7f0905e4;

	private View view7f0901e2;

	/**
	 * Uses the window's decor view as the lookup root, so the activity's content view must already
	 * be set.
	 */
	public StreamSelectGoodsActivity_ViewBinding(StreamSelectGoodsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public StreamSelectGoodsActivity_ViewBinding(StreamSelectGoodsActivity target, View source) {
		this.target = target;

		// Reused for each clickable lookup before being stored in that view's own field.
		View view;
		// Each lookup throws, naming the field, if the view is missing or, for typed lookups, is
		// of another class.
		target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
		target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend_shop, "field 'mTvRecommend'", TextView.class);
		target.mIndicatorRecommend = Utils.findRequiredView(source, R.id.indicator_recommend_shop, "field 'mIndicatorRecommend'");
		target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTvVip'", TextView.class);
		target.mIndicatorVip = Utils.findRequiredView(source, R.id.indicator_vip, "field 'mIndicatorVip'");
		target.mTvMyBuy = Utils.findRequiredViewAsType(source, R.id.tv_my_buy, "field 'mTvMyBuy'", TextView.class);
		target.mIndicatorMyBuy = Utils.findRequiredView(source, R.id.indicator_my_buy, "field 'mIndicatorMyBuy'");
		target.mTvMyShop = Utils.findRequiredViewAsType(source, R.id.tv_my_shop, "field 'mTvMyShop'", TextView.class);
		target.mIndicatorMyShop = Utils.findRequiredView(source, R.id.indicator_my_shop, "field 'mIndicatorMyShop'");
		target.mSettleView = Utils.findRequiredViewAsType(source, R.id.view_settle, "field 'mSettleView'", StreamSelectGoodsSettleView.class);
		view = Utils.findRequiredView(source, R.id.ll_recommend_shop, "method 'onRecommendShopClick'");
		view7f090344 = view;
		// The debouncing listener drops clicks that follow too closely, so one tap cannot switch
		// tabs twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRecommendShopClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onVipClick'");
		view7f090385 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onVipClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_my_buy, "method 'onMyBuyClick'");
		view7f090329 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMyBuyClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_my_shop, "method 'onMyShopClick'");
		view7f09032a = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMyShopClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_classify, "method 'onClassifyClick'");
		view7f0905e4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClassifyClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_classify, "method 'onClassifyClick'");
		view7f0901e2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClassifyClick();
			}
		});
	}

	/**
	 * Clears the activity's view fields and removes every listener set above, so the views no
	 * longer reference the activity. A second call throws.
	 */
	@Override
	public void unbind() {
		StreamSelectGoodsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLlTab = null;
		target.mTvRecommend = null;
		target.mIndicatorRecommend = null;
		target.mTvVip = null;
		target.mIndicatorVip = null;
		target.mTvMyBuy = null;
		target.mIndicatorMyBuy = null;
		target.mTvMyShop = null;
		target.mIndicatorMyShop = null;
		target.mSettleView = null;

		view7f090344.setOnClickListener(null);
		view7f090344 = null;
		view7f090385.setOnClickListener(null);
		view7f090385 = null;
		view7f090329.setOnClickListener(null);
		view7f090329 = null;
		view7f09032a.setOnClickListener(null);
		view7f09032a = null;
		view7f0905e4.setOnClickListener(null);
		view7f0905e4 = null;
		view7f0901e2.setOnClickListener(null);
		view7f0901e2 = null;
	}
}
