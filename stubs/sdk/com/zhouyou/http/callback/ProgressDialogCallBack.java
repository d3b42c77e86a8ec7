// Stand-in for RxEasyHttp's ProgressDialogCallBack (not served by any registry): only the members the app calls.
package com.zhouyou.http.callback;

import android.app.Dialog;

import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

/** Shows the given dialog while the request runs (when asked to) and dismisses it at the end. */
public abstract class ProgressDialogCallBack<T> extends CallBack<T> {

    private final boolean isShowProgress;
    private Dialog dialog;

    public ProgressDialogCallBack(IProgressDialog progressDialog, boolean isShowProgress, boolean isCancel) {
        this.isShowProgress = isShowProgress;
        if (progressDialog != null) {
            dialog = progressDialog.getDialog();
            if (dialog != null) {
                dialog.setCancelable(isCancel);
            }
        }
    }

    @Override
    public void onStart() {
        if (isShowProgress && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onError(ApiException e) {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
