package com.syvidex.store.adapter.shop;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺分类：一级分类占满一行（viewType 0），其下的二级分类两列排列（viewType 1）（行视图在代码中创建）
 */
public class ShopClassifyAdapter extends BaseQuickAdapter<ShopClassifyAdapter.ShopClassify, BaseViewHolder> {

    private static final int TYPE_FIRST = 0;
    private static final int TYPE_SECOND = 1;

    public ShopClassifyAdapter() {
        super(null);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).isFullSpanSize() ? TYPE_FIRST : TYPE_SECOND;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        TextView tv = new TextView(parent.getContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(Color.parseColor("#333333"));
        if (viewType == TYPE_FIRST) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setPadding(padding, padding, padding, padding / 2);
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#F5F5F5"));
            bg.setCornerRadius(4 * density);
            tv.setBackground(bg);
            lp.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        }
        tv.setLayoutParams(lp);
        return createBaseViewHolder(tv);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopClassify item) {
        ((TextView) helper.itemView).setText(item.getText());
    }

    /**
     * 列表中的一项：一级或二级分类
     */
    public static class ShopClassify {
        private final String id;
        private final String text;
        private final boolean fullSpanSize;

        private ShopClassify(String id, String text, boolean fullSpanSize) {
            this.id = id;
            this.text = text;
            this.fullSpanSize = fullSpanSize;
        }

        /**
         * 展开为列表：每个一级分类后面跟着它的二级分类
         */
        public static List<ShopClassify> from(List<NetShopClassify> list) {
            List<ShopClassify> result = new ArrayList<>();
            if (list == null) {
                return result;
            }
            for (NetShopClassify first : list) {
                result.add(new ShopClassify(first.id, first.name, true));
                if (first.child != null) {
                    for (NetShopClassify second : first.child) {
                        result.add(new ShopClassify(second.id, second.name, false));
                    }
                }
            }
            return result;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        /**
         * 一级分类占满一行
         */
        public boolean isFullSpanSize() {
            return fullSpanSize;
        }
    }

    /**
     * 接口返回的分类：id、名称和二级分类
     */
    public static class NetShopClassify {
        private String id;
        private String name;
        private List<NetShopClassify> child;
    }
}
