/*
 * Tracks a single subscribe or unsubscribe request for one target id through an integer status,
 * and reports the outcome to an optional listener. subscribe() and unsubscribe() first set an
 * in-progress status and then pass a new response handler to the engine. The handler parses the
 * JSON reply, sets success or failure from its "Code" field and then notifies the listener. A
 * successful subscribe can also show a notice, but only when showNotice is on and a context was
 * supplied.
 */
package com.galleza.dy.lydingyue.common;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.engine.SubscribeEngin;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.RedEnvelopeUtil;
import com.galleza.dy.lydingyue.util.ServiceLocator;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeController {
    public static final int STATUS_SUBSCRIBE_SUCCESS = 1;
    public static final int STATUS_UNSUBSCRIBE_SUCCESS = 2;
    public static final int STATUS_SUBSCRIBING = 3;
    public static final int STATUS_UNSUBSCRIBING = 4;
    public static final int STATUS_SUBSCRIBE_FAILED = 5;
    public static final int STATUS_UNSUBSCRIBE_FAILED = 6;

    private StatusListener listener;
    private SubscribeEngin engine = ServiceLocator.get(SubscribeEngin.class);
    private String targetId;
    /**
     * Starts at 0, which matches none of the constants until the first request. Each request and
     * its callback overwrite it, so a new call replaces whatever an earlier call left here.
     */
    private int status;
    private boolean showNotice;
    private Context context;

    public SubscribeController(String targetId){
        this.targetId = targetId;
    }

    public SubscribeController(String targetId, boolean showNotice, Context context){
        this.targetId = targetId;
        this.showNotice = showNotice;
        this.context = context;
    }

    public int getStatus(){
        return status;
    }

    public boolean getShowNotice(){
        return showNotice;
    }

    public void setShowNotice(boolean showNotice){
        this.showNotice = showNotice;
    }

    /**
     * The listener is not told about the in-progress status; it only hears the final success or
     * failure once the handler runs.
     */
    public void subscribe(){
        status = STATUS_SUBSCRIBING;
        engine.addSubscribe(new SubscribeHandler(), targetId);
    }

    public void unsubscribe(){
        status = STATUS_UNSUBSCRIBING;
        engine.removeSubscribe(new UnsubscribeHandler(), targetId);
    }

    public StatusListener getListener() {
        return listener;
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the current value of status, so every handler path assigns its final status before
     * it calls this.
     */
    private void notifyListener(){
        if(listener != null){
            listener.onStatusChanged(targetId, status);
        }
    }

    public interface StatusListener{
        public void onStatusChanged(String targetId, int status);
    }

    class SubscribeHandler extends AsyncHttpResponseHandler{

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            DebugLog.debugLog("订阅", new String(bytes));
            try {
                JSONObject json = new JSONObject(new String(bytes));
                // If the body is not valid JSON or has no "Code" key, a JSONException is thrown
                // and caught below as a failure. Only the exact string "0000" counts as success.
                String code = (String) json.get("Code");
                if ("0000".equals(code)) {
                    status = STATUS_SUBSCRIBE_SUCCESS;
                    if (showNotice && context != null) {
                        // Reached only when showNotice is on and a context exists, so the
                        // constructor that takes just a target id never shows this notice. The
                        // parsed reply is passed along with 4 and 2000.
                        RedEnvelopeUtil.showTaskDelayed(json, 4, 2000, context);
                    }
                } else {
                    status = STATUS_SUBSCRIBE_FAILED;
                }
            } catch (JSONException e) {
                status = STATUS_SUBSCRIBE_FAILED;
                e.printStackTrace();
            }
            notifyListener();
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // A transport or HTTP error maps straight to failure and the body is not read.
            status = STATUS_SUBSCRIBE_FAILED;
            notifyListener();
        }
    }

    class UnsubscribeHandler extends AsyncHttpResponseHandler{

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            DebugLog.debugLog("订阅", new String(bytes));
            try {
                JSONObject json = new JSONObject(new String(bytes));
                String code = (String) json.get("Code");
                // The parsing and status rules match the subscribe handler, but a successful
                // unsubscribe never shows a notice.
                if ("0000".equals(code)) {
                    status = STATUS_UNSUBSCRIBE_SUCCESS;
                } else {
                    status = STATUS_UNSUBSCRIBE_FAILED;
                }
            } catch (JSONException e) {
                status = STATUS_UNSUBSCRIBE_FAILED;
                e.printStackTrace();
            }
            notifyListener();
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            status = STATUS_UNSUBSCRIBE_FAILED;
            notifyListener();
        }
    }

}
