/*
 * Receives typed messages from the instant-messaging client and turns each one sent by another
 * user into a system notification. A message is dropped when it has no sender, came from the
 * current user, or belongs to the conversation whose id ChatRoomActivity reports as open.
 * Otherwise it builds a broadcast PendingIntent to NotificationBroadcastReceiver that carries the
 * sender id. It then posts a notification whose text is the message shorthand.
 */
package com.galleza.dy.lydingyue.leancloudiIm.viewholder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.utils.Constants;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.leancloudiIm.activity.ChatRoomActivity;
import com.galleza.dy.lydingyue.leancloudiIm.service.NotificationBroadcastReceiver;
import com.galleza.dy.lydingyue.leancloudiIm.util.LCUtils;

/**
 * Shows a notification for a message from someone else unless that conversation is open; tapping
 * it goes through NotificationBroadcastReceiver to the conversation.
 */
public class LcMessageHandler extends AVIMTypedMessageHandler<AVIMTypedMessage> {
    /**
     * Holds the application context, so the handler does not keep an activity passed to it alive.
     */
    private final Context context;

    public LcMessageHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        String self = ChatManager.getInstance().getSelfId();
        // The checks run in order, so a null sender returns before equals is called on it.
        if (message.getFrom() == null || message.getFrom().equals(self)
                || conversation.getConversationId().equals(ChatRoomActivity.openConversationId)) {
            return;
        }
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.putExtra(Constants.NOTOFICATION_TAG, Constants.NOTIFICATION_SINGLE_CHAT);
        intent.putExtra(Constants.MEMBER_ID, message.getFrom());
        // The conversation id's hash serves as this request code and as the notification id below.
        // A newer message in the same conversation therefore replaces the earlier notification,
        // and FLAG_UPDATE_CURRENT updates the extras of its pending intent.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, conversation.getConversationId().hashCode(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "chat")
                .setSmallIcon(R.drawable.logo_share)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(LCUtils.getMessageeShorthand(context, message, message.getFrom()))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(conversation.getConversationId().hashCode(), builder.build());
    }
}
