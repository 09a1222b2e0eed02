/*
 * Stand-in for LeanChat's bridge to the app's user data: the app hands in its provider, and the
 * users it gives are kept by id (the names and avatars the chat shows).
 */
package com.avoscloud.leanchatlib.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdPartUserUtils {
    public static class ThirdPartUser {
        public final String userId;
        public final String name;
        public final String avatarUrl;

        public ThirdPartUser(String userId, String name, String avatarUrl) {
            this.userId = userId;
            this.name = name;
            this.avatarUrl = avatarUrl;
        }
    }

    public interface FetchUserCallBack {
        void done(List<ThirdPartUser> userList, Exception e);
    }

    public interface ThirdPartUserProvider {
        ThirdPartUser getSelf();

        void getFriend(String userId, FetchUserCallBack callBack);

        void getFriends(List<String> list, FetchUserCallBack callBack);
    }

    private static ThirdPartUserProvider provider;
    private static final Map<String, ThirdPartUser> USERS = new HashMap<String, ThirdPartUser>();

    public static void setThirdPartUserProvider(ThirdPartUserProvider thirdPartUserProvider) {
        provider = thirdPartUserProvider;
    }

    public static ThirdPartUserProvider getThirdPartUserProvider() {
        return provider;
    }

    /** Asks the provider for the users not kept yet and keeps those it names, then goes on. */
    public static void cacheUsers(List<String> ids, final Runnable then) {
        List<String> missing = new ArrayList<String>();
        for (String id : ids) {
            if (!USERS.containsKey(id)) {
                missing.add(id);
            }
        }
        if (missing.isEmpty() || provider == null) {
            then.run();
            return;
        }
        provider.getFriends(missing, new FetchUserCallBack() {
            @Override
            public void done(List<ThirdPartUser> userList, Exception e) {
                for (ThirdPartUser user : userList != null ? userList : new ArrayList<ThirdPartUser>()) {
                    if (user.name != null) {
                        USERS.put(user.userId, user);
                    }
                }
                then.run();
            }
        });
    }

    /** The name of a kept user, or else the id. */
    public static String getUserName(String id) {
        ThirdPartUser user = USERS.get(id);
        return user != null ? user.name : id;
    }
}
