// Stand-in for Android-PickerView's CustomListener (not served by any registry): only the members the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
