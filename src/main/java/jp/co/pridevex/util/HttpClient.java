/*
 * Sends one GET or POST request over HttpURLConnection and returns the status code and body text
 * in a Result. Every connect overload, and jsonRequest, passes its arguments on to the
 * seven-argument connect, filling in null for headers or handler. GET puts form-encoded pairs in
 * the query string. POST sends either encoded pairs or a raw string as the body. A 200 response is
 * read from the input stream and reported to handler.onSuccess, any other code is read from the
 * error stream and reported to onError, and an exception is reported to onException and then
 * rethrown.
 */
package jp.co.pridevex.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * simple http client.
 */
public class HttpClient {

	public static enum Method {
		GET, POST;
	}

	public static class NameValuePair {
		String _name;
		String _value;

		public NameValuePair(String name, String value) {
			this._name = name;
			this._value = value;
		}

		public void setName(String name) {
			this._name = name;
		}

		public void setValue(String value) {
			this._value = value;
		}

		public String getName() {
			return this._name;
		}

		public String getValue() {
			return this._value;
		}

		@Override
		public String toString() {
			return this._name + ":" + this._value;
		}

		/**
		 * Builds one pair per map entry, in the order the map's entry set iterates.
		 */
		public static List<NameValuePair> valueOf(Map<String,String> map) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			for(Map.Entry<String,String> e : map.entrySet()) {
				params.add(new NameValuePair(e.getKey(), e.getValue()));
			}
			return params;
		}
	}

	static String LOG_TAG = "HttpClient";

	/**
	 * One list shared by every call, used only by POST requests that pass null headers; a change
	 * to it affects all later such requests.
	 */
	static List<NameValuePair> defaultHeaders = new ArrayList<NameValuePair>() {
		private static final long serialVersionUID = 20151028171501L;
		{
			this.add(new NameValuePair("Content-Type", "application/x-www-form-urlencoded"));

			// Ask the server not to compress the response.
			this.add(new NameValuePair("Accept-Encoding", "identity"));
		}
	};

	/**
	 * Milliseconds, so 60 * 1000 is one minute; used whenever connect receives a null timeout.
	 */
	public static int DEFAULT_CONNECTION_TIMEOUT = 60 * 1000;
	public static int DEFAULT_READ_TIMEOUT = 60 * 1000;

	static Authenticator mAuthenticator = null;

	/**
	 * Only values are URL-encoded, with UTF-8; names are written as given, and a null value
	 * becomes empty. For example, pairs a:"x y" and b:null give "a=x+y&b=". A null or empty list
	 * gives "".
	 */
	public static String buildParams(List<NameValuePair> params)
			throws Exception {
		if (params == null)
			return "";

		String postBody = "";
		for (NameValuePair param : params) {
			String k = param.getName();
			String v = param.getValue();
			if (v == null) {
				v = "";
			}
			if (postBody.length() > 0) {
				postBody += "&";
			}
			postBody += k + "=" + URLEncoder.encode(v, "utf-8");
		}
		return postBody;
	}

	/**
	 * Always a POST whose body is the given string; passing null sends no body. Caller-supplied
	 * headers are used exactly as given, with no JSON Content-Type added.
	 */
	public static Result jsonRequest(String url, List<NameValuePair> headers, String jsonParams,
			ResponseHandler handler, Integer connectionTimeout, Integer readTimeout) throws Exception {
		if (headers == null) {
			// 既定のヘッダーはフォーム形式なので、JSON の本文には JSON の Content-Type を付ける
			headers = new ArrayList<NameValuePair>();
			headers.add(new NameValuePair("Content-Type", "application/json"));
			headers.add(new NameValuePair("Accept-Encoding", "identity"));
		}
		return connect(Method.POST, url, headers, jsonParams, handler, connectionTimeout, readTimeout);
	}

	public static Result connect(Method method, String url,
			List<NameValuePair> params, Integer connectTimeout, Integer readTimeout) throws Exception {
		return connect(method, url, null, params, null, connectTimeout, readTimeout);
	}

	public static Result connect(Method method, String url,
			List<NameValuePair> headers, List<NameValuePair> params, Integer connectTimeout, Integer readTimeout) throws Exception {
		return connect(method, url, headers, params, null, connectTimeout, readTimeout);
	}

	public static Result connect(Method method, String url,
			List<NameValuePair> params, ResponseHandler handler, Integer connectTimeout, Integer readTimeout) throws Exception {
		return connect(method, url, null, params, handler, connectTimeout, readTimeout);
	}

	/**
	 * For GET, params must be null or a List of NameValuePair because it is cast to that type. For
	 * POST it may be a List, which is form-encoded, or a String, which is sent unchanged.
	 */
	public static Result connect(Method method, String url,
			List<NameValuePair> headers, Object params, ResponseHandler handler
			, Integer connectTimeout, Integer readTimeout) throws Exception {

    	Log.w(LOG_TAG, "connect: url=" + url);

		Result res = new Result();

		HttpURLConnection conn = null;
		try {

			if(Method.GET == method)
			{
				String paramStr = buildParams((List<NameValuePair>) params);
				url = url + (url.contains("?") ? "&" : "?") + paramStr;

				Log.d(LOG_TAG, "get " + url);

				conn = (HttpURLConnection) (new URL(url)).openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(connectTimeout != null ? connectTimeout
						: DEFAULT_CONNECTION_TIMEOUT);
				conn.setReadTimeout(readTimeout != null ? readTimeout
						: DEFAULT_READ_TIMEOUT);
				if(headers != null)
				{
					for (NameValuePair kv : headers) {
						conn.setRequestProperty(kv.getName(), kv.getValue());
					}
				}
			}
			else if(Method.POST == method)
			{
				Log.d(LOG_TAG, "post " + url);

				conn = (HttpURLConnection) (new URL(url)).openConnection();
				conn.setRequestMethod("POST");
				conn.setConnectTimeout(connectTimeout != null ? connectTimeout
						: DEFAULT_CONNECTION_TIMEOUT);
				conn.setReadTimeout(readTimeout != null ? readTimeout
						: DEFAULT_READ_TIMEOUT);
				conn.setDoInput(true);

				if(headers == null)
				{
					// Defaults apply only on POST; a GET with null headers sends no extra request
					// properties.
					headers = defaultHeaders;
				}
				for (NameValuePair kv : headers) {
					conn.setRequestProperty(kv.getName(), kv.getValue());
				}
				Log.i(LOG_TAG,"headers:" + headers);

				String postBody = null;
				// setDoOutput has to be called before connect(), so the body is decided first and
				// written only after the connection is open.
				if(params != null) {
					// POST request with body.
					conn.setDoOutput(true);

					if(params instanceof List) {
						// Type of parameter is List, convert string parameter.
						@SuppressWarnings("unchecked")
						List<NameValuePair> pl = (List<NameValuePair>)params;
						postBody = buildParams(pl);
					} else {
						// Type of parameter is String, send.
						postBody = (String)params;
					}
				}

				conn.connect();
				Log.i(LOG_TAG, "connect success");

				if(params != null)
				{
					DataOutputStream out = new DataOutputStream(conn
							.getOutputStream());
					// getBytes() uses the platform default charset. Form-encoded text is ASCII
					// either way.
					out.write(postBody.getBytes());
					out.flush();
					out.close();
					Log.i(LOG_TAG,"post params:" + params);
				}
			}

			// Reading the response code is what completes the request and makes the response
			// available.
			int state = conn.getResponseCode();
			res.setResponseCode(state);

			String rsp = "";
			// Only exactly 200 counts as success. Codes such as 201 or 204 take the error path and
			// call onError.
			if (state == 200) {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(conn.getInputStream()));
				String line;
				while ((line = reader.readLine()) != null) {
					// Each line gets "\n" appended, so line endings become "\n" and a non-empty
					// body always ends with a newline.
					rsp += line + "\n";
				}
				res.setResponseBody(rsp);
				if (handler != null) {
					handler.onSuccess(state, rsp);
				}

			} else {
				// エラー本文のない応答ではエラーストリームが null になる
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getErrorStream() != null
						? conn.getErrorStream() : new ByteArrayInputStream(new byte[0])));
				String line;
				while ((line = reader.readLine()) != null) {
					rsp += line + "\n";
				}
				// The error body is still stored in Result, while the handler receives only the
				// status code.
				res.setResponseBody(rsp);
				if (handler != null) {
					handler.onError(state);
				}
			}

		} catch (Exception e) {
			// The handler is told first, then the exception is rethrown, so the caller gets no
			// Result on failure.
			Log.e(LOG_TAG, "Exception: " + e.getMessage(), e);
			if (handler != null) {
				handler.onException(e);
			}
			throw e;
        } finally {
			// Runs after success or failure, so the connection is released on both paths.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return res;
	}

	public static class Result {
		public Integer responseCode;
		public String responseBody;

		public void setResponseCode(Integer code) {
			this.responseCode = code;
		}

		public void setResponseBody(String rsp) {
			this.responseBody = rsp;
		}

		public Integer getResponseCode() {
			return responseCode;
		}

		public String getResponseBody() {
			return responseBody;
		}

		@Override
		public String toString() {
			return "code=" + responseCode + "; body=" + responseBody;
		}
	}

	/**
	 * Non-static inner class, so an instance needs an enclosing HttpClient instance. Every method
	 * is an empty default, and connect calls only the String overload of onSuccess.
	 */
	public class ResponseHandler {
		void onSuccess(Integer statusCode, String response) {
        }

		void onSuccess(Integer statusCode, ByteArrayOutputStream response) {
        }

		void onError(Integer statusCode) {
		}

		void onException(Exception e) {
		}
	}

}
