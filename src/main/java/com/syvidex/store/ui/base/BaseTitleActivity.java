/*
 * Inserts a title bar at the top of the activity's root view during init, then binds its children,
 * chooses which left and right icons or texts are visible, wires the clicks and applies a colour
 * style. Every step after inflation runs only for the default title layout, because they look up
 * that layout's view ids. A subclass returning INVALID_LAYOUT_TITLE_ID gets no title bar, and one
 * returning another layout gets it inflated but otherwise untouched. Subclasses choose the
 * arrangement and colours by overriding getTitleLayoutStyle and getTitleStyle with the constants
 * below; the left button defaults to going back.
 */
package com.syvidex.store.ui.base;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvidex.store.R;
import com.syvidex.store.utils.ScreenUtils;

public abstract class BaseTitleActivity extends BaseActivity {

    protected static final int INVALID_LAYOUT_TITLE_ID = -1;
    protected static final int LAYOUT_NORMAL_TITLE_ID = R.layout.layout_title_normal;

    /**
     * Style and arrangement values are compared only by equality; a value outside these constants
     * matches nothing and leaves the layout's own settings in place.
     */
    protected static final int TITLE_NORMAL_STYLE = 273;
    protected static final int TITLE_WHITE_STYLE = 546;
    protected static final int TITLE_CUSTOM_STYLE = 819;
    protected static final int TITLE_LAYOUT_TEXT_TEXT = 1638;
    protected static final int TITLE_LAYOUT_TEXT_IMAGE = 1911;
    protected static final int TITLE_LAYOUT_IMAGE_TEXT = 1092;
    protected static final int TITLE_LAYOUT_IMAGE_IMAGE = 1365;
    protected static final int TITLE_LAYOUT_NONE = 2184;

    protected View mTitleView;
    protected View mLine;
    protected RelativeLayout mRlTitleContainer;
    protected ImageView mIvTitleLeft;
    protected ImageView mIvTitleRight;
    protected TextView mTvTitle;
    protected TextView mTvTitleLeft;
    protected TextView mTvTitleRight;

    /**
     * 标题内容容器，默认为content中的第一个子View
     */
    protected ViewGroup getTitleContainer() {
        // Works only after setContentView, which BaseActivity.onCreate calls before init.
        FrameLayout contentParent = getWindow().getDecorView().findViewById(android.R.id.content);
        return (ViewGroup) contentParent.getChildAt(0);
    }

    protected int getTitleLayoutId() {
        return LAYOUT_NORMAL_TITLE_ID;
    }

    @Override
    protected void init() {
        // Inflation must come first, because the later steps look up views inside the inflated
        // title. The style is applied last.
        addHeader();
        initTitleChildView();
        setTitleLayout();
        initListener();
        setTitleStyle();
    }

    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    protected int getTitleLayoutStyle() {
        return TITLE_LAYOUT_IMAGE_TEXT;
    }

    protected void addHeader() {
        final int layoutId = getTitleLayoutId();
        if (INVALID_LAYOUT_TITLE_ID != layoutId) {
            mTitleView = LayoutInflater
                    .from(this)
                    .inflate(layoutId, getTitleContainer(), false);
            getTitleContainer().addView(mTitleView, 0);
        }
    }

    private void initTitleChildView() {
        if (getTitleLayoutId() != LAYOUT_NORMAL_TITLE_ID) {
            return;
        }
        mRlTitleContainer = findViewById(R.id.rl_title_container);
        mTvTitle = findViewById(R.id.tv_title);
        mIvTitleLeft = findViewById(R.id.iv_title_left);
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mIvTitleRight = findViewById(R.id.iv_title_right);
        mTvTitleRight = findViewById(R.id.tv_title_right);
        mLine = findViewById(R.id.title_bottom_line);
        int statusBarSize = ScreenUtils.getStatusBarSize(this);
        // The new LinearLayout params are built from a plain ViewGroup.LayoutParams, so only width
        // and height are carried over and the top margin becomes the status-bar height.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(mRlTitleContainer.getLayoutParams());
        layoutParams.topMargin = statusBarSize;
        mRlTitleContainer.setLayoutParams(layoutParams);
    }

    private void initListener() {
        if (getTitleLayoutId() != LAYOUT_NORMAL_TITLE_ID) {
            return;
        }
        // Each side shares one listener between its icon and its text, so either view triggers the
        // same callback.
        View.OnClickListener leftClickListener = view -> onLeftClick();
        mIvTitleLeft.setOnClickListener(leftClickListener);
        mTvTitleLeft.setOnClickListener(leftClickListener);
        View.OnClickListener rightClickListener = view -> onRightClick();
        mIvTitleRight.setOnClickListener(rightClickListener);
        mTvTitleRight.setOnClickListener(rightClickListener);
    }

    private void setTitleLayout() {
        if (getTitleLayoutId() != LAYOUT_NORMAL_TITLE_ID) {
            return;
        }
        final int titleLayoutStyle = getTitleLayoutStyle();
        // The guard lists exactly the switch cases, so default is never reached. For IMAGE_TEXT,
        // only the left icon and right text are shown. INVISIBLE keeps the hidden views' space, so
        // the title's position does not shift.
        if (titleLayoutStyle == TITLE_LAYOUT_TEXT_TEXT
                || titleLayoutStyle == TITLE_LAYOUT_TEXT_IMAGE
                || titleLayoutStyle == TITLE_LAYOUT_IMAGE_TEXT
                || titleLayoutStyle == TITLE_LAYOUT_IMAGE_IMAGE
                || titleLayoutStyle == TITLE_LAYOUT_NONE)
            switch (titleLayoutStyle) {
                case TITLE_LAYOUT_TEXT_TEXT:
                    setTitleItemVisible(false, true, false, true);
                    break;
                case TITLE_LAYOUT_TEXT_IMAGE:
                    setTitleItemVisible(false, true, true, false);
                    break;
                case TITLE_LAYOUT_IMAGE_TEXT:
                    setTitleItemVisible(true, false, false, true);
                    break;
                case TITLE_LAYOUT_IMAGE_IMAGE:
                    setTitleItemVisible(true, false, true, false);
                    break;
                case TITLE_LAYOUT_NONE:
                    setTitleItemVisible(false, false, false, false);
                    break;
                default:
                    break;
            }
    }

    private void setTitleItemVisible(boolean iVisibleLeft, boolean tvVisibleLeft,
                                     boolean iVisibleRight, boolean tvVisibleRight) {
        mIvTitleLeft.setVisibility(iVisibleLeft ? View.VISIBLE : View.INVISIBLE);
        mTvTitleLeft.setVisibility(tvVisibleLeft ? View.VISIBLE : View.INVISIBLE);
        mIvTitleRight.setVisibility(iVisibleRight ? View.VISIBLE : View.INVISIBLE);
        mTvTitleRight.setVisibility(tvVisibleRight ? View.VISIBLE : View.INVISIBLE);
    }

    private void setTitleStyle() {
        if (getTitleLayoutId() != LAYOUT_NORMAL_TITLE_ID) {
            return;
        }
        final int titleStyle = getTitleStyle();
        // TITLE_CUSTOM_STYLE maps to the transparent style; any other value leaves the colours
        // from the layout.
        if (titleStyle == TITLE_NORMAL_STYLE) {
            setTitleNormalStyle();
        } else if (titleStyle == TITLE_WHITE_STYLE) {
            setTitleWhiteStyle();
        } else if (titleStyle == TITLE_CUSTOM_STYLE) {
            setTitleTransparentStyle();
        }
    }

    /**
     * 设置标题为默认样式（深色背景）
     */
    protected void setTitleNormalStyle() {
        // Opaque dark grey background (ARGB); the bottom line is hidden.
        mTitleView.setBackgroundColor(0xFF232323);
        mLine.setVisibility(View.GONE);
    }

    /**
     * 设置标题为空白样式（白色背景）
     */
    protected void setTitleWhiteStyle() {
        // The white background is paired with dark status-bar text; the title texts take the
        // title_text_color resource.
        setStatusBarDarkFont();
        mTitleView.setBackgroundColor(Color.WHITE);
        mTvTitle.setTextColor(ScreenUtils.getColor(this, R.color.title_text_color));
        mTvTitleLeft.setTextColor(ScreenUtils.getColor(this, R.color.title_text_color));
        mTvTitleRight.setTextColor(ScreenUtils.getColor(this, R.color.title_text_color));
        mLine.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题为透明样式
     */
    private void setTitleTransparentStyle() {
        mTitleView.setBackgroundColor(Color.TRANSPARENT);
        mLine.setVisibility(View.GONE);
    }

    /**
     * 左侧按钮点击，默认返回
     */
    protected void onLeftClick() {
        onBackPressed();
    }

    /**
     * 右侧按钮点击，子类可重写
     */
    protected void onRightClick() {

    }
}
