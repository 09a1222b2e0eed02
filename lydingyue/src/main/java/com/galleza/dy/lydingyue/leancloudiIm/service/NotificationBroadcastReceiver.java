/*
 * Handles the broadcast sent when a chat notification is tapped. If the chat manager reports no
 * login, it opens the splash screen and stops. Otherwise group-chat and single-chat notifications
 * both open the chat room, passing on a member id or a conversation id from the incoming intent.
 * System notifications are received but start nothing.
 */
package com.galleza.dy.lydingyue.leancloudiIm.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.utils.Constants;
import com.galleza.dy.lydingyue.activity.SplashActivity;
import com.galleza.dy.lydingyue.leancloudiIm.activity.ChatRoomActivity;

/**
 * 接收通知触发的Intent，
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {

    // The login check runs before any extra is read, so a logged-out tap never reaches the chat
    // screen.
    if (!ChatManager.getInstance().isLogin()) {//未登录时，跳转到登录界面
      gotoLoginActivity(context);
      return;
    }
    String flag = intent.getStringExtra(Constants.NOTOFICATION_TAG);
    if (Constants.NOTIFICATION_GROUP_CHAT.equals(flag)) { //群聊
      gotoChatActivity(context,intent);
    } else if (Constants.NOTIFICATION_SINGLE_CHAT.equals(flag)) { //单聊
      gotoChatActivity(context,intent);
    } else if (Constants.NOTIFICATION_SYSTEM.equals(flag)) {

    }
  }

  private void gotoLoginActivity(Context context) {
    Intent intent = new Intent(context, SplashActivity.class);
    // A receiver's context is not an activity, so NEW_TASK is needed to start one. CLEAR_TOP
    // removes any activities above an existing splash instance in that task.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  private void gotoChatActivity(Context context,Intent originIntent) {
    Intent intent = new Intent(context, ChatRoomActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // A member id wins when both ids are present. Without a member id, the conversation id is
    // copied, which is null if the intent lacks that extra too.
    if(originIntent.hasExtra(Constants.MEMBER_ID)){
      intent.putExtra(Constants.MEMBER_ID, originIntent.getStringExtra(Constants.MEMBER_ID));
    }
    else {
      intent.putExtra(Constants.CONVERSATION_ID, originIntent.getStringExtra(Constants.CONVERSATION_ID));
    }
    context.startActivity(intent);
  }

  private void gotoNewFriendActivity(Context context,Intent originIntent){

  }

}
