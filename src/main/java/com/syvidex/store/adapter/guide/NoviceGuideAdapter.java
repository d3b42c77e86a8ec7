/*
 * Shows novice guide entries as cards, each with a cover image and title, in a RecyclerView.
 * setData replaces the whole list and redraws it, binding the last row asks the listener to load
 * more, and tapping a card reports its position. The listener is optional and is checked for null
 * before each call, and getItemCount treats a list not yet set as empty.
 */
package com.syvidex.store.adapter.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.guide.NoviceGuideBean;
import com.syvidex.store.utils.ScreenUtils;

import java.util.List;

public class NoviceGuideAdapter extends RecyclerView.Adapter<NoviceGuideAdapter.GuideVH> {
    /**
     * Null until setData is called; the adapter keeps the caller's list object instead of copying
     * it.
     */
    private List<NoviceGuideBean.ListBean> dataList;
    private Context mContext;
    private OnItemClickListener onClickListener;

    public void setData(List<NoviceGuideBean.ListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public NoviceGuideAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public GuideVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_novice_guide, parent, false);
        return new GuideVH(view);
    }


    @Override
    public void onBindViewHolder(@NonNull GuideVH holder, final int position) {
        holder.setData(dataList.get(position));
        // Binding the final row doubles as the load-more trigger, so it fires again whenever that
        // row is bound anew, for example after scrolling back to it.
        if (dataList != null && position == dataList.size() - 1) {
            if (onClickListener != null) {
                onClickListener.onLoadMore();
            }
        }
    }


    @Override
    public int getItemCount() {
        if (dataList == null) return 0;
        return dataList.size();
    }

    class GuideVH extends RecyclerView.ViewHolder {

        @BindView(R.id.img_pic)
        ImageView imgPic;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.root_layout)
        CardView rootLayout;

        public GuideVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams imgParams = imgPic.getLayoutParams();
            int width = ScreenUtils.getScreenWidth();
            // The image keeps a 332:163 width-to-height ratio against the screen width;
            // multiplying first keeps integer precision, so 1080 px gives 1080 * 163 / 332 = 530
            // px.
            imgParams.height = width * 163 / 332;
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // The position is read at click time, so it reflects where the card is
                        // now, not where it was when the holder was created.
                        onClickListener.OnItemSelectedListener(getLayoutPosition());
                    }
                }
            });
        }

        public void setData(NoviceGuideBean.ListBean listBean) {
            textTitle.setText(listBean.getTitle());
            // The placeholder shows while the cover loads, and centerCrop fills the fixed-height
            // image by cropping.
            Glide.with(mContext).load(listBean.getCoverImage()).placeholder(R.mipmap.other_bank_bg).centerCrop().into(imgPic);
        }
    }

    public OnItemClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * OnItemSelectedListener receives the clicked layout position; onLoadMore is called when the
     * last row is bound.
     */
    public interface OnItemClickListener {
        public void OnItemSelectedListener(int position);
        public void onLoadMore();
    }
}
