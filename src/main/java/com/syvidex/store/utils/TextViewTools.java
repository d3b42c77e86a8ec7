/*
 * Formats amounts as a ¥ string with two decimals. It can also return them as spans that shrink
 * the symbol or the decimal part. It prepares text layout by hand: a first-line leading margin,
 * and a line breaker that measures each character with the TextView's own paint. Every amount
 * method goes through formatMoney, which rounds half up with BigDecimal, so "12.345" becomes
 * "¥12.35". autoSplitText reads the view's current width and padding, so it only changes text
 * after layout.
 */
package com.syvidex.store.utils;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * TextView文字工具：金额格式、首行缩进、手动换行
 */
public final class TextViewTools {

    private static final String MONEY_SYMBOL = "¥";
    /**
     * 金额中货币符号/小数部分的缩小比例
     */
    private static final float SMALL_RATIO = 0.76f;

    private TextViewTools() {
    }

    /**
     * 两位小数的金额，例如 "12.5" 为 "¥12.50"；不是数字的原样加符号
     */
    public static String getMoneyString(String money) {
        return MONEY_SYMBOL + formatMoney(money);
    }

    /**
     * 同getMoneyString(String)，货币符号按ratio缩小
     */
    public static CharSequence getMoneyString(float ratio, String money) {
        SpannableString ss = new SpannableString(getMoneyString(money));
        // The span covers only the symbol's characters, from 0 to 1 for "¥".
        ss.setSpan(new RelativeSizeSpan(ratio), 0, MONEY_SYMBOL.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 同getMoneyString(String)，货币符号和小数部分缩小，例如 "¥12.50" 中的 "¥" 和 ".50"
     */
    public static CharSequence getMoneyFloatString(String money) {
        String text = getMoneyString(money);
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new RelativeSizeSpan(SMALL_RATIO), 0, MONEY_SYMBOL.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // indexOf finds the first dot; in "¥12.50" it is at 3, so ".50" is shrunk. dot > 0 skips
        // text without a dot, such as non-numeric input passed through unchanged.
        int dot = text.indexOf('.');
        if (dot > 0) {
            ss.setSpan(new RelativeSizeSpan(SMALL_RATIO), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    private static String formatMoney(String money) {
        // Both null and "" are shown as "0.00".
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        try {
            // trim lets " 8 " parse. toPlainString avoids exponent form, so "1E+3" gives
            // "1000.00".
            return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "free", is returned as given, so the caller still
            // shows something after the symbol.
            return money;
        }
    }

    /**
     * 首行缩进widthDp（给放在文字前面的标签/图标留出位置），其余行不缩进
     */
    public static SpannableString getSpannableString(Context context, int widthDp, String text) {
        SpannableString ss = new SpannableString(text);
        // Converts dp to px with rounding: 20dp at density 2.75 gives 55.5, truncated to 55.
        int first = (int) (widthDp * context.getResources().getDisplayMetrics().density + 0.5f);
        ss.setSpan(new LeadingMarginSpan.Standard(first, 0), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * 按TextView当前的宽度逐字换行（不按单词断行），以indent开头的段落（例如 "1.更新内容"）的后续行用空格缩进到indent之后，
     * 返回换好行的文字。TextView需要已经完成布局。
     */
    public static String autoSplitText(TextView tv, String indent) {
        String rawText = tv.getText().toString();
        Paint paint = tv.getPaint();
        // The usable width excludes padding. Before layout getWidth is 0, so width is at most 0
        // and the text comes back unchanged.
        float width = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        if (width <= 0) {
            return rawText;
        }
        // Spaces whose width is closest to the indent, e.g. "1." is about as wide as two spaces.
        StringBuilder indentSpace = new StringBuilder();
        float indentWidth = paint.measureText(indent);
        float spaceWidth = paint.measureText(" ");
        // This guard avoids dividing by zero when a space measures 0; in that case no indent
        // spaces are added.
        if (spaceWidth > 0) {
            // For example, an indent 20px wide with 9px spaces gives round(2.22) = 2 spaces.
            int count = Math.round(indentWidth / spaceWidth);
            for (int i = 0; i < count; i++) {
                indentSpace.append(' ');
            }
        }

        // \r is removed first, so \r\n ends split the same way as \n. Existing breaks are kept,
        // and each paragraph is wrapped on its own.
        String[] lines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sb = new StringBuilder();
        for (int l = 0; l < lines.length; l++) {
            String line = lines[l];
            boolean indentLine = startsLikeIndent(line, indent);
            // A paragraph that fits is copied whole, without measuring each character.
            if (paint.measureText(line) <= width) {
                sb.append(line);
            } else {
                float lineWidth = 0;
                boolean lineHasChar = false;
                int i = 0;
                while (i < line.length()) {
                    char ch = line.charAt(i);
                    // Each character is measured alone, so the running sum can differ slightly
                    // from measureText of the whole run.
                    lineWidth += paint.measureText(String.valueOf(ch));
                    // A line always takes at least one character, so a very narrow view cannot loop.
                    if (lineWidth <= width || !lineHasChar) {
                        sb.append(ch);
                        lineHasChar = true;
                        i++;
                    } else {
                        // A break does not consume ch. The loop tries the same character again on
                        // the new line, whose width starts at the indent width when the paragraph
                        // is an indented one.
                        sb.append("\n");
                        lineHasChar = false;
                        lineWidth = 0;
                        if (indentLine) {
                            sb.append(indentSpace);
                            lineWidth = paint.measureText(indentSpace.toString());
                        }
                    }
                }
            }
            // The newline between paragraphs is added back after every paragraph except the last.
            if (l < lines.length - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * "1." style indents match any number followed by the same punctuation ("2.", "10.").
     */
    private static boolean startsLikeIndent(String line, String indent) {
        if (line.startsWith(indent)) {
            return true;
        }
        // Removes leading digits, so "1." becomes "." and lines such as "12.abc" match. An indent
        // with no leading digits leaves suffix as long as indent, so the length test fails and
        // only startsWith counts.
        String suffix = indent.replaceAll("^\\d+", "");
        return suffix.length() < indent.length() && line.matches("^\\d+" + java.util.regex.Pattern.quote(suffix) + ".*");
    }
}
