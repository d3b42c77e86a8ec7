/*
 * Binds StreamShopActivity's settle view from a root view, the window's decor view by default, and
 * clears it in unbind, which throws if called a second time.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.StreamSelectGoodsSettleView;

public class StreamShopActivity_ViewBinding implements Unbinder {

	private StreamShopActivity target;

	public StreamShopActivity_ViewBinding(StreamShopActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public StreamShopActivity_ViewBinding(StreamShopActivity target, View source) {
		this.target = target;

		// The lookup throws if the view is missing or is not a StreamSelectGoodsSettleView.
		target.mSettleView = Utils.findRequiredViewAsType(source, R.id.view_settle, "field 'mSettleView'", StreamSelectGoodsSettleView.class);
	}

	@Override
	public void unbind() {
		StreamShopActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSettleView = null;
	}
}
