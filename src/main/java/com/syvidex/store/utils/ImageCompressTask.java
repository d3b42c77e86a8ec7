/*
 * Downscales each listed image until its longer side is at most the given size, then writes it to
 * a file chosen from the save directory and source path. Results are posted to the main thread:
 * the output paths if at least one image succeeded, otherwise the error callback. setListener must
 * be called before run, or the outcome is dropped. run blocks while it decodes and writes every
 * file in turn.
 */
package com.syvidex.store.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageCompressTask implements Runnable {
  public static final int DEFAULT_SIZE = 1800;
  private List<String> mList;
  private String mSaveDir;
  private Success mSuccess;
  private Error mError;
  private int mSize;
  private Handler mHandler;

  public ImageCompressTask(List<String> list, String saveDir, int size) {
    mList = list;
    mSaveDir = saveDir;
    mSize = size;
    mHandler = new Handler(Looper.getMainLooper());
  }

  public void setListener(Success success, Error error) {
    mSuccess = success;
    mError = error;
  }

  @Override
  public void run() {
    List<String> outList = new ArrayList<>();
    // An image that fails to decode or write is skipped, and the other images continue.
    for (String path : mList) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, options);
      // For example, 4000x3000 with size 1800 halves 4000 to 2000 and then 1000, giving 4, so
      // about 1000x750 is decoded.
      int inSampleSize = getInSampleSize(options.outWidth, options.outHeight, mSize);
      options.inJustDecodeBounds = false;
      options.inSampleSize = inSampleSize;
      // An unreadable file leaves outWidth at -1, which gives a sample size of 1. decodeFile then
      // returns null and compress throws, so the catch skips that image.
      Bitmap bitmap = BitmapFactory.decodeFile(path, options);
      FileOutputStream fos = null;
      try {
        File outFile = getOutFile(path);
        fos = new FileOutputStream(outFile);
        // PNG output ignores the quality value of 100, which affects only JPEG.
        bitmap.compress(getFormat(path), 100, fos);
        outList.add(outFile.getAbsolutePath());
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        // The stream is closed even when compress throws.
        Utils.close(fos);
      }
    }
    if (outList.isEmpty()) {
      if (mError != null) {
        // Handler posts move both callbacks onto the main looper, whatever thread ran the task.
        mHandler.post(() -> mError.onError());
      }
    } else {
      if (mSuccess != null) {
        mHandler.post(() -> mSuccess.onSuccess(outList));
      }
    }
  }

  private static int getInSampleSize(int outWidth, int outHeight, int size) {
    int value = Math.max(outWidth, outHeight);
    int inSampleSize = 1;
    // Only powers of two are produced, since the decoder handles sample sizes as powers of two.
    while (value > size) {
      inSampleSize *= 2;
      value /= 2;
    }
    return inSampleSize;
  }

  private File getOutFile(String path) {
    return Utils.getImageSaveFile(mSaveDir, path);
  }

  private Bitmap.CompressFormat getFormat(String path) {
    // The check is case-sensitive and ignores the dot, so "x.PNG" is written as JPEG.
    if (path.endsWith("png")) {
      return Bitmap.CompressFormat.PNG;
    } else {
      return Bitmap.CompressFormat.JPEG;
    }
  }


  public interface Success {
    void onSuccess(List<String> list);
  }

  public interface Error {
    void onError();
  }
}
