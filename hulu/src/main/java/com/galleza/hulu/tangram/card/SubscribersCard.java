/*
 * Reads a subscribers card's users, count and state from the result object of its Tangram data,
 * and passes them to a SubscribersView when the card is bound.
 */
package com.galleza.hulu.tangram.card;

import com.alibaba.fastjson.JSON;
import android.view.View;

import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.tangram.view.SubscribersView;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A store's subscribers: their avatars, their count and a state text, from the {@code result} extra. */
public class SubscribersCard extends BaseCell {
    public List<SimpleUser> subscribers = new ArrayList<>();
    public int amount;
    public String state;

    @Override
    public void parseWith(JSONObject data) {
        super.parseWith(data);
        JSONObject result = data.optJSONObject("result");
        // Without a result object the fields keep their defaults: an empty list, 0 and null.
        if (result != null) {
            JSONArray users = result.optJSONArray("users");
            if (users != null) {
                // The users array is turned back into JSON text for fastjson, which maps each
                // element to a SimpleUser. A missing array keeps the previous list.
                subscribers = JSON.parseArray(users.toString(), SimpleUser.class);
            }
            amount = result.optInt("amount");
            state = result.optString("state");
        }
    }

    @Override
    public void bindView(View view) {
        // Views of any other type are left unchanged.
        if (view instanceof SubscribersView) {
            ((SubscribersView) view).updateSubscribers(subscribers, amount, state);
        }
    }
}
