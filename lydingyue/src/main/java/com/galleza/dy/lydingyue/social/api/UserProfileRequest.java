/*
 * Loads profile stats for one user into a shared MinUser. of hands out one request per user from a
 * map of weak references. load and loadByNick issue a GET through the base class, and onSuccess3
 * or onFailure3 then report a state code to the listener.
 */
package com.galleza.dy.lydingyue.social.api;

import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.modal.User;
import com.galleza.dy.lydingyue.social.modal.MinUser;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserProfileRequest extends PagedRequest<User> {
    public MinUser minUser;
    /**
     * One shared request per user key, so callers see the same loading state.
     */
    private static WeakHashMap<User, WeakReference<UserProfileRequest>> instances;

    private UserProfileRequest(MinUser minUser) {
        this.minUser = minUser;
    }

    public static UserProfileRequest of(MinUser minUser) {
        if (instances == null)
            instances = new WeakHashMap<>();
        WeakReference<UserProfileRequest> ref = instances.get(minUser);
        // The entry or its request may already have been collected; a new request then starts with
        // loading false and no listener.
        UserProfileRequest ret = ref == null ? null : ref.get();
        if (ret == null) {
            ret = new UserProfileRequest(minUser);
            instances.put(minUser, new WeakReference<>(ret));
        }
        return ret;
    }


    /**
     * Null params make the URL exactly "user/<id>".
     */
    public void load() {
        requestWithQuery((RequestParams) null);
    }

    public void loadByNick() {
        RequestParams params = new RequestParams();
        // The nickname goes out as the username query value; getPath still puts minUser's id in
        // the path.
        params.put("username", minUser.getNick());
        requestWithQuery(params);
    }



    @Override
    public void onSuccess3(int statusCode, Header[] headers, JSONObject response) {
        // Stats are written into the shared minUser. state is never set; the listener is always
        // told STATE_OK.
        minUser.parseStats(response);
        if (listener != null) {
            listener.onStateChanged(STATE_OK);
        }
    }

    @Override
    protected void onFailure3(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (listener != null) {
            // 状态码 500 视为找不到该用户
            if (statusCode == 500)
                listener.onStateChanged(STATE_EMPTY);
            else listener.onStateChanged(STATE_ERROR);
        }
    }

    @Override
    protected String getPath() {
        // minUser is set once at construction, so every request from this instance targets the
        // same id.
        return "user/" + minUser.getUserID();
    }
}
