/*
 * Title view that places a row of tag icons next to the title text. Style, size, colour and line
 * count come from styled attributes at construction. setText stores the title and tag codes, then
 * rebuilds the tag row. The icon row's total width is summed in dp and passed with the title to
 * TextViewTools when both tags and a non-empty title are present.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvidex.store.R;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.TextViewTools;

import java.util.List;

public class TitleLayout extends FrameLayout {
    private TextView tvTitle;
    private LinearLayout llTags;
    private String mTitle;
    private List<String> mTags;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The numeric indices are positions in the TitleLayout styleable array, so they depend on
        // the order its attributes are declared.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);

        // The default of 13 is in pixels, not sp or dp, because getDimensionPixelSize returns its
        // default unchanged.
        int textSize = typedArray.getDimensionPixelSize(0, 13);
        int textColor = typedArray.getColor(2, 0xFF404040);
        // A default of 1 is Typeface.BOLD when passed to defaultFromStyle.
        int typefaceStyle = typedArray.getInt(1, 1);
        // A value of -1 marks "not set", so the line count and tag padding are changed only when
        // the attribute is present.
        int maxLine = typedArray.getInt(3, -1);
        int paddingTop = typedArray.getDimensionPixelSize(4, -1);

        typedArray.recycle();

        LayoutInflater.from(getContext()).inflate(R.layout.view_item_title, this);
        tvTitle = findViewById(R.id.title_layout_tv);
        llTags = findViewById(R.id.title_layout_ll_tags);

        // setTextSize takes sp by default, so the pixel value is converted back first.
        tvTitle.setTextSize(ScreenUtils.px2sp(getContext(), textSize));
        tvTitle.setTextColor(textColor);
        tvTitle.setTypeface(Typeface.defaultFromStyle(typefaceStyle));
        if (maxLine > -1) {
            tvTitle.setLines(maxLine);
        }
        if (paddingTop > -1) {
            llTags.setPadding(0, paddingTop, 0, 0);
        }
    }

    public void setText(String text, List<String> tags) {
        this.mTitle = text;
        this.mTags = tags;
        changeView();
    }

    /**
     * Clears and rebuilds the icon row on every call, so tags from a previous setText call do not
     * accumulate.
     */
    private void changeView() {
        llTags.removeAllViews();

        int width = 0;
        if (mTags != null && mTags.size() > 0) {
            for (int i = 0; i < mTags.size(); i++) {
                ImageView iv = new ImageView(getContext());
                // The view is added before its layout params are touched because adding it assigns
                // LinearLayout params, which are needed for the cast below.
                llTags.addView(iv);
                iv.getLayoutParams().height = ScreenUtils.dp2px(getContext(), 15);

                // Each known code adds its icon width plus the 4dp right margin. For example, tags
                // "2" and "3" give 36 + 48 = 84. An unknown code still adds a 15dp-high empty
                // ImageView but adds nothing to the width.
                if ("2".equals(mTags.get(i))) {
                    iv.getLayoutParams().width = ScreenUtils.dp2px(getContext(), 32);
                    iv.setImageResource(R.drawable.tags_hot);
                    width += 36;
                } else if ("1".equals(mTags.get(i))) {
                    iv.getLayoutParams().width = ScreenUtils.dp2px(getContext(), 32);
                    iv.setImageResource(R.drawable.tags_new);
                    width += 36;
                } else if ("3".equals(mTags.get(i))) {
                    iv.getLayoutParams().width = ScreenUtils.dp2px(getContext(), 44);
                    iv.setImageResource(R.drawable.tags_mall);
                    width += 48;
                } else if ("4".equals(mTags.get(i))) {
                    iv.getLayoutParams().width = ScreenUtils.dp2px(getContext(), 52);
                    iv.setImageResource(R.drawable.tags_new_user);
                    width += 56;
                }

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
                params.rightMargin = ScreenUtils.dp2px(getContext(), 4);
            }
        }

        if (mTags != null && mTags.size() > 0 && !TextUtils.isEmpty(mTitle)) {
            // Tag widths are only passed along when there are tags and the title is not empty.
            tvTitle.setText(TextViewTools.getSpannableString(getContext(), width, mTitle));
        } else {
            // Without tags, or with an empty or null title, the title is set as plain text.
            tvTitle.setText(mTitle);
        }
    }
}
