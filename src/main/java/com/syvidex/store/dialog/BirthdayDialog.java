/*
 * Bottom-positioned birthday picker made of three vertical discrete scroll views for year, month
 * and day. convertView gives the year adapter the range 1900 to 2100 and the month adapter twelve
 * entries. It then picks a starting date from the builder's hyphen-separated date string or from
 * today's date, and scrolls each wheel to it. Year and month changes rebuild the day list for the
 * new month length, and every wheel change updates the mCurrent strings. Unless the close icon was
 * used, dismissal sends those strings to the host activity or parent fragment through
 * OnDateSelectListener.
 */
package com.syvidex.store.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.BirthdayAdapter;
import com.syvidex.store.view.BirthdayItemDecoration;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * 生日日期选择器
 */
public class BirthdayDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.scroll_view_year)
    DiscreteScrollView mScrollViewYear;
    @BindView(R.id.scroll_view_month)
    DiscreteScrollView mScrollViewMonth;
    @BindView(R.id.scroll_view_day)
    DiscreteScrollView mScrollViewDay;
    private BirthdayAdapter mYearAdapter;
    private BirthdayAdapter mMonthAdapter;
    private BirthdayAdapter mDayAdapter;

    private String mCurrentYear;
    private String mCurrentMonth;
    private String mCurrentDay;
    /**
     * Days per month indexed by month number 1 to 12, with slot 0 unused. getCurrentDays adds one
     * for February in a leap year.
     */
    private static final int[] DAYS = {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    /**
     * Set only by the close icon, so onDismiss can skip the selection callback. Any other
     * dismissal counts as a confirmed choice.
     */
    private boolean mIsNormalClose = false;

    /**
     * Stores the builder with putSerializable under "key_builder", which is why Builder implements
     * Serializable.
     */
    private static BirthdayDialog newInstance(Builder builder) {

        BirthdayDialog fragment = new BirthdayDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_builder", builder);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void convertView(View view) {

        ButterKnife.bind(this, view);
        // The cast relies on this fragment having been created through
        // BirthdayDialog.Builder.build().
        Builder builder = (Builder) mBuilder;

        mTvTitle.setText(builder.title);

        mScrollViewYear.setOrientation(DSVOrientation.VERTICAL);
        mScrollViewYear.setSlideOnFling(true);
        mScrollViewYear.setSlideOnFlingThreshold(500);
        mScrollViewYear.addItemDecoration(new BirthdayItemDecoration(getContext()));
        mYearAdapter = new BirthdayAdapter(BirthdayAdapter.TYPE_YEAR);
        mScrollViewYear.setAdapter(mYearAdapter);

        mScrollViewMonth.setOrientation(DSVOrientation.VERTICAL);
        mScrollViewMonth.setSlideOnFlingThreshold(1000);
        mScrollViewMonth.setSlideOnFling(true);
        mScrollViewMonth.addItemDecoration(new BirthdayItemDecoration(getContext()));
        mMonthAdapter = new BirthdayAdapter(BirthdayAdapter.TYPE_MONTH);
        mScrollViewMonth.setAdapter(mMonthAdapter);

        mScrollViewDay.setOrientation(DSVOrientation.VERTICAL);
        mScrollViewDay.setSlideOnFlingThreshold(500);
        mScrollViewDay.setSlideOnFling(true);
        mScrollViewDay.addItemDecoration(new BirthdayItemDecoration(getContext()));
        mDayAdapter = new BirthdayAdapter(BirthdayAdapter.TYPE_DAY);
        mScrollViewDay.setAdapter(mDayAdapter);

        // set data
        mYearAdapter.setDate(1900, 2100);
        mMonthAdapter.setDate(12);


        // Example: "1990-05-12" splits into 1990, 05 and 12. A string with no hyphen, or with
        // fewer than three parts, falls through to today's date, and parts beyond the third are
        // ignored.
        boolean isCurrentDateInit = false;
        String currentDate = builder.currentDate;
        if (currentDate.contains("-")) {
            String[] split = currentDate.split("-");
            if (split.length >= 3) {
                mCurrentYear = split[0];
                mCurrentMonth = split[1];
                mCurrentDay = split[2];
                setToCurrent();
                isCurrentDateInit = true;
            }
        }
        if (!isCurrentDateInit) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, hence the +1 below, which gives a month string from 1
            // to 12.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            mCurrentYear = String.valueOf(year);
            mCurrentMonth = String.valueOf(month + 1);
            mCurrentDay = String.valueOf(day);

            setToCurrent();
        }

        // A year or month change can change the month's length, so both listeners rebuild the day
        // wheel, while a day change only records the value.
        mScrollViewYear.addOnItemChangedListener((viewHolder, adapterPosition) -> {
            mCurrentYear = mYearAdapter.getItem(adapterPosition);
            setDayScrollView();
        });
        mScrollViewMonth.addOnItemChangedListener((viewHolder, adapterPosition) -> {
            mCurrentMonth = mMonthAdapter.getItem(adapterPosition);
            setDayScrollView();
        });
        mScrollViewDay.addOnItemChangedListener((viewHolder, adapterPosition) -> {
            mCurrentDay = mDayAdapter.getItem(adapterPosition);
        });
    }

    /**
     * The day count is set first, so the day list matches the starting month before it is
     * searched. Each wheel scrolls to the first item whose text equals the current string; if none
     * matches, that wheel stays where it is.
     */
    private void setToCurrent() {
        mDayAdapter.setDate(getCurrentDays());

        List<String> yearData = mYearAdapter.getData();
        for (int i = 0; i < yearData.size(); i++) {
            if (mCurrentYear.equals(yearData.get(i))) {
                mScrollViewYear.scrollToPosition(i);
                break;
            }
        }

        List<String> monthData = mMonthAdapter.getData();
        for (int i = 0; i < monthData.size(); i++) {
            if (mCurrentMonth.equals(monthData.get(i))) {
                mScrollViewMonth.scrollToPosition(i);
                break;
            }
        }

        List<String> dayData = mDayAdapter.getData();
        for (int i = 0; i < dayData.size(); i++) {
            if (mCurrentDay.equals(dayData.get(i))) {
                mScrollViewDay.scrollToPosition(i);
                break;
            }
        }
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        mIsNormalClose = true;
        dismiss();
    }

    /**
     * Example: month "2" in year "2024" gives 28 + 1 = 29. A month string that does not parse
     * leaves month 0 and yields 0 days, and a value above 12 throws
     * ArrayIndexOutOfBoundsException.
     */
    private int getCurrentDays() {
        int month = 0;
        try {
            month = Integer.parseInt(mCurrentMonth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DAYS[month] + checkLeapYear(month);
    }

    private int checkLeapYear(int month) {
        return month == 2 && isLeapYear() ? 1 : 0;
    }

    /**
     * Years not divisible by 100 are leap when divisible by 4, and century years only when
     * divisible by 400, so 1900 is not a leap year and 2000 is. A year string that does not parse
     * becomes 0, which counts as leap.
     */
    private boolean isLeapYear() {
        int year = 0;
        try {
            year = Integer.parseInt(mCurrentYear);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return year % 100 != 0 ? year % 4 == 0 : year % 400 == 0;
    }

    /**
     * Reads the day wheel's position before setDate replaces the list, then restores it. Example:
     * position 30 with a new count of 28 scrolls to 27.
     */
    private void setDayScrollView() {
        int currentItem = mScrollViewDay.getCurrentItem();
        int currentDays = getCurrentDays();
        mDayAdapter.setDate(currentDays);
        // The previous position is kept unless it is past the last item of the new day list.
        int scrollToPosition = currentItem >= currentDays ? currentDays - 1 : currentItem;
        mScrollViewDay.scrollToPosition(scrollToPosition);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mIsNormalClose) {
            return;
        }
        // The activity takes precedence over the parent fragment, and only one of them is called.
        if (getActivity() != null && getActivity() instanceof OnDateSelectListener) {
            ((OnDateSelectListener) getActivity()).onDateSelect(mCurrentYear, mCurrentMonth, mCurrentDay);
        } else if (getParentFragment() != null && getParentFragment() instanceof OnDateSelectListener) {
            ((OnDateSelectListener) getParentFragment()).onDateSelect(mCurrentYear, mCurrentMonth, mCurrentDay);
        }
    }


    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        private String currentDate = "";

        /**
         * Presets the layout, bottom gravity, a height of 264, the title and the bottom in/out
         * animation style. Callers can still override each one with the chained setters.
         */
        public Builder() {

            setLayoutRes(R.layout.dialog_birthday)
                    .setGravity(Gravity.BOTTOM)
                    .setHeight(264)
                    .setTitle("选择生日日期")
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        /**
         * Must not be null, since convertView calls contains on it. A value that is not three
         * hyphen-separated parts makes the picker start at today's date.
         */
        public Builder setCurrentDate(String currentDate) {
            this.currentDate = currentDate;
            return this;
        }

        public Builder setOnDateSelectListener(OnDateSelectListener listener) {
            return this;
        }

        @Override
        public BirthdayDialog build() {

            // Narrows the return type so the chain yields a BirthdayDialog.
            return BirthdayDialog.newInstance(this);
        }
    }

    public interface OnDateSelectListener {

        void onDateSelect(String year, String month, String date);
    }
}
