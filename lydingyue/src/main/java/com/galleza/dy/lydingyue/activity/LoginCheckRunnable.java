package com.galleza.dy.lydingyue.activity;

import com.easemob.chat.EMChatManager;

/**
 * Runs off the main thread when the chat account is already logged in: loads the local
 * conversations and then opens the chat screen.
 */
class LoginCheckRunnable implements Runnable {
    final EasemobLoginActivity loginActivity;

    LoginCheckRunnable(EasemobLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void run() {
        EMChatManager.getInstance().loadAllConversations();
        loginActivity.postLoginResult();
    }
}
