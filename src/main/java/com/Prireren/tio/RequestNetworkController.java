/*
 * Runs each HTTP request on a pooled thread. It builds the URL (form appended for GET) and sends
 * headers and, for POST, the form as the body. It then reads the whole reply, error bodies
 * included, and posts the result or the exception message to the listener through the request's
 * Activity. Params and headers are copied before the thread starts, so one RequestNetwork can be
 * changed and reused while an earlier request is still running.
 */
package com.Prireren.tio;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the requests of RequestNetwork on a background thread and hands every reply, error
 * statuses too, with the header names in lower case, to the listener on the UI thread; a failure
 * to connect goes to onErrorResponse.
 */
public class RequestNetworkController {
	public static final String GET = "GET";
	public static final String POST = "POST";
	public static final int REQUEST_PARAM = 0;
	
	private static final int TIMEOUT = 15000;
	/**
	 * Built lazily under the class lock in getInstance, so all callers share one executor.
	 */
	private static RequestNetworkController mInstance;
	/**
	 * A cached pool gives each waiting request its own thread and reuses idle ones, so a slow
	 * reply does not hold up the others.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();
	
	public static synchronized RequestNetworkController getInstance() {
		if (mInstance == null) {
			mInstance = new RequestNetworkController();
		}
		return mInstance;
	}
	
	public void execute(final RequestNetwork requestNetwork, final String method, final String url, final String tag, final RequestNetwork.RequestListener requestListener) {
		// Copied on the caller's thread, so later setParams/setHeaders calls or edits to those
		// maps do not reach this request.
		final HashMap<String, Object> params = new HashMap<>(requestNetwork.getParams());
		final HashMap<String, Object> headers = new HashMap<>(requestNetwork.getHeaders());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					String form = encode(params);
					String target = url;
					if (method.equals(GET) && !form.isEmpty()) {
						target = url.concat(url.contains("?") ? "&" : "?").concat(form);
					}
					// canonical runs after the form is appended. '%' (0x25) is in its kept range,
					// so the form's escapes are not encoded a second time.
					HttpURLConnection connection = (HttpURLConnection) new URL(canonical(target)).openConnection();
					connection.setRequestMethod(method);
					connection.setConnectTimeout(TIMEOUT);
					connection.setReadTimeout(TIMEOUT);
					for (Map.Entry<String, Object> header : headers.entrySet()) {
						connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
					}
					// POST always writes the form as the body, even when it is empty.
					if (method.equals(POST)) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						try (OutputStream out = connection.getOutputStream()) {
							out.write(form.getBytes("UTF-8"));
						}
					}
					int code = connection.getResponseCode();
					// Codes of 400 and above are read from the error stream, so a 404 body still
					// reaches onResponse, not onErrorResponse. That stream can be null, hence the
					// check below.
					InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					if (in != null) {
						try (InputStream stream = in) {
							byte[] buffer = new byte[8192];
							for (int n; (n = stream.read(buffer)) != -1; ) {
								body.write(buffer, 0, n);
							}
						}
					}
					final String response = body.toString("UTF-8");
					final HashMap<String, Object> responseHeaders = new HashMap<>();
					for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
						// The status line comes back under a null key and is skipped.
						if (header.getKey() != null) {
							// Repeated values are joined with ",". Names that differ only in case
							// collapse to one key, and the last one read wins.
							responseHeaders.put(header.getKey().toLowerCase(Locale.ROOT), String.join(",", header.getValue()));
						}
					}
					connection.disconnect();
					requestNetwork.getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							requestListener.onResponse(tag, response, responseHeaders);
						}
					});
				} catch (final Exception e) {
					requestNetwork.getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							requestListener.onErrorResponse(tag, e.getMessage());
						}
					});
				}
			}
		});
	}
	
	/** Percent-encodes what may not stand in a URL as it is (spaces, "<>", letters beyond ASCII). */
	private static String canonical(String url) throws Exception {
		StringBuilder out = new StringBuilder();
		for (byte b : url.getBytes("UTF-8")) {
			// Masking turns the signed byte into 0..255, so "é" (UTF-8 C3 A9) becomes "%C3%A9".
			int c = b & 0xff;
			// Only bytes 0x21 to 0x7E outside the listed characters stay as they are. A space
			// (0x20) becomes "%20".
			if (c > 0x20 && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0) {
				out.append((char) c);
			}
			else {
				out.append(String.format("%%%02X", c));
			}
		}
		return out.toString();
	}
	
	private static String encode(HashMap<String, Object> params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, Object> param : params.entrySet()) {
			if (form.length() > 0) {
				form.append("&");
			}
			// URLEncoder writes a space as "+", so {q: "a b"} gives "q=a+b". A null value becomes
			// "null". Pair order follows HashMap iteration and is not fixed.
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
		}
		return form.toString();
	}
}
