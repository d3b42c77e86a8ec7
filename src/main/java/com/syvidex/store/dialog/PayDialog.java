/*
 * Presents a bottom payment sheet that shows an amount and lets the user pay with a bank card or
 * with WeChat. The caller sets the price, the bank card, the display mode, a Callback and a
 * CallbackFinish before showing it. onCreateView builds the options from those values, and isBank
 * holds the current choice. Button handlers report through Callback. isFinish decides whether
 * closing the dialog also calls CallbackFinish.onFinish, so paths that hand off to payment or to
 * the bank flow clear it first.
 */
package com.syvidex.store.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.pay.UnionPayInfoBean;
import com.syvidex.store.utils.ToastUtils;

public class PayDialog extends DialogFragment {

    SuperTextView stv_wechat;
    SuperTextView text_money;
    ImageView imgBank;
    TextView textBank;
    View lineBank;
    TextView textTip;
    /**
     * True while the bank card is selected and false for WeChat; the confirm button branches on
     * it.
     */
    boolean isBank = true;
    private Callback callback;
    private UnionPayInfoBean bankBean;
    private String mPrice;
    /**
     * Stays true unless a button path hands off to another flow; onDismiss reads it to decide
     * whether to call onFinish.
     */
    boolean isFinish = true;
    private CallbackFinish callFinish;
    /**
     * Chooses which options appear, as listed on setShowPayType.
     */
    private int showPayType = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogStyle);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.window_recharge, null);
        SuperTextView stv_title = (SuperTextView) v.findViewById(R.id.stv_title);
        LinearLayout layout_bank = (LinearLayout) v.findViewById(R.id.layout_bank);
        lineBank = v.findViewById(R.id.line_bank);
        textBank = (TextView) v.findViewById(R.id.text_bank);
        imgBank = (ImageView) v.findViewById(R.id.img_bank);
        stv_wechat = (SuperTextView) v.findViewById(R.id.stv_wechat);
        text_money = (SuperTextView) v.findViewById(R.id.text_money);
        textTip = (TextView) v.findViewById(R.id.text_tip);
        // Reset each time the view is built, so a dialog shown again starts out reporting onFinish
        // when it closes.
        isFinish = true;

        // mPrice is appended as given after the currency string, so setPrice must be called before
        // the view is built.
        text_money.setRightString(getContext().getString(R.string.money) + mPrice);
        // Mode 1 hides WeChat and keeps the bank selected even when no card is set; the confirm
        // button then shows a toast instead of paying.
        if (showPayType == 1) {
            stv_wechat.setVisibility(View.GONE);
            layout_bank.setVisibility(View.VISIBLE);
            lineBank.setVisibility(View.VISIBLE);
            isBank = true;
            if (bankBean == null) {
                textBank.setTextColor(ContextCompat.getColor(getContext(), R.color.home_text_gray));
                textBank.setText("暂无绑定银行卡");
                imgBank.setVisibility(View.GONE);
            } else {
                stv_wechat.setRightIcon(R.drawable.choice_normal);
                textBank.setTextColor(ContextCompat.getColor(getContext(), R.color.home_text_black));
                textBank.setText(bankBean.getName() + "(" + bankBean.getLastNum() + ")");
                imgBank.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(bankBean.getIcon()).placeholder(R.drawable.default_img51).centerCrop().into(imgBank);
            }
        } else if (showPayType == 2) {
            stv_wechat.setVisibility(View.VISIBLE);
            layout_bank.setVisibility(View.GONE);
            lineBank.setVisibility(View.GONE);
            isBank = false;
            stv_wechat.setRightIcon(R.drawable.choice_selected);
        } else {
            // Any other mode shows both options and preselects the bank card when one is set,
            // WeChat otherwise.
            if (bankBean == null) {
                isBank = false;
                textBank.setTextColor(ContextCompat.getColor(getContext(), R.color.home_text_gray));
                textBank.setText("暂无绑定银行卡");
                imgBank.setVisibility(View.GONE);
                stv_wechat.setRightIcon(R.drawable.choice_selected);
            } else {
                isBank = true;
                stv_wechat.setRightIcon(R.drawable.choice_normal);
                textBank.setTextColor(ContextCompat.getColor(getContext(), R.color.home_text_black));
                textBank.setText(bankBean.getName() + "(" + bankBean.getLastNum() + ")");
                imgBank.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(bankBean.getIcon()).placeholder(R.drawable.default_img51).centerCrop().into(imgBank);
            }
        }

        stv_title.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                dismiss();
            }
        });

        layout_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no card, the row opens the bank flow and clears isFinish so closing does
                // not also report onFinish; without a Callback the tap does nothing.
                if (bankBean == null) {
                    if (callback != null) {
                        callback.onClickedGoBank();
                        isFinish = false;
                        dismiss();
                    }
                } else {
                    // A tap on the card row while the card is already selected opens the bank flow
                    // and closes the dialog; a tap while WeChat is selected only switches the
                    // selection to the card.
                    if (isBank) {
                        if (callback != null) {
                            callback.onClickedGoBank();
                            dismiss();
                        }
                    } else {
                        isBank = true;
                        stv_wechat.setRightIcon(R.drawable.choice_normal);
                    }
                }
            }
        });

        stv_wechat.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                // Choosing WeChat only sets isBank to false and marks the WeChat icon; nothing
                // else is checked.
                isBank = false;
                stv_wechat.setRightIcon(R.drawable.choice_selected);
            }
        });

        v.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // isFinish is cleared before branching, so once confirm has been pressed with a
                // Callback set, a later close, even a manual one after a card payment or the
                // toast, skips onFinish.
                if (callback != null) {
                    isFinish = false;
                    if (isBank) {
                        if (bankBean != null) {
                            // Card payment leaves the dialog open, so closing it is up to the
                            // Callback or the user.
                            callback.onPayBankClicked(bankBean.getPhone(), bankBean.getBankId());
                        } else {
                            ToastUtils.showShortToast("请绑定银行卡");
                        }
                    } else {
                        callback.onPayWechatClicked();
                        dismiss();
                    }
                } else {
                    // Without a Callback the button only closes the dialog, and because isFinish
                    // is still true, onFinish fires.
                    dismiss();
                }
            }
        });

        return v;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Example: closing with the title's close icon right after opening keeps isFinish true and
        // calls onFinish; paying with WeChat clears it first, so the dismiss that follows skips
        // onFinish.
        if (callFinish != null && isFinish) {
            callFinish.onFinish();
        }
    }

    @Override
    public void dismiss() {
        // Sending every dismiss through dismissAllowingStateLoss avoids the IllegalStateException
        // a normal dismiss throws once the host has saved its state.
        dismissAllowingStateLoss();
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Works only after onCreateView has run, because textTip is null before that; an empty tip
     * leaves any tip already shown unchanged.
     */
    public void setTip(String tip) {
        if (!TextUtils.isEmpty(tip) && textTip != null) {
            textTip.setText(tip);
            textTip.setVisibility(View.VISIBLE);
        }
    }

    public void setBankBean(UnionPayInfoBean bankBean) {
        this.bankBean = bankBean;
    }

    public void setPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public interface Callback {
        void onClickedGoBank();

        void onPayBankClicked(String phone, String bankId);

        void onPayWechatClicked();
    }

    public CallbackFinish getCallFinish() {
        return callFinish;
    }

    public void setCallFinish(CallbackFinish callFinish) {
        this.callFinish = callFinish;
    }

    public interface CallbackFinish {
        void onFinish();
    }

    /**
     * 仅银联:1,仅微信:2,其他:两者都显示  默认0
     *
     * @param showPayType
     */
    public void setShowPayType(int showPayType) {
        this.showPayType = showPayType;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog window exists, to anchor it full width at the bottom; both lookups
        // may return null.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                initParams(window);
            }
        }
    }

    void initParams(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

}
