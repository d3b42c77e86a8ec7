/*
 * Uploads each local image path in the list to the server, one at a time off the main thread, and
 * hands the returned image URLs to a listener. onPreExecute shows a loading dialog that touches
 * outside it cannot close, doInBackground posts each file synchronously and reads a url field from
 * each JSON reply, and onPostExecute closes the dialog before calling onFinish with the collected
 * URLs.
 */
package com.syvidex.store.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.syvidex.store.dialog.LoadingDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 诉求图片上传
 */
public class ReportImageUploadTask extends AsyncTask<Void, Void, List<String>> {
    private BaseActivity mActivity;
    private List<String> mList;
    private OnFinishListener mListener;
    private LoadingDialog mLoadingDialog;

    public ReportImageUploadTask(BaseActivity activity, List<String> list, OnFinishListener listener) {
        mActivity = activity;
        mList = list;
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mLoadingDialog = new LoadingDialog.Builder()
                .setText("正在上传...").setCanceledOnTouchOutside(false).build();
        mLoadingDialog.showDialog(mActivity.getSupportFragmentManager());
    }

    @Override
    protected List<String> doInBackground(Void... voids) {
        List<String> list = new ArrayList<>();
        // Uploads run one after another in list order, so total time grows with the number of
        // paths.
        for (String path : mList) {
            String res = HttpManager.builder()
                    .url("/data.api.php")
                    .param("act", "uploadLiveReportImage")
                    .file("report_image", new File(path))
                    .postSync();
            // An empty reply, or a reply without a string url field, is skipped. The result can
            // then hold fewer URLs than there are paths: three paths with one failed upload give
            // two URLs, still in input order.
            if (!TextUtils.isEmpty(res)) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    list.add(jsonObject.getString("url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    @Override
    protected void onPostExecute(List<String> list) {
        super.onPostExecute(list);
        // The dialog reference is cleared after closing so a second close is not attempted.
        if (mLoadingDialog != null) {
            mLoadingDialog.closeNormal();
            mLoadingDialog = null;
        }
        if (mListener != null) {
            mListener.onFinish(list);
        }
    }

    public interface OnFinishListener {
        void onFinish(List<String> list);
    }
}
