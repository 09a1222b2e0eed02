package com.galleza.dy.lydingyue.common;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.modal.response.ResponCommentHeard;
import com.galleza.dy.lydingyue.net.api.request.UserInfoRequest;
import com.galleza.dy.lydingyue.net.request.Param2;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.response.JsonResponseHandler;
import com.galleza.dy.lydingyue.social.modal.MinUser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The session of the logged-in user: the user, its auth code (kept in SimplePrefs under
 * "authcode" across starts) and the silent refresh of the user from user/get.
 */
public class LoginManager {

    /** Told once when a silent refresh ends. */
    public interface LoginCallback {
        void onSuccess2();

        void onFailure2();
    }

    private static LoginManager instance;
    private final MinUser user = new MinUser();
    private final List<LoginCallback> listeners = new ArrayList<LoginCallback>();

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public MinUser getUser() {
        return user;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(user.getAuthCode());
    }

    /** Logged in with a valid membership. */
    public boolean isAuthValid() {
        return isLoggedIn() && user.getIsValid() == 1;
    }

    /** Whether the user has bought a membership that is still valid. */
    public boolean hasOrdered() {
        return user.getIsValid() == 1;
    }

    public String getSession() {
        return user.getAuthCode();
    }

    public Param2 getAuthParam() {
        return new Param2("authcode", user.getAuthCode());
    }

    /** Keeps the auth code for the next start. */
    public void saveLogin() {
        SimplePrefs.getInstance().setString(SimplePrefs.KEY_AUTHCODE, user.getAuthCode());
    }

    /** Forgets the user and the saved auth code. */
    public void logout() {
        user.clear();
        SimplePrefs.getInstance().setString(SimplePrefs.KEY_AUTHCODE, "");
    }

    public void addListener(LoginCallback callback) {
        listeners.add(callback);
    }

    /**
     * Reloads the user with the current auth code. A refused auth code logs the user out; a
     * network failure keeps the session as it is.
     */
    public void refreshSessionSilently() {
        if (!isLoggedIn()) {
            notifyListeners(false);
            return;
        }
        new SignedRequest(new UserInfoRequest(user.getAuthCode())).post(new JsonResponseHandler(0) {
            @Override
            public void onData(ResponCommentHeard heard, JSONObject data) {
                user.setUser(data);
                saveLogin();
                notifyListeners(true);
            }

            @Override
            public void onError(ResponCommentHeard heard) {
                // 500 and 501 are the client's own codes for a failed request or reply
                if (!"500".equals(heard.getCode()) && !"501".equals(heard.getCode())) {
                    logout();
                }
                notifyListeners(false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void notifyListeners(boolean success) {
        List<LoginCallback> pending = new ArrayList<LoginCallback>(listeners);
        listeners.clear();
        for (LoginCallback callback : pending) {
            if (success) {
                callback.onSuccess2();
            } else {
                callback.onFailure2();
            }
        }
    }
}
