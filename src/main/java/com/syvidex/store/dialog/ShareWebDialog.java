/*
 * Shows a bottom dialog with seven share options, each of which reports its index to a callback
 * and then closes the dialog. Callers set the callback and hideSecond on the instance before it is
 * shown. onCreateView binds the views, applies hideSecond and attaches the click handlers, and
 * onStart sets the window to full width and content height at the bottom edge of the screen.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvidex.store.R;

public class ShareWebDialog extends DialogFragment {

    @BindView(R.id.layout0)
    LinearLayout layout0;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.layout4)
    LinearLayout layout4;
    @BindView(R.id.layout5)
    LinearLayout layout5;
    @BindView(R.id.layout6)
    LinearLayout layout6;
    @BindView(R.id.btn)
    TextView btn;
    /**
     * May be null; in that case the option rows only close the dialog.
     */
    private Callback callback;
    @BindView(R.id.layout_second)
    LinearLayout layoutSecond;
    /**
     * Read only in onCreateView, so a change takes effect only when the view is next created.
     */
    private boolean hideSecond = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, because it is applied only to a dialog created
        // afterwards.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's layout params, so the window size is set
        // in initParams instead.
        View view = inflater.inflate(R.layout.dialog_share_web, null);
        ButterKnife.bind(this, view);

        if (hideSecond) {
            layoutSecond.setVisibility(View.GONE);
        }

        // Row layoutN reports index N, so layout0 to layout6 send 0 to 6, and every row dismisses
        // the dialog whether or not a callback is set.
        layout0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClicked(0);
                }
                dismiss();
            }
        });

        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClicked(1);
                }
                dismiss();
            }
        });

        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClicked(2);
                }
                dismiss();
            }
        });

        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClicked(3);
                }
                dismiss();
            }
        });

        layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClicked(4);
                }
                dismiss();
            }
        });

        layout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClicked(5);
                }
                dismiss();
            }
        });

        layout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClicked(6);
                }
                dismiss();
            }
        });

        // Closes the dialog without calling the callback.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setHideSecond(boolean hideSecond) {
        this.hideSecond = hideSecond;
    }

    public interface Callback {
        void onItemClicked(int index);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is shown as an embedded view rather than as a
        // dialog, so the window is left unchanged in that case.
        if (null != getDialog()) {
            Window window = getDialog().getWindow();
            if (null != window) {
                initParams(window);
            }
        }
    }

    /**
     * 初始化窗口参数
     */
    void initParams(Window window) {
        // Runs from onStart, once the dialog window exists, and replaces the width, height and
        // gravity of its current attributes.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 高度
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
}
