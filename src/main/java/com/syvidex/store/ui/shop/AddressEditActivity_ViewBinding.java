/*
 * Butter Knife view binding for AddressEditActivity: it looks up seven fields under a source view
 * and attaches debounced click listeners that call onDeteleClick, onSaveClick, onAddressClick and
 * onAddressTagClick. The save, address and tag rows get listeners but no fields on the activity.
 * Each view that has a listener is also kept in one of the view fields, so unbind can detach it.
 * unbind nulls the activity fields and listeners and throws if called a second time.
 */
package com.syvidex.store.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.kyleduo.switchbutton.SwitchButton;

public class AddressEditActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private AddressEditActivity target;
    /**
     * These four fields keep only the views that got a click listener, for unbind.
     */
    private View view2131297800;
    private View view2131298026;
    private View view2131296985;
    private View view2131297135;

    public AddressEditActivity_ViewBinding(AddressEditActivity target) {
        // Searches the whole window's decor view, so the layout must already be inflated there, or
        // the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, when its id is missing or has the wrong
        // view type.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", EditText.class);
        target.mSwDefault = Utils.findRequiredViewAsType(source, R.id.sw_default_address, "field 'mSwDefault'", SwitchButton.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        // The delete text is both a field, whose visibility the activity sets, and a click target
        // for the delete prompt.
        view = Utils.findRequiredView(source, R.id.tv_detele, "field 'tvDetele' and method 'onDeteleClick'");
        target.tvDetele = Utils.castView(view, R.id.tv_detele, "field 'tvDetele'", TextView.class);
        view2131297800 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeteleClick();
            }
        });
        // The save button is bound only for clicks; debouncing keeps a quick double tap from
        // calling onSaveClick twice.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClick'");
        view2131298026 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onAddressClick'");
        view2131296985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddressClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tag, "method 'onAddressTagClick'");
        view2131297135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddressTagClick();
            }
        });
    }

    @Override
    public void unbind() {
        AddressEditActivity target = this.target;
        // A second unbind throws here before any view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtPhone = null;
        target.mTvAddress = null;
        target.mEtAddressDetail = null;
        target.mSwDefault = null;
        target.tvTag = null;
        target.tvDetele = null;

        // Each listener is removed before its reference is dropped, so the views stop holding
        // listeners that refer to the activity.
        view2131297800.setOnClickListener(null);
        view2131297800 = null;
        view2131298026.setOnClickListener(null);
        view2131298026 = null;
        view2131296985.setOnClickListener(null);
        view2131296985 = null;
        view2131297135.setOnClickListener(null);
        view2131297135 = null;
    }
}
