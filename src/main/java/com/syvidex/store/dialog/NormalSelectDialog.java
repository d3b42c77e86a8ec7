/*
 * Shows a confirm dialog with two parts. The top shows either a title plus a message or one single
 * block of text, and the bottom shows either a left/right pair of buttons or one done button.
 * Callers set options on the nested Builder, whose setters also choose which top and bottom layout
 * is used. build() puts the builder into the fragment arguments, and convertView later casts the
 * inherited builder back and applies each option to the views ButterKnife has bound. Most size and
 * margin options come in pairs: a non-zero dimension resource wins over the raw number, and zero
 * everywhere leaves the layout's own value.
 */
package com.syvidex.store.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.view.ETextView;

import java.io.Serializable;

/**
 * 普通弹窗
 */
public class NormalSelectDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_message)
    ETextView mTvMessage;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_single)
    ETextView mTvSingle;
    @BindView(R.id.tv_done)
    TextView mTvDone;
    /**
     * The inherited builder cast to this class's Builder, so convertView and onDoneClick can read
     * fields that only this subclass declares.
     */
    Builder builder;

    /**
     * Stores the builder as a Serializable argument under "key_builder", which is why Builder must
     * implement Serializable and why every field it holds must be serializable too.
     */
    private static NormalSelectDialog newInstance(Builder mBuilder) {
        NormalSelectDialog dialog = new NormalSelectDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", mBuilder);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Applies the builder to the inflated layout in a fixed order: bind the views, set the
     * background, fill the chosen top branch, then fill the chosen bottom branch. The bind must
     * come first, because every later step uses the bound fields.
     */
    @Override
    protected void convertView(View view) {
        ButterKnife.bind(this, view);

        // The cast only works when the builder really is this class's Builder, as it is when the
        // dialog is made through Builder.build().
        builder = (Builder) mBuilder;

        // backgroundRes always has a value, because the Builder starts it at
        // dialog_normal_select_bg, so the root view is always given a background.
        view.setBackgroundResource(builder.backgroundRes);

        // Each style is one of two constants; any value other than the title-message one falls
        // into the single-text branch, and any value other than the select one falls into the done
        // branch.
        int topStyle = builder.topStyle;
        int bottomStyle = builder.bottomStyle;

        //设置窗口顶部元素
        if (topStyle == Builder.STYLE_TITLE_MSG) {
            // Only one of the two top layouts is visible at a time, so the views of the unused
            // layout are hidden rather than left empty.
            mTvTitle.setVisibility(View.VISIBLE);
            mTvMessage.setVisibility(View.VISIBLE);
            mTvSingle.setVisibility(View.GONE);

            //标题文字
            mTvTitle.setText(mBuilder.title);
            mTvTitle.setTextColor(mBuilder.titleTextColor);
            // The typeface is set only when bold is asked for, so false keeps whatever typeface
            // the layout declares instead of forcing a normal one.
            if (builder.titleTextBold)
                mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            //标题外边距
            int top = 0;
            int bottom = 0;
            // Dimension resource first, then the raw dp value passed through ScreenUtils.dp2px.
            // For example, titleMarginTopDimen = R.dimen.x and titleMarginTop = 20 uses the
            // resource, while titleMarginTop = 20 alone converts 20 dp.
            if (builder.titleMarginTopDimen != 0) {
                top = getResources().getDimensionPixelSize(builder.titleMarginTopDimen);
            } else if (builder.titleMarginTop != 0) {
                top = ScreenUtils.dp2px(getContext(), builder.titleMarginTop);
            }
            if (builder.titleMarginBottomDimen != 0) {
                bottom = getResources().getDimensionPixelSize(builder.titleMarginBottomDimen);
            } else if (builder.titleMarginBottom != 0) {
                bottom = ScreenUtils.dp2px(getContext(), builder.titleMarginBottom);
            }
            // A margin of 0 counts as unset, so a caller can never force a zero margin here; the
            // layout's margin stays in place.
            if (top != 0 || bottom != 0) {
                // The cast assumes the title's parent is a LinearLayout; another parent type in
                // the layout file would throw ClassCastException.
                LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
                if (top != 0)
                    titleLayoutParams.topMargin = top;
                if (bottom != 0)
                    titleLayoutParams.bottomMargin = bottom;
                mTvTitle.setLayoutParams(titleLayoutParams);
            }

            //消息文字
            mTvMessage.setCustomText(mBuilder.message);
            // The message size works like the margins. A dimension resource is read as pixels and
            // applied with COMPLEX_UNIT_PX so it is not scaled a second time; otherwise the raw
            // number goes through the single-argument setTextSize.
            mTvMessage.setTextColor(mBuilder.messageTextColor);
            if (builder.messageTextSizeDimen != 0) {
                int px = getResources().getDimensionPixelSize(builder.messageTextSizeDimen);
                mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
            } else if (builder.messageTextSize != 0) {
                mTvMessage.setTextSize(builder.messageTextSize);
            }
            //文字外边距
            top = 0;
            // top and bottom are reset before being reused, so the title's margins cannot leak
            // into the message when no message margin is set.
            bottom = 0;
            if (builder.messageMarginTopDimen != 0) {
                top = getResources().getDimensionPixelSize(builder.messageMarginTopDimen);
            } else if (builder.messageMarginTop != 0) {
                top = ScreenUtils.dp2px(getContext(), builder.messageMarginTop);
            }
            if (builder.messageMarginBottomDimen != 0) {
                bottom = getResources().getDimensionPixelSize(builder.messageMarginBottomDimen);
            } else if (builder.messageMarginBottom != 0) {
                bottom = ScreenUtils.dp2px(getContext(), builder.messageMarginBottom);
            }
            // Only the margins that were set are written into the existing params, so a top-only
            // setting keeps the layout's bottom margin.
            if (top != 0 || bottom != 0) {
                LinearLayout.LayoutParams messageLayoutParams = (LinearLayout.LayoutParams) mTvMessage.getLayoutParams();
                if (top != 0)
                    messageLayoutParams.topMargin = top;
                if (bottom != 0)
                    messageLayoutParams.bottomMargin = bottom;
                mTvMessage.setLayoutParams(messageLayoutParams);
            }

        } else {
            // The single-text branch repeats the same dimension-before-raw-value rules for size
            // and margins, but reads only the single* fields.
            mTvTitle.setVisibility(View.GONE);
            mTvMessage.setVisibility(View.GONE);
            mTvSingle.setVisibility(View.VISIBLE);

            //单文本内容
            mTvSingle.setCustomText(builder.single);
            mTvSingle.setTextColor(builder.singleTextColor);
            if (builder.singleTextSizeDimen != 0) {
                int px = getResources().getDimensionPixelSize(builder.singleTextSizeDimen);
                mTvSingle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
            } else if (builder.singleTextSize != 0) {
                mTvSingle.setTextSize(builder.singleTextSize);
            }
            //文字外边距
            int top = 0;
            int bottom = 0;
            if (builder.singleMarginTopDimen != 0) {
                top = getResources().getDimensionPixelSize(builder.singleMarginTopDimen);
            } else if (builder.singleMarginTop != 0) {
                top = ScreenUtils.dp2px(getContext(), builder.singleMarginTop);
            }
            if (builder.singleMarginBottomDimen != 0) {
                bottom = getResources().getDimensionPixelSize(builder.singleMarginBottomDimen);
            } else if (builder.singleMarginBottom != 0) {
                bottom = ScreenUtils.dp2px(getContext(), builder.singleMarginBottom);
            }
            // Here too, top == 0 and bottom == 0 leave the single text's layout params untouched.
            if (top != 0 || bottom != 0) {
                LinearLayout.LayoutParams singleLayoutParams = (LinearLayout.LayoutParams) mTvSingle.getLayoutParams();
                if (top != 0)
                    singleLayoutParams.topMargin = top;
                if (bottom != 0)
                    singleLayoutParams.bottomMargin = bottom;
                mTvSingle.setLayoutParams(singleLayoutParams);
            }
        }

        //设置底部元素
        if (bottomStyle == Builder.STYLE_SELECT) {
            // For the two-button bottom, the done button is hidden; the left and right texts and
            // colours come from the inherited builder fields.
            mLlSelect.setVisibility(View.VISIBLE);
            mTvDone.setVisibility(View.GONE);

            mTvLeft.setText(mBuilder.leftText);
            mTvLeft.setTextColor(mBuilder.leftTextColor);
            mTvRight.setText(mBuilder.rightText);
            mTvRight.setTextColor(mBuilder.rightTextColor);
            if (builder.leftTextBold)
                mTvLeft.setTypeface(Typeface.DEFAULT_BOLD);
            if (builder.rightTextBold)
                mTvRight.setTypeface(Typeface.DEFAULT_BOLD);

            // One size is shared by both buttons. A dimension resource is applied as pixels;
            // otherwise selectTextSize uses TextView's single-argument setTextSize, which reads
            // the value as sp.
            if (builder.selectTextSizeDimen != 0) {
                int px = getResources().getDimensionPixelSize(builder.selectTextSizeDimen);
                mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
            } else if (builder.selectTextSize != 0) {
                mTvLeft.setTextSize(builder.selectTextSize);
                mTvRight.setTextSize(builder.selectTextSize);
            }

        } else {
            // The done bottom shows only doneText in doneTextColor; the size and bold options for
            // the buttons do not apply to it.
            mLlSelect.setVisibility(View.GONE);
            mTvDone.setVisibility(View.VISIBLE);

            mTvDone.setText(builder.doneText);
            mTvDone.setTextColor(builder.doneTextColor);
        }
    }

    /**
     * Forwards to the inherited onLeftClick, so the left-button behaviour is decided above this
     * class.
     */
    @OnClick(R.id.tv_left)
    void onTvLeftClick() {
        onLeftClick();
    }

    @OnClick(R.id.tv_right)
    void onTvRightClick() {
        onRightClick();
    }

    /**
     * Reports the tap with the builder's id and customData, so one listener can tell several
     * dialogs apart.
     */
    @OnClick(R.id.tv_done)
    void onDoneClick() {

        // The parent fragment is checked before the activity, so a dialog shown from a fragment
        // that implements the listener reports there. If neither implements it, the tap only
        // affects closing.
        if (getParentFragment() != null && getParentFragment() instanceof OnDialogDoneClickListener) {
            ((OnDialogDoneClickListener) getParentFragment()).onDialogDoneClick(mBuilder.id, mBuilder.customData);
        } else if (getActivity() != null && getActivity() instanceof OnDialogDoneClickListener) {
            ((OnDialogDoneClickListener) getActivity()).onDialogDoneClick(mBuilder.id, mBuilder.customData);
        }

        // doneAutoClose defaults to true. With false, the dialog stays open after notifying, and
        // the listener must dismiss it.
        if (builder.doneAutoClose)
            dismiss();
    }

    /**
     * Holds every option as a field that convertView reads. Each setter returns this so calls can
     * be chained, and the title, message, single-text, button and done setters also switch the top
     * or bottom style, so the last such call wins. For example, setSingle("a") then setTitle("b")
     * ends in the title-message layout.
     */
    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        //顶部元素样式
        static final int STYLE_TITLE_MSG = 1638;
        static final int STYLE_SINGLE = 1639;
        /**
         * New builders start with the title-plus-message top.
         */
        int topStyle = STYLE_TITLE_MSG;

        //底部元素样式
        static final int STYLE_SELECT = 1640;
        static final int STYLE_DONE = 1641;
        /**
         * New builders start with the two-button bottom.
         */
        int bottomStyle = STYLE_SELECT;

        //单文字内容
        String single = "";
        //确定文本
        String doneText = "";
        //单文字内容颜色
        int singleTextColor = Color.parseColor("#222222");
        //确定文本颜色
        int doneTextColor = Color.parseColor("#565656");
        //点击确定按钮自动关闭弹窗，默认true
        boolean doneAutoClose = true;


        //背景图片资源
        int backgroundRes = R.drawable.dialog_normal_select_bg;
        //是否加粗标题
        boolean titleTextBold = false;
        //标题控件topMargin
        int titleMarginTopDimen = 0;
        //标题控件topMargin
        int titleMarginTop = 0;
        //标题控件bottomMargin
        int titleMarginBottomDimen = 0;
        //标题控件bottomMargin
        int titleMarginBottom = 0;
        //消息文字大小
        int messageTextSizeDimen = 0;
        //消息文字大小
        int messageTextSize = 0;

        //文字控件topMargin
        int messageMarginTopDimen = 0;
        //文字控件topMargin
        int messageMarginTop = 0;
        //文字控件bottomMargin
        int messageMarginBottomDimen = 0;
        //文字控件bottomMargin
        int messageMarginBottom = 0;

        //单文本大小
        int singleTextSizeDimen = 0;
        //单文本大小
        int singleTextSize = 0;
        //单文本控件topMargin
        int singleMarginTopDimen = 0;
        //单文本控件topMargin
        int singleMarginTop = 0;
        //单文本控件bottomMargin
        int singleMarginBottomDimen = 0;
        //单文本控件bottomMargin
        int singleMarginBottom = 0;

        //选择文本大小
        int selectTextSizeDimen = 0;
        //选择文本大小
        int selectTextSize = 0;
        //是否加粗左按钮文本
        boolean leftTextBold = false;
        //是否加粗右按钮文本
        boolean rightTextBold = false;

        /**
         * Defaults: the dialog_normal_select layout, no cancelling, a 0.5 dim behind the window,
         * and a width taken from dp_270. Setters called later can override these.
         */
        public Builder() {
            setLayoutRes(R.layout.dialog_normal_select)
                    .setCancelable(false)
                    .setDimAmount(0.5f)
                    .setWidthDimen(R.dimen.dp_270);
        }

        /**
         * Setting the title switches the top back to the title-message layout even after
         * setSingle.
         */
        @Override
        public Builder setTitle(String title) {
            this.title = title;
            topStyle = STYLE_TITLE_MSG;
            return this;
        }

        @Override
        public Builder setMessage(String message) {
            this.message = message;
            topStyle = STYLE_TITLE_MSG;
            return this;
        }

        /**
         * Switches the top to the single-text layout; the title and message are kept but not
         * shown.
         */
        public Builder setSingle(String single) {
            this.single = single;
            topStyle = STYLE_SINGLE;
            return this;
        }

        public Builder setSingleTextColor(int singleTextColor) {
            this.singleTextColor = singleTextColor;
            return this;
        }

        public Builder setDoneTextColor(int doneTextColor) {
            this.doneTextColor = doneTextColor;
            return this;
        }

        public Builder setDoneAutoClose(boolean doneAutoClose) {
            this.doneAutoClose = doneAutoClose;
            return this;
        }

        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        /**
         * Stores the button text and switches the bottom to the button pair; the listener argument
         * is not stored on this builder.
         */
        @Override
        public Builder setOnLeftClickListener(String leftText, OnDialogLeftClickListener leftListener) {
            this.leftText = leftText;
            bottomStyle = STYLE_SELECT;
            return this;
        }

        @Override
        public Builder setOnRightClickListener(String rightText, OnDialogRightClickListener rightListener) {
            this.rightText = rightText;
            bottomStyle = STYLE_SELECT;
            return this;
        }

        /**
         * Switches the bottom to the single done button. A later left or right setter switches it
         * back to the pair.
         */
        public Builder setOnDoneClickListener(String doneText, OnDialogDoneClickListener doneListener) {
            this.doneText = doneText;
            bottomStyle = STYLE_DONE;
            return this;
        }

        public Builder setTitleTextBold(boolean titleTextBold) {
            this.titleTextBold = titleTextBold;
            return this;
        }

        public Builder setTitleMarginTopDimen(int titleMarginTopDimen) {
            this.titleMarginTopDimen = titleMarginTopDimen;
            return this;
        }

        public Builder setTitleMarginTop(int titleMarginTop) {
            this.titleMarginTop = titleMarginTop;
            return this;
        }

        public Builder setTitleMarginBottomDimen(int titleMarginBottomDimen) {
            this.titleMarginBottomDimen = titleMarginBottomDimen;
            return this;
        }

        public Builder setTitleMarginBottom(int titleMarginBottom) {
            this.titleMarginBottom = titleMarginBottom;
            return this;
        }

        public Builder setMessageTextSizeDimen(int messageTextSizeDimen) {
            this.messageTextSizeDimen = messageTextSizeDimen;
            return this;
        }

        public Builder setMessageTextSize(int messageTextSize) {
            this.messageTextSize = messageTextSize;
            return this;
        }

        public Builder setMessageMarginTopDimen(int messageMarginTopDimen) {
            this.messageMarginTopDimen = messageMarginTopDimen;
            return this;
        }

        public Builder setMessageMarginTop(int messageMarginTop) {
            this.messageMarginTop = messageMarginTop;
            return this;
        }

        public Builder setMessageMarginBottomDimen(int messageMarginBottomDimen) {
            this.messageMarginBottomDimen = messageMarginBottomDimen;
            return this;
        }

        public Builder setMessageMarginBottom(int messageMarginBottom) {
            this.messageMarginBottom = messageMarginBottom;
            return this;
        }

        public Builder setSelectTextSizeDimen(int selectTextSizeDimen) {
            this.selectTextSizeDimen = selectTextSizeDimen;
            return this;
        }

        public Builder setSelectTextSize(int selectTextSize) {
            this.selectTextSize = selectTextSize;
            return this;
        }

        public Builder setSingleTextSizeDimen(int singleTextSizeDimen) {
            this.singleTextSizeDimen = singleTextSizeDimen;
            return this;
        }

        public Builder setSingleTextSize(int singleTextSize) {
            this.singleTextSize = singleTextSize;
            return this;
        }

        public Builder setSingleMarginTopDimen(int singleMarginTopDimen) {
            this.singleMarginTopDimen = singleMarginTopDimen;
            return this;
        }

        public Builder setSingleMarginTop(int singleMarginTop) {
            this.singleMarginTop = singleMarginTop;
            return this;
        }

        public Builder setSingleMarginBottomDimen(int singleMarginBottomDimen) {
            this.singleMarginBottomDimen = singleMarginBottomDimen;
            return this;
        }

        public Builder setSingleMarginBottom(int singleMarginBottom) {
            this.singleMarginBottom = singleMarginBottom;
            return this;
        }

        public Builder setLeftTextBold(boolean leftTextBold) {
            this.leftTextBold = leftTextBold;
            return this;
        }

        public Builder setRightTextBold(boolean rightTextBold) {
            this.rightTextBold = rightTextBold;
            return this;
        }

        /**
         * Returns a new dialog that carries this builder in its arguments.
         */
        @Override
        public NormalSelectDialog build() {
            return newInstance(this);
        }


    }


}
