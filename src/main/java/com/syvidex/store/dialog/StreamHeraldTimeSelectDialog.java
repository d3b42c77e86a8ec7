/*
 * A bottom sheet with three snapping wheels (day, hour, minute) that picks a future time and hands
 * it to the host. convertView sets each wheel's scale and colour transform and adapter, then
 * centres the wheels on the next five-minute slot. It moves the day wheel to the second entry when
 * rounding passes midnight. onDoneClick reads the centred entry of each wheel, rejects a time
 * already past today with a toast, and otherwise calls OnTimeSelectListener on the activity or
 * parent fragment before dismissing.
 */
package com.syvidex.store.dialog;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.StreamHeraldTimeSelectAdapter;
import com.syvidex.store.adapter.streamer.StreamHeraldTimeSelectDayAdapter;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.Calendar;
import java.util.List;

public class StreamHeraldTimeSelectDialog extends BaseDialog {
    /** 最小缩放比例（小时与分钟） */
    private final static float SCALE_MIN = 0.68f;
    /** 最小缩放比例（天） */
    private final static float SCALE_MIN_DAY = 0.92f;
    /**
     * The fields are filled by ButterKnife.bind in convertView. They must be bound before any
     * wheel setup below.
     */
    @BindView(R.id.scroll_day)
    DiscreteScrollView mScrollDay;
    @BindView(R.id.scroll_hour)
    DiscreteScrollView mScrollHour;
    @BindView(R.id.scroll_minute)
    DiscreteScrollView mScrollMinute;

    private StreamHeraldTimeSelectDayAdapter mDayAdapter;
    private StreamHeraldTimeSelectAdapter mHourAdapter;
    private StreamHeraldTimeSelectAdapter mMinuteAdapter;

    private static StreamHeraldTimeSelectDialog newInstance(Builder builder) {
        StreamHeraldTimeSelectDialog dialog = new StreamHeraldTimeSelectDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        final int centerColor = Utils.getColor(R.color.dialog_stream_herald_time_select_center_color);
        final int normalColor = Utils.getColor(R.color.dialog_stream_herald_time_select_normal_color);
        final int dayNormalColor = Utils.getColor(R.color.dialog_stream_herald_time_select_day_normal_color);
        mScrollDay.setSlideOnFling(true);
        mScrollDay.setSlideOnFlingThreshold(500);
        mScrollDay.setItemTransformer(new ItemTransformer(SCALE_MIN_DAY, argbEvaluator, centerColor, dayNormalColor));
        mScrollDay.setItemAnimator(null);
        mDayAdapter = new StreamHeraldTimeSelectDayAdapter();
        mScrollDay.setAdapter(mDayAdapter);
        // Keeps the day adapter's highlighted position in step with whichever item the wheel has
        // centred.
        mScrollDay.addOnItemChangedListener((viewHolder, adapterPosition) -> {
            mDayAdapter.setSelectPosition(adapterPosition);
        });
        mScrollHour.setSlideOnFling(true);
        mScrollHour.setSlideOnFlingThreshold(500);
        mScrollHour.setItemTransformer(new ItemTransformer(SCALE_MIN, argbEvaluator, centerColor, normalColor));
        mHourAdapter = new StreamHeraldTimeSelectAdapter(StreamHeraldTimeSelectAdapter.Type.TYPE_HOUR);
        mScrollHour.setAdapter(mHourAdapter);
        mScrollMinute.setSlideOnFling(true);
        mScrollMinute.setSlideOnFlingThreshold(500);
        mScrollMinute.setItemTransformer(new ItemTransformer(SCALE_MIN, argbEvaluator, centerColor, normalColor));
        mMinuteAdapter = new StreamHeraldTimeSelectAdapter(StreamHeraldTimeSelectAdapter.Type.TYPE_MINUTE);
        mScrollMinute.setAdapter(mMinuteAdapter);

        // 获取当前系统时间
        Calendar calendar = Calendar.getInstance();
        // 24小时制
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // 分钟
        int minute = calendar.get(Calendar.MINUTE);
        // 默认为今天
        boolean today = true;
        // Rounds up to the next multiple of 5, e.g. 37 becomes 35+5 = 40. A minute already on the
        // grid, such as 55 or 0, is left as is.
        if (minute % 5 != 0) {
            minute = minute / 5 * 5 + 5;
        }
        // Rounding can reach 60, e.g. 14:56 gives 60, which becomes 15:00. At 23:56 the hour
        // becomes 24, which wraps to 0:00 on the next day.
        if (minute >= 60) {
            hour++;
            if (hour >= 24) {
                hour = 0;
                minute = 0;
                // 第二天
                today = false;
            } else {
                minute = 0;
            }
        }
        // Matching is by text, so adapter entries must read like String.valueOf output, e.g. "5".
        // If nothing matches, the wheel stays where it started.
        String hourStr = String.valueOf(hour);
        String minuteStr = String.valueOf(minute);
        // 取当前时间
        List<String> hours = mHourAdapter.getData();
        for (int i = 0; i < hours.size(); i++) {
            if (hours.get(i).equals(hourStr)) {
                mScrollHour.scrollToPosition(i);
                break;
            }
        }
        List<String> minutes = mMinuteAdapter.getData();
        for (int i = 0; i < minutes.size(); i++) {
            if (minutes.get(i).equals(minuteStr)) {
                mScrollMinute.scrollToPosition(i);
                break;
            }
        }
        // Position 1 of the day wheel is taken as the next day, matching the 0/1 meaning of
        // onTimeSelect's date.
        if (!today) {
            // 把天切换为第二天
            mScrollDay.scrollToPosition(1);
        }
    }

    @OnClick(R.id.tv_done)
    void onDoneClick() {
        // 校验时间是否过时
        boolean isPast = false;
        // 获取当前系统时间
        Calendar calendar = Calendar.getInstance();
        // 24小时制
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // 分钟
        int minute = calendar.get(Calendar.MINUTE);
        // 获取选中的time
        int selectedHour;
        // getCurrentItem indexes straight into the adapter's list, so the list must have an entry
        // at the centred position.
        String hourValue = mHourAdapter.getData().get(mScrollHour.getCurrentItem());
        try {
            selectedHour = Integer.parseInt(hourValue);
        } catch (Exception e) {
            e.printStackTrace();
            // An unparsable entry falls back to the current hour or minute, which on its own never
            // counts as past.
            selectedHour = hour;
        }
        String minuteValue = mMinuteAdapter.getData().get(mScrollMinute.getCurrentItem());
        int selectedMinute;
        try {
            selectedMinute = Integer.parseInt(minuteValue);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            selectedMinute = minute;
        }
        // Only day 0 is checked. Next-day times are never past.
        boolean today = mScrollDay.getCurrentItem() == 0;
        if (today) {
            // Compares against the live clock, not the rounded slot. At 14:37, 14:35 is past,
            // while 14:37 and 14:40 are accepted.
            if (selectedHour < hour) {
                isPast = true;
            } else {
                isPast = selectedHour == hour && selectedMinute < minute;
            }
        }
        if (isPast) {
            ToastUtils.showShortToast("已过时间不可选择");
        } else {
            // The activity wins if it implements the listener. Otherwise the parent fragment is
            // tried. The dialog closes even when neither is a listener.
            if (getActivity() != null && getActivity() instanceof OnTimeSelectListener) {
                ((OnTimeSelectListener) getActivity()).onTimeSelect(mScrollDay.getCurrentItem(), selectedHour, selectedMinute);
            } else if (getParentFragment() != null && getParentFragment() instanceof OnTimeSelectListener) {
                ((OnTimeSelectListener) getParentFragment()).onTimeSelect(mScrollDay.getCurrentItem(), selectedHour, selectedMinute);
            }
            dismiss();
        }
    }

    public interface OnTimeSelectListener {
        /**
         *
         * @param date            0代表当天，1代表第二天
         * @param hour          小时
         * @param minute 分钟
         */
        void onTimeSelect(int date, int hour, int minute);
    }

    /**
     * Scales and tints wheel items by their distance from the centre. The position is 0 at the
     * centre and 1 one item away.
     */
    private static class ItemTransformer implements DiscreteScrollItemTransformer {
        // 颜色渐变计算
        private ArgbEvaluator mArgbEvaluator;
        // 缩放的比例范围
        private float mScaleMin;
        private float mScaleRange;
        // 颜色变化的起始值
        private int mStartColor;
        private int mEndColor;

        ItemTransformer(float scaleMin, ArgbEvaluator argbEvaluator, int startColor, int endColor) {
            this.mArgbEvaluator = argbEvaluator;
            this.mScaleMin = scaleMin;
            // Range between full size and the minimum, e.g. 1 - 0.68 = 0.32.
            this.mScaleRange = 1 - scaleMin;
            this.mStartColor = startColor;
            this.mEndColor = endColor;
        }

        @Override
        public void transformItem(View item, float position) {
            item.setPivotX(item.getWidth() * 0.5f);
            item.setPivotY(item.getHeight() * 0.5f);
            position = Math.abs(position);
            // 缩放
            float scale = mScaleMin + mScaleRange * (1 - position);
            item.setScaleX(scale);
            item.setScaleY(scale);
            // 实现过渡色的效果
            int color = (int) mArgbEvaluator.evaluate(position, mStartColor, mEndColor);
            // Each wheel item view must be a TextView, or this cast fails.
            TextView textView = (TextView) item;
            textView.setTextColor(color);
        }
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        public Builder() {
            // Anchored to the screen bottom with the bottom slide-in and slide-out animation.
            setLayoutRes(R.layout.dialog_stream_herald_time_select)
                    .setGravity(Gravity.BOTTOM);
            setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
            return this;
        }

        @Override
        public StreamHeraldTimeSelectDialog build() {
            return StreamHeraldTimeSelectDialog.newInstance(this);
        }
    }
}
