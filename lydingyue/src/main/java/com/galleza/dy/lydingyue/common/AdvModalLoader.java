/*
 * Fetches the first page of up to ten advertisements with one signed POST and hands the result to
 * an AdvModalCallback. The reply body is read as JSON, and only Code "0000" counts as success; its
 * "Items" array is then turned into AdvModal objects with Gson. Another code, a JSON parse error
 * or an HTTP failure each ends in onError.
 */
package com.galleza.dy.lydingyue.common;

import com.galleza.dy.lydingyue.modal.AdvModal;
import com.galleza.dy.lydingyue.net.api.request.AdvertisementRequest;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads the home banner's advertisements (resource/advertisement).
 */
public class AdvModalLoader {
    private static final int PAGE_SIZE = 10;

    /** Told the advertisements, or that they could not be had. */
    public interface AdvModalCallback {
        void onLoaded(List<AdvModal> advList);

        void onError();
    }

    public void loadAdvModals(final AdvModalCallback callback) {
        // Always page 1 with PAGE_SIZE items; no later page is requested.
        new SignedRequest(new AdvertisementRequest(1, PAGE_SIZE)).post(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject json = new JSONObject(new String(responseBody));
                    // optString gives "" when Code is absent, so a reply without a Code is treated
                    // as an error too.
                    if (!"0000".equals(json.optString("Code"))) {
                        callback.onError();
                        return;
                    }
                    // getJSONArray throws JSONException when "Items" is missing, and the catch
                    // below turns that into onError.
                    List<AdvModal> advList = new Gson().fromJson(json.getJSONArray("Items").toString(),
                            new TypeToken<List<AdvModal>>() {
                            }.getType());
                    callback.onLoaded(advList);
                } catch (JSONException e) {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                callback.onError();
            }
        });
    }
}
