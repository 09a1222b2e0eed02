/*
 * Stand-in for LeanCloud's user (cloud class "_User"): the current user is whichever the app
 * makes current (changeCurrentUser); none is signed in by itself.
 */
package com.avos.avoscloud;

public class AVUser extends AVObject {
    static final String CLASS_NAME = "_User";

    private static Class<? extends AVUser> userClass = AVUser.class;
    private static AVUser currentUser;

    public static void alwaysUseSubUserClass(Class<? extends AVUser> subclass) {
        userClass = subclass;
        registerSubclass(subclass);
    }

    public static synchronized AVUser getCurrentUser() {
        return currentUser;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends AVUser> T getCurrentUser(Class<T> type) {
        return type.isInstance(currentUser) ? (T) currentUser : null;
    }

    public static synchronized void changeCurrentUser(AVUser user, boolean save) {
        currentUser = user;
    }

    public static synchronized void logOut() {
        currentUser = null;
    }

    public String getUsername() {
        return getString("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }
}
