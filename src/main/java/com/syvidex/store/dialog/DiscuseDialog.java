/*
 * Shows a negotiation history list in a DialogFragment anchored to the bottom of the screen. The
 * caller hands over the history entries with setDataList and an optional Callback, and
 * onCreateView fills a RecyclerView through the nested adapter. Tapping an entry that needs
 * copying copies its delivery number. Tapping one of up to six thumbnails passes that entry's
 * picture list and the tapped index to the Callback. The list is read only when the view is
 * created, so setDataList has to be called before the dialog is shown.
 */
package com.syvidex.store.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.order.ReturnBean;
import com.syvidex.store.utils.ClipboardUtils;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.SquareImageView;

import java.util.List;
import java.util.Objects;

public class DiscuseDialog extends DialogFragment {
    /**
     * Held by reference. It is both the adapter's initial data and the source for item-click
     * lookups by position.
     */
    private List<ReturnBean.DiscuseHistoryBean> dataList;
    /**
     * Optional; thumbnail taps are ignored while it is null.
     */
    private Callback callback;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style and the shared dialog theme must be set before the dialog is created,
        // which is why this happens in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialogStyle);

    }


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reuses the logistics status layout and only replaces the title text.
        View view = inflater.inflate(R.layout.dialog_logisitics_status, container);
        ((TextView) view.findViewById(R.id.text_title)).setText("协商历史");

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The 18dp top padding, with clipToPadding off, leaves space above the first entry while
        // rows can still scroll through that area. requireNonNull throws if the fragment is not
        // attached.
        recyclerView.setPadding(0, ScreenUtils.dp2px(Objects.requireNonNull(getContext()), 18), 0, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ReturnReasonAdapter adapter = new ReturnReasonAdapter();
        // With no data set, the adapter stays empty and the dialog shows only its frame.
        if (this.dataList!=null){
            adapter.replaceData(this.dataList);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Looks the entry up in dataList by position. Entries with needCopy 1 copy their
            // delivery number; any other value does nothing.
            if (this.dataList.get(position).getNeedCopy()==1){
                ClipboardUtils.copyToClipboard(getContext(), this.dataList.get(position).getCopyDeliverNo());
                ToastUtils.showShortToast("复制成功");
            }
        });
        // Maps each thumbnail id to its slot, from img_pic1 as 0 to img_pic6 as 5. This is the
        // same order as GoodsVH.imgViewList, so the index passed on matches the picture that was
        // tapped. Only ids registered in convert reach this listener.
        adapter.setOnItemChildClickListener((adapter12, view12, position) -> {
            if (callback!=null){
                if (view12.getId()==R.id.img_pic1){
                    callback.onItemClicked(adapter.getData().get(position).getPicList(),0);
                }else if (view12.getId()==R.id.img_pic2){
                    callback.onItemClicked(adapter.getData().get(position).getPicList(),1);
                }else if (view12.getId()==R.id.img_pic3){
                    callback.onItemClicked(adapter.getData().get(position).getPicList(),2);
                }else if (view12.getId()==R.id.img_pic4){
                    callback.onItemClicked(adapter.getData().get(position).getPicList(),3);
                }else if (view12.getId()==R.id.img_pic5){
                    callback.onItemClicked(adapter.getData().get(position).getPicList(),4);
                }else if (view12.getId()==R.id.img_pic6){
                    callback.onItemClicked(adapter.getData().get(position).getPicList(),5);
                }
            }
        });

        //点击关闭
        view.findViewById(R.id.img_closed).setOnClickListener(v -> dismiss());

        return view;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** listener item点击*/
    public interface Callback{
        /**
         * urls is the tapped entry's whole picture list and pos is the tapped index within it,
         * from 0 to 5.
         */
        void onItemClicked(List<String> urls,int pos);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs once the dialog window exists, so the layout params set here take effect
        // each time the dialog starts.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                initParams(window);
            }
        }
    }

    /**
     * Full width, height wrapped to the content and pinned to the bottom edge.
     */
    void initParams(@NonNull Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private static class ReturnReasonAdapter extends BaseQuickAdapter<ReturnBean.DiscuseHistoryBean, ReturnReasonAdapter.GoodsVH> {

        public ReturnReasonAdapter() {
            super(R.layout.adapter_discuse);
        }

        /**
         * Rows are recycled, so every visibility, colour and dot image is set on both branches;
         * skipping one would carry over state from an earlier entry.
         */
        @SuppressLint("CheckResult")
        @Override
        protected void convert(@NonNull GoodsVH helper, ReturnBean.DiscuseHistoryBean item) {
            helper.setText(R.id.text_time1, item.getTimeOne());
            helper.setText(R.id.text_time2, item.getTimeTwo());
            helper.setText(R.id.text_title, item.getTitle());
            helper.setText(R.id.text_content, item.getContent());

            if (item.getNeedCopy()==1){
                helper.text_copy.setVisibility(View.VISIBLE);
            }else {
                helper.text_copy.setVisibility(View.GONE);
            }
            // Row 0 is highlighted with black text and a red dot; every later row uses grey text
            // and a grey dot.
            if (helper.getLayoutPosition()==0){
                helper.text_time1.setTextColor(ContextCompat.getColor(mContext,R.color.home_text_black));
                helper.text_title.setTextColor(ContextCompat.getColor(mContext,R.color.home_text_black));
                helper.text_content.setTextColor(ContextCompat.getColor(mContext,R.color.home_text_black));
                helper.img_circle.setImageResource(R.drawable.circle_red);
            }else {
                helper.text_time1.setTextColor(ContextCompat.getColor(mContext,R.color.home_text_gray));
                helper.text_title.setTextColor(ContextCompat.getColor(mContext,R.color.home_text_gray));
                helper.text_content.setTextColor(ContextCompat.getColor(mContext,R.color.home_text_gray));
                helper.img_circle.setImageResource(R.drawable.circle_gray);
            }

            // The last row hides its connector line; INVISIBLE rather than GONE keeps the row's
            // layout unchanged.
            if (helper.getLayoutPosition()==mData.size()-1){
                helper.line.setVisibility(View.INVISIBLE);
            }else {
                helper.line.setVisibility(View.VISIBLE);
            }


            // Both picture rows are reset to GONE first, so a recycled row whose entry has no
            // pictures shows none.
            helper.layout_pic1.setVisibility(View.GONE);
            helper.layout_pic2.setVisibility(View.GONE);
            if (item.getPicList()!=null && item.getPicList().size()>0){
                // Slot i is shown and loaded when the entry has picture i; otherwise it is made
                // INVISIBLE so the grid stays aligned. Index 0 turns on the first row and index 3
                // the second. For example, three pictures fill slots 0 to 2, leave 3 to 5
                // invisible and keep the second row gone. Pictures past the sixth are not shown.
                for (int i = 0;i<6 ;i++){
                    if (i<item.getPicList().size()){
                        helper.imgViewList[i].setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(item.getPicList().get(i)).placeholder(R.drawable.default_img80).centerCrop().into(helper.imgViewList[i]);
                        if (i==0){
                            helper.layout_pic1.setVisibility(View.VISIBLE);
                        }
                        if (i==3){
                            helper.layout_pic2.setVisibility(View.VISIBLE);
                        }
                    }else {
                        helper.imgViewList[i].setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Registers the six thumbnails for child clicks, so taps on them reach the dialog's
            // OnItemChildClickListener.
            helper.addOnClickListener(R.id.img_pic1,R.id.img_pic2,R.id.img_pic3,R.id.img_pic4,R.id.img_pic5,R.id.img_pic6);
        }

        /**
         * Finds the row's views once per holder. imgViewList holds img_pic1 to img_pic6 in order,
         * so index i shows picture i of the entry.
         */
        static
        class GoodsVH extends BaseViewHolder {
            TextView text_content, text_title, text_time1,text_copy;
            ImageView line,img_circle;
            LinearLayout layout_pic1,layout_pic2;
            SquareImageView[] imgViewList = new SquareImageView[6];

            public GoodsVH(View itemView) {
                super(itemView);
                text_content = itemView.findViewById(R.id.text_content);
                text_title = itemView.findViewById(R.id.text_title);
                text_time1 = itemView.findViewById(R.id.text_time1);
                text_copy = itemView.findViewById(R.id.text_copy);
                line = itemView.findViewById(R.id.line);
                img_circle = itemView.findViewById(R.id.img_circle);
                layout_pic1 = itemView.findViewById(R.id.layout_pic1);
                layout_pic2 = itemView.findViewById(R.id.layout_pic2);
                imgViewList[0] = itemView.findViewById(R.id.img_pic1);
                imgViewList[1] = itemView.findViewById(R.id.img_pic2);
                imgViewList[2] = itemView.findViewById(R.id.img_pic3);
                imgViewList[3] = itemView.findViewById(R.id.img_pic4);
                imgViewList[4] = itemView.findViewById(R.id.img_pic5);
                imgViewList[5] = itemView.findViewById(R.id.img_pic6);
            }
        }
    }

    public List<ReturnBean.DiscuseHistoryBean> getDataList() {
        return dataList;
    }

    /**
     * Must be called before the view is created; a later call does not refresh a list that is
     * already shown.
     */
    public void setDataList(List<ReturnBean.DiscuseHistoryBean> dataList) {
        this.dataList = dataList;
    }
}
