// Stand-in for RxEasyHttp's DownloadRequest (not served by any registry): only the members the app calls.
package com.zhouyou.http.request;

import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.disposables.Disposable;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Streams the response body to savePath/saveName, reporting progress through
 * DownloadProgressCallBack.update and the file path through onComplete.
 */
public class DownloadRequest extends BaseRequest<DownloadRequest> {

    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    @Override
    Request buildRequest(HttpUrl httpUrl, Disposable disposable) {
        return new Request.Builder().url(httpUrl).get().build();
    }

    @Override
    <T> void onSuccessResponse(Response response, Disposable disposable, CallBack<T> callBack) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            throw new ApiException("empty body", ApiException.UNKNOWN);
        }
        File dir = new File(savePath != null ? savePath : System.getProperty("java.io.tmpdir"));
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = saveName;
        if (name == null || name.isEmpty()) {
            name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
            if (name.isEmpty()) {
                name = "download_" + System.currentTimeMillis();
            }
        }
        final File file = new File(dir, name);
        final long total = body.contentLength();
        final DownloadProgressCallBack<T> progress = callBack instanceof DownloadProgressCallBack
                ? (DownloadProgressCallBack<T>) callBack : null;
        byte[] buffer = new byte[8192];
        long read = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (disposable.isDisposed()) {
                    throw new IOException("Canceled");
                }
                out.write(buffer, 0, n);
                read += n;
                int percent = total > 0 ? (int) (read * 100 / total) : -1;
                if (progress != null && total > 0 && percent != lastPercent) {
                    lastPercent = percent;
                    final long now = read;
                    runOnMain(() -> {
                        if (!disposable.isDisposed()) {
                            progress.update(now, total, now == total);
                        }
                    });
                }
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        runOnMain(() -> {
            if (!disposable.isDisposed()) {
                if (progress != null) {
                    progress.onComplete(file.getAbsolutePath());
                }
                callBack.onCompleted();
            }
        });
    }
}
