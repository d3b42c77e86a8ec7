/*
 * Rewrites an EditText's hint as a span with an absolute size in dp. By default it also applies
 * the app typeface from TypefaceUtil. The shorter overloads use a size of 12.
 */
package com.syvidex.store.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

public class EditTextUtils {
  private static final int DEFAULT_HINT_SIZE = 12;

  public static void setHintSize(EditText editText) {
    setHintSize(editText, DEFAULT_HINT_SIZE, true);
  }

  public static void setHintSize(EditText editText, boolean useSelfFont) {
    setHintSize(editText, DEFAULT_HINT_SIZE, useSelfFont);
  }

  public static void setHintSize(EditText editText, int size, boolean useSelfFont) {
    if (useSelfFont) {
      editText.setTypeface(TypefaceUtil.getTypeface());
    }
    // 新建一个可以添加属性的文本对象
    SpannableString ss = new SpannableString(editText.getHint());

    // 新建一个属性对象,设置文字的大小
    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);
    // 附加属性到文本
    ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    editText.setHint(ss);
  }
}
