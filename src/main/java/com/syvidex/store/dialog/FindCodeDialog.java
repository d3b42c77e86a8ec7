/*
 * Shows a fixed-width dialog with a title and four text lines, filled from one of two string sets
 * chosen by an integer type set on its Builder. newInstance stores the Builder in the fragment
 * arguments. convertView reads it back through mBuilder, binds the views and fills them. The done
 * button dismisses the dialog.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;

public class FindCodeDialog extends BaseDialog {


    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.tv4)
    TextView mTv4;

    public static class Builder extends BaseDialog.Builder<Builder> {
        /**
         * convertView treats only the value 2184 specially. Any other value selects the second
         * string set, including the default 0 when setType is never called.
         */
        int type;

        public Builder() {
            setLayoutRes(R.layout.dialog_find_code).setWidthDimen(R.dimen.dp_269).setCanceledOnTouchOutside(false);
        }


        public Builder setType(int type) {
            this.type = type;
            return this;
        }


        @Override
        public FindCodeDialog build() {
            return newInstance(this);
        }
    }

    private static FindCodeDialog newInstance(Builder builder) {
        FindCodeDialog findCodeDialog = new FindCodeDialog();
        Bundle bundle = new Bundle();
        // Putting the Builder in the arguments Bundle lets the settings be read after creation
        // instead of through a constructor, because fragments are recreated through their
        // no-argument constructor.
        bundle.putSerializable("key_builder", builder);
        findCodeDialog.setArguments(bundle);
        return findCodeDialog;
    }


    @Override
    protected void convertView(View view) {
        super.convertView(view);
        // Binding must come before the setText calls below, which would otherwise run on null
        // fields.
        ButterKnife.bind(this, view);
        Builder builder = (Builder) mBuilder;
        if (builder.type == 2184) {
            mTvTitle.setText(R.string.dialog_find_wechat_code_title);
            mTv1.setText(R.string.dialog_find_wechat_code_content1);
            mTv2.setText(R.string.dialog_find_wechat_code_content2);
            mTv3.setText(R.string.dialog_find_wechat_code_content3);
            mTv4.setText(R.string.dialog_find_wechat_code_content4);
        } else {


            mTvTitle.setText(R.string.dialog_find_alipay_code_title);
            mTv1.setText(R.string.dialog_find_alipay_code_content1);
            mTv2.setText(R.string.dialog_find_alipay_code_content2);
            mTv3.setText(R.string.dialog_find_alipay_code_content3);
            mTv4.setText(R.string.dialog_find_alipay_code_content4);
        }
    }

    @OnClick(R.id.tv_done)
    void onDoneClick() {
        // dismissAllowingStateLoss does not throw when the host's state has already been saved,
        // unlike dismiss.
        dismissAllowingStateLoss();
    }
}
