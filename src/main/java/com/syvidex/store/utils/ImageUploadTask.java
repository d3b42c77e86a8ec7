/*
 * Uploads each path in a caller-supplied list, with the stored uid, to the user-auth upload
 * endpoint. A non-cancellable loading dialog is shown while this runs. The URLs from successful
 * responses go to the listener on the main thread. Failed or unparseable uploads are dropped, so
 * the result can be shorter than the input and gives no per-file mapping.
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

public class ImageUploadTask extends AsyncTask<Void, Void, List<String>> {
  private BaseActivity mActivity;
  private LoadingDialog mLoadingDialog;
  private List<String> mList;
  private OnFinishListener mListener;

  public ImageUploadTask(BaseActivity activity, List<String> list, OnFinishListener listener) {
    mActivity = activity;
    // The caller's list itself is kept, so changes made to it before doInBackground iterates
    // change what gets uploaded.
    mList = list;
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
    mLoadingDialog.showDialog(mActivity.getSupportFragmentManager());
  }

  @Override
  protected List<String> doInBackground(Void... voids) {
    List<String> urls = new ArrayList<>();
    for (String path : mList) {
      String result = HttpManager.builder()
          .url("/userAuth.api.php")
          .dataUserKeyParam("act", "advice_upload")
          .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
          .file("advice_upload", new File(path))
          .postSync();
      if (!TextUtils.isEmpty(result)) {
        try {
          JSONObject json = new JSONObject(result);
          // A response without "url" throws here, and the catch drops only that file.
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
    // The dialog is closed before the listener runs, and the null check prevents a second close.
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
