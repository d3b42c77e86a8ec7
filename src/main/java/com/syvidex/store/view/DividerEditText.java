/*
 * An EditText that regroups its characters with spaces on every edit, following a pattern of group
 * lengths. Each text change reaches format, which strips all spaces, rebuilds the groups, replaces
 * the whole text and puts the caret back after the same count of non-space characters. Because
 * that replace fires the watcher again, the mFormatting flag makes the nested call return at once.
 * The length filter allows the sum of the group lengths plus one space between each pair of
 * groups.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 分组显示的输入框：按pattern在各组之间插入空格，例如手机号 {3, 4, 4} 显示为 "138 1234 5678"。
 * getNonSeparatorText返回去掉空格的内容。
 */
public class DividerEditText extends AppCompatEditText {

    private static final char SEPARATOR = ' ';

    private int[] mPattern = {3, 4, 4};
    /**
     * Set only while format writes its own result into the Editable.
     */
    private boolean mFormatting;

    public DividerEditText(Context context) {
        this(context, null);
    }

    public DividerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DividerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        applyMaxLength();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                format(s);
            }
        });
    }

    /**
     * 每组的长度，例如身份证 {3, 3, 4, 4, 4}
     */
    public void setPattern(int[] pattern) {
        mPattern = pattern;
        // The new length limit is installed before reformatting, so the existing text is regrouped
        // under the new pattern.
        applyMaxLength();
        Editable text = getText();
        if (text != null) {
            format(text);
        }
    }

    public String getNonSeparatorText() {
        Editable text = getText();
        // Strips every space, including any space the user typed.
        return text == null ? "" : text.toString().replace(String.valueOf(SEPARATOR), "");
    }

    private void applyMaxLength() {
        int max = 0;
        for (int length : mPattern) {
            max += length;
        }
        // setFilters replaces all filters set earlier on this field. With {3, 4, 4}: 11 characters
        // plus 2 spaces gives 13, the length of "138 1234 5678".
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(max + mPattern.length - 1)});
    }

    /**
     * Rebuilds the groups and keeps the caret after the same number of non-separator characters.
     */
    private void format(Editable s) {
        if (mFormatting) {
            return;
        }
        String raw = s.toString();
        // getSelectionEnd is negative when there is no selection, and the caret is then treated as
        // being at the end. Otherwise it is clamped to the text length.
        int selection = getSelectionEnd() < 0 ? raw.length() : Math.min(getSelectionEnd(), raw.length());
        int charsBeforeCaret = 0;
        // Counts only the real characters before the caret, because the spaces before it are about
        // to move.
        for (int i = 0; i < selection; i++) {
            if (raw.charAt(i) != SEPARATOR) {
                charsBeforeCaret++;
            }
        }
        String plain = raw.replace(String.valueOf(SEPARATOR), "");
        StringBuilder sb = new StringBuilder();
        int group = 0;
        int inGroup = 0;
        int caret = 0;
        for (int i = 0; i < plain.length(); i++) {
            // A space goes in only before the first character of the next group, so the text never
            // ends in a space. Once the last group is reached, no more spaces are added and any
            // extra characters stay in that group.
            if (group < mPattern.length - 1 && inGroup == mPattern[group]) {
                sb.append(SEPARATOR);
                group++;
                inGroup = 0;
            }
            sb.append(plain.charAt(i));
            inGroup++;
            // The caret lands right after the charsBeforeCaret-th real character. For example, raw
            // "1381" with the caret at 4 gives "138 1" with the caret at 5. If no characters come
            // before the caret, it stays at 0.
            if (i + 1 == charsBeforeCaret) {
                caret = sb.length();
            }
        }
        String formatted = sb.toString();
        if (!formatted.equals(raw)) {
            mFormatting = true;
            // The replace fires afterTextChanged again, and mFormatting makes that nested call
            // return without formatting.
            s.replace(0, s.length(), formatted);
            mFormatting = false;
            // The caret is moved only when the text changed, and it is clamped because the length
            // filter may have shortened the text.
            setSelection(Math.min(caret, s.length()));
        }
    }
}
