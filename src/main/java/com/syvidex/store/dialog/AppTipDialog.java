/*
 * Shows a non-cancelable notice whose text comes from the builder, with the first 《...》 title
 * drawn bold and colored, and offers agree and disagree buttons. Tapping the text opens the terms
 * page in NormalWebActivity. Agreeing clears the first-open flag in SharedPreferencesUtils and
 * then calls onRightClick, while disagreeing only calls onLeftClick.
 */
package com.syvidex.store.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.Utils;

import java.io.Serializable;

public class AppTipDialog extends BaseDialog {

    @BindView(R.id.tv_content)
    TextView mTvContent;

    private static AppTipDialog newInstance(Builder builder) {
        AppTipDialog dialog = new AppTipDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("key_builder", builder);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    protected void convertView(View inflate) {
        ButterKnife.bind(this, inflate);

        String content = ((Builder) mBuilder).content;
        // With no content, the TextView keeps whatever text the layout gives it.
        if (null == content) {
            return;
        }

        // Only the first 《 and the first 》 are used, so a second bracketed title stays plain.
        int index1 = content.indexOf("《");
        int index2 = content.indexOf("》");
        if (index1 == -1 || index2 == -1) {
            mTvContent.setText(content);
            return;
        }

        // highlight the 《...》 agreement title in bold colored text
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Utils.getColor(R.color.dialog_app_tip_agreement_color));
        // The end is index2 + 1 so the closing bracket is included. For "ab《cd》e", index1 = 2 and
        // index2 = 5, so the span covers positions 2 through 5.
        spannableString.setSpan(foregroundColorSpan, index1, index2 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, index1, index2 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvContent.setText(spannableString);
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        String content;

        public Builder() {
            super();
            // Neither the back key nor an outside tap closes it, so the user has to press agree or
            // disagree.
            setLayoutRes(R.layout.dialog_app_tip)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setWidthDimen(R.dimen.dp_268);
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        @Override
        public AppTipDialog build() {
            return AppTipDialog.newInstance(this);
        }
    }

    @OnClick(R.id.tv_content)
    void onAgreementClick() {
        // Opens the in-app web page wherever on the text the tap lands, not only on the
        // highlighted title.
        NormalWebActivity.start(getActivity(), "用户条例&隐私政策", "http://mall.store.example//webView.api.php?act=user_reg");
    }

    @OnClick(R.id.tv_disagree)
    void onDisagreeClick() {
        onLeftClick();
    }

    @OnClick(R.id.tv_agree)
    void onAgreeClick() {
        // Only agreeing clears the first-open flag; disagreeing leaves it as it was.
        SharedPreferencesUtils.setFirstOpenApp(false);
        onRightClick();
    }
}
