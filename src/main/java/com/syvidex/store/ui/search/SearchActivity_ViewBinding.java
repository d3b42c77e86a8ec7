/*
 * Butter Knife view binding for SearchActivity: it looks up the activity's views under a source
 * view, casts them and stores them in the activity's fields, and attaches click listeners that
 * call back into the activity. Clicks go through DebouncingOnClickListener, which drops rapid
 * repeat taps. Each view that gets a listener is also kept in one of the view fields here, so
 * unbind can detach the listener later. unbind nulls everything it set and may run only once; a
 * second call throws.
 */
package com.syvidex.store.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.TextDrawable;
import com.lihang.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, held until unbind; a null value here means the bindings are already
     * cleared.
     */
    private SearchActivity target;
    /**
     * These six fields hold only the views that got a click listener, so unbind can remove each
     * listener again.
     */
    private View view2131297756;
    private View view2131296646;
    private View view2131297895;
    private View view2131297896;
    private View view2131296375;
    private View view2131296567;

    /**
     * Uses the window's decor view as the search root, so every id below must already be inflated
     * into the window, or the lookups throw.
     */
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, with the quoted description in its message, when the id
        // is absent or the view has another type, so every id bound here must exist in the layout.
        target.titleLayoutTop = Utils.findRequiredViewAsType(source, R.id.title_layout_top, "field 'titleLayoutTop'", RelativeLayout.class);
        // Views that need both a field and a listener are found first and then cast, so the same
        // uncast view can be stored and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onBackClicked'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        view2131297756 = view;
        // Debounced, so a quick double tap on cancel reaches onBackClicked once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        target.layoutHistoryItem = Utils.findRequiredViewAsType(source, R.id.layout_history_item, "field 'layoutHistoryItem'", LinearLayout.class);
        target.layoutHistoryTitle = Utils.findRequiredViewAsType(source, R.id.layout_history_title, "field 'layoutHistoryTitle'", LinearLayout.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'edit'", EditText.class);
        target.textFind = Utils.findRequiredViewAsType(source, R.id.text_find, "field 'textFind'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onDeleteClicked'");
        target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        view2131296646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClicked();
            }
        });
        // tvItem1, tvItem2 and fl_item3 share onViewClicked and pass the tapped view p0, so the
        // activity must tell them apart by that view.
        view = Utils.findRequiredView(source, R.id.tv_item1, "field 'tvItem1' and method 'onViewClicked'");
        target.tvItem1 = Utils.castView(view, R.id.tv_item1, "field 'tvItem1'", TextView.class);
        view2131297895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_item2, "field 'tvItem2' and method 'onViewClicked'");
        target.tvItem2 = Utils.castView(view, R.id.tv_item2, "field 'tvItem2'", TextView.class);
        view2131297896 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvItem3 gets no listener of its own; taps in that area reach onViewClicked through
        // fl_item3 below.
        target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextDrawable.class);
        target.llGoodsItemTitle = Utils.findRequiredViewAsType(source, R.id.ll_goods_item_title, "field 'llGoodsItemTitle'", ShadowLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.layoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layoutResult'", LinearLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.rlvData = Utils.findRequiredViewAsType(source, R.id.rlv_data, "field 'rlvData'", RecyclerView.class);
        // Kept as a plain View with no cast, so any view type with this id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // The back-to-top button calls the same onBackClicked handler as the cancel text.
        view = Utils.findRequiredView(source, R.id.btn_back_top, "field 'btnBackTop' and method 'onBackClicked'");
        target.btnBackTop = Utils.castView(view, R.id.btn_back_top, "field 'btnBackTop'", ImageView.class);
        view2131296375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        // fl_item3 has no field on the activity; only its listener and the stored view reference
        // exist.
        view = Utils.findRequiredView(source, R.id.fl_item3, "method 'onViewClicked'");
        view2131296567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind finds the target already null and throws before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the activity can no longer be reached through this
        // binding.
        this.target = null;

        target.titleLayoutTop = null;
        target.tvCancle = null;
        target.layoutHistoryItem = null;
        target.layoutHistoryTitle = null;
        target.edit = null;
        target.textFind = null;
        target.recyclerView = null;
        target.imgDelete = null;
        target.tvItem1 = null;
        target.tvItem2 = null;
        target.tvItem3 = null;
        target.llGoodsItemTitle = null;
        target.scrollView = null;
        target.layoutResult = null;
        target.magicIndicator = null;
        target.rlvData = null;
        target.line = null;
        target.btnBackTop = null;

        // Removing each listener drops the anonymous listener, which holds the activity, from the
        // view; the stored reference is then nulled too.
        view2131297756.setOnClickListener(null);
        view2131297756 = null;
        view2131296646.setOnClickListener(null);
        view2131296646 = null;
        view2131297895.setOnClickListener(null);
        view2131297895 = null;
        view2131297896.setOnClickListener(null);
        view2131297896 = null;
        view2131296375.setOnClickListener(null);
        view2131296375 = null;
        view2131296567.setOnClickListener(null);
        view2131296567 = null;
    }
}
