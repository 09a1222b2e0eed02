/*
 * Loads the home page's magazine groups through a signed POST and replaces the inherited items
 * with them. load builds the request from the logged-in user's auth code and binds the answer to a
 * fresh request id; onSuccess3 reads the Items array with Gson.
 */
package com.galleza.dy.lydingyue.social.api;

import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.modal.MagazineGroup;
import com.galleza.dy.lydingyue.net.api.request.HomeRequest;
import com.galleza.dy.lydingyue.net.request.SignedRequest;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeGroupsRequest extends PagedRequest<MagazineGroup> {
    public void load() {
        // A user must be logged in, since its auth code is read here. requestWithQuery is
        // bypassed, so the loading flag is neither checked nor set: each call sends a request, and
        // only the answer carrying the newest id is handled.
        HomeRequest request = new HomeRequest(LoginManager.getInstance().getUser().getAuthCode(), "1", "1", "10", 0);
        SignedRequest signedRequest = new SignedRequest(request);
        signedRequest.post(new ResponseHandler(nextRequestId()));
    }


    @Override
    public void onSuccess3(int statusCode, Header[] headers, JSONObject response) {
        try {
            List<MagazineGroup> set = gson.fromJson(response.getString("Items"), new HomeGroupsTypeToken(this).getType());
            getItems().clear();
            getItems().addAll(set);
            state = STATE_OK;
        } catch (JSONException e) {
            state = STATE_ERROR;
            e.printStackTrace();
        } finally {
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
    }

    @Override
    protected void onFailure3(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

        if (listener != null) {
            listener.onStateChanged(STATE_ERROR);
        }
    }

    @Override
    protected String getPath() {
        return "home?pageindex=1&pagesize=6&itemcount=10&hasarticle=0";
    }


}
