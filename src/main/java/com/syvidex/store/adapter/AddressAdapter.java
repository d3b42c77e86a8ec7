package com.syvidex.store.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.bean.shop.Address;

import java.util.List;

/**
 * 收货地址列表：姓名、手机号、标签、地址，下方为设为默认 / 编辑 / 删除；当前选中的地址显示勾（行视图在代码中创建）
 */
public class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    private static final int ID_NAME = View.generateViewId();
    private static final int ID_MOBILE = View.generateViewId();
    private static final int ID_LABEL = View.generateViewId();
    private static final int ID_SELECTED = View.generateViewId();
    private static final int ID_ADDRESS = View.generateViewId();
    private static final int ID_DEFAULT = View.generateViewId();
    private static final int ID_EDIT = View.generateViewId();
    private static final int ID_DELETE = View.generateViewId();

    /**
     * 标签 1家 2公司 3学校 4门店，下标即标签值
     */
    private static final String[] LABELS = {"", "家", "公司", "学校", "门店"};

    private static final int ACCENT_COLOR = Color.parseColor("#FF3B5C");
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int HINT_COLOR = Color.parseColor("#999999");

    private String mAddressId;
    private OnItemOperateListener mListener;

    public AddressAdapter() {
        super(null);
    }

    /**
     * 当前选中的地址id，该行显示勾
     */
    public void setmAddressId(String addressId) {
        mAddressId = addressId;
        notifyDataSetChanged();
    }

    public void setOnItemOperateListener(OnItemOperateListener listener) {
        mListener = listener;
    }

    public void changeData(List<Address> data) {
        setNewData(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        int padding = (int) (14 * density);

        LinearLayout row = new LinearLayout(parent.getContext());
        RecyclerView.LayoutParams rowLp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowLp.bottomMargin = (int) (8 * density);
        row.setLayoutParams(rowLp);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding / 2);
        row.setBackgroundColor(Color.WHITE);

        LinearLayout top = line(row);
        text(top, ID_NAME, 15, TEXT_COLOR, padding);
        text(top, ID_MOBILE, 14, TEXT_COLOR, padding);
        text(top, ID_LABEL, 11, ACCENT_COLOR, 0);
        View space = new View(parent.getContext());
        top.addView(space, new LinearLayout.LayoutParams(0, 0, 1));
        text(top, ID_SELECTED, 16, ACCENT_COLOR, 0).setText("✓");

        TextView address = text(row, ID_ADDRESS, 13, HINT_COLOR, 0);
        address.setPadding(0, padding / 2, 0, padding / 2);

        LinearLayout bottom = line(row);
        text(bottom, ID_DEFAULT, 13, HINT_COLOR, 0).setPadding(0, padding / 2, 0, padding / 2);
        View space2 = new View(parent.getContext());
        bottom.addView(space2, new LinearLayout.LayoutParams(0, 0, 1));
        text(bottom, ID_EDIT, 13, TEXT_COLOR, 0).setText("编辑");
        text(bottom, ID_DELETE, 13, TEXT_COLOR, 0).setText("删除");
        bottom.getChildAt(2).setPadding(padding, padding / 2, padding, padding / 2);
        bottom.getChildAt(3).setPadding(0, padding / 2, 0, padding / 2);
        return createBaseViewHolder(row);
    }

    private static LinearLayout line(LinearLayout parent) {
        LinearLayout line = new LinearLayout(parent.getContext());
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return line;
    }

    private static TextView text(LinearLayout parent, int id, int sp, int color, int marginEnd) {
        TextView tv = new TextView(parent.getContext());
        tv.setId(id);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMarginEnd(marginEnd);
        parent.addView(tv, lp);
        return tv;
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        int label = item.getLabel();
        helper.setText(ID_NAME, item.getName())
                .setText(ID_MOBILE, item.getMobile())
                .setText(ID_LABEL, label > 0 && label < LABELS.length ? LABELS[label] : "")
                .setGone(ID_LABEL, label > 0 && label < LABELS.length)
                .setVisible(ID_SELECTED, !TextUtils.isEmpty(mAddressId) && mAddressId.equals(item.getId()))
                .setText(ID_ADDRESS, (item.getArea() == null ? "" : item.getArea()) + " " + (item.getAddress() == null ? "" : item.getAddress()))
                .setText(ID_DEFAULT, item.isDefault() ? "✓ 默认地址" : "设为默认")
                .setTextColor(ID_DEFAULT, item.isDefault() ? ACCENT_COLOR : HINT_COLOR);

        helper.itemView.setOnClickListener(v -> operate(helper, 0));
        helper.getView(ID_EDIT).setOnClickListener(v -> operate(helper, 1));
        helper.getView(ID_DELETE).setOnClickListener(v -> operate(helper, 3));
        // The current default needs no second request.
        helper.getView(ID_DEFAULT).setOnClickListener(item.isDefault() ? null : v -> operate(helper, 2));
    }

    /**
     * 0点击条目 1编辑 2设为默认 3删除
     */
    private void operate(BaseViewHolder helper, int operation) {
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (mListener == null || position < 0 || position >= mData.size()) {
            return;
        }
        Address address = mData.get(position);
        switch (operation) {
            case 0:
                mListener.onItemClick(position, address);
                break;
            case 1:
                mListener.onItemEditClick(position, address);
                break;
            case 2:
                mListener.onItemSetDefaultClick(position, address);
                break;
            default:
                mListener.onItemDeleteClick(position, address);
                break;
        }
    }

    public interface OnItemOperateListener {
        void onItemClick(int position, Address data);

        void onItemEditClick(int position, Address data);

        void onItemSetDefaultClick(int position, Address data);

        void onItemDeleteClick(int position, Address data);
    }
}
