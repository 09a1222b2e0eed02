package com.galleza.hulu.im.util;

import com.galleza.hulu.common.http.ObjectRequestCallback;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.im.model.LeanchatUser;
import com.network.api.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Names and pictures of the chat members, fetched from the user API once each and kept for the
 * run, so that the chat lists can show who a conversation is with.
 */
public final class UserInfoLoader {
    private static final Map<String, LeanchatUser> USERS = new HashMap<>();

    private UserInfoLoader() {
    }

    /** The member, or null before it is loaded. */
    public static LeanchatUser getUser(String userId) {
        return USERS.get(userId);
    }

    /** Loads the members not loaded yet; the callback gets them all once the last reply is in. */
    public static void loadUsers(final List<String> userIds, final UserInfoCallback callback) {
        final List<String> missing = new ArrayList<>();
        for (String id : userIds) {
            if (id != null && !USERS.containsKey(id) && !missing.contains(id)) {
                missing.add(id);
            }
        }
        if (missing.isEmpty()) {
            callback.onLoaded(known(userIds), null);
            return;
        }
        final int[] pending = {missing.size()};
        final Exception[] failure = {null};
        for (final String id : missing) {
            ApiRequest.create().action("getuser").withId(id).callback(new ObjectRequestCallback<DetailUser>(DetailUser.class) {
                @Override
                public void onSuccess(DetailUser user) {
                    LeanchatUser member = new LeanchatUser();
                    member.setUserId(id);
                    member.setUsername(user.getUsername());
                    member.setDisplayImage(user.getDisplayImage());
                    USERS.put(id, member);
                    done();
                }

                @Override
                public void onError(ErrorMessage error) {
                    failure[0] = new Exception(error.getMessage());
                    done();
                }

                private void done() {
                    if (--pending[0] == 0) {
                        callback.onLoaded(known(userIds), failure[0]);
                    }
                }
            }).execute();
        }
    }

    private static List<LeanchatUser> known(List<String> userIds) {
        List<LeanchatUser> out = new ArrayList<>();
        for (String id : userIds) {
            if (USERS.containsKey(id)) {
                out.add(USERS.get(id));
            }
        }
        return out;
    }

    /** Told when the members are loaded; the exception is the last failure, or null. */
    public interface UserInfoCallback {
        void onLoaded(List<LeanchatUser> users, Exception exception);
    }
}
