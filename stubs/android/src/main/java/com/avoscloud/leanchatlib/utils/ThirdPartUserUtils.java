/*
 * Stand-in for LeanChat's bridge to the app's user data: the app hands in its provider.
 */
package com.avoscloud.leanchatlib.utils;

import java.util.List;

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

    public static void setThirdPartUserProvider(ThirdPartUserProvider thirdPartUserProvider) {
        provider = thirdPartUserProvider;
    }

    public static ThirdPartUserProvider getThirdPartUserProvider() {
        return provider;
    }
}
