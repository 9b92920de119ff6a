/*
 * Holds one request's params, headers and the Activity whose UI thread gets the reply.
 * startRequestNetwork passes the object to the shared RequestNetworkController, which copies
 * params and headers at that moment.
 */
package com.Prireren.tio;

import android.app.Activity;

import java.util.HashMap;

public class RequestNetwork {
	
	private HashMap<String, Object> params = new HashMap<>();
	private HashMap<String, Object> headers = new HashMap<>();
	private Activity activity;
	
	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Keeps the caller's map itself, not a copy, so the caller's later edits still count until
	 * startRequestNetwork is called.
	 */
	public void setHeaders(HashMap<String, Object> headers) {
		this.headers = headers;
	}
	
	/** The request type is always REQUEST_PARAM: query parameters for GET, a form for POST. */
	public void setParams(HashMap<String, Object> params, int requestType) {
		// requestType is not stored or read anywhere here.
		this.params = params;
	}
	
	public HashMap<String, Object> getParams() {
		return params;
	}
	
	public HashMap<String, Object> getHeaders() {
		return headers;
	}
	
	public Activity getActivity() {
		return activity;
	}
	
	public void startRequestNetwork(String method, String url, String tag, RequestListener requestListener) {
		RequestNetworkController.getInstance().execute(this, method, url, tag, requestListener);
	}
	
	public interface RequestListener {
		public void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);
		public void onErrorResponse(String tag, String message);
	}
}
