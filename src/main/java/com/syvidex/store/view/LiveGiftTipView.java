/*
 * Shows gift messages in two stacked lanes, each a LiveGiftTipItemView with its current message
 * and a queue of waiting messages. handleGiftMessage sends a combo continuation (same member, same
 * gift, count exactly one higher) to the lane that already holds its predecessor; other messages
 * take a free lane or join the shorter queue. One runnable per lane, posted on a main-looper
 * Handler, pops the next message, shows it as a count pulse or a slide swap, and reposts itself
 * with a delay that depends on whether the combo goes on. When a queue runs dry the lane slides
 * out and its current message is set to null, which marks it free. Each shown message with a gift
 * source is reported to mListener.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.ImMessage;
import com.syvidex.store.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LiveGiftTipView extends LinearLayout {

    /**
     * A lane's message stays this many milliseconds when the next one doesn't continue it.
     */
    private static final int DELAY_SHOW_GIFT = 3000;// 礼物默认显示时间
    /**
     * Shorter wait used while a combo goes on, so the following counts come in quick succession.
     */
    private static final int DELAY_SHOW_SAME_GIFT = 500;// 连续相同礼物延长时间
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private LiveGiftTipItemView mView1;
    private LiveGiftTipItemView mView2;
    /**
     * Non-null means lane 1 is busy; a queue only gets messages while its lane is busy.
     */
    private ImMessage mCurrentMessage1;
    private ImMessage mCurrentMessage2;
    private List<ImMessage> mMessageList1 = new ArrayList<>();
    private List<ImMessage> mMessageList2 = new ArrayList<>();
    private runGift1Runnable mGift1Runnable = new runGift1Runnable();
    private runGift2Runnable mGift2Runnable = new runGift2Runnable();

    public LiveGiftTipView(Context context) {
        this(context, null);
    }

    public LiveGiftTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGiftTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int height = Utils.getDimensionPixelSize(R.dimen.dp_45);
        int spaceHeight = Utils.getDimensionPixelSize(R.dimen.dp_10);
        mView1 = new LiveGiftTipItemView(context);
        mView1.setVisibility(INVISIBLE);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lp1.bottomMargin = spaceHeight;
        addView(mView1, lp1);
        mView2 = new LiveGiftTipItemView(context);
        mView2.setVisibility(INVISIBLE);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lp2.bottomMargin = spaceHeight;
        addView(mView2, lp2);
    }

    /**
     * The checks run in order: lane 1 queue, lane 1 current, then the same for lane 2, and only
     * after that free lanes and queue lengths.
     */
    public void handleGiftMessage(ImMessage message) {
        boolean lane1Busy = mCurrentMessage1 != null;
        boolean lane2Busy = mCurrentMessage2 != null;
        if (lane1Busy) {
            // The queue already holds the predecessor of this combo step, so it is queued behind
            // it with no change to timing.
            if (hasSameGift(mMessageList1, message)) {
                mMessageList1.add(message);
                return;
            }
            // Continues the gift on screen, for example a current count of 3 and a new count of 4:
            // it is queued and the lane timer is reset to 500 ms, so the count updates without
            // waiting out the rest of the 3 s.
            if (sameGift(message, mCurrentMessage1)) {
                mMessageList1.add(message);
                mHandler.removeCallbacks(mGift1Runnable);
                mHandler.postDelayed(mGift1Runnable, DELAY_SHOW_SAME_GIFT);
                return;
            }
        }
        if (lane2Busy) {
            if (hasSameGift(mMessageList2, message)) {
                mMessageList2.add(message);
                return;
            }
            if (sameGift(message, mCurrentMessage2)) {
                mMessageList2.add(message);
                mHandler.removeCallbacks(mGift2Runnable);
                mHandler.postDelayed(mGift2Runnable, DELAY_SHOW_SAME_GIFT);
                return;
            }
        }
        // Lane 1 is preferred whenever it is free, even if lane 2 is busy; a lane that starts here
        // arms its runnable for the full display time.
        if (!lane1Busy) {
            mView1.setFirstData(message);
            mCurrentMessage1 = message;
            notifyGift(message);
            mHandler.postDelayed(mGift1Runnable, DELAY_SHOW_GIFT);
        } else if (!lane2Busy) {
            mView2.setFirstData(message);
            mCurrentMessage2 = message;
            notifyGift(message);
            mHandler.postDelayed(mGift2Runnable, DELAY_SHOW_GIFT);
        } else {
            // 哪个短加哪个
            if (mMessageList1.size() > mMessageList2.size()) {
                mMessageList2.add(message);
            } else {
                mMessageList1.add(message);
            }
        }
    }

    /**
     * Runs when lane 1's display time ends; an empty queue slides the row out and frees the lane
     * without reposting, so the next handleGiftMessage restarts the lane.
     */
    private class runGift1Runnable implements Runnable {

        @Override
        public void run() {
            if (mMessageList1.isEmpty()) {
                mView1.setEmpty();
                mCurrentMessage1 = null;
            } else {
                ImMessage message = mMessageList1.remove(0);
                // A popped message that continues the shown one only pulses the count; any other
                // message slides the old row out and the new one in.
                boolean sameGift0 = sameGift(message, mCurrentMessage1);
                if (sameGift0) {
                    mView1.setSameData(message);
                } else {
                    mView1.setNextData(message);
                }
                mCurrentMessage1 = message;
                notifyGift(message);
                ImMessage next = !mMessageList1.isEmpty() ? mMessageList1.get(0) : null;
                // While the combo goes on the next step comes after 500 ms, or after 1000 ms when
                // this message just slid in, which covers the 300 ms slide-out plus the 500 ms
                // slide-in. Otherwise the message stays 3000 ms. For example showing B, then
                // popping A×1 with A×2 next, waits 1000 ms.
                if (sameGift(next, mCurrentMessage1)) {
                    if (sameGift0) {
                        mHandler.postDelayed(this, DELAY_SHOW_SAME_GIFT);
                    } else {
                        mHandler.postDelayed(this, 1000);
                    }
                } else {
                    mHandler.postDelayed(this, DELAY_SHOW_GIFT);
                }
            }
        }
    }

    /**
     * Same steps as the lane 1 runnable, applied to lane 2's view, current message and queue.
     */
    private class runGift2Runnable implements Runnable {

        @Override
        public void run() {
            if (mMessageList2.isEmpty()) {
                mView2.setEmpty();
                mCurrentMessage2 = null;
            } else {
                ImMessage message = mMessageList2.remove(0);
                boolean sameGift0 = sameGift(message, mCurrentMessage2);
                if (sameGift0) {
                    mView2.setSameData(message);
                } else {
                    mView2.setNextData(message);
                }
                mCurrentMessage2 = message;
                notifyGift(message);
                ImMessage next = !mMessageList2.isEmpty() ? mMessageList2.get(0) : null;
                if (sameGift(next, mCurrentMessage2)) {
                    if (sameGift0) {
                        mHandler.postDelayed(this, DELAY_SHOW_SAME_GIFT);
                    } else {
                        mHandler.postDelayed(this, 1000);
                    }
                } else {
                    mHandler.postDelayed(this, DELAY_SHOW_GIFT);
                }
            }
        }
    }

    /**
     * True only when both messages are non-null, share member id and gift id, and the first count
     * is exactly one above the second: 5 after 4 matches, while 4 after 5 or 6 after 4 don't. A
     * null argument, such as an empty queue head, gives false.
     */
    private boolean sameGift(ImMessage message1, ImMessage message) {
        return message1 != null && message != null && Objects.equals(message1.getMemberId(), message.getMemberId())
                && Objects.equals(message1.getGiftId(), message.getGiftId())
                && message1.getGiftNum() - message.getGiftNum() == 1;
    }

    /**
     * Walks the queue from newest to oldest and stops at the first queued message that the new
     * message continues.
     */
    private boolean hasSameGift(List<ImMessage> messageList, ImMessage message) {
        for (int i = messageList.size() - 1; i >= 0; i--) {
            ImMessage old = messageList.get(i);
            // 如果有相同的礼物没显示
            if (sameGift(message, old)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes both pending runnables and resets both lanes to free and empty, so a later attach
     * starts from a blank state.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mGift1Runnable);
        mHandler.removeCallbacks(mGift2Runnable);
        mView1.setVisibility(INVISIBLE);
        mView2.setVisibility(INVISIBLE);
        mCurrentMessage1 = null;
        mCurrentMessage2 = null;
        mMessageList1.clear();
        mMessageList2.clear();
    }

    private OnPlayGiftListener mListener;

    public void setOnPlayGiftListener(OnPlayGiftListener listener) {
        mListener = listener;
    }

    /**
     * mListener is used without a null check, so it has to be set before the first gift with a
     * non-empty source is shown.
     */
    private void notifyGift(ImMessage message) {
        String source = message.getGiftSource();
        if (!TextUtils.isEmpty(source)) {
            mListener.onPlayGift(source);
        }
    }

    public interface OnPlayGiftListener {
        void onPlayGift(String source);
    }
}
