/*
 * Shows a paged list of records grouped by month, limited to one chosen month. initViews sets up
 * the RecyclerView, a sticky month header and infinite scroll, then calls getData(false) to load
 * page 1. Scrolling calls getData(true) for later pages while page stays within pageCount. Each
 * response is a list of month groups, which fromTaskRecordBean or addDataList flattens into a
 * header item (marked top) followed by that month's entries, each tagged with its month in
 * endDate. The date picker opened by onViewClicked changes mDateStr, which every request sends,
 * and then reloads from page 1.
 */
package com.syvidex.store.ui.task;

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
import com.syvidex.store.adapter.task.TaskRecordAdapter;
import com.syvidex.store.bean.task.TaskRecordBean;
import com.syvidex.store.bean.task.TaskRecordItem;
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
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskRecordActivity extends BaseTitleActivity {
    /**
     * page is the next page to request and pageCount is the total the server last reported. Both
     * start at 1, so the first load-more check passes.
     */
    private int page = 1, pageCount = 1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.shc)
    StickyHeadContainer container;

    @BindView(R.id.tv_date)
    TextDrawable tvDate;

    private TaskRecordAdapter mAdapter;

    /**
     * The applied month as a label in yyyy年MM月 form. It is shown in tvDate and sent with every
     * request.
     */
    private String mDateStr;

    /**
     * The month currently scrolled to in the picker. It becomes mDateStr only when the user
     * submits.
     */
    private String mPickedDateStr;

    /**
     * Built on the first click and reused on later opens.
     */
    private TimePickerView pvTime;

    public static void start(Context context) {
        Intent intent = new Intent(context, TaskRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("海星明细");

        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TaskRecordAdapter();
        tvDate.setTypeface(TypefaceUtil.getTypeface());
        // When the sticky header needs a label for an adapter position, it shows that item's
        // month. The size check skips positions beyond the current data.
        container.setDataCallback(position -> {
            if (mAdapter.getData().size() > position) {
                tvDate.setText(mAdapter.getData().get(position).getEndDate());
            }
        });
        mDateStr = new SimpleDateFormat("yyyy年MM月").format(new Date(System.currentTimeMillis()));
        tvDate.setText(mDateStr);

        // The lambda reads mDateStr at click time, so the picker opens on the month last applied.
        findViewById(R.id.ll_date).setOnClickListener(v -> onViewClicked(mDateStr));

        rv.setAdapter(mAdapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.task_record_empty, rv, false);
        emptyView.findViewById(R.id.empty_btn).setOnClickListener(v -> finish());
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first full load finishes, where getData turns it back
        // on, so it doesn't show while page 1 is still in flight.
        mAdapter.isUseEmpty(false);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        StickyItemDecoration decoration = new StickyItemDecoration(container, 0);
        decoration.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onScrollable(int offset) {
                container.scrollChild(offset);
                // With no items the sticky header is hidden, so no month label floats over an
                // empty list.
                if (mAdapter.getData().size() == 0) {
                    container.setVisibility(View.INVISIBLE);
                } else {
                    container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onInVisible() {
                container.reset();
                container.setVisibility(View.INVISIBLE);
            }
        });
        rv.addItemDecoration(decoration);
        // Example: a response with page 1 and page_count 3 sets page to 2. Pages 2 and 3 then
        // load, after which page is 4, 4 > 3, and loading ends.
        mAdapter.setOnLoadMoreListener(() -> {
            if (page <= pageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, rv);

        getData(false);
    }

    /**
     * With load false, paging restarts at page 1 and all items are replaced; with load true, the
     * page set by the last response is fetched and appended. The date parameter turns the label
     * into year-month with a hyphen, so yyyy年MM月 becomes yyyy-MM.
     */
    private void getData(boolean load) {
        if (!load) {
            page = 1;
        }
        HttpManager.builder().tag(this)
                .url("/tx_task.api.php")
                .dataDeviceKeyParam("act", "starfish_list")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("page", String.valueOf(page))
                .dataDeviceKeyParam("date", mDateStr.replace("年", "-").replace("月", ""))
                .onSuccess(response -> {
                    List<TaskRecordBean> result = HttpManager.getGson().fromJson(response.getJSONObject("data").getString("list"), new TypeToken<List<TaskRecordBean>>() {
                    }.getType());
                    if (load) {
                        mAdapter.loadMoreComplete();
                        // The month of the last shown item lets addDataList tell whether the first
                        // incoming group continues that month. size is that item's index before
                        // the append, and the item is refreshed once the new items are in.
                        String endDate = mAdapter.getData().get(mAdapter.getData().size() - 1).getEndDate();
                        int size = mAdapter.getData().size() - 1;
                        mAdapter.addData(addDataList(endDate, result));
                        mAdapter.notifyItemChanged(size);
                    } else {
                        mAdapter.isUseEmpty(true);
                        mAdapter.replaceData(fromTaskRecordBean(result));
                    }
                    // The next page is one past the page the server says it returned, not the
                    // local counter plus one.
                    page = response.getJSONObject("data").getInt("page") + 1;
                    pageCount = response.getJSONObject("data").getInt("page_count");
                })
                .post();
    }

    /**
     * Works like fromTaskRecordBean, except that a group whose month equals endDate gets no new
     * header, so a month split across two pages stays one section. Example: the list ends in one
     * month's items and the next page starts with that same month; those items go under the
     * existing header, while a later month gets its own header item first.
     */
    private List<TaskRecordItem> addDataList(String endDate, List<TaskRecordBean> data) {
        List<TaskRecordItem> result = new ArrayList<>();
        for (TaskRecordBean item : data) {
            if (endDate.equals(item.getMonths())) {
                for (int j = 0; j < item.getList().size(); j++) {
                    TaskRecordItem taskRecordItem = item.getList().get(j);
                    taskRecordItem.setEndDate(item.getMonths());
                    result.add(taskRecordItem);
                }
            } else {
                TaskRecordItem top = new TaskRecordItem();
                top.setEndDate(item.getMonths());
                top.setTop(true);
                result.add(top);
                for (int j = 0; j < item.getList().size(); j++) {
                    TaskRecordItem taskRecordItem = item.getList().get(j);
                    taskRecordItem.setEndDate(item.getMonths());
                    result.add(taskRecordItem);
                }
            }
        }
        return result;
    }

    /**
     * Each month group becomes one header item with top set, followed by its entries. Every item
     * gets the group's month in endDate, which the sticky header reads.
     */
    private List<TaskRecordItem> fromTaskRecordBean(List<TaskRecordBean> data) {
        List<TaskRecordItem> result = new ArrayList<>();
        for (TaskRecordBean item : data) {
            TaskRecordItem top = new TaskRecordItem();
            top.setEndDate(item.getMonths());
            top.setTop(true);
            result.add(top);
            for (int j = 0; j < item.getList().size(); j++) {
                TaskRecordItem taskRecordItem = item.getList().get(j);
                taskRecordItem.setEndDate(item.getMonths());
                result.add(taskRecordItem);
            }
        }
        return result;
    }

    /**
     * data must be in yyyy年MM月 form: the year is the text before 年 and the month is the text
     * between 年 and the last character, so other formats fail to parse. Calendar months are
     * zero-based, hence the minus 1: a label month of 05 gives 4. The selectable range runs from
     * the start date set below up to the current time.
     */
    public void onViewClicked(String data) {
        mPickedDateStr = data;
        if (pvTime == null) {
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            Calendar startDate = Calendar.getInstance();
            startDate.set(2000, 0, 1);
            Calendar endDate = Calendar.getInstance();

            String year = data.substring(0, data.indexOf("年"));
            String month = data.substring(data.indexOf("年") + 1, data.length() - 1);
            selectedDate.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
            pvTime = new TimePickerBuilder(TaskRecordActivity.this, (date, v) -> ToastUtils.showShortToast(date.toString()))
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setLayoutRes(R.layout.dialog_select_date, v -> {
                        v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> pvTime.dismiss());
                        v.findViewById(R.id.tv_submit).setOnClickListener(v1 -> {
                            // mPickedDateStr holds the scrolled-to month, set by the change
                            // listener below. Submit applies it, shows it and reloads from page 1.
                            mDateStr = mPickedDateStr;
                            tvDate.setText(mDateStr);
                            pvTime.dismiss();
                            getData(false);
                        });
                    })
                    .isCyclic(true)
                    .setOutSideCancelable(false)
                    .setTimeSelectChangeListener(date -> mPickedDateStr = new SimpleDateFormat("yyyy年MM月").format(new Date(date.getTime())))
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(2.0f)
                    .build();
        } else {
            // Later opens only move the existing picker to data's month.
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            String year = data.substring(0, data.indexOf("年"));
            String month = data.substring(data.indexOf("年") + 1, data.length() - 1);
            selectedDate.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
            pvTime.setDate(selectedDate);
        }
        pvTime.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_record;
    }
}
