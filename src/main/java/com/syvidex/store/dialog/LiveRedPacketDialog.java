/*
 * Shows a red-packet popup for a live stream, with the giver's avatar and name, a countdown and a
 * grab button. The Builder's values reach the dialog through its arguments bundle and are read
 * back in convertView, which fills the header and calls setTime. setTime stores the remaining
 * seconds and switches between minute text, second text and the grab image. onRobClick refuses to
 * act while that stored time is positive. A successful grab request fills the result area and
 * list, then reports the packet id to the host activity or parent fragment.
 */
package com.syvidex.store.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.LiveRedPacketAdapter;
import com.syvidex.store.bean.streamer.RedPacketResult;
import com.syvidex.store.bean.streamer.RedPacketResultItem;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;

import java.util.List;

public class LiveRedPacketDialog extends BaseDialog {

    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_countdown_minute)
    TextView mTvCountdownMinute;
    @BindView(R.id.tv_countdown_second)
    TextView mTvCountdownSecond;
    @BindView(R.id.iv_rob)
    ImageView mIvRob;
    @BindView(R.id.iv_content_bg)
    ImageView mIvContent;
    @BindView(R.id.tv_nothing)
    TextView mTvNothing;
    @BindView(R.id.ll_result)
    LinearLayout mLlResult;
   @BindView(R.id.tv_success)
   TextView mTvSuccess;
   @BindView(R.id.tv_amount)
   TextView mTvAmount;
   @BindView(R.id.view_line)
   View mViewLine;
   @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_no_more)
    LinearLayout mLlNoMore;

    /**
     * Seconds left before grabbing is allowed. It is private and written only by setTime, so the
     * dialog never counts down by itself.
     */
    private int mTime;

    private LiveRedPacketAdapter mAdapter;

    /**
     * The builder is stored as a serializable argument under "key_builder" rather than passed to a
     * constructor, because fragment arguments are kept when the fragment is re-created.
     */
    private static LiveRedPacketDialog newInstance(Builder builder){
        LiveRedPacketDialog fragment = new LiveRedPacketDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);
        Builder builder = (Builder) mBuilder;
        Context context = getContext();
        // Glide needs a context to load, so without one the method returns early and leaves the
        // header, name and countdown unset.
        if(context == null){
            return;
        }
        Glide.with(context).load(builder.image).placeholder(R.drawable.default_img51).error(R.drawable.default_img51).into(mIvHeader);
        mTvName.setText(builder.name);
        setTime(builder.time);
    }

    @OnClick(R.id.view_time_location)
    void onRobClick(){
        // Taps during the countdown are ignored. With mTime at 30, for example, nothing happens
        // until setTime is called with 0 or less.
        if(mTime > 0){
            return;
        }
        // Repeated taps that ButtonUtils flags as a fast double click are dropped, so one tap
        // sends at most one request.
        if(ButtonUtils.isFastDoubleClick(-1, 1000)){
            return;
        }
        if(SharedPreferencesUtils.isLogin()){
            final String id = ((Builder)mBuilder).id;
            HttpManager.builder().loader(this).url("/live.api.php").dataUserKeyParam("act","get_packet")
                    .dataUserKeyParam("give_packet_id", id)
                    .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid()).onSuccess(new SuccessBeanCallback<RedPacketResult>() {
                @Override
                public void onSuccess(RedPacketResult data, String msg) {
                    // Status 1 shows the success message and the amount. Any other status hides
                    // the result block and shows only the server message in the nothing text.
                    if(data.getStatus() == 1){
                        mLlResult.setVisibility(View.VISIBLE);
                        mTvNothing.setVisibility(View.INVISIBLE);
                        mTvSuccess.setText(data.getMessage());
                        mTvAmount.setText(data.getPrice());
                    }else{
                        mLlResult.setVisibility(View.INVISIBLE);
                        mTvNothing.setVisibility(View.VISIBLE);
                        mTvNothing.setText(data.getMessage());
                    }
                    // These parts are shown for either outcome, so the list of grabs appears even
                    // when this user got nothing.
                    mIvContent.setVisibility(View.VISIBLE);
                    mViewLine.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(LiveRedPacketDialog.this.getContext()));
                    List<RedPacketResultItem> list = data.getList();
                    mAdapter = new LiveRedPacketAdapter(list);
                    // More than five entries adds the shared footer and hides the no-more row. For
                    // example, six entries get the footer, while five show mLlNoMore instead.
                    if(list.size() > 5){
                        View footer = LayoutInflater.from(LiveRedPacketDialog.this.getContext()).inflate(R.layout.layout_common_footer, mRecyclerView, false);
                        mAdapter.setFooterView(footer);
                        mLlNoMore.setVisibility(View.INVISIBLE);
                    }else{
                        mLlNoMore.setVisibility(View.VISIBLE);
                    }
                    mRecyclerView.setAdapter(mAdapter);

                    // This runs after every successful response, whatever its status.
                    notifyRobFinish(id);
                }
            }).post();
        }else{
            // The activity is checked first, so if both the activity and the parent fragment
            // implement the listener, only the activity is told. The dialog closes either way.
            if(getActivity() != null && getActivity() instanceof OnGoLoginListener){
                ((OnGoLoginListener)getActivity()).onGoLogin();
            }else if(getParentFragment() != null && getParentFragment() instanceof OnGoLoginListener){
                ((OnGoLoginListener)getParentFragment()).onGoLogin();
            }
            dismiss();
        }
    }

    private void notifyRobFinish(String id){
        // This uses the same lookup order as the login path: the activity wins over the parent
        // fragment, and nothing is called if neither implements the interface.
        if(getActivity() != null && getActivity() instanceof OnRobFinishListener){
            ((OnRobFinishListener)getActivity()).onRobFinish(id);
        }else if(getParentFragment() != null && getParentFragment() instanceof OnRobFinishListener){
            ((OnRobFinishListener)getParentFragment()).onRobFinish(id);
        }
    }

    @OnClick(R.id.iv_close)
    void onCloseClick(){
        dismiss();
    }

    public void setTime(int time){
        mTime = time;
        // Above 60 seconds the minute view shows, for example, 125 as 2分5秒后, a newline, then 可抢
        // (125/60 = 2, 125%60 = 5). From 1 to 60 the seconds view shows the plain number, and 0 or
        // less shows the grab image.
        if(time > 60){
            mTvCountdownMinute.setVisibility(View.VISIBLE);
            mTvCountdownMinute.setText(formatTime(time));
            mTvCountdownSecond.setVisibility(View.GONE);
            mIvRob.setVisibility(View.GONE);
        }else if(time > 0){
            mTvCountdownMinute.setVisibility(View.GONE);
            mTvCountdownSecond.setVisibility(View.VISIBLE);
            mTvCountdownSecond.setText(formatTime(time));
            mIvRob.setVisibility(View.GONE);
        }else{
            mTvCountdownMinute.setVisibility(View.GONE);
            mTvCountdownSecond.setVisibility(View.GONE);
            mIvRob.setVisibility(View.VISIBLE);
        }
    }

    private String formatTime(int time){
        if(time > 60){
            return time / 60 + "分" + time % 60 + "秒后\n可抢";
        }else if(time > 0){
            return String.valueOf(time);
        }else{
            return "";
        }
    }

    /**
     * Holds the display values the dialog reads in convertView. Its constructor fixes the layout,
     * no background dim, centered placement and the DialogBottomInOutAnim style.
     */
    public static class Builder extends BaseDialog.Builder<Builder> {

        String image;
        String id;
        String name;
        int time;

        public Builder() {
            setLayoutRes(R.layout.dialog_live_red_packet)
                    .setDimAmount(0.0f)
                    .setGravity(Gravity.CENTER)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setTime(int time) {
            this.time = time;
            return this;
        }

        public Builder setOnGoLoginListener(OnGoLoginListener listener){
            return this;
        }

        public Builder setOnRobFinishListener(OnRobFinishListener listener){
            return this;
        }

        @Override
        public LiveRedPacketDialog build() {
            return newInstance(this);
        }
    }

    public interface OnGoLoginListener{
        void onGoLogin();
    }

    public interface OnRobFinishListener{
        void onRobFinish(String id);
    }
}
