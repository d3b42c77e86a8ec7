/*
 * Connects ReturnMoneyAndGoodsActivity's view fields and click handlers to its layout. The
 * constructor looks up each required view by id and assigns it to the activity. It also wires the
 * submit button and the reason row to onPostClick0 and onReasonClick through debouncing listeners.
 * unbind reverses this by nulling the fields and removing both listeners, and it can succeed only
 * once.
 */
package com.syvidex.store.ui.my.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.TypefaceTextView;

public class ReturnMoneyAndGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ReturnMoneyAndGoodsActivity target;

    /**
     * Kept so that unbind can remove the click listeners attached here.
     */
    private View btnPostView;
    private View layoutReasonView;

    public ReturnMoneyAndGoodsActivity_ViewBinding(ReturnMoneyAndGoodsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ReturnMoneyAndGoodsActivity_ViewBinding(final ReturnMoneyAndGoodsActivity target, View source) {
        this.target = target;

        // Each lookup must find a view of the given type. The description string names the field
        // in the error raised for a missing or wrongly typed view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
        target.textColor = Utils.findRequiredViewAsType(source, R.id.text_color, "field 'textColor'", TextView.class);
        target.textSize = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'textSize'", TextView.class);
        target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TypefaceTextView.class);
        target.text_count = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'text_count'", TextView.class);
        target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
        target.editDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'editDes'", EditText.class);
        target.text_reason = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'text_reason'", TextView.class);
        target.text_reason_des = Utils.findRequiredViewAsType(source, R.id.text_reason_des, "field 'text_reason_des'", TextView.class);
        target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_post, "method 'onPostClick0'");
        btnPostView = view;
        // The debouncing listener ignores further taps arriving right after one is handled, so a
        // quick double press runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPostClick0();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_reason, "method 'onReasonClick'");
        layoutReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReasonClick();
            }
        });
    }

    @Override
    public void unbind() {
        ReturnMoneyAndGoodsActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.text_name = null;
        target.textColor = null;
        target.textSize = null;
        target.text_price = null;
        target.text_count = null;
        target.imgPic = null;
        target.editDes = null;
        target.text_reason = null;
        target.text_reason_des = null;
        target.text_money = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks that reach the activity.
        btnPostView.setOnClickListener(null);
        btnPostView = null;
        layoutReasonView.setOnClickListener(null);
        layoutReasonView = null;
    }
}
