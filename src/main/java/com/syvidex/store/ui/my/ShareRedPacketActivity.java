/*
 * Shows the user's share red packet record: a header with the invite count, share money and frozen
 * money sits above a list of entries, and one post request at the end of initViews fills both. The
 * response also sets is_real, a status code read by the cash-out button, the cash-out record
 * button and the right title button. Each of them routes the same way: 0 opens EmpowerActivity, 1
 * and 3 open CertificationResultActivity with the examine or examine-failure status, and 2 opens
 * the cash-out, record or bank management screen. Any other value leaves the click without effect.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.ShareRedPacketAdapter;
import com.syvidex.store.bean.my.Info;
import com.syvidex.store.bean.my.ShareRedPacket;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.live.CertificationResultActivity;
import com.syvidex.store.ui.live.EmpowerActivity;
import com.syvidex.store.ui.my.bank.BankManagerActivity;
import com.syvidex.store.ui.my.bank.CashOutActivity;
import com.syvidex.store.ui.my.bank.CashOutRecordActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;

/**
 * Describe:我的分享红包
 */

public class ShareRedPacketActivity extends BaseTitleActivity {
    /**
     * Launches this screen with a plain intent; the activity reads no extras from it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShareRedPacketActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set by ShareRedPacketActivity_ViewBinding, which looks it up by this id and clears it again
     * on unbind.
     */
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private ShareRedPacketAdapter mAdapter;

    /**
     * Found in the inflated header and not bound, because the header lives inside the adapter and
     * not in the activity layout.
     */
    private TextView mTvPeopleNum;
    private TextView mTvShareMoney;
    private TextView mTvFreezeMoney;

    /**
     * Stays 0 until the request succeeds, so a click before then takes the 0 branch and opens
     * EmpowerActivity.
     */
    private int is_real;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_red_packet;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("我的红包");
        mTvTitleRight.setText("银行卡管理");
        mTvTitleRight.setTextColor(Color.parseColor("#999999"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShareRedPacketAdapter();
        // Keeps the header shown together with the empty view, so the totals stay visible when the
        // list is empty.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEmptyView(R.layout.layout_share_red_packet_empty, (ViewGroup) mRecyclerView.getParent());
        // The empty view stays off until the response arrives, so the empty layout does not show
        // while loading; onSuccess switches it on again.
        mAdapter.isUseEmpty(false);
        // Inflated against the RecyclerView's parent with attachToRoot false, which gives the
        // header layout params without adding it to that parent; addHeaderView then places it in
        // the adapter.
        View headerView = LayoutInflater.from(this).inflate(R.layout.share_red_packet_header, (ViewGroup) mRecyclerView.getParent(), false);
        mTvPeopleNum = headerView.findViewById(R.id.tv_people_num);
        mTvShareMoney = headerView.findViewById(R.id.tv_share_money);
        mTvFreezeMoney = headerView.findViewById(R.id.tv_freeze_money);

        mAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);

        // Uses the same status dispatch as the record button and onRightClick, and only status 2
        // reaches the withdrawal screen.
        headerView.findViewById(R.id.btn_cashout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(is_real == 0){
                    EmpowerActivity.start(ShareRedPacketActivity.this);
                }else if(is_real == 1){
                    CertificationResultActivity.start(ShareRedPacketActivity.this, CertificationResultActivity.STATUS_EXAMINE);
                }else if(is_real == 2){
                    CashOutActivity.start(ShareRedPacketActivity.this, "1","");
                }else if(is_real == 3){
                    CertificationResultActivity.start(ShareRedPacketActivity.this, CertificationResultActivity.STATUS_EXAMINE_FAILURE);
                }

            }
        });
        headerView.findViewById(R.id.btn_cashout_recode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(is_real == 0){
                    EmpowerActivity.start(ShareRedPacketActivity.this);
                }else if(is_real == 1){
                    CertificationResultActivity.start(ShareRedPacketActivity.this, CertificationResultActivity.STATUS_EXAMINE);
                }else if(is_real == 2){
                    CashOutRecordActivity.start(ShareRedPacketActivity.this,"1","", false);
                }else if(is_real == 3){
                    CertificationResultActivity.start(ShareRedPacketActivity.this, CertificationResultActivity.STATUS_EXAMINE_FAILURE);
                }



            }
        });
        // Called last so the adapter and the header text views exist before the callback writes
        // into them.
        request();
    }

    @Override
    protected void onRightClick() {
        if(is_real == 0){
            EmpowerActivity.start(this);
        }else if(is_real == 1){
            CertificationResultActivity.start(this, CertificationResultActivity.STATUS_EXAMINE);
        }else if(is_real == 2){
            BankManagerActivity.startForResult(this, false);
        }else if(is_real == 3){
            CertificationResultActivity.start(this, CertificationResultActivity.STATUS_EXAMINE_FAILURE);
        }

    }

    private void request() {
        HttpManager.builder().loader(this)
                .url("/order.api.php")
                .dataUserKeyParam("act", "get_share_log")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<ShareRedPacket>() {
                    @Override
                    public void onSuccess(ShareRedPacket data, String msg) {
                        // Enabled before replaceData so that an empty list shows the empty layout
                        // under the header.
                        mAdapter.isUseEmpty(true);
                        // The header buttons and the title button read this on every click, so the
                        // routing follows the latest response.
                        is_real = data.getIsReal();
                        Info info = data.getInfo();
                        mTvPeopleNum.setText(info.getInviteTotal());
                        mTvShareMoney.setText(info.getShareMoney());
                        mTvFreezeMoney.setText(info.getFreezeMoney());
                        mAdapter.replaceData(data.getList());
                    }
                }).post();

    }
}
