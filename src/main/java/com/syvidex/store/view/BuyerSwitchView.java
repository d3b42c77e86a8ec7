/*
 * Switcher that alternates between two inflated item_buyer_info rows. addView must be called once
 * before setData. setData writes the message into the hidden row and then shows it, so each call
 * swaps which row is visible.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.syvidex.store.R;

public class BuyerSwitchView extends ViewSwitcher {

    public BuyerSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addView() {
        addView(LayoutInflater.from(getContext()).inflate(R.layout.item_buyer_info, null));
        addView(LayoutInflater.from(getContext()).inflate(R.layout.item_buyer_info, null));
    }

    public void setData(String msg) {
        TextView textView = (TextView) getNextView().findViewById(R.id.text_msg);
        textView.setText(msg);
        showNext();
    }
}
