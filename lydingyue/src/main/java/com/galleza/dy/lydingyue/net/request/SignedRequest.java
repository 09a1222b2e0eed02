/*
 * Wraps a BaseRequest for sending. Construction appends a timestamp to the request's parameters
 * and hands the request to a Signer. Each query build then appends a sign pair computed over the
 * parameters as they are at that moment. The timestamp is fixed once, so repeated buildQuery calls
 * give the same signature as long as the parameters are unchanged.
 */
package com.galleza.dy.lydingyue.net.request;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.AppConfig;
import com.galleza.dy.lydingyue.net.HttpUtil;
import com.galleza.dy.lydingyue.util.DebugLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SignedRequest {
	
	private BaseRequest request;
	private Signer signer;
	
	/**
	 * The wrapped request is mutated, so wrapping the same request twice adds two timestamp
	 * params.
	 */
	public SignedRequest(BaseRequest request){
		signer = new Signer();
		this.request = request;
		signer.setRequest(addTimestamp(request));
	}
	
	public String buildQuery(){
		// For example, "keyword=abc&timestamp=...&" followed by "sign=<hash>"; the sign pair is
		// last and has no trailing "&".
		return request.toQueryString() + signer.computeSignature();
	}
	
	public void get(AsyncHttpResponseHandler handler){
		// Logs the full URL before sending; buildQuery runs once for the log and again for the
		// call.
		DebugLog.debugLog("", AppConfig.API_BASE + request.getApiPath() + "" + buildQuery());
		HttpUtil.post(AppConfig.API_BASE + request.getApiPath(), buildQuery(), handler);
	}
	
	public void post(AsyncHttpResponseHandler handler){
		String url = AppConfig.API_BASE + request.getApiPath() + buildQuery();
		DebugLog.debugLog("", url);
		HttpUtil.get(url, null, handler);
	}
	
	// Appends a "timestamp" parameter (colons stripped) to the request
	private BaseRequest addTimestamp(BaseRequest request){
		Param2 timestampP = new Param2("timestamp");
		// Formats in the default time zone. Removing the colons turns the HH:mm:ss part into
		// HHmmss, while the dashes and the plus sign stay.
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd+HH:mm:ss");
		Date currentDate = new Date(System.currentTimeMillis());
		String dateText = formatter.format(currentDate);
		timestampP.setValue(dateText.replace(":", ""));
		// Added through getParams, which bypasses addParam's null check; the formatted value is
		// never null.
		request.getParams().add(timestampP);
		return request;
	}

}
