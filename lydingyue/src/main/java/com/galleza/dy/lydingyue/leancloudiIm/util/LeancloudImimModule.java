/*
 * Adapts LeanCloud instant messaging to the app's ImModule interface. init configures the SDK,
 * ChatManager, custom message types and an incoming-message handler. The other operations go
 * through checkLogin, which opens the chat client under the name stored by imLogin before showing
 * the conversation list, opening a chat room or sending a message. The name field is the shared
 * state: imLogin sets it, imLogout clears it and checkLogin reads it, so imLogin must run first or
 * later calls report failure. Results reach callers through IMClientCallback as a success flag
 * plus an IMException, and callers may pass a null callback.
 */
package com.galleza.dy.lydingyue.leancloudiIm.util;

import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.text.TextUtils;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.utils.Constants;
import com.avoscloud.leanchatlib.utils.ThirdPartUserUtils;
import com.galleza.dy.lydingyue.IMException;
import com.galleza.dy.lydingyue.engine.ImModule;
import com.galleza.dy.lydingyue.leancloudiIm.activity.ChatRoomActivity;
import com.galleza.dy.lydingyue.leancloudiIm.activity.ConversationListActivity;
import com.galleza.dy.lydingyue.leancloudiIm.message.CUIMArticleMessage;
import com.galleza.dy.lydingyue.leancloudiIm.message.CUIMFollowMessage;
import com.galleza.dy.lydingyue.leancloudiIm.message.CUIMFssMessage;
import com.galleza.dy.lydingyue.leancloudiIm.model.LeanchatUser;
import com.galleza.dy.lydingyue.leancloudiIm.model.UpdateInfo;
import com.galleza.dy.lydingyue.leancloudiIm.service.PushManager;
import com.galleza.dy.lydingyue.leancloudiIm.viewholder.LcMessageHandler;
import com.galleza.dy.lydingyue.modal.im.IMMessage;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.MyApp;

public class LeancloudImimModule extends ImModule {
    private static final String TAG = "LeancloudImimModule";
    /**
     * Client id that checkLogin opens; imLogin stores it even when it is empty, and imLogout sets
     * it to null.
     */
    String name;
    /**
     * The two flags drop repeated calls while a checkLogin is pending; such a dropped call gets no
     * callback. Each flag is cleared inside its own callback.
     */
    boolean isStratChat;
    boolean isStratRoomList;

    /**
     * Custom subclasses are registered before AVOSCloud.initialize, and the custom message types
     * before the typed-message handler that will receive them.
     */
    @Override
    public void init(Context context) {
        LeanchatUser.alwaysUseSubUserClass(LeanchatUser.class);
        AVObject.registerSubclass(AddRequest.class);
        AVObject.registerSubclass(UpdateInfo.class);
        AVOSCloud.initialize(context, "YOUR_APP_ID", "YOUR_APP_KEY");
        AVOSCloud.setLastModifyEnabled(true);
        PushManager.getInstance().init(context);

        // Debug builds turn on SDK logging and strict mode and turn off crash reports; release
        // builds do the reverse.
        AVOSCloud.setDebugLogEnabled(MyApp.isDebug);
        AVAnalytics.enableCrashReport(context, !MyApp.isDebug);
        if (MyApp.isDebug) {
            openStrictMode();
        }

        // The user provider is installed before ChatManager.init, so the chat library has it from
        // the start.
        ThirdPartUserUtils.setThirdPartUserProvider(new LeanchatUserProvider());
        ChatManager.getInstance().init(context);
        ChatManager.getInstance().setDebugEnabled(MyApp.isDebug);

        // Registering these types lets incoming messages of these kinds be built as these classes
        // rather than as generic typed messages.
        AVIMMessageManager.registerAVIMMessageType(CUIMFollowMessage.class);
        AVIMMessageManager.registerAVIMMessageType(CUIMArticleMessage.class);
        AVIMMessageManager.registerAVIMMessageType(CUIMFssMessage.class);

        // One handler receives every AVIMTypedMessage, including the three custom types.
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, new LcMessageHandler(context));
    }

    /**
     * Detects disk and network access on the calling thread and leaked SQLite or closable objects;
     * the only penalty is a log entry, so violations never crash the app.
     */
    public void openStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().
                detectDiskReads().
                detectDiskWrites().
                detectNetwork()
                .penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().
                detectLeakedSqlLiteObjects().
                detectLeakedClosableObjects().
                penaltyLog().
                build());
    }

    /**
     * Stores the name before checking it, so an empty n also leaves name empty and any later
     * checkLogin fails too; a non-empty n goes straight to checkLogin.
     */
    @Override
    public void imLogin(Context context, String n, String p, IMClientCallback callback) {
        DebugLog.debugLog(TAG, "登录名:" + n);
        this.name = n;
        if (TextUtils.isEmpty(n)) {
            if (null != callback)
                callback.done(false, new IMException("用户名不能为空"));
        } else {
            checkLogin(context, callback);
        }
    }

    /**
     * Local state is cleared inside the close callback whether or not closing failed, so even a
     * failed close leaves name null and no current AVUser.
     */
    @Override
    public void imLogout(final IMClientCallback callback) {
        ChatManager.getInstance().closeWithCallback(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                name = null;
                AVUser.logOut();
                DebugLog.debugLog(TAG, "退出登录");
                if (null != callback) {
                    if (e == null)
                        callback.done(true, null);
                    else
                        callback.done(false, new IMException(e.getMessage(), e.getCause()));
                }
            }
        });
    }

    /**
     * The list activity starts only on success, but the caller's callback receives the result in
     * both cases.
     */
    @Override
    public void imStratRoomList(final Context context, final IMClientCallback callback) {
        if (!isStratRoomList) {
            isStratRoomList = true;
            checkLogin(context, new IMClientCallback() {
                @Override
                public void done(boolean success, IMException e) {
                    isStratRoomList = false;
                    if (success) {
                        Intent intent = new Intent(context, ConversationListActivity.class);
                        context.startActivity(intent);
                    }
                    if (null != callback)
                        callback.done(success, e);
                }
            });
        }

    }

    /**
     * Same guard and flow as imStratRoomList, with userId passed to ChatRoomActivity as the
     * MEMBER_ID extra.
     */
    @Override
    public void imStratChat(final Context context, final String userId, final IMClientCallback callback) {
        if (!isStratChat) {
            isStratChat = true;
            checkLogin(context, new IMClientCallback() {
                @Override
                public void done(boolean success, IMException e) {
                    isStratChat = false;
                    if (success) {
                        Intent intent = new Intent(context, ChatRoomActivity.class);
                        intent.putExtra(Constants.MEMBER_ID, userId);
                        context.startActivity(intent);
                    }
                    if (null != callback)
                        callback.done(success, e);
                }
            });
        }

    }

    /**
     * Works in three asynchronous steps: checkLogin, then createSingleConversation with userId,
     * then sendMessage. A failure at any step reports through callback and stops the chain.
     */
    @Override
    public void imSendMessage(final Context context, final String userId, final IMMessage message, final IMClientCallback callback) {
        // Fails at once only when a callback is given to receive the error.
        if (message == null && callback != null) {
            callback.done(false, new IMException("消息不能为空"));
            return;
        }
        final AVIMConversationCallback sendMessageCallback = new AVIMConversationCallback() {
            @Override
            public void done(AVIMException exception) {
                if (exception == null) {
                    DebugLog.debugLog(TAG, "消息发送成功！");
                    if (null != callback)
                        callback.done(true, null);
                } else {
                    if (null != callback)
                        callback.done(false, new IMException(exception.getMessage(), exception.getCause()));
                }
            }
        };
        final AVIMConversationCreatedCallback conversationCreatedCallback = new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation avimConversation, AVIMException exception) {
                if (exception == null) {
                    // Records the conversation id in ChatManager's rooms table before sending,
                    // even if the send then fails.
                    ChatManager.getInstance().getRoomsTable().insertRoom(avimConversation.getConversationId());
                    // The app's IMMessage is converted to a LeanCloud message by
                    // AppMessageToAVIMMessage.
                    avimConversation.sendMessage(AppMessageToAVIMMessage.toAVMMessage(message), sendMessageCallback);
                } else {
                    if (null != callback)
                        callback.done(false, new IMException(exception.getMessage(), exception.getCause()));
                }
            }
        };
        checkLogin(context, new IMClientCallback() {
            @Override
            public void done(boolean success, IMException e) {
                // Tests e instead of success; checkLogin always pairs true with a null exception,
                // so the two tests agree.
                if (e == null) {
                    ChatManager.getInstance().createSingleConversation(userId, conversationCreatedCallback);
                } else {
                    if (null != callback)
                        callback.done(false, e);
                }
            }
        });
    }

    /**
     * Reflects only ChatManager's connection, unlike checkLogin, which also requires the open
     * client to match name.
     */
    @Override
    public boolean imIsLogin() {
        return ChatManager.getInstance().isLogin();
    }

    /**
     * Reuses an open client only if its self id equals name. For example, with client "a" open and
     * name "b", it opens a new client for "b". With no usable client and an empty name, it fails
     * without any network call.
     */
    private void checkLogin(final Context context, final IMClientCallback callback) {
        if (ChatManager.getInstance().isLogin() && ChatManager.getInstance().getSelfId().equals(name)) {
            DebugLog.debugLog(TAG, "已经登录");
            if (null != callback)
                callback.done(true, null);
        } else {
            if (!TextUtils.isEmpty(name)) {
                ChatManager.getInstance().openClient(context, name, new AVIMClientCallback() {
                    @Override
                    public void done(AVIMClient avimClient, AVIMException e) {
                        if (e == null) {
                            DebugLog.debugLog(TAG, "登录成功");
                            // The chat's LeanCloud user is the app user that logged in.
                            LeanchatUser user = new LeanchatUser();
                            // A LeanchatUser whose objectId is the chat name becomes the current
                            // AVUser, so the user state matches the open client.
                            user.setObjectId(name);
                            AVUser.changeCurrentUser(user, true);
                            if (null != callback)
                                callback.done(true, null);
                        } else {
                            DebugLog.debugLog(TAG, "登录失败" + e.getMessage());
                            if (null != callback)
                                callback.done(false, new IMException(e.getMessage(), e.getCause()));
                        }
                    }
                });
            } else {
                if (null != callback)
                    callback.done(false, new IMException("LeanCloud没有登录"));
            }
        }

    }
}
