// Stand-in for Android-PickerView's OnTimeSelectChangeListener (not served by any registry): only the members the app calls.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
