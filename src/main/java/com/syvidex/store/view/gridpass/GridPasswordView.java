/*
 * A six-cell code entry made of a row of bordered TextViews, with a transparent numeric EditText
 * of the same height stacked over it. Touches and keyboard input go to the EditText, and after
 * each change its text is copied into the cells, either as plain characters or as the mask. The
 * listener hears about every change, and about completion when six characters are present.
 * setPasswordVisibility re-renders the current text in the other mode.
 */
package com.syvidex.store.view.gridpass;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6格数字密码/验证码输入框。输入由一个透明的EditText接收，各格显示对应的字符（密码不可见时显示圆点）。
 */
public class GridPasswordView extends FrameLayout {

    private static final int PASSWORD_LENGTH = 6;
    private static final String PASSWORD_MASK = "●";

    private final EditText mInputView;
    private final TextView[] mCells = new TextView[PASSWORD_LENGTH];
    private boolean mPasswordVisible;
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 44dp in pixels, e.g. 132 px at density 3; used as the height of both the cell row and
        // the input.
        int cellSize = (int) (44 * density);

        LinearLayout cells = new LinearLayout(context);
        cells.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.parseColor("#333333"));
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            // The border is at least 1 px, so at density 0.75 it is 1 px instead of 0.
            border.setStroke(Math.max(1, (int) density), Color.parseColor("#DDDDDD"));
            border.setColor(Color.WHITE);
            cell.setBackground(border);
            // Width 0 with weight 1 splits the row evenly, after the 6dp gaps before every cell
            // except the first.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, cellSize, 1);
            if (i > 0) {
                lp.leftMargin = (int) (6 * density);
            }
            cells.addView(cell, lp);
            mCells[i] = cell;
        }
        // The cells are added first, so the EditText added later is drawn above them and gets
        // touches first.
        addView(cells, new LayoutParams(LayoutParams.MATCH_PARENT, cellSize));

        mInputView = new EditText(context);
        mInputView.setBackground(null);
        // Transparent text and a hidden cursor leave only the cells visible.
        mInputView.setTextColor(Color.TRANSPARENT);
        mInputView.setCursorVisible(false);
        mInputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter stops input at six characters.
        mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                refreshCells(psw);
                // The cells refresh even when no listener is set.
                if (mListener != null) {
                    mListener.onTextChanged(psw);
                    // Fires on every change that leaves exactly six characters, not only the first
                    // time the count reaches six.
                    if (psw.length() == PASSWORD_LENGTH) {
                        mListener.onInputFinish(psw);
                    }
                }
            }
        });
        addView(mInputView, new LayoutParams(LayoutParams.MATCH_PARENT, cellSize));
    }

    private void refreshCells(String psw) {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // For example, "12" with visibility off shows two masks followed by four empty cells.
            if (i < psw.length()) {
                mCells[i].setText(mPasswordVisible ? String.valueOf(psw.charAt(i)) : PASSWORD_MASK);
            } else {
                mCells[i].setText("");
            }
        }
    }

    /**
     * true显示输入的字符，false显示圆点
     */
    public void setPasswordVisibility(boolean visible) {
        mPasswordVisible = visible;
        // Re-renders the current text directly, because changing the mode does not change the text
        // and so does not fire the watcher.
        refreshCells(getPassWord());
    }

    public String getPassWord() {
        return mInputView.getText().toString();
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    /**
     * 获取焦点并弹出软键盘
     */
    public void forceInputViewGetFocus() {
        // Focus is enabled before requestFocus, so the request can succeed in touch mode.
        mInputView.setFocusable(true);
        mInputView.setFocusableInTouchMode(true);
        mInputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is requested only when the input method service is available.
            imm.showSoftInput(mInputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Both callbacks are invoked from the EditText's afterTextChanged with the full current text.
     */
    public interface OnPasswordChangedListener {
        /**
         * 每次输入或删除后调用
         */
        void onTextChanged(String psw);

        /**
         * 输满6位时调用
         */
        void onInputFinish(String psw);
    }

    /**
     * 空实现，只覆盖需要的方法
     */
    public static class OnPasswordChangedListenerAdapter implements OnPasswordChangedListener {

        @Override
        public void onTextChanged(String psw) {

        }

        @Override
        public void onInputFinish(String psw) {

        }
    }
}
