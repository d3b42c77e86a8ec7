/*
 * Uploads exactly two image files in order, first image1 then image2, to the server. A
 * non-cancellable loading dialog stays on the activity while this runs. The collected URLs go to
 * the listener on the main thread. An upload whose response is empty, is not JSON or lacks "url"
 * is skipped. The result can therefore hold zero, one or two entries, and a position does not say
 * which image it came from.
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

public class CertificationUploadTask extends AsyncTask<Void, Void, List<String>> {
  private BaseActivity mActivity;
  private LoadingDialog mLoadingDialog;
  private List<String> mList;
  private OnFinishListener mListener;

  public CertificationUploadTask(BaseActivity activity, String image1, String image2, OnFinishListener listener) {
    mActivity = activity;
    mList = new ArrayList<>();
    mList.add(image1);
    mList.add(image2);
    mListener = listener;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    mLoadingDialog = new LoadingDialog
        .Builder()
        .setText("正在上传...")
        .setCanceledOnTouchOutside(false)
        .build();
    // The dialog is shown on the main thread before doInBackground starts, and onPostExecute
    // closes it.
    mLoadingDialog.showDialog(mActivity.getSupportFragmentManager());
  }

  @Override
  protected List<String> doInBackground(Void... voids) {
    List<String> urls = new ArrayList<>();
    for (String path : mList) {
      // postSync blocks, so the two uploads run one after another on the background thread.
      String result = HttpManager.builder()
          .url("/data.api.php")
          .param("act", "ID_card_pic")
          .file("card_pic", new File(path))
          .postSync();
      if (!TextUtils.isEmpty(result)) {
        try {
          JSONObject json = new JSONObject(result);
          // getString throws JSONException when "url" is missing, and that is caught below, so the
          // image is dropped rather than the task failing.
          urls.add(json.getString("url"));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
    return urls;
  }

  @Override
  protected void onPostExecute(List<String> list) {
    super.onPostExecute(list);
    // The dialog is closed before the listener runs, so the listener can show new UI without the
    // dialog on top.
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
