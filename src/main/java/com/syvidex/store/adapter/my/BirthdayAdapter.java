/*
 * Feeds one column of a birthday picker. The constructor's type picks a suffix and a text gravity,
 * and setDate fills the list with consecutive numbers as strings. Each number is then shown with
 * that suffix, for example "12" in the month column displays as "12月".
 */
package com.syvidex.store.adapter.my;

import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;

import java.util.ArrayList;
import java.util.List;

public class BirthdayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The three type codes are only compared for equality in the constructor. Any other value
     * leaves the suffix empty and the gravity at 0, which is Gravity.NO_GRAVITY.
     */
    public static final int TYPE_YEAR = 0x1234;
    public static final int TYPE_MONTH = 0x1235;
    public static final int TYPE_DAY = 0x1236;
    private String mSuffix = "";
    private int mGravity;

    public BirthdayAdapter(int type) {
        super(R.layout.item_dialog_birthday);
        if (type == TYPE_YEAR) {
            mGravity = Gravity.START;
            mSuffix = "年";
        } else if (type == TYPE_MONTH) {
            mGravity = Gravity.CENTER;
            mSuffix = "月";
        } else if (type == TYPE_DAY) {
            mGravity = Gravity.END;
            mSuffix = "日";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv);
        textView.setText(item + mSuffix);
        textView.setGravity(mGravity);
    }

    /**
     * Shorthand for a range starting at 1, e.g. setDate(3) lists "1", "2", "3".
     */
    public void setDate(int day) {
        setDate(1, day);
    }

    /**
     * 起始值不一定是1
     *
     * @param start start
     * @param day   day
     */
    public void setDate(int start, int day) {
        // Both ends are inclusive: setDate(5, 7) gives "5", "6", "7". A start greater than day
        // gives an empty list, which replaceData still applies.
        List<String> list = new ArrayList<>();
        for (int i = start; i <= day; i++) {
            list.add(String.valueOf(i));
        }
        replaceData(list);
    }
}
