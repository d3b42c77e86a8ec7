/*
 * Bottom sheet that offers to open a stored latitude and longitude in one of three map apps. The
 * Builder carries an installed-flags array and the coordinates. convertView copies the coordinates
 * into fields, shows one row per installed app, and hides the separators that would not sit
 * between two visible rows. Each row hands the coordinates to its MapUtil method and dismisses;
 * cancel only dismisses.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.utils.map.MapUtil;

/**
 * 地址选择地图类型（百度，腾讯，高德）
 */

public class BottomMapSelectDialog extends BaseDialog {

    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.view_line1)
    View mViewLine1;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.view_line2)
    View mViewLine2;
    @BindView(R.id.tv3)
    TextView mTv3;

    // 纬度
    private double mLat;
    // 经度
    private double mLng;

    /**
     * The builder's fields are read once, in convertView. lat and lng stay 0 when setLatLng is
     * never called.
     */
    public static class Builder extends BaseDialog.Builder<Builder> {

        boolean[] install;
        double lat;
        double lng;

        public Builder() {
            setLayoutRes(R.layout.dialog_bottom_map_select)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        /**
         * @param install 0-高德地图是否安装，1-百度地图是否安装，2-腾迅地图是否安装
         */
        public Builder setInstall(boolean[] install) {
            this.install = install;
            return this;
        }

        public Builder setLatLng(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
            return this;
        }

        @Override
        public BottomMapSelectDialog build() {
            return newInstance(this);
        }
    }

    private static BottomMapSelectDialog newInstance(Builder builder) {
        BottomMapSelectDialog dialog = new BottomMapSelectDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);
        Builder builder = (Builder) mBuilder;
        mLat = builder.lat;
        mLng = builder.lng;
        boolean[] install = builder.install;
        // install must be non-null with at least three entries, or these lines throw. Index 0
        // drives tv1 (Gaode), 1 drives tv2 (Baidu) and 2 drives tv3 (Tencent), matching the click
        // handlers below.
        mTv1.setVisibility(install[0] ? View.VISIBLE : View.GONE);
        mTv2.setVisibility(install[1] ? View.VISIBLE : View.GONE);
        mTv3.setVisibility(install[2] ? View.VISIBLE : View.GONE);
        // line1 stays only when tv1 and at least one later row are shown; line2 stays only when
        // tv2 and tv3 are both shown. Example: install = {true, false, true} shows tv1 and tv3,
        // keeps line1 and hides line2, so one separator sits between the two visible rows.
        if (install[0] && (install[1] || install[2])) {
        } else {
            mViewLine1.setVisibility(View.GONE);
        }
        if (install[2] && install[1]) {
        } else {
            mViewLine2.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv1)
    void onTv1Click() {
        MapUtil.openGaoDe(getContext(), mLat, mLng);
        dismiss();
    }

    @OnClick(R.id.tv2)
    void onTv2Click() {
        MapUtil.openBaidu(getContext(), mLat, mLng);
        dismiss();
    }

    @OnClick(R.id.tv3)
    void onTv3Click() {
        MapUtil.openTencent(getContext(), "", mLat, mLng);
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        dismiss();
    }


}
