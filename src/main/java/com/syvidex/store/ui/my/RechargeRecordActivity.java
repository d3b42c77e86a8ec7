/*
 * Shows one month's diamond recharge records in a paged list, starting with the current month.
 * initViews sets up the adapter and load-more listener, then getData(false) fetches page 1. Each
 * successful response stores the next page number and the server's page count, which the load-more
 * listener compares to decide whether to fetch more. Tapping the date opens a month picker whose
 * wheel changes go into the pending fields and are copied to mDate, the request parameter, only on
 * confirm, which reloads from page 1.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.DiamondRecordAdapter;
import com.syvidex.store.bean.my.DiamondRecord;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.TypefaceUtil;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.TextDrawable;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RechargeRecordActivity extends BaseTitleActivity {

    @BindView(R.id.tv_date)
    TextDrawable tvDate;
    @BindView(R.id.rv)
    RecyclerView rv;
    TimePickerView pvTime;
    private DiamondRecordAdapter mAdapter;
    /**
     * Month sent to the server as yyyy-MM; mDateStr holds the same month in the displayed format.
     */
    private String mDate;
    private String mDateStr;
    /**
     * Pending pair written by the picker's wheel listener; they start equal to the shown month, so
     * confirming without moving the wheels reloads that month.
     */
    private String mPendingDate;
    private String mPendingDateStr;
    /**
     * Next page to request; after each response it is the server's page plus one.
     */
    private int page = 1;
    /**
     * Total pages from the server; starting at 1 lets the first load-more check pass before any
     * response.
     */
    private int pageCount = 1;


    public static void start(Context context) {
        Intent starter = new Intent(context, RechargeRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("充值记录");
        tvDate.setTypeface(TypefaceUtil.getTypeface());
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DiamondRecordAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(mAdapter);
        // Example: a response with page 2 and page_count 3 leaves page at 3, so the next scroll
        // loads page 3; that response sets page to 4, above 3, so the list is told there is no
        // more.
        mAdapter.setOnLoadMoreListener(() -> {
            if (page <= pageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, rv);
        mDateStr = new SimpleDateFormat("yyyy年MM月").format(new Date(System.currentTimeMillis()));
        mDate = new SimpleDateFormat("yyyy-MM").format(new Date(System.currentTimeMillis()));
        tvDate.setText(mDateStr);
        mPendingDateStr = mDateStr;
        mPendingDate = mDate;
        getData(false);
    }

    void getData(boolean loadMore) {
        // A fresh load restarts at page 1; load-more keeps the page stored by the last response.
        if (!loadMore) {
            page = 1;
        }
        HttpManager.builder()
                .tag(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "diamond_recharge_list")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("date", mDate)
                .dataUserKeyParam("page", String.valueOf(page))
                .onSuccess(jsonObject -> {
                    // The list comes from data.diamond_recharge_list; the paging fields are read
                    // from data.page and data.page_count below.
                    List<DiamondRecord> list = HttpManager.getGson()
                            .fromJson(jsonObject.getJSONObject("data").getString("diamond_recharge_list"),
                                    new TypeToken<List<DiamondRecord>>() {
                                    }.getType());
                    // Load-more appends and ends the loading footer; a fresh load replaces the
                    // data and enables the empty view, so a month with no records shows
                    // layout_empty.
                    if (loadMore) {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(list);
                    } else {
                        mAdapter.isUseEmpty(true);
                        mAdapter.setNewData(list);
                    }
                    // Set after the list is applied, so the next load-more asks for the page after
                    // the one just returned.
                    page = jsonObject.getJSONObject("data").getInt("page") + 1;
                    pageCount = jsonObject.getJSONObject("data").getInt("page_count");
                })
                .post();
    }

    @OnClick(R.id.tv_date)
    public void onViewClicked() {
        // The picker is built on the first tap and reused, so its wheels keep the last month
        // across openings.
        if (pvTime == null) {
            Calendar startDate = Calendar.getInstance();
            startDate.set(2000, 1, 1);
            Calendar endDate = Calendar.getInstance();
            // startDate and endDate bound the selectable range, and endDate, the current time, is
            // also the initial selection; only the year and month wheels are shown. The callback
            // passed here only shows a toast; the month is applied by the custom layout's submit
            // button.
            pvTime = new TimePickerBuilder(this, (date, v) -> {
                ToastUtils.showShortToast(date.toString());
            }).setDate(endDate)
                    .setRangDate(startDate, endDate)
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setLayoutRes(R.layout.dialog_select_date, v -> {
                        // The custom layout supplies its own cancel and submit views; cancel only
                        // dismisses, leaving mDate and the list unchanged.
                        v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                            pvTime.dismiss();
                        });
                        v.findViewById(R.id.tv_submit).setOnClickListener(view -> {
                            // Confirming applies the month the wheels hold, shows it and reloads
                            // page 1 of that month.
                            mDateStr = mPendingDateStr;
                            mDate = mPendingDate;
                            tvDate.setText(mDateStr);
                            pvTime.dismiss();
                            getData(false);
                        });
                    })
                    .isCyclic(true)
                    .setOutSideCancelable(false)
                    .setTimeSelectChangeListener(date -> {
                        // Held until confirmed, so cancel or back leaves mDate on the shown month.
                        mPendingDateStr = new SimpleDateFormat("yyyy年MM月").format(new Date(date.getTime()));
                        mPendingDate = new SimpleDateFormat("yyyy-MM").format(new Date(date.getTime()));
                    })
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(2)
                    .build();
        }
        pvTime.show();
    }
}
