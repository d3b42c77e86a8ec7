/*
 * Static helpers that reach resources and storage through the application instance. They cover
 * resource lookups, quiet closing, short number and phone formatting, list joining, tagged rich
 * text and app file paths. The tag methods append one space per tag to a SpannableStringBuilder
 * and cover it with a MarginImageSpan, which draws either a level icon or a TagDrawable sized from
 * 14dp. The directory getters prefer external app storage and fall back to internal files. The
 * file helpers name files after a url's last path segment or after the current time.
 */
package com.syvidex.store.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.syvidex.store.MyApp;
import com.syvidex.store.R;
import com.syvidex.store.utils.span.MarginImageSpan;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具：资源读取、文件目录、数字/手机号格式化、标签文字
 */
public final class Utils {

    /**
     * Eleven digits starting with 1, such as "13812345678". Spaces, "+86" or any other length
     * fail.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    /**
     * 用户等级 0默认 1新人 2vip 3店铺 4商城，下标即等级
     */
    private static final int[] LEVEL_ICONS = {0, R.drawable.user_level_icon_new, R.drawable.user_level_icon_vip,
            R.drawable.user_level_icon_shop, R.drawable.user_level_icon_mall};

    private static final int TAG_COLOR = Color.parseColor("#FF3B5C");
    private static final int ANCHOR_TAG_COLOR = Color.parseColor("#FF8A00");
    private static final int MANAGE_TAG_COLOR = Color.parseColor("#3D8BFF");

    private Utils() {
    }

    /**
     * Every resource and directory lookup goes through this application instance, so callers need
     * no context of their own.
     */
    private static Context context() {
        return MyApp.getInstance();
    }

    public static String getString(@StringRes int resId) {
        return context().getString(resId);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return context().getString(resId, formatArgs);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static float getDimension(@DimenRes int resId) {
        return context().getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize(@DimenRes int resId) {
        return context().getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    /**
     * Closes quietly; null is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 10000以下原样显示，以上显示为"1.2万"，一亿以上为"1.2亿"（保留一位小数，去掉多余的.0）
     */
    public static String formatNumber(long number) {
        // Values below 10000, negatives included, are shown as they are, so 9999 stays "9999".
        if (number < 10000) {
            return String.valueOf(number);
        } else if (number < 100000000) {
            // For example, 12345 becomes 1.2345, which is floored to 1.2 and gives "1.2万"; 10000
            // gives "1万".
            return trimZero(number / 10000f) + "万";
        } else {
            return trimZero(number / 100000000f) + "亿";
        }
    }

    /**
     * 直播观看人数，同formatNumber，但用"w"表示万
     */
    public static String formatLiveNumber(int number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // Uses the same flooring, so 15600 gives "1.5w".
        return trimZero(number / 10000f) + "w";
    }

    private static String trimZero(float value) {
        // Floors rather than rounds, so 1.29 gives "1.2". Locale.CHINA fixes the decimal point as
        // '.'.
        String str = String.format(Locale.CHINA, "%.1f", Math.floor(value * 10) / 10);
        // Strips a trailing ".0", so 3.0 gives "3".
        return str.endsWith(".0") ? str.substring(0, str.length() - 2) : str;
    }

    /**
     * 手机号中间四位隐藏，例如 13812345678 显示为 138****5678；不是11位的原样返回
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        // Keeps the first 3 and the last 4 characters. Only the length is checked, so any 11
        // characters are masked.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE_PATTERN.matcher(phone).matches();
    }

    public static boolean isNotPhone(String phone) {
        return !isPhone(phone);
    }

    /**
     * 用逗号连接，例如 [1, 2] 变为 "1,2"，空列表为 ""
     */
    public static String generateStr(List<String> list) {
        return generateStr(list, ",");
    }

    public static String generateStr(List<String> list, String separator) {
        if (list == null) {
            return "";
        }
        // An empty list gives "".
        return TextUtils.join(separator, list);
    }

    public static <T> String generateStr(List<T> list, Function<T, String> function) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (T t : list) {
                // A comma goes only before the second and later items, so [a] gives "a"; a null
                // list gives "".
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(function.apply(t));
            }
        }
        return sb.toString();
    }

    /**
     * 商品名称前加标签，例如 ["包邮"] + "T恤" 显示为 [包邮]T恤
     */
    public static SpannableStringBuilder getGoodsTagString(String name, List<String> tags) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (tags != null) {
            for (String tag : tags) {
                // Null and empty tags are skipped inside appendTextTag, so ["", "包邮"] draws one
                // label.
                appendTextTag(ssb, tag, TAG_COLOR);
            }
        }
        if (name != null) {
            ssb.append(name);
        }
        return ssb;
    }

    /**
     * 直播间聊天：标签 + 昵称 + 内容
     */
    public static SpannableStringBuilder getChatTagString(String name, String content, List<String> tags) {
        // Reuses the goods method with a null name to get only the tag prefix. Name and content
        // are then appended directly, with nothing between them.
        SpannableStringBuilder ssb = getGoodsTagString(null, tags);
        if (name != null) {
            ssb.append(name);
        }
        if (content != null) {
            ssb.append(content);
        }
        return ssb;
    }

    public static SpannableStringBuilder getPersonTagString(String level, String anchor) {
        return getPersonTagString(null, level, anchor, "0");
    }

    public static SpannableStringBuilder getPersonTagString(String level, String anchor, String manage) {
        return getPersonTagString(null, level, anchor, manage);
    }

    /**
     * 等级图标、主播("1")、管理员("1")标签，后接文字(可为null)
     */
    public static SpannableStringBuilder getPersonTagString(String text, String level, String anchor, String manage) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // A level that cannot be parsed, or is null, becomes 0. Zero is excluded by levelIndex >
        // 0, since slot 0 holds no drawable.
        int levelIndex = parseInt(level);
        if (levelIndex > 0 && levelIndex < LEVEL_ICONS.length) {
            Drawable drawable = getDrawable(LEVEL_ICONS[levelIndex]);
            if (drawable != null) {
                int height = dp(14);
                // Scales the icon to 14dp tall and keeps its aspect ratio: 60×20 at 42px gives
                // width 126. An icon without an intrinsic height is given 4 times the height.
                int width = drawable.getIntrinsicHeight() > 0
                        ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height * 4;
                drawable.setBounds(0, 0, width, height);
                appendImage(ssb, drawable);
            }
        }
        // Only the exact string "1" adds the label; "01" or "true" do not.
        if ("1".equals(anchor)) {
            appendTextTag(ssb, "主播", ANCHOR_TAG_COLOR);
        }
        if ("1".equals(manage)) {
            appendTextTag(ssb, "管理", MANAGE_TAG_COLOR);
        }
        if (text != null) {
            ssb.append(text);
        }
        return ssb;
    }

    /**
     * "我的"页面的身份标签：没有等级和主播标签时显示"普通会员"
     */
    public static SpannableStringBuilder getMyPersonTagString(String level, String anchor) {
        SpannableStringBuilder ssb = getPersonTagString(level, anchor);
        // Length 0 means no level icon and no anchor label were added, because each tag adds
        // exactly one character. The manage flag is passed as "0".
        if (ssb.length() == 0) {
            appendTextTag(ssb, "普通会员", TAG_COLOR);
        }
        return ssb;
    }

    /**
     * Any failure, null included, maps to 0.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    private static int dp(int dp) {
        // Converts dp to px with rounding: 14dp at density 2.75 is 38.5, and adding 0.5 gives 39.
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void appendImage(SpannableStringBuilder ssb, Drawable drawable) {
        int start = ssb.length();
        // A single placeholder space carries the image span.
        ssb.append(" ");
        ssb.setSpan(new MarginImageSpan(drawable, 0, dp(4)), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void appendTextTag(SpannableStringBuilder ssb, String tag, int color) {
        if (!TextUtils.isEmpty(tag)) {
            appendImage(ssb, new TagDrawable(tag, color, dp(14)));
        }
    }

    /**
     * 圆角描边的文字标签
     */
    private static class TagDrawable extends Drawable {
        private final String mText;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mColor;

        TagDrawable(String text, int color, int height) {
            mText = text;
            mColor = color;
            // Text size is 70% of the height, and padding is a quarter of the height on each side:
            // height 42 gives 29.4px text and 10px padding.
            mPaint.setTextSize(height * 0.7f);
            int padding = height / 4;
            // The bounds are fixed here from the measured text, so appendImage can hand the
            // drawable over without sizing it.
            setBounds(0, 0, (int) mPaint.measureText(text) + padding * 2, height);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            RectF rect = new RectF(getBounds());
            // The stroke is 1/14 of the height, 3px for 42px. Insetting by half the stroke keeps
            // the line inside the bounds.
            float stroke = rect.height() / 14f;
            rect.inset(stroke / 2, stroke / 2);
            mPaint.setColor(mColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            canvas.drawRoundRect(rect, rect.height() / 4, rect.height() / 4, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting the mean of ascent and descent centres the glyphs on the rect's vertical
            // centre.
            canvas.drawText(mText, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /**
     * 外部存储可用时用应用的外部目录，否则用内部files目录；目录不存在则创建
     */
    private static String getDir(String name) {
        File dir = null;
        // The external directory can still be null here, so a second check follows.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context().getExternalFilesDir(name);
        }
        if (dir == null) {
            dir = new File(context().getFilesDir(), name);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 保存到相册的图片/视频目录
     */
    public static String getImageSaveDir() {
        return getDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * 临时图片（拍照、裁剪、压缩、广告图）目录
     */
    public static String getImageCacheDir() {
        return getDir("image_cache");
    }

    /**
     * 礼物动画文件目录
     */
    public static String getGiftDir() {
        return getDir("gift");
    }

    /**
     * 礼物文件以url最后一段为文件名，已下载过的直接使用
     */
    public static File getGiftFile(String dir, String url) {
        return new File(dir, getUrlFileName(url));
    }

    public static String getDownloadFilePath(String dir, String url) {
        return new File(dir, getUrlFileName(url)).getAbsolutePath();
    }

    /**
     * 新文件，以时间命名，扩展名取自原文件或url（没有则为.jpg）
     */
    public static File getImageSaveFile(String dir, String source) {
        // A source ending in "/a.png?w=1" gives the name "a.png" and the suffix ".png". A name
        // without a dot gets ".jpg".
        String name = getUrlFileName(source);
        int dot = name.lastIndexOf('.');
        String suffix = dot >= 0 ? name.substring(dot) : ".jpg";
        // The time is followed by the absolute hash of source, so sources that differ usually get
        // different names even within the same millisecond.
        return new File(dir, System.currentTimeMillis() + "_" + Math.abs(source.hashCode()) + suffix);
    }

    public static File getImageJpgSaveFile(String dir) {
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    public static File getImagePngSaveFile(String dir) {
        return new File(dir, System.currentTimeMillis() + ".png");
    }

    private static String getUrlFileName(String url) {
        String name = url;
        // The query is cut off before the last segment is taken, so "/g/a.svga?v=2" gives
        // "a.svga". A string without '/' comes back whole, and one ending in '/' gives "".
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
