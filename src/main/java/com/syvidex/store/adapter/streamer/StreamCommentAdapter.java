/*
 * Renders a stream's chat feed, choosing the text color and formatting from the message type
 * string, and reports taps on ordinary chat messages with the sender's user id. Both colors are
 * looked up once, in the constructor, through Utils.getColor.
 */
package com.syvidex.store.adapter.streamer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.ImMessage;
import com.syvidex.store.utils.Utils;

public class StreamCommentAdapter extends BaseQuickAdapter<ImMessage, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private OnCommentClickListener mListener;
    private int mNormalColor;
    private int mOthersColor;

    public StreamCommentAdapter() {
        super(R.layout.item_stream_comment);
        mNormalColor = Utils.getColor(R.color.stream_comment_text_color);
        mOthersColor = Utils.getColor(R.color.stream_comment_others_text_color);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImMessage message) {
        // Type "1" is shown in the normal color, with the name, content and tags combined by
        // getChatTagString.
        if ("1".equals(message.getType())) {
            holder.setTextColor(R.id.tv, mNormalColor);
            holder.setText(R.id.tv, Utils.getChatTagString(message.getName(), message.getContent(), message.getTags()));
        } else if ("24".equals(message.getType())) {
            holder.setTextColor(R.id.tv, mOthersColor);
            holder.setText(R.id.tv, Utils.getPersonTagString(message.getName() + message.getContent(), message.getLevel(), message.getMainAnchor(), message.getManage()));
        } else {
            holder.setTextColor(R.id.tv, mOthersColor);
            holder.setText(R.id.tv, Utils.getPersonTagString(message.getName() + message.getContent(), message.getLevel(), "0", message.getManage()));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ImMessage message = mData.get(position);
        // Taps on messages of any type other than "1" produce no callback.
        if ("1".equals(message.getType())) {
            String userId = message.getUserId();
            if (mListener != null) {
                mListener.onCommentClick(userId);
            }
        }
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        mListener = listener;
    }

    public interface OnCommentClickListener {
        void onCommentClick(String userId);
    }
}
