/*
 * Popup card for a live item from search results, showing cover, title, watcher count and a status
 * badge, with yes and no buttons. Builder stores the SearchLiveBean plus fixed size and dim
 * settings, build() puts the builder into the arguments, and convertView binds views through
 * ButterKnife before filling them from the bean. btn_yes forwards to onRightClick and btn_no to
 * onLeftClick.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.search.SearchLiveBean;
import com.syvidex.store.view.SquareRoundImageView;

import java.io.Serializable;

public class SearchLivingDialog extends BaseDialog {
    @BindView(R.id.iv_pic)
    SquareRoundImageView ivPic;
    @BindView(R.id.tv_watch_num)
    TextView tvWatchNum;

    @BindView(R.id.tv_title)
    TextView tvTitle;


    private static SearchLivingDialog newInstance(SearchLivingDialog.Builder builder) {
        SearchLivingDialog dialog = new SearchLivingDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        // Must run first: the three annotated fields stay null until this call fills them.
        ButterKnife.bind(this, view);
        SearchLivingDialog.Builder mBuilder = (SearchLivingDialog.Builder) this.mBuilder;
        tvTitle.setText(mBuilder.dataBean.getLiveName());
        // Status 1 shows the living indicator and hides the playback and herald icons; status 2
        // shows the playback icon instead; any other value hides the whole ll_status container,
        // leaving its children as the layout defines them.
        if (mBuilder.dataBean.getLiveStatus() == 1) {
            view.findViewById(R.id.ll_status).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_playback).setVisibility(View.GONE);
            view.findViewById(R.id.iv_herald).setVisibility(View.GONE);
            view.findViewById(R.id.ll_status_living).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_watch_num).setVisibility(View.VISIBLE);
        } else if (mBuilder.dataBean.getLiveStatus() == 2) {
            view.findViewById(R.id.ll_status).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_playback).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_herald).setVisibility(View.GONE);
            view.findViewById(R.id.ll_status_living).setVisibility(View.GONE);
            view.findViewById(R.id.tv_watch_num).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.ll_status).setVisibility(View.GONE);
        }

        // %d needs an integral watcher count; e.g. 120 is written as "120" followed by the suffix
        // text.
        tvWatchNum.setText(String.format("%d人观看", mBuilder.dataBean.getShowSeeNum()));
        // The same drawable serves as the placeholder while loading and as the error image.
        Glide.with(requireContext()).load(mBuilder.dataBean.getLiveCover()).centerCrop().placeholder(R.drawable.default_img165).error(R.drawable.default_img165).into(ivPic);

    }

    @OnClick(R.id.btn_yes)
    void onTvRightClick() {
        onRightClick();
    }

    @OnClick(R.id.btn_no)
    void onTvLeftClick() {
        onLeftClick();
    }

    @Override
    public void showDialog(FragmentManager fragmentManager) {
        super.showDialog(fragmentManager);
    }

    public static class Builder extends BaseDialog.Builder<SearchLivingDialog.Builder> implements Serializable {
        SearchLiveBean dataBean;

        public Builder() {
            // Every instance gets this layout, a 0.5 dim behind the dialog and a width of 230 as
            // interpreted by BaseDialog.
            setLayoutRes(R.layout.dialog_search_living)
                    .setDimAmount(0.5f)
            .setWidth(230);
        }

        public SearchLivingDialog.Builder setDataBean(SearchLiveBean dataBean) {
            this.dataBean = dataBean;
            return this;
        }

        @Override
        public SearchLivingDialog build() {
            return newInstance(this);
        }
    }

}
