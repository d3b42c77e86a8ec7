/*
 * Binds live-stream announcement rows, each with a cover, a name and a scheduled time in epoch
 * seconds. Depending on the mode fixed at construction, that time becomes either a live countdown
 * with a start button or a planned-date line. Full binds load the cover through Glide and then
 * call setTime, while payload binds from refresh only rerun setTime, so the host can tick the
 * countdown without reloading images. Clicks on the card, the delete area and the start button
 * pass the item id to optional listeners. The swipe row whose delete was tapped is kept so
 * smoothCloseItem can close it later.
 */
package com.syvidex.store.adapter.streamer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.StreamHerald;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.RoundTextView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class StreamHeraldAdapter extends BaseQuickAdapter<StreamHerald.HeraldItem, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Set once in the constructor. When true, it enables swiping, the start button and the
     * countdown block; when false, rows show only the planned date.
     */
    private boolean mIsIng;
    private OnHeraldClickListener mOnHeraldClickListener;
    private OnDeleteClickListener mOnDeleteClickListener;
    private OnStartClickListener mOnStartClickListener;
    /**
     * Swipe row whose delete button was tapped last; smoothCloseItem closes it and clears this
     * field.
     */
    private SwipeMenuLayout mExpandedLayout;

    public StreamHeraldAdapter(boolean isIng) {
        super(R.layout.item_stream_before_herald);
        setOnItemChildClickListener(this);
        mIsIng = isIng;
    }

    @Override
    protected void convert(BaseViewHolder helper, StreamHerald.HeraldItem item) {
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_layout);
        swipeMenuLayout.setSwipeEnable(mIsIng);
        // Registering these child ids routes their clicks to onItemChildClick; the start button is
        // registered only in countdown mode.
        helper.addOnClickListener(R.id.card_view, R.id.fl_delete);
        if (mIsIng) {
            helper.addOnClickListener(R.id.tv_start);
        }

        ImageView iv = helper.getView(R.id.iv);
        RequestOptions optionsAll = new RequestOptions()
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51);
        Glide.with(mContext).load(item.getCover()).apply(optionsAll).into(iv);

        helper.setText(R.id.tv_name, item.getName());
        setTime(helper, item);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, StreamHerald.HeraldItem item, List<Object> payloads) {
        setTime(helper, item);
    }

    private void setTime(BaseViewHolder helper, StreamHerald.HeraldItem item) {
        if (mIsIng) {
            helper.setVisible(R.id.ll_start, true);
            // Current time in seconds, the same unit as item.getTime(). It is read once per bind,
            // so the countdown only moves when the row is rebound, for example through refresh.
            long time = System.currentTimeMillis() / 1000;
            long herald = item.getTime();
            RoundTextView tvStart = helper.getView(R.id.tv_start);
            tvStart.setTvText(getStartText(time, herald));
            helper.setText(R.id.tv_start_time, getStartTime(time, herald));

            // A scheduled time equal to now is not treated as overdue and shows a countdown of
            // zeros.
            if (time > herald) {
                helper.setVisible(R.id.tv_ing_overdue, true);
                helper.setVisible(R.id.ll_countdown, false);
                helper.setText(R.id.tv_ing_overdue, getOverdueTime(time, herald));
            } else {
                helper.setVisible(R.id.tv_ing_overdue, false);
                helper.setVisible(R.id.ll_countdown, true);
                String[] countdown = getCountdown(time, herald);
                helper.setText(R.id.tv_hour, countdown[0]);
                helper.setText(R.id.tv_minute, countdown[1]);
                helper.setText(R.id.tv_second, countdown[2]);
            }
        } else {
            helper.setVisible(R.id.tv_overdue_time, true);
            helper.setVisible(R.id.tv_overdue_tip, true);
            helper.setText(R.id.tv_overdue_time, getOverdueDate(item.getTime()));
        }
    }

    /**
     * Returns a string resource id, not text: the early-start label while the scheduled time is
     * still ahead, and the plain start label once it is now or past.
     */
    private int getStartText(long time, long herald) {
        if (herald > time) {
            return R.string.stream_before_herald_item_start_early;
        } else {
            return R.string.stream_before_herald_item_start;
        }
    }

    /**
     * Puts a day label in front of the scheduled hour and minute, with both padded to two digits,
     * so 9:05 becomes 09:05. Once the time has come, it returns an empty string instead.
     */
    private String getStartTime(long time, long herald) {
        if (herald > time) {
            Calendar calendarTime = Calendar.getInstance();
            int day = calendarTime.get(Calendar.DATE);

            calendarTime.setTimeInMillis(herald * 1000);
            int heraldDayOfMonth = calendarTime.get(Calendar.DAY_OF_MONTH);
            int hour = calendarTime.get(Calendar.HOUR_OF_DAY);
            int minute = calendarTime.get(Calendar.MINUTE);

            String today = "";
            // Only the day of month is compared, so any scheduled date whose day differs from
            // today's gets the second label.
            if (day == heraldDayOfMonth) {
                today = "今天";
            } else {
                today = "明天";
            }
            return Utils.getString(R.string.stream_before_herald_item_start_time,
                    today + (hour < 10 ? "0" + hour : hour)
                            + ":" + (minute < 10 ? "0" + minute : minute));
        } else {
            return "";
        }
    }

    /**
     * Splits the remaining seconds into hours, minutes and seconds without padding; for example,
     * 3725 seconds gives 1, 2 and 5. Hours are not capped at 24, and zero or negative remaining
     * time gives three zeros.
     */
    private String[] getCountdown(long time, long herald) {
        String[] cd = new String[3];
        long result = herald - time;
        if (result > 0) {
            cd[0] = String.valueOf(result / 3600);
            cd[1] = String.valueOf(result % 3600 / 60);
            cd[2] = String.valueOf(result % 60);
        } else {
            cd[0] = "0";
            cd[1] = "0";
            cd[2] = "0";
        }
        return cd;
    }

    private String getOverdueTime(long time, long herald) {
        long result = time - herald;
        if (result < 0) {
            return "";
        } else {
            // Counts whole minutes past the scheduled time, rounded down: 150 seconds late shows
            // 2, and anything under 60 seconds shows 0.
            return "已超时" + (result / 60) + "分钟";
        }
    }

    private String getOverdueDate(long herald) {
        Calendar calendarTime = Calendar.getInstance();
        // The stored time is in seconds and Calendar needs milliseconds. The date is read in the
        // device's default time zone.
        calendarTime.setTimeInMillis(herald * 1000);
        int year = calendarTime.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based
        int month = calendarTime.get(Calendar.MONTH) + 1;
        int dayOfMonth = calendarTime.get(Calendar.DAY_OF_MONTH);
        return "计划" + year + "年" + month + "月" + dayOfMonth + "日直播";
    }

    public void changeData(List<StreamHerald.HeraldItem> newList) {
        // Rows are matched by id and redrawn only when the name, cover or time changed, so a list
        // update becomes per-row changes instead of a full rebind.
        BaseQuickDiffCallback callback = new BaseQuickDiffCallback<StreamHerald.HeraldItem>(newList) {
            @Override
            protected boolean areItemsTheSame(StreamHerald.HeraldItem oldItem, StreamHerald.HeraldItem newItem) {
                return Objects.equals(oldItem.getId(), newItem.getId());
            }

            @Override
            protected boolean areContentsTheSame(StreamHerald.HeraldItem oldItem, StreamHerald.HeraldItem newItem) {
                return Objects.equals(oldItem.getName(), newItem.getName())
                        && Objects.equals(oldItem.getCover(), newItem.getCover())
                        && Objects.equals(oldItem.getTime(), newItem.getTime());
            }
        };
        setNewDiffData(callback);
    }

    public void setOnHeraldClickListener(OnHeraldClickListener l) {
        mOnHeraldClickListener = l;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener l) {
        mOnDeleteClickListener = l;
    }

    public void setOnStartClickListener(OnStartClickListener l) {
        mOnStartClickListener = l;
    }

    public void refresh() {
        // A non-empty payload makes the base adapter call convertPayloads, which only refreshes
        // the time texts and leaves cover images untouched.
        notifyItemRangeChanged(0, mData.size(), new Bundle());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the base adapter's child-click callback and indexes the current
        // data list.
        String id = mData.get(position).getId();
        if (view.getId() == R.id.card_view) {
            if (mOnHeraldClickListener != null) {
                mOnHeraldClickListener.onHeraldClick(id);
            }
        } else if (view.getId() == R.id.fl_delete) {
            // The cast assumes the delete button sits directly inside the row's SwipeMenuLayout.
            mExpandedLayout = (SwipeMenuLayout) view.getParent();
            if (mOnDeleteClickListener != null) {
                mOnDeleteClickListener.onDeleteClick(id);
            }
        } else if (view.getId() == R.id.tv_start) {
            if (mOnStartClickListener != null) {
                mOnStartClickListener.onStartClick(id);
            }
        }
    }

    public void smoothCloseItem() {
        if (mExpandedLayout != null) {
            mExpandedLayout.smoothClose();
            mExpandedLayout = null;
        }
    }

    public interface OnHeraldClickListener {
        void onHeraldClick(String id);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(String id);
    }

    public interface OnStartClickListener {
        void onStartClick(String id);
    }
}
