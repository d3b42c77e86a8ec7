/*
 * Shows one month's live-stream commission records as a list grouped under sticky date headers,
 * with paged loading and a year-month picker for choosing the month. getData posts the month and
 * page to the server. Its success callback flattens each returned group into one header row
 * followed by that group's record rows, then hands them to the adapter. The picker and the list
 * share two strings. mDateStr follows whatever the picker wheels show, while mConfirmedDateStr is
 * the month actually requested. Submitting the picker reloads from page one, and cancelling puts
 * mDateStr back to the confirmed month.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.BrokerageRecordAdapter;
import com.syvidex.store.bean.my.BrokerageBean;
import com.syvidex.store.bean.my.BrokerageItem;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.TypefaceUtil;
import com.syvidex.store.utils.decoration.OnStickyChangeListener;
import com.syvidex.store.utils.decoration.StickyHeadContainer;
import com.syvidex.store.utils.decoration.StickyItemDecoration;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.TextDrawable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class BrokerageRecordActivity extends BaseTitleActivity {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.shc)
    StickyHeadContainer container;
    @BindView(R.id.tv_date)
    TextDrawable tvDate;

    private BrokerageRecordAdapter mAdapter;
    /**
     * Next page to request, starting at 1; after each response it becomes the server's returned
     * page plus one.
     */
    private int page = 1;
    /**
     * Total page count from the last response; load-more stops once page passes it.
     */
    private int pageCount = 1;
    /**
     * Month in 年/月 form as currently shown on the picker wheels; while the picker is open it can
     * differ from the month last requested.
     */
    private String mDateStr;
    /**
     * Month sent with every request, copied from mDateStr only when a first page is loaded, so
     * load-more pages stay on the same month even if the wheels have moved.
     */
    private String mConfirmedDateStr;
    /**
     * Built on the first onViewClicked call and reused afterwards.
     */
    private TimePickerView pvTime;


    public static void start(Context context) {
        Intent starter = new Intent(context, BrokerageRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("直播佣金");
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BrokerageRecordAdapter();
        tvDate.setTypeface(TypefaceUtil.getTypeface());
        // As the sticky header passes between groups it reports the adapter position it now stands
        // for, and the date label takes that row's end date; the size check skips positions beyond
        // the loaded data.
        container.setDataCallback(position -> {
            if (mAdapter.getData().size() > position) {
                tvDate.setText(mAdapter.getData().get(position).getEndDate());
            }
        });
        // Defaults to the current month, so the first request covers it.
        mDateStr = new SimpleDateFormat("yyyy年MM月").format(new Date(System.currentTimeMillis()));
        tvDate.setText(mDateStr);
        findViewById(R.id.ll_date).setOnClickListener(v-> onViewClicked(mDateStr));
        rv.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.brokerage_record_empty, rv, false);
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first response arrives, so nothing reads as an empty
        // result while loading; the success path turns it on.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        StickyItemDecoration decoration = new StickyItemDecoration(container, 0);
        decoration.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onScrollable(int offset) {
                container.scrollChild(offset);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInVisible() {
                container.reset();
                // With no rows the sticky container is kept visible rather than hidden.
                if (mAdapter.getData().size() == 0) {
                    container.setVisibility(View.VISIBLE);
                } else {
                    container.setVisibility(View.INVISIBLE);
                }
            }
        });
        rv.addItemDecoration(decoration);
        mAdapter.setOnLoadMoreListener(() -> {
            // Example: a reply of page 1 with page_count 3 sets page to 2, so pages 2 and 3 are
            // fetched; after page 3, page becomes 4 and the next trigger ends loading.
            if (page <= pageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, rv);
        // Header rows reopen the picker at that group's month; record rows open the detail screen
        // for their id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.getData().get(position).isTop()) {
                mDateStr = mAdapter.getData().get(position).getEndDate();
                onViewClicked(mDateStr);
            } else {
                BrokerageDetailActivity.start(this, mAdapter.getData().get(position).getId());
            }

        });
        getData(false);
    }

    /**
     * A non-load-more call restarts at page 1 and fixes the month to the current picker value; a
     * load-more call keeps both and asks for the next page.
     */
    void getData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
            mConfirmedDateStr = mDateStr;
        }
        // The month is sent as YYYY-MM, made by swapping 年 for a dash and removing 月.
        HttpManager.builder().loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "live_commission_list")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("date", mConfirmedDateStr.replace("年","-").replace("月",""))
                .dataUserKeyParam("page", String.valueOf(page))
                .onSuccess(object -> {
                    List<BrokerageBean> list = HttpManager.getGson().fromJson(object.getJSONObject("data").getString("live_commission_list"), new TypeToken<List<BrokerageBean>>() {
                    }.getType());
                    // On load-more the new groups are merged against the end date of the last row
                    // already shown, so a group split across two pages gets no second header.
                    if (isLoadMore) {
                        mAdapter.loadMoreComplete();
                        //区分当前item和前一个item日期是否相同
                        String endDate = mAdapter.getData().get(mAdapter.getData().size() - 1).getEndDate();
                        int position = mAdapter.getData().size() - 1;
                        mAdapter.addData(addDataList(endDate, list));
                        // The previous last row is re-bound after the append, since rows now
                        // follow it.
                        mAdapter.notifyItemChanged(position);
                    } else {
                        // From here on an empty result shows the empty view.
                        mAdapter.isUseEmpty(true);
                        mAdapter.setNewData(fromBrokerageBean(list));
                    }
                    // page follows the server's reply rather than being incremented locally.
                    page = object.getJSONObject("data").getInt("page") + 1;
                    pageCount = object.getJSONObject("data").getInt("page_count");
                }).post();
    }


    /**
     * Every bean is compared against the same endDate, the last loaded row's date. A matching bean
     * adds only its records, and any other bean gets a header row first. Example: last row dated
     * A, new beans A and B give A's records, then a B header and B's records.
     */
    private List<BrokerageItem> addDataList(String endDate, List<BrokerageBean> beans) {
        List<BrokerageItem> list = new ArrayList<>();
        for (BrokerageBean bean : beans) {
            if (endDate.equals(bean.getEndDate())){
                for (int i = 0; i < bean.getLiveList().size(); i++) {
                    BrokerageItem item = bean.getLiveList().get(i);
                    // Each record is stamped with its group's end date, which the sticky callback
                    // and the row list read later.
                    item.setEndDate(bean.getEndDate());
                    list.add(item);
                }
            }else {
                BrokerageItem item = new BrokerageItem();
                item.setEndDate(bean.getEndDate());
                item.setTop(true);
                list.add(item);
                for (int i = 0; i < bean.getLiveList().size(); i++) {
                    BrokerageItem item1 = bean.getLiveList().get(i);
                    item1.setEndDate(bean.getEndDate());
                    list.add(item1);
                }
            }
        }
        return list;
    }

    /**
     * For a first page every group gets a header row, with isTop set and only the end date filled,
     * followed by its records, each stamped with the group's end date.
     */
    private List<BrokerageItem> fromBrokerageBean(List<BrokerageBean> beans) {
        List<BrokerageItem> list = new ArrayList<>();
        for (BrokerageBean bean : beans) {
            BrokerageItem item = new BrokerageItem();
            item.setEndDate(bean.getEndDate());
            item.setTop(true);
            list.add(item);
            for (int i = 0; i < bean.getLiveList().size(); i++) {
                BrokerageItem item1 = bean.getLiveList().get(i);
                item1.setEndDate(bean.getEndDate());
                list.add(item1);
            }
        }
        return list;
    }

    /**
     * dateStr must contain 年 and end with 月, with digits before and between them; otherwise
     * substring or parseInt throws. The wheels are set to the first day of that month.
     */
    public void onViewClicked(String dateStr) {
        if (pvTime == null) {
            Calendar startDate = Calendar.getInstance();
            startDate.set(2000, 0, 1);
            Calendar endDate = Calendar.getInstance();
            Calendar selectedDate = Calendar.getInstance();
            String year = dateStr.substring(0, dateStr.indexOf("年"));
            String month = dateStr.substring(dateStr.indexOf("年") + 1, dateStr.length() - 1);
            // Calendar months start at 0, so a month string of 03 becomes index 2.
            selectedDate.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
            // Only the year and month wheels are shown and the range ends at the current time. The
            // selection callback only shows a toast, because the custom buttons below do the work.
            pvTime = new TimePickerBuilder(this, (date, v) -> ToastUtils.showShortToast(date.toString()))
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setLayoutRes(R.layout.dialog_select_date, v -> {
                        // Outside taps do not dismiss the picker, so it closes only through these
                        // two buttons and cancel's reset always runs.
                        v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                            // Cancel drops the wheel choice, so the next open and any later fresh
                            // load use the confirmed month again.
                            this.mDateStr = mConfirmedDateStr;
                            pvTime.dismiss();
                        });
                        // Submit uses the field this.mDateStr, which the time-change listener
                        // keeps in step with the wheels, not the dateStr parameter. The custom
                        // layout replaces the picker's own buttons.
                        v.findViewById(R.id.tv_submit).setOnClickListener(v12 -> {
                            tvDate.setText(this.mDateStr);
                            pvTime.dismiss();
                            // A fresh load copies the chosen month into mConfirmedDateStr and
                            // restarts at page 1.
                            getData(false);
                        });
                    })
                    .isCyclic(true)
                    .setOutSideCancelable(false)
                    .setTimeSelectChangeListener(date -> BrokerageRecordActivity.this.mDateStr = new SimpleDateFormat("yyyy年MM月").format(new Date(date.getTime()))).setItemVisibleCount(5)
                    .setLineSpacingMultiplier(2.0f)
                    .build();
        } else {
            // Later calls reuse the built picker and only move its wheels to dateStr.
            Calendar selectedDate = Calendar.getInstance();
            String year = dateStr.substring(0, dateStr.indexOf("年"));
            String month = dateStr.substring(dateStr.indexOf("年") + 1, dateStr.length() - 1);
            selectedDate.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
            pvTime.setDate(selectedDate);
        }
        pvTime.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brokerage_record;
    }
}
