/*
 * Sends follow and unfollow requests for a user and handles the replies through a lazily created
 * singleton. The user's selected flag marks a request in flight: calls are ignored while it is
 * set, and FollowResponseHandler clears it on success and on failure. Neither call changes the
 * follow state itself. On success the handler sends an IM follow message if the user reads as
 * followed. On failure it inverts the follow state and notifies global listeners.
 */
package com.galleza.dy.lydingyue.social.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.ImModule;
import com.galleza.dy.lydingyue.modal.im.IMFollowMessage;
import com.galleza.dy.lydingyue.social.event.GlobalEventDispatcher;
import com.galleza.dy.lydingyue.social.modal.MinUser;
import com.galleza.dy.lydingyue.social.net.ApiClient;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.MyApp;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

public class FollowManager
{

    private static FollowManager instance;

    private FollowManager()
    {
    }

    public static FollowManager getInstance()
    {
        if (instance == null)
            instance = new FollowManager();
        return instance;
    }

    public void follow(MinUser user)
    {
        // A second call for the same user before the reply arrives does nothing.
        if (!user.selected)
        {
            user.selected = true;
            RequestParams params = new RequestParams();
            params.put("id", user.getUserID());
            try {
                // The body is a JSON object built by string concatenation, with the user id as a
                // quoted string value.
                ApiClient.post("http://social-api.example/api/user/follow", new StringEntity("{\"id\":\"" + user.getUserID() + "\"}"), new FollowResponseHandler(user));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public void unfollow(MinUser user)
    {
        if (!user.selected)
        {
            user.selected = true;
            RequestParams params = new RequestParams();
            params.put("id", user.getUserID());
            // Unfollow carries the id in the URL path and sends no query parameters.
            ApiClient.delete("http://social-api.example/api/user/follow/" + user.getUserID(), (RequestParams) null, new FollowResponseHandler(user));
        }
    }

    class FollowResponseHandler extends AsyncHttpResponseHandler
    {

        MinUser user;

        public FollowResponseHandler(MinUser user)
        {
            this.user = user;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
        {
            if (responseBody != null)
                DebugLog.debugLog("请求成功", new String(responseBody));
            user.selected = false;
            // isFollow() is read when the reply arrives, so the message depends on the state the
            // user holds at that moment. The sender's nick comes from the logged-in user and the
            // recipient's from this user.
            if(user.isFollow())
                ImModule.getInstance().imSendMessage(MyApp.getInstance(), user.getUserID(), new IMFollowMessage(LoginManager.getInstance().getUser().getNick(), user.getNick(), "觉得你很赞，并关注了你。"), null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
        {
            if (responseBody != null)
                DebugLog.debugLog("请求-失败", statusCode + "  " + new String(responseBody));
            user.selected = false;
            // revert the optimistic follow state
            user.setFollow(!user.isFollow());
            // Listeners are notified only on failure, after the follow state has been inverted.
            GlobalEventDispatcher.getInstance().notifyListeners();
        }
    }
}
