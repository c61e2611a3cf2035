/*
 * Sends GET and POST requests through one shared AsyncHttpClient, prefixing each relative path
 * with the Mogutan Top URL; responses go to the caller's handler.
 */
package com.web.halo.memo.libs;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class ApiClient {
    /**
     * Fixed once when the class loads, so later changes to the mogutan.api.url property do not
     * reach requests.
     */
    private static final String BASE_URL = AccessUrls.Mogutan.Top.Url();

    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(getAbsoluteUrl(url), params, responseHandler);
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        return BASE_URL + relativeUrl;
    }
}
