/*
 * Shows the signed-in member's bill log as a paged list, one month at a time. initViews sets up
 * the list and loads page 1 for the current month, and each scroll to the end calls getData(true)
 * until the page count reported by the server is passed. Tapping the date label opens a year-month
 * picker that is built on first use: moving the wheels only updates the pending month fields, and
 * the submit button copies them into mDate and mDateStr and reloads from page 1. The load-more
 * callback, the picker and getData share page, pageCount and mDate.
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
import com.syvidex.store.adapter.my.BillRecordAdapter;
import com.syvidex.store.bean.my.wallet.RechargeRecord;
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

public class BillRecordActivity extends BaseTitleActivity {

    @BindView(R.id.tv_date)
    TextDrawable tvDate;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Needs no extras, so the list always opens on the current month.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BillRecordActivity.class));
    }

    private BillRecordAdapter mAdapter;
    /**
     * Next page to request. getData resets it to 1 on a fresh load and, after each success, sets
     * it to the page the server reports plus one.
     */
    private int page = 1;
    /**
     * Total pages reported by the last response, compared against page to decide whether another
     * load-more may run.
     */
    private int pageCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("账单");
        tvDate.setTypeface(TypefaceUtil.getTypeface());
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BillRecordAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(mAdapter);
        // Example: a response with page 2 and page_count 3 leaves page at 3, so the next scroll
        // fetches page 3. When that returns, page becomes 4, which exceeds 3, and loadMoreEnd
        // stops further loading.
        mAdapter.setOnLoadMoreListener(() -> {
            if (page <= pageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, rv);

        // mDateStr is the label text and mDate is the four-digit-year, dash, two-digit-month value
        // sent to the server; both are formatted from the same moment, so they name the same
        // month.
        mDateStr = new SimpleDateFormat("yyyy年MM月").format(new Date(System.currentTimeMillis()));
        mDate = new SimpleDateFormat("yyyy-MM").format(new Date(System.currentTimeMillis()));
        tvDate.setText(mDateStr);
        // Pending values start equal to the confirmed month, so confirming without moving a wheel
        // keeps the current month.
        mPendingDateStr = mDateStr;
        mPendingDate = mDate;
        getData(false);
    }

    TimePickerView pvTime;
    /**
     * Confirmed month in request form, read by every getData call, including load-more pages.
     */
    private String mDate;
    private String mDateStr;
    /**
     * Month under the wheels but not yet confirmed. The layout's cancel button only dismisses the
     * picker and leaves the confirmed fields untouched.
     */
    private String mPendingDate;
    private String mPendingDateStr;

    @OnClick(R.id.tv_date)
    public void onViewClicked() {
        // The picker is built on the first tap and the same instance is shown on later taps.
        if (pvTime == null) {
            //时间选择器
            Calendar startDate = Calendar.getInstance();
            startDate.set(2000, 1, 1);

            Calendar endDate = Calendar.getInstance();
            // Only the first two wheels, year and month, are enabled, and the range ends at the
            // current time. The layout's own cancel and submit buttons are wired below, and the
            // submit button, not this select callback, changes the loaded month.
            pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
                ToastUtils.showShortToast(date.toString());

            }).setType(new boolean[]{true, true, false, false, false, false})
                    .setLayoutRes(R.layout.dialog_select_date, v -> {
                        v.findViewById(R.id.tv_cancel)
                                .setOnClickListener(v1 -> pvTime.dismiss());
                        v.findViewById(R.id.tv_submit)
                                .setOnClickListener(v12 -> {
                                    // Order matters: the confirmed fields are set before getData,
                                    // which reads mDate for the request.
                                    mDateStr = mPendingDateStr;
                                    mDate = mPendingDate;
                                    tvDate.setText(mDateStr);
                                    pvTime.dismiss();
                                    getData(false);
                                });
                    })
                    .setDate(endDate)
                    .setRangDate(startDate, endDate)
                    .isCyclic(true)
                    .setOutSideCancelable(false)//点击外部dismiss
                    .setTimeSelectChangeListener(date -> {
                        // Fires on every wheel change, holding the month until it is confirmed.
                        mPendingDateStr = new SimpleDateFormat("yyyy年MM月").format(new Date(date.getTime()));
                        mPendingDate = new SimpleDateFormat("yyyy-MM").format(new Date(date.getTime()));
                    })
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(2.0f)
                    .build();
        }

        pvTime.show();
    }

    /**
     * With loadmore false the request restarts at page 1 and the list is replaced; with true the
     * next page is appended. The response's data object supplies shell_log_list, page and
     * page_count.
     */
    void getData(boolean loadmore) {
        if (!loadmore) {
            page = 1;
        }
        HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "shell_log_list")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("date", mDate)
                .dataUserKeyParam("page", String.valueOf(page))
                .onSuccess(object -> {
                    List<RechargeRecord> list = HttpManager.getGson().fromJson(object
                                    .getJSONObject("data")
                                    .getString("shell_log_list"),
                            new TypeToken<List<RechargeRecord>>() {
                            }.getType());
                    if (loadmore) {
                        // Ends the adapter's loading state before the new rows are appended.
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(list);
                    } else {
                        // Enables the empty view on fresh loads, so a month with no records shows
                        // the placeholder layout instead of a blank list.
                        mAdapter.isUseEmpty(true);
                        mAdapter.setNewData(list);
                    }
                    page = object.getJSONObject("data").getInt("page") + 1;
                    pageCount = object.getJSONObject("data").getInt("page_count");
                }).post();

    }
}
