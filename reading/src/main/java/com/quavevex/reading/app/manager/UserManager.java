package com.quavevex.reading.app.manager;

import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;

import org.simple.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The logged-in user and the account's token, kept in the program's preferences so a login
 * outlives the process. No user means logged out.
 */
public class UserManager {
    /** The event bus tags of a login and a log-out. */
    public static final String TAG_LOGIN = "UserLogin";
    public static final String TAG_LOGOUT = "UserLogout";
    /** The event bus tag of refreshed or changed user data (with the user). */
    public static final String TAG_REFRESH = "UserRefresh";

    private static final String PREFS = "user";
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static final UserManager INSTANCE = new UserManager();

    private final Gson gson = new Gson();
    private SimpleUser user;
    private boolean loaded;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SPUtils prefs() {
        return SPUtils.getInstance(PREFS);
    }

    public synchronized SimpleUser getUser() {
        if (!loaded) {
            loaded = true;
            String json = prefs().getString(KEY_USER, "");
            user = TextUtils.isEmpty(json) ? null : gson.fromJson(json, SimpleUser.class);
        }
        return user;
    }

    public SimpleUser getCurrentUser() {
        return getUser();
    }

    public boolean isLoggedIn() {
        return getUser() != null && !TextUtils.isEmpty(getToken());
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public String getUserId() {
        SimpleUser u = getUser();
        return u == null ? prefs().getString(KEY_USER_ID, "") : u.getUserId();
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    /** Keeps the user in memory; persist() writes it. */
    public synchronized void setUser(SimpleUser user) {
        this.user = user;
        this.loaded = true;
    }

    /** Writes the user held in memory. */
    public synchronized void persist() {
        if (user == null) {
            prefs().remove(KEY_USER);
        } else {
            prefs().put(KEY_USER, gson.toJson(user));
        }
    }

    /**
     * Keeps and writes the user; a token it carries becomes the account's token. The pages that
     * show the user (tag "UserRefresh", with the user) are told.
     */
    public void saveUser(SimpleUser user) {
        if (user != null && !TextUtils.isEmpty(user.getToken())) {
            updateToken(user.getUserId(), user.getToken());
        }
        setUser(user);
        persist();
        EventBus.getDefault().post(user, TAG_REFRESH);
    }

    /**
     * A login: the token and user id of the account, and its user. The pages that follow the
     * account (tag "UserLogin", with the user) are told.
     */
    public void saveUser(String token, String userId, SimpleUser user) {
        updateToken(userId, token);
        setUser(user);
        persist();
        EventBus.getDefault().post(user, TAG_LOGIN);
    }

    /** Refreshed user data; the stored token stays. The pages that show the user are told. */
    public void updateUser(SimpleUser user) {
        setUser(user);
        persist();
        EventBus.getDefault().post(user, TAG_REFRESH);
    }

    public void updateToken(String userId, String token) {
        prefs().put(KEY_USER_ID, userId == null ? "" : userId);
        prefs().put(KEY_TOKEN, token == null ? "" : token);
    }

    /** A log-out: the pages that follow the account are told (tag "UserLogout", with a Message). */
    public void clearUser() {
        synchronized (this) {
            user = null;
            loaded = true;
            prefs().clear();
        }
        EventBus.getDefault().post(Message.obtain(), TAG_LOGOUT);
    }

    public void logout() {
        clearUser();
    }

    public boolean isMember() {
        SimpleUser u = getUser();
        return u != null && u.isVip();
    }

    /** A share link of one's own is made for a logged-in account; others share the plain link. */
    public boolean hasSharePermission() {
        return isLoggedIn();
    }

    /** The date the membership ends, as the server gives it ("yyyy-MM-dd ..."), or "". */
    public String getMemberExpireTime() {
        SimpleUser u = getUser();
        return u == null || u.getValidTime() == null ? "" : u.getValidTime();
    }

    /** Whole days from now until the membership ends; 0 when it has ended or is unknown. */
    public int getMemberRemainDays() {
        String end = getMemberExpireTime();
        if (end.length() < 10) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(end.substring(0, 10));
            long days = TimeUnit.MILLISECONDS.toDays(date.getTime() - System.currentTimeMillis()) + 1;
            return (int) Math.max(0, days);
        } catch (ParseException e) {
            return 0;
        }
    }
}
