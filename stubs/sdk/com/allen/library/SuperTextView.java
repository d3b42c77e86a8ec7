// Stand-in for SuperTextView's SuperTextView (not served by any registry): only the members the app calls.
package com.allen.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A row with a left icon and text, a centred text, and a right text followed by a right icon.
 * The texts, colours, sizes and icons can be set from XML with the app's own declarations of
 * sLeftTextString, sCenterTextString, sRightTextString, sLeftTextColor, sRightTextColor,
 * sLeftTextSize, sRightTextSize, sLeftIconRes and sRightIconRes (looked up by name).
 */
public class SuperTextView extends RelativeLayout {

    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView centerText;
    private final TextView rightText;
    private final ImageView rightIcon;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        leftIcon = new ImageView(context);
        leftIcon.setId(View.generateViewId());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = margin;
        addView(leftIcon, lp);

        leftText = new TextView(context);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RIGHT_OF, leftIcon.getId());
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = margin;
        addView(leftText, lp);

        centerText = new TextView(context);
        centerText.setGravity(Gravity.CENTER);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(centerText, lp);

        rightIcon = new ImageView(context);
        rightIcon.setId(View.generateViewId());
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        lp.rightMargin = margin;
        addView(rightIcon, lp);

        rightText = new TextView(context);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(LEFT_OF, rightIcon.getId());
        lp.addRule(CENTER_VERTICAL);
        lp.rightMargin = margin;
        addView(rightText, lp);

        // This stub reads only these nine attributes; the real SuperTextView also reads many more,
        // such as its top and bottom texts and its divider lines.
        if (attrs != null) {
            leftText.setText(readText(attrs, "sLeftTextString"));
            centerText.setText(readText(attrs, "sCenterTextString"));
            rightText.setText(readText(attrs, "sRightTextString"));
            applyColor(attrs, "sLeftTextColor", leftText);
            applyColor(attrs, "sRightTextColor", rightText);
            applySize(attrs, "sLeftTextSize", leftText);
            applySize(attrs, "sRightTextSize", rightText);
            leftIcon.setImageDrawable(readDrawable(attrs, "sLeftIconRes"));
            rightIcon.setImageDrawable(readDrawable(attrs, "sRightIconRes"));
        }
    }

    /** Reads one attribute declared by the app under this name; null when not declared. */
    private TypedArray read(AttributeSet attrs, String name) {
        // In this stub an attribute counts only if the app itself declares it under this name,
        // found by looking the name up in the app's package; a name the app does not declare gives
        // 0 and null, so that attribute is ignored. The real SuperTextView declares these
        // attributes in its own library resources and reads them through its styleable.
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        return id == 0 ? null : getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    private CharSequence readText(AttributeSet attrs, String name) {
        TypedArray a = read(attrs, name);
        if (a == null) {
            return null;
        }
        CharSequence text = a.getText(0);
        a.recycle();
        return text;
    }

    private void applyColor(AttributeSet attrs, String name, TextView view) {
        TypedArray a = read(attrs, name);
        if (a != null) {
            ColorStateList color = a.getColorStateList(0);
            if (color != null) {
                view.setTextColor(color);
            }
            a.recycle();
        }
    }

    private void applySize(AttributeSet attrs, String name, TextView view) {
        TypedArray a = read(attrs, name);
        if (a != null) {
            if (a.hasValue(0)) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(0, view.getTextSize()));
            }
            a.recycle();
        }
    }

    private Drawable readDrawable(AttributeSet attrs, String name) {
        TypedArray a = read(attrs, name);
        if (a == null) {
            return null;
        }
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        return drawable;
    }

    public SuperTextView setRightString(CharSequence string) {
        rightText.setText(string);
        return this;
    }

    public SuperTextView setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        return this;
    }

    public SuperTextView setRightImageViewClickListener(final OnRightImageViewClickListener listener) {
        rightIcon.setOnClickListener(listener == null ? null : v -> listener.onClickListener(rightIcon));
        return this;
    }

    public SuperTextView setOnSuperTextViewClickListener(final OnSuperTextViewClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onClickListener(this));
        return this;
    }

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public interface OnRightImageViewClickListener {
        void onClickListener(ImageView imageView);
    }
}
