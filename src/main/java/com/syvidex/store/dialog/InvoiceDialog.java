/*
 * Lets the user pick an invoice type and content, then hands the choice back through Callback. The
 * caller sets the starting type, content, phone and company name before the view is built.
 * onCreateView reads them once to colour the four option buttons and to decide whether the company
 * info row shows. The click handlers then update the same fields and restyle the buttons in place.
 * Type 2 needs a company name: without one the confirm button is greyed and ignores taps. The info
 * row and confirm both report to the callback and close the dialog, and onStart pins the window to
 * the bottom at full width.
 */
package com.syvidex.store.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class InvoiceDialog extends DialogFragment {


    /**
     * May be null; both callback calls check for null, and the dialog closes either way.
     */
    private Callback callback;
    /**
     * The buttons set only 1 or 2; in onCreateView any value other than 1 is drawn as type 2,
     * which shows the info row and requires companyName.
     */
    private int invoice_type = 1;
    /**
     * 1 highlights btn_type3 and any other value highlights btn_type4; the buttons set only 1 or
     * 2.
     */
    private int invoice_content = 1;
    /**
     * onCreateView copies it into the text view once; later changes affect only the checks made on
     * clicks.
     */
    private String companyName;
    private String mPhone;

    public int getInvoice_type() {
        return invoice_type;
    }

    public void setInvoiceType(int invoice_type) {
        this.invoice_type = invoice_type;
    }

    public int getInvoice_content() {
        return invoice_content;
    }

    public void setInvoiceContent(int invoice_content) {
        this.invoice_content = invoice_content;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root's layout_ attributes are dropped; the window size comes
        // from initParams instead.
        View root = inflater.inflate(R.layout.dialog_invoice, null);
        TextView btnType1 = root.findViewById(R.id.btn_type1);
        TextView btnType2 = root.findViewById(R.id.btn_type2);
        TextView btnType3 = root.findViewById(R.id.btn_type3);
        TextView btnType4 = root.findViewById(R.id.btn_type4);
        TextView textPhone = root.findViewById(R.id.text_phone);
        TextView textCompay = root.findViewById(R.id.text_compay);
        RoundTextView btnEnter = root.findViewById(R.id.btn_enter);
        View line = root.findViewById(R.id.line);
        LinearLayout layoutInfo = root.findViewById(R.id.layout_info);
        if (!TextUtils.isEmpty(mPhone)) {
            textPhone.setText(mPhone);
        }
        if (!TextUtils.isEmpty(companyName)) {
            textCompay.setText(companyName);
        }
        // Same styling as the btnType1 and btnType2 handlers below, applied once for the starting
        // value; a change in one place must be mirrored in the other.
        if (invoice_type == 1) {
            btnType1.setTextColor(ContextCompat.getColor(requireContext(), R.color.home_text_red));
            btnType1.setBackgroundResource(R.drawable.btn_red);
            btnType2.setTextColor(0xff5e5e5e);
            btnType2.setBackgroundResource(R.drawable.btn_gray_round);
            layoutInfo.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            btnEnter.setBgResource(R.mipmap.common_round_short_bg);
        } else {
            btnType2.setTextColor(ContextCompat.getColor(requireContext(), R.color.home_text_red));
            btnType2.setBackgroundResource(R.drawable.btn_red);
            btnType1.setTextColor(0xff5e5e5e);
            btnType1.setBackgroundResource(R.drawable.btn_gray_round);
            layoutInfo.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            // Confirm looks disabled until a company name exists; the btn_enter handler enforces
            // the same rule.
            if (TextUtils.isEmpty(companyName)) {
                btnEnter.setBgResource(R.drawable.btn_gray3);
            } else {
                btnEnter.setBgResource(R.mipmap.common_round_short_bg);
            }
        }

        // Starting highlight for content, matching the btnType3 and btnType4 handlers.
        if (invoice_content == 1) {
            btnType3.setTextColor(ContextCompat.getColor(requireContext(), R.color.home_text_red));
            btnType3.setBackgroundResource(R.drawable.btn_red);
            btnType4.setTextColor(0xff5e5e5e);
            btnType4.setBackgroundResource(R.drawable.btn_gray_round);
        } else {
            btnType4.setTextColor(ContextCompat.getColor(requireContext(), R.color.home_text_red));
            btnType4.setBackgroundResource(R.drawable.btn_red);
            btnType3.setTextColor(0xff5e5e5e);
            btnType3.setBackgroundResource(R.drawable.btn_gray_round);
        }

        btnType1.setOnClickListener(v -> {
            // Switching to type 1 always restores the enabled confirm background, since no company
            // name is needed.
            invoice_type = 1;
            btnType1.setTextColor(ContextCompat.getColor(requireContext(), R.color.home_text_red));
            btnType1.setBackgroundResource(R.drawable.btn_red);
            btnType2.setTextColor(0xff5e5e5e);
            btnType2.setBackgroundResource(R.drawable.btn_gray_round);
            layoutInfo.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            btnEnter.setBgResource(R.mipmap.common_round_short_bg);
        });

        btnType2.setOnClickListener(v -> {
            invoice_type = 2;
            btnType2.setTextColor(ContextCompat.getColor(requireContext(), R.color.home_text_red));
            btnType2.setBackgroundResource(R.drawable.btn_red);
            btnType1.setTextColor(0xff5e5e5e);
            btnType1.setBackgroundResource(R.drawable.btn_gray_round);
            layoutInfo.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            // Reads companyName at click time, so a name set after the view was built counts here
            // even though the text view still shows the old value.
            if (TextUtils.isEmpty(companyName)) {
                btnEnter.setBgResource(R.drawable.btn_gray3);
            } else {
                btnEnter.setBgResource(R.mipmap.common_round_short_bg);
            }
        });
        btnType3.setOnClickListener(v -> {
            invoice_content = 1;
            btnType3.setTextColor(ContextCompat.getColor(requireContext(), R.color.home_text_red));
            btnType3.setBackgroundResource(R.drawable.btn_red);
            btnType4.setTextColor(0xff5e5e5e);
            btnType4.setBackgroundResource(R.drawable.btn_gray_round);
        });
        btnType4.setOnClickListener(v -> {
            invoice_content = 2;
            btnType4.setTextColor(ContextCompat.getColor(requireContext(), R.color.home_text_red));
            btnType4.setBackgroundResource(R.drawable.btn_red);
            btnType3.setTextColor(0xff5e5e5e);
            btnType3.setBackgroundResource(R.drawable.btn_gray_round);
        });
        // Sends only the current content value, then closes whether or not a callback is set.
        root.findViewById(R.id.layout_info).setOnClickListener(v -> {
            if (callback != null) {
                callback.onInfoClicked(invoice_content);
            }
            dismiss();
        });

        root.findViewById(R.id.btn_enter).setOnClickListener(v -> {
            // With type 2 and an empty companyName the tap returns here, so the dialog stays open
            // and no callback runs; with type 1 and content 2 it posts (1, 2) and closes.
            if (invoice_type == 2 && TextUtils.isEmpty(companyName)) {
                return;
            }
            if (callback != null) {
                callback.onPostClicked(invoice_type, invoice_content);
            }
            dismiss();
        });
        root.findViewById(R.id.img_closed).setOnClickListener(v -> dismiss());
        return root;
    }

    @Override
    public void dismiss() {
        // Overridden so every dismiss in this class, including the close icon, avoids the
        // IllegalStateException that a plain dismiss raises after the host state is saved.
        dismissAllowingStateLoss();
    }


    public interface Callback {
        void onInfoClicked(int content);

        void onPostClicked(int type, int content);
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can return null, for example when showsDialog is false, and a dialog may have
        // no window, so both are checked before the window is sized.
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        initParams(window);
    }

    /**
     * Sets full width, a height that wraps the content, and anchoring to the bottom edge;
     * setAttributes is needed for the window to apply the changed params.
     */
    void initParams(Window window) {
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
