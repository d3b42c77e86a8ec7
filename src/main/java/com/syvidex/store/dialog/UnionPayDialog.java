/*
 * Collects an SMS verification code in a dialog fragment. onCreateView shows a masked phone
 * number, starts a 60-second resend countdown, and wires the clear, resend, confirm and close
 * controls. The caller receives resend taps and the entered code through Callback, and every
 * dismissal through CallFinishback. The phone, the callbacks and the first-request flag are plain
 * fields set through setters, so they must be assigned before the view is created. onStart sizes
 * the window once the dialog exists.
 */
package com.syvidex.store.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.syvidex.store.R;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.ToastUtils;

/**
 * 填写验证码
 */
public class UnionPayDialog extends DialogFragment {

    private String phone;
    /**
     * Passed unchanged to Callback.onCodeClicked on each resend tap; only setFirstGetCode changes
     * it.
     */
    private boolean isFirstGetCode = true;
    private Callback callback;
    private CallFinishback callFinishback;
    CountDownTimer countDownTimer;
    private boolean isFinish = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Dialog样式
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are dropped and the window
        // size comes from initParams instead.
        View mView = inflater.inflate(R.layout.dialog_unionpay, null);
        TextView textPhone = mView.findViewById(R.id.text_phone);
        TextView text_countdown = mView.findViewById(R.id.text_countdown);
        EditText edit_code = mView.findViewById(R.id.edit_code);
        ImageView img_clear = mView.findViewById(R.id.img_clear);
        // The masking needs at least 7 characters. For an 11-character number it keeps characters
        // 0-2 and 7-10 and replaces 3-6 with four asterisks.
        if (!TextUtils.isEmpty(phone)) {
            textPhone.setText("验证码已发送到"
                    + phone.substring(0, 3) + "****" + phone.substring(7)
                    + "手机号");
        }
        // Runs for 60 s with one tick per second; the resend control becomes clickable again only
        // in onFinish.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // The first tick arrives with about 60000 ms left, and 60000 / 1000 = 60 is shown
                // as 59 so the label never reads 60; a tick at 45000 ms shows 45.
                if (seconds == 60) {
                    text_countdown.setText(59 + getString(R.string.bank_countdown));
                } else {
                    text_countdown.setText(seconds + getString(R.string.bank_countdown));
                }
            }

            @Override
            public void onFinish() {
                text_countdown.setText(getString(R.string.bank_getcode));
                text_countdown.setClickable(true);
            }
        };
        edit_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the field has text, and INVISIBLE keeps its
                // space in the layout.
                if (editable.toString().length() > 0) {
                    img_clear.setVisibility(View.VISIBLE);
                } else {
                    img_clear.setVisibility(View.INVISIBLE);
                }
            }
        });
        mView.findViewById(R.id.img_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_code.setText("");
            }
        });
        mView.findViewById(R.id.text_countdown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the timer restarts, so repeated taps cannot request another code
                // until the countdown ends.
                text_countdown.setClickable(false);
                if (null != callback) {
                    callback.onCodeClicked(isFirstGetCode);
                }
                countDownTimer.start();
            }
        });
        mView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input shows a toast and keeps the dialog open;
                // otherwise the code is sent trimmed.
                if (TextUtils.isEmpty(edit_code.getText().toString().trim())) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                if (null != callback) {
                    callback.onPostClicked(edit_code.getText().toString().trim());
                }
                isFinish = false;
                dismiss();
            }
        });
        mView.findViewById(R.id.img_closed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Starts the countdown as soon as the view is built, so resend stays disabled for the
        // first 60 seconds.
        text_countdown.setClickable(false);
        countDownTimer.start();
        return mView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // onFinish is called directly to reset the label and clickability, and cancel then stops
        // any further ticks.
        if (null != countDownTimer) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        // Runs on every dismissal, whether it comes from the confirm button, the close icon or any
        // other dismiss.
        if (null != callFinishback) {
            callFinishback.onFinish();
        }
    }

    public interface Callback {
        void onCodeClicked(boolean isFirstClck);

        void onPostClicked(String code);
    }

    public interface CallFinishback {

        void onFinish();
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isFirstGetCode() {
        return isFirstGetCode;
    }

    public void setFirstGetCode(boolean firstGetCode) {
        isFirstGetCode = firstGetCode;
    }

    public CallFinishback getCallFinishback() {
        return callFinishback;
    }

    public void setCallFinishback(CallFinishback callFinishback) {
        this.callFinishback = callFinishback;
    }

    @Override
    public void onStart() {
        super.onStart();
        //获取dialog对象
        Dialog dialog = getDialog();
        // Window attributes are applied here because the dialog and its window exist by onStart.
        if (dialog != null) {
            //获取dialog所属窗口
            Window window = getDialog().getWindow();
            if (window != null) {
                //设置window属性
                initParams(window);
            }
        }
    }

    void initParams(Window window) {
        //获取Window.LayoutParams属性，Window宽高固定在LayoutParams内部
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置属性
        layoutParams.width = ScreenUtils.dp2px(getContext(), 288);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        // Writing the modified attributes back is what applies them; the 288 dp width has been
        // converted to pixels for the display density.
        window.setAttributes(layoutParams);
    }
}
