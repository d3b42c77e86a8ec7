/*
 * Shows a live room's audience as rows with an avatar, a name and a tag, and turns taps on each
 * row's mute and kick buttons into a single callback to the registered listener. convert registers
 * the two buttons as child-click targets. onItemChildClick, which the constructor hooks up, reads
 * the tapped Audience from the adapter data and passes on its id, name and position with an option
 * code.
 */
package com.syvidex.store.adapter.streamer;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.Audience;
import com.syvidex.store.utils.Utils;

public class LiveAudienceAdapter extends BaseQuickAdapter<Audience, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Optional; while it is null, taps on both buttons are ignored.
     */
    private OnAudienceOptionsListener mListener;

    public LiveAudienceAdapter() {
        super(R.layout.item_stream_audience);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, Audience item) {
        ImageView imageView = holder.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(imageView);
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_tag, Utils.getPersonTagString(item.getLevel(), "0", item.getManage()));
        // A shut-up value of "2" dims the mute button to half opacity; any other value, including
        // null, leaves it fully opaque.
        holder.setAlpha(R.id.tv_shut_up, "2".equals(item.getShutUp()) ? 0.5F : 1.0F);
        holder.addOnClickListener(R.id.tv_shut_up, R.id.tv_kick_out);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Audience item = mData.get(position);
        if(view.getId() == R.id.tv_shut_up){
            if(mListener != null){
                // Only audience whose shut-up value is "1" produce the mute callback, so a tap on
                // a dimmed ("2") button does nothing.
                if("1".equals(item.getShutUp())){
                    mListener.onAudienceOptionsClick(item.getId(), "5", item.getName(), position, false);
                }
            }
        }else if(view.getId() == R.id.tv_kick_out){
            if(mListener != null){
                // Kick-out reports option "6" with isKickOut true whatever the shut-up state is.
                mListener.onAudienceOptionsClick(item.getId(), "6", item.getName(), position, true);
            }
        }
    }

    public interface OnAudienceOptionsListener {
        void onAudienceOptionsClick(String userId, String option, String nickName, int position, boolean isKickOut);
    }

    public void setOnAudienceOptionsListener(OnAudienceOptionsListener listener) {
        mListener = listener;
    }
}
