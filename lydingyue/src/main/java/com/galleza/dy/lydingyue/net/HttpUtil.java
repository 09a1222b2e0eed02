/*
 * Sends HTTP calls through one static AsyncHttpClient shared by every caller. GET turns an
 * ampersand-separated query string into request parameters, while POST sends the string itself as
 * a UTF-8 form-encoded body. Responses reach the supplied handler asynchronously.
 */
package com.galleza.dy.lydingyue.net;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.Header;
import org.apache.http.client.HttpClient;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;

public class HttpUtil {

    private static AsyncHttpClient client = new AsyncHttpClient();

    private HttpUtil() {
    }

    public static void get(String url, String str, AsyncHttpResponseHandler handler) {
        client.get(url, parseParams(str), handler);
    }

    public static void post(String url, String str, AsyncHttpResponseHandler handler) {

        try {
            StringEntity stringEntity = new StringEntity(str, "UTF-8");
            Header[] headers = new Header[]{new BasicHeader("Content-Type", "application/x-www-form-urlencoded")};
            // The content type travels in the header array, so the separate content-type argument
            // is left null.
            client.post(null, url, headers, stringEntity, null, handler);
        } catch (UnsupportedCharsetException e) {
            // On this failure nothing is sent and the handler is never called.
            e.printStackTrace();
        }

    }

    public static HttpClient getHttpClient() {
        return client.getHttpClient();
    }

    /**
     * 将以&分割的a=b字符串解析为请求参数，无值的键取空字符串
     */
    private static RequestParams parseParams(String str) {
        RequestParams params = null;
        if (str != null) {
            params = new RequestParams();
            String[] strings = str.split("&");
            for (String string : strings) {
                // String.split drops trailing empty parts, so "b=" yields just ["b"] and gets an
                // empty value, while "a=1=2" gives ["a","1","2"] and keeps only "1".
                String[] totalKey = string.split("=");
                if (totalKey.length == 1) {
                    params.add(totalKey[0], "");
                } else {
                    params.add(totalKey[0], totalKey[1]);
                }
            }
        }
        return params;
    }
}
