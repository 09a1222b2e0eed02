package com.galleza.hulu.im.client;

import android.content.Context;
import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.entity.im.IMException;

/**
 * The chat connection of the logged-in user: {@link #connect} opens the user's IM client through
 * LeanChat's chat manager once, and tells whether it is open.
 */
public class IMClient {
    private static final IMClient INSTANCE = new IMClient();

    public static IMClient getInstance() {
        return INSTANCE;
    }

    public void connect(Context context, final LoginCallback callback) {
        String userId = UserManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            callback.onResult(false, new IMException("未登录"));
            return;
        }
        ChatManager chat = ChatManager.getInstance();
        if (chat.isLogin() && userId.equals(chat.getSelfId())) {
            callback.onResult(true, null);
            return;
        }
        chat.openClient(context, userId, new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                callback.onResult(e == null, e == null ? null : new IMException(e.getMessage(), e));
            }
        });
    }

    /** Told whether the client is open. */
    public interface LoginCallback {
        void onResult(boolean success, IMException e);
    }
}
