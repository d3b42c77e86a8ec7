/*
 * OkHttp interceptor that adds the SN and SID values from SharedPreferencesUtils to each POST
 * whose body is a URL-encoded form or multipart. It copies the existing fields into a new body,
 * appends the two values, and swaps that body into a copy of the request. Requests with other
 * methods or other body types reach chain.proceed unchanged.
 */
package com.syvidex.store.network;

import com.syvidex.store.utils.SharedPreferencesUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestParamsInterceptor implements Interceptor   {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request oldRequest = chain.request();

		if (oldRequest.method().equalsIgnoreCase("POST")) {
			RequestBody body = oldRequest.body();

			if (body instanceof FormBody) {
				FormBody formBody = (FormBody) body;

				FormBody.Builder builder = new FormBody.Builder();
				// Existing pairs are copied in their original order before the shared ones, so a
				// body that already has SN or SID ends up with both copies.
				for (int i = 0; i < formBody.size(); i++) {
					builder.add(formBody.name(i), formBody.value(i));
				}

				/**  新增公共参数可放到这里  */
				builder.add("SN", SharedPreferencesUtils.getSN());
				builder.add("SID", SharedPreferencesUtils.getSID());

				Request.Builder newRequestBuilder = oldRequest.newBuilder();
				oldRequest = newRequestBuilder.post(builder.build()).build();

			} else if (body instanceof MultipartBody) {
				MultipartBody multipartBody = (MultipartBody)body;

				// The rebuilt body is always multipart/form-data, whatever subtype the original
				// had.
				MultipartBody.Builder builder = new MultipartBody.Builder()
						.setType(MultipartBody.FORM);

				for (MultipartBody.Part part : multipartBody.parts()) {
					builder.addPart(part);
				}

				/**  新增公共参数可放到这里  */
				builder.addFormDataPart("SN", SharedPreferencesUtils.getSN());
				builder.addFormDataPart("SID", SharedPreferencesUtils.getSID());


				// newBuilder keeps the URL and headers; only the body is replaced.
				Request.Builder newRequestBuilder = oldRequest.newBuilder();
				oldRequest = newRequestBuilder.post(builder.build()).build();
			}
		}

		//执行请求
		return chain.proceed(oldRequest);
	}
}
