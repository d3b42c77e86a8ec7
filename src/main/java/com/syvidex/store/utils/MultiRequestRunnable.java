/*
 * Runs the Done callback on each item in order, on whatever thread runs this. It then posts a
 * single result to the main thread: success with all results, or error.
 */
package com.syvidex.store.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiRequestRunnable implements Runnable {

    private Handler     mHandler;
    private List<String> mList;
    private Done mDone;
    private Success     mSuccess;
    private Error       mError;

    public MultiRequestRunnable(List<String> list) {
        this.mList = list;
        // Tied to the main looper, so onSuccess and onError run on the UI thread whichever thread
        // calls run.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * This must be called before run, because a null Done throws on the first item. Success and
     * Error may be null, and then they are skipped.
     */
    public void setListener(Done done, Success success, Error error) {
        this.mDone = done;
        this.mSuccess = success;
        this.mError = error;
    }

    @Override
    public void run() {
        final List<String> list = new ArrayList<>();
        final int    size = mList.size();
        for (int i = 0; i < size; i++) {
            final String string;
            try {
                // Processing stops at the first exception or empty result, so later items are
                // never handled.
                string = mDone.onDone(i, mList.get(i));
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
            if (!TextUtils.isEmpty(string)) {
                list.add(string);
            } else {
                break;
            }
        }
        // Success is reported only if every item gave a non-empty result. An empty input list
        // therefore succeeds with an empty list.
        if (list.size() == mList.size()) {
            if (mSuccess != null) {
                mHandler.post(() -> mSuccess.onSuccess(list));
            }
        } else {
            if (mError != null) {
                mHandler.post(() -> mError.onError());
            }
        }
    }

    public interface Done {
        String onDone(int position, String item) throws Exception;
    }

    public interface Success {
        void onSuccess(List<String> list);
    }

    public interface Error {
        void onError();
    }

}
