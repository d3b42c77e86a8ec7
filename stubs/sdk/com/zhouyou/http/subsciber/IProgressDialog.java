// Stand-in for RxEasyHttp's IProgressDialog (not served by any registry): only the members the app calls.
package com.zhouyou.http.subsciber;

import android.app.Dialog;

public interface IProgressDialog {
    Dialog getDialog();
}
