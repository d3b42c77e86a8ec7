/*
 * Lists guide-side messages with a picture, content text and time in each row, and asks for more
 * data when the last row is shown. setData stores the list and redraws. onBindViewHolder fills a
 * row and, on reaching the last position, calls the listener's onLoadMore. Row taps go to
 * OnItemSelectedListener with the tapped position. The listener is read at each event, so it may
 * be set before or after the data.
 */
package com.syvidex.store.adapter.my.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.message.MsgBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 消息->导购端
 */

public class MsgRedPackageAdapter extends RecyclerView.Adapter<MsgRedPackageAdapter.GuideVH> {
    private Context mContext;
    private List<MsgBean.ListBean> dataList;

    public MsgRedPackageAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the list by reference and redraws every row; a null list gives zero rows.
     */
    public void setData(List<MsgBean.ListBean> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public GuideVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_redpackage, parent, false);
        return new GuideVH(view);
    }

    @Override
    public void onBindViewHolder(GuideVH holder, int position) {
        holder.setData(dataList.get(position));
        // With ten items, binding position 9 calls onLoadMore. The call repeats each time that row
        // is bound again, for example after scrolling away and back, so the listener may get
        // several calls for the same end of list.
        if (dataList != null && position == dataList.size() - 1) {//最后一条，开始加载更多
            if (onClickListener != null) {
                onClickListener.onLoadMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    class GuideVH extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout) LinearLayout rootLayout;
        @BindView(R.id.img_pic) RoundedImageView imgPic;
        @BindView(R.id.text_title) TextView textTitle;
        @BindView(R.id.text_time) TextView textTime;

        public GuideVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at tap time, so it matches the row's current index
                    // in dataList.
                    if (onClickListener != null) {
                        onClickListener.OnItemSelectedListener(getLayoutPosition());
                    }
                }
            });
        }

        public void setData(MsgBean.ListBean bean) {
            textTitle.setText(bean.getContent());
            textTime.setText(bean.getAddTime());
            // default_img80 is shown until the picture loads, and the image is center-cropped into
            // the rounded view.
            Glide.with(mContext)
                    .load(bean.getPic())
                    .placeholder(R.drawable.default_img80)
                    .centerCrop()
                    .into(imgPic);
        }
    }


    private OnItemClickListener onClickListener;

    public OnItemClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        void OnItemSelectedListener(int postion);//选中单项

        void onLoadMore();


    }
}
