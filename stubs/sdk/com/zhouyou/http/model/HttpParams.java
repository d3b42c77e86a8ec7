// Stand-in for RxEasyHttp's HttpParams (not served by any registry): only the members the app calls.
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

/** Request parameters: the query of a GET, the form fields of a POST. */
public class HttpParams {

    public LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}
