/*
 * Answers the chat library's requests for user data from the app's own login state and user cache.
 * getSelf reads the logged-in user, and getFriend wraps a single id into a list for getFriends.
 * getFriends builds its result in the order of the ids given. A cached user without a nick is
 * fetched over HTTP, after which getFriends starts again from the first id, so the callback gets
 * either the whole list or an error.
 */
package com.galleza.dy.lydingyue.leancloudiIm.util;

import com.avoscloud.leanchatlib.utils.ThirdPartUserUtils;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.social.cache.UserCache;
import com.galleza.dy.lydingyue.social.modal.MinUser;
import com.galleza.dy.lydingyue.social.net.ApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Gives the chat the names and avatars of the app's users (the chat ids are the users' ids).
 */
public class LeanchatUserProvider implements ThirdPartUserUtils.ThirdPartUserProvider {

    @Override
    public ThirdPartUserUtils.ThirdPartUser getSelf() {
        MinUser self = LoginManager.getInstance().getUser();
        // Needs a logged-in user; the user's id doubles as the chat id.
        return new ThirdPartUserUtils.ThirdPartUser(self.getUserID(), self.getNick(), self.getDisplayImage());
    }

    @Override
    public void getFriend(String userId, ThirdPartUserUtils.FetchUserCallBack callBack) {
        List<String> ids = new ArrayList<String>();
        ids.add(userId);
        getFriends(ids, callBack);
    }

    /** The users by id; one the app has not loaded yet (no nick) is first loaded from the social service. */
    @Override
    public void getFriends(final List<String> list, final ThirdPartUserUtils.FetchUserCallBack callBack) {
        List<ThirdPartUserUtils.ThirdPartUser> users = new ArrayList<ThirdPartUserUtils.ThirdPartUser>();
        for (String id : list) {
            final MinUser user = UserCache.getInstance().getUserById(id);
            // A missing nick marks a user the cache has not filled yet. Only the first such id is
            // fetched in each pass.
            if (user.getNick() == null) {
                ApiClient.get("https://plus.leanapp.cn/api/user/" + id, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        user.parseUser(response);
                        // Restarts from the first id and rebuilds the users gathered so far. For
                        // ids A, B, C with only B unloaded, there are two passes, and the second
                        // one goes through A, B and C.
                        getFriends(list, callBack);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String text, Throwable throwable) {
                        // The throwable is wrapped in an Exception, and the list passed back is
                        // null.
                        callBack.done(null, new Exception(throwable));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
                        callBack.done(null, new Exception(throwable));
                    }
                });
                return;
            }
            users.add(new ThirdPartUserUtils.ThirdPartUser(id, user.getNick(), user.getDisplayImage()));
        }
        // Reached only when every id had a nick. An empty id list gives an empty result.
        callBack.done(users, null);
    }
}
