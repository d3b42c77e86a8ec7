/*
 * Drop-down menu popup that lists icon-and-title rows in a RecyclerView: five rows when isEdit is
 * true, four otherwise, with the popup height sized to match. A tap on row 1 opens MainActivity
 * through startSingle directly; taps on other rows go to the registered ClickListener, and every
 * tap dismisses the popup. setMsgNumber updates the count on row 0, and the back key also
 * dismisses the popup.
 */
package com.syvidex.store.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.window.GoodsTitleItemAdapter;
import com.syvidex.store.bean.window.TitleItemBean;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoTitleMoreWindow extends PopupWindow {
    private Context mContext;
    private ClickListener clickListener;
    GoodsTitleItemAdapter adapter;

    public GoodsInfoTitleMoreWindow(Context context, boolean isEdit){
        this.mContext = context;
        // Fixed sizes are given in dp and converted to pixels: 208 dp for the five-row edit list,
        // 170 dp for four rows.
        setWidth(ScreenUtils.dp2px(context, 142));//设置系PopupWindow的宽高
        if (isEdit){
            setHeight(ScreenUtils.dp2px(context,208));
        }else {
            setHeight(ScreenUtils.dp2px(context,170));
        }
        // Colour 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        View view= LayoutInflater.from(context).inflate(R.layout.window_goods_title_more, null);
        setContentView(view);
        // The content view is made focusable so that it receives the key events for the back-key
        // listener below.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        setFocusable(true);
        setOutsideTouchable(true);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        List<TitleItemBean> data = new ArrayList<>();
        if (isEdit){
            initData(data);
        }else {
            initData4(data);
        }

        adapter = new GoodsTitleItemAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            // Row 1 is handled here and never reaches clickListener; the listener is optional and
            // is skipped when null.
            if (position == 1){
                MainActivity.startSingle(mContext,0);
            }else {
                if (clickListener!=null)
                    clickListener.onItemClicked(position);
            }
            dismiss();
        });

        //设置键盘监听
        view.setOnKeyListener((view1, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK){
                dismiss();
                return true ;
            }
            return false;
        });
    }

    /**
     * The titles, the icons and the loop count of 5 must stay the same length. The fifth row uses
     * title_item_icon_share and exists only in the edit list.
     */
    private void initData(List<TitleItemBean> data) {
        data.clear();
        String[] titles = new String[]{"消息","首页","个人中心","我要反馈","分享"};
        int[] picIds = new int[]{R.drawable.title_item_icon_msg,
                R.drawable.title_item_icon_home,
                R.drawable.title_item_icon_personal,
                R.drawable.title_item_icon_feedback,
                R.drawable.title_item_icon_share};

        for (int i = 0; i < 5; i++) {
            TitleItemBean item = new TitleItemBean();
            item.setTitle(titles[i]);
            item.setPicResId(picIds[i]);
            data.add(item);
        }
    }
    /**
     * Same as initData without the last row, so the loop bound is 4.
     */
    private void initData4(List<TitleItemBean> data) {
        data.clear();
        String[] titles = new String[]{"消息","首页","个人中心","我要反馈"};
        int[] picIds = new int[]{R.drawable.title_item_icon_msg,
                R.drawable.title_item_icon_home,
                R.drawable.title_item_icon_personal,
                R.drawable.title_item_icon_feedback};

        for (int i = 0; i < 4; i++) {
            TitleItemBean item = new TitleItemBean();
            item.setTitle(titles[i]);
            item.setPicResId(picIds[i]);
            data.add(item);
        }
    }

    /**
     * 设置消息条数
     */
    public void setMsgNumber(int messages) {
        // Does nothing before the adapter has rows; otherwise writes the count into row 0 and
        // redraws the list.
        if (adapter==null || adapter.getData().size()<=0){
            return;
        }
        adapter.getData().get(0).setNumber(messages);//第一个为消息条数
        adapter.notifyDataSetChanged();
    }

    public void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }
    public interface ClickListener{
        void onItemClicked(int position);
    }
}
