/*
 * Abstracts HTTP access. It offers asynchronous GET and POST that report through HttpCallback, a
 * blocking POST that returns the body text, asynchronous and blocking file downloads, and
 * cancellation of requests by tag.
 */
package com.syvidex.store.network;

import com.syvidex.store.network.callback.HttpCallback;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface HttpExecutor {

    /**
     * In HttpExecutorOkHttpImpl, a timeout of zero or less keeps the default, and tag is what
     * cancel later matches.
     */
    void get(String url, Map<String, String> headMap, Map<String, String> paramMap, long timeout, String tag, HttpCallback handler);

    /**
     * Files are sent as multipart only when both file lists are non-empty; keys and files pair by
     * index.
     */
    void post(String url, Map<String, String> headMap, Map<String, String> paramMap, List<String> fileKeyList, List<File> fileValueList, long timeout, String tag, HttpCallback handler);

    String postSync(String url, Map<String, String> headMap, Map<String, String> paramMap, List<String> fileKeyList, List<File> fileValueList, long timeout, String tag);

    void download(String url, String fileDir, DownloadListener callback);

    boolean downloadSync(String url, String fileDir);

    void cancel(String tag);

}
