/*
 * Builds and sends signed subscription requests for the logged-in user: list subscriptions, list
 * recent ones, subscribe, unsubscribe and browse a resource list. It also turns JSON replies into
 * Magazine lists. The user is read once in the constructor, so every later call uses the auth code
 * of whoever was logged in when the instance was created. Each request method only posts or gets;
 * the caller's handler receives the raw response and can pass it to the parsing methods.
 */
package com.galleza.dy.lydingyue.engine.impl;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.SubscribeEngin;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.modal.User;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.ResourceListRequest;
import com.galleza.dy.lydingyue.net.api.request.SubscribeRequest;
import com.galleza.dy.lydingyue.net.api.request.SubscribeVisitRequest;
import com.galleza.dy.lydingyue.net.api.request.UnsubscribeRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeEngineImpl implements SubscribeEngin {
    private User user;

    public SubscribeEngineImpl() {
        user = LoginManager.getInstance().getUser();
    }

    @Override
    public void getSubscribe(AsyncHttpResponseHandler handler, int index) {
        // Uses a fixed page size of "20"; the overload below lets the caller choose it.
        SubscribeVisitRequest request = new SubscribeVisitRequest(user.getAuthCode(),
                String.valueOf(index), "20", 0);
        new SignedRequest(request).post(handler);
    }

    @Override
    public void getSubscribe(AsyncHttpResponseHandler handler, int index, int size) {
        SubscribeVisitRequest request = new SubscribeVisitRequest(user.getAuthCode(),
                String.valueOf(index), String.valueOf(size), 0);
        new SignedRequest(request).post(handler);
    }

    @Override
    public void getLate(AsyncHttpResponseHandler handler, int index, int size) {
        // Same request as getSubscribe with an extra trailing argument of 1.
        SubscribeVisitRequest request = new SubscribeVisitRequest(user.getAuthCode(),
                String.valueOf(index), String.valueOf(size), 0, 1);
        new SignedRequest(request).post(handler);
    }

    @Override
    public void removeSubscribe(AsyncHttpResponseHandler handler, String resources) {
        UnsubscribeRequest request = new UnsubscribeRequest(resources, user.getAuthCode());
        // Unsubscribe and subscribe go out as GET, while the listing calls use POST.
        new SignedRequest(request).get(handler);
    }

    @Override
    public void addSubscribe(AsyncHttpResponseHandler handler, String resourceId) {


        SubscribeRequest request = new SubscribeRequest(user.getAuthCode(), resourceId);
        new SignedRequest(request).get(handler);

    }

    @Override
    public void getResoutceList(AsyncHttpResponseHandler handler, String resouce, int page) {
        // The page number is sent as text, with a fixed page size of "20".
        ResourceListRequest request = new ResourceListRequest(resouce, String.valueOf(page), "20", user.getAuthCode());
        new SignedRequest(request).post(handler);
    }

    @Override
    public List<Magazine> resourceListResponseToMagazines(String res) {
        try {
            JSONObject jobj = new JSONObject(new String(res));
            if ((((String) jobj.get("Code")).equals("0000"))) {

                return ResponseToMagazines.resourceResponseToMagazines((JSONArray) jobj.get("Items"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<Magazine> takeResponseToMagazines(String res) {
        try {
            try {
                return takeResponseToMagazines(new JSONObject(res));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<Magazine> takeResponseToMagazines(JSONObject jobj) {

        List<Magazine> res = new ArrayList<Magazine>();
        try {
            if ((((String) jobj.get("Code")).equals("0000"))) {

                return ResponseToMagazines.takeToMagazines((JSONArray) jobj.get("Items"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }
}
