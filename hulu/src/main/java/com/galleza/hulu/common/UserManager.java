package com.galleza.hulu.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galleza.hulu.common.http.ObjectRequestCallback;
import com.galleza.hulu.common.okgo.FollowApi;
import com.galleza.hulu.entity.account.DetailStore;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.account.SimpleStore;
import com.galleza.hulu.entity.account.UserRight;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.login.LoginMsg;
import com.galleza.hulu.entity.login.LogoutMsg;
import com.quavevex.magazine.account.activity.LoginActivity;
import com.network.api.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The logged-in user: the session token and user id, and the user's details as the server last
 * sent them, kept in the app's preferences. A user counts as logged in while a token is held.
 * Logging in posts a {@link LoginMsg}, every new copy of the user a {@link DetailUser} event, and
 * logging out a {@link LogoutMsg}.
 */
public class UserManager {
    private static final String PREFS = "hulu_user";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER = "user";

    private static UserManager instance;

    private final SharedPreferences prefs;
    private String token;
    private String userId;
    private DetailUser user;
    /** Set by a log-in until the user's details have arrived. */
    private boolean loginPending;

    private UserManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        token = prefs.getString(KEY_TOKEN, "");
        userId = prefs.getString(KEY_USER_ID, "");
        String json = prefs.getString(KEY_USER, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                user = JSON.parseObject(json, DetailUser.class);
            } catch (RuntimeException e) {
                user = null;
            }
        }
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager(HuluApp.getInstance());
        }
        return instance;
    }

    // ---- session

    public boolean isLogin() {
        return !TextUtils.isEmpty(token);
    }

    public boolean isLogin(Context context) {
        return isLogin();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean isLoggedIn(Context context) {
        return isLogin();
    }

    /** True when logged in; otherwise opens the log-in screen and returns false. */
    public boolean checkLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        toLogin(context);
        return false;
    }

    public void toLogin(Context context) {
        LoginActivity.start(context);
    }

    public String getAccessKey() {
        return token;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return isLogin() ? userId : "";
    }

    /** Starts a session; the user's details follow through {@link #saveUser(DetailUser)}. */
    public void saveLogin(String token, String userId) {
        this.token = token == null ? "" : token;
        this.userId = userId == null ? "" : userId;
        loginPending = isLogin();
        prefs.edit().putString(KEY_TOKEN, this.token).putString(KEY_USER_ID, this.userId).apply();
    }

    public void saveToken(String token, String userId) {
        saveLogin(token, userId);
    }

    /** An empty token ends the session: the user's details are dropped and a LogoutMsg is posted. */
    public void setToken(String token) {
        boolean wasLoggedIn = isLogin();
        this.token = token == null ? "" : token;
        if (!isLogin()) {
            userId = "";
            user = null;
            loginPending = false;
            prefs.edit().clear().apply();
            if (wasLoggedIn) {
                EventBus.getDefault().post(new LogoutMsg());
            }
        } else {
            prefs.edit().putString(KEY_TOKEN, this.token).apply();
        }
    }

    // ---- the user's details

    public DetailUser getUser() {
        return user;
    }

    public DetailUser getUserInfo() {
        return user;
    }

    public DetailUser getCurrentUser() {
        return user;
    }

    public DetailUser getDetailUser() {
        return user;
    }

    /** Keeps a new copy of the user and tells the screens; the first copy after a log-in completes it. */
    public void saveUser(DetailUser user) {
        if (user == null) {
            return;
        }
        this.user = user;
        if (!TextUtils.isEmpty(user.getUserId())) {
            userId = user.getUserId();
        }
        saveUser();
        if (loginPending) {
            loginPending = false;
            EventBus.getDefault().post(new LoginMsg(LoginMsg.CODE_LOGIN_SUCCESS));
        }
    }

    /** Writes the held user, after a caller changed it in place, and tells the screens. */
    public void saveUser() {
        persist();
        if (user != null) {
            EventBus.getDefault().post(user);
        }
    }

    private void persist() {
        prefs.edit().putString(KEY_USER_ID, userId)
                .putString(KEY_USER, user == null ? null : JSON.toJSONString(user)).apply();
    }

    public void setUser(DetailUser user) {
        saveUser(user);
    }

    public void updateUser(DetailUser user) {
        saveUser(user);
    }

    /** Keeps a new copy of the user; {@code notify} false keeps it without telling the screens. */
    public void updateUser(DetailUser user, boolean notify) {
        if (notify) {
            saveUser(user);
        } else if (user != null) {
            this.user = user;
            persist();
        }
    }

    public void saveUser(DetailUser user, boolean notify) {
        updateUser(user, notify);
    }

    public void saveDetailUser() {
        saveUser();
    }

    public void notifyUserChanged() {
        saveUser();
    }

    /** Fetches the user's details again; the new copy is kept and posted. */
    public void refreshUser() {
        if (!isLogin() || TextUtils.isEmpty(userId)) {
            return;
        }
        FollowApi.getUserDetail(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HLResponse<DetailUser>>() {
                    @Override
                    public void accept(HLResponse<DetailUser> response) {
                        saveUser(response.result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // the held copy stays
                    }
                });
    }

    public void refreshDetailUser() {
        refreshUser();
    }

    public void refreshUserInfo() {
        refreshUser();
    }

    /** Fetches one user's details for the caller. */
    public void loadUserDetail(String userId, ObjectRequestCallback<DetailUser> callback) {
        ApiClient.getInstance().request("getUserDetail").param("userId", userId).callback(callback).execute();
    }

    // ---- membership

    /** The user's rights by type (1: magazine membership, 4: literature membership). */
    public Map<Integer, UserRight> getUserRightMap() {
        Map<Integer, UserRight> map = new HashMap<>();
        if (isLogin() && user != null && user.getUserRights() != null) {
            for (UserRight right : user.getUserRights()) {
                map.put(right.getRightType(), right);
            }
        }
        return map;
    }

    public Map<Integer, UserRight> getUserRights() {
        return getUserRightMap();
    }

    /** A logged-in user with a membership right. */
    public boolean isVip() {
        return !getUserRightMap().isEmpty();
    }

    public boolean isMember() {
        return isVip();
    }

    // ---- the user's stores

    public int getStoreCount() {
        return user == null ? 0 : user.getStoreCount();
    }

    /** A store the user has just opened. */
    public void setStore(SimpleStore store) {
        if (user != null && store != null) {
            user.setStoreCount(Math.max(1, user.getStoreCount()));
            saveUser();
        }
    }

    public void saveStore(DetailStore store) {
        notifyStoreChanged();
    }

    public void updateStore(DetailStore store) {
        notifyStoreChanged();
    }

    public void notifyStoreChanged() {
        notifyUserChanged();
    }
}
