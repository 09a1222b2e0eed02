/*
 * Shows and sends the text messages of one chat. onCreate either asks ChatManager to create a
 * single conversation with the member id from the intent, or looks up an existing conversation by
 * id on the IM client, and finishes when neither is possible. open is the one place where the
 * conversation field and the static openConversationId are set, and sendText and onEvent do
 * nothing until it has run. History comes from one query. After that, messages are appended one at
 * a time: by sendText once the server confirms, and by onEvent for messages from others.
 */
package com.galleza.dy.lydingyue.leancloudiIm.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.avoscloud.leanchatlib.utils.Constants;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.leancloudiIm.adapter.LcMultipleItemAdapter;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * A private chat with one member (Constants.MEMBER_ID) or in one conversation
 * (Constants.CONVERSATION_ID): the messages so far, new ones as they arrive, and text to send.
 */
public class ChatRoomActivity extends BaseActivity {
    /**
     * The number of latest messages that open asks for; this screen loads nothing older.
     */
    private static final int HISTORY_SIZE = 50;
    /** The conversation on screen, so its messages raise no notification. */
    public static String openConversationId;
    private final LcMultipleItemAdapter adapter = new LcMultipleItemAdapter();
    private RecyclerView messageList;
    private EditText inputText;
    private AVIMConversation conversation;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lc_activity_chat_room);
        setSwipeBack();
        messageList = (RecyclerView) findViewById(R.id.chat_room_list);
        inputText = (EditText) findViewById(R.id.chat_room_input);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter.resetRecycledViewPoolSize(messageList);
        messageList.setAdapter(adapter);
        findViewById(R.id.chat_room_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.chat_room_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        // A member id wins. The conversation id extra is read only when the member id is absent or
        // empty.
        String memberId = getIntent().getStringExtra(Constants.MEMBER_ID);
        if (!TextUtils.isEmpty(memberId)) {
            ChatManager.getInstance().createSingleConversation(memberId, new AVIMConversationCreatedCallback() {
                @Override
                public void done(AVIMConversation created, AVIMException e) {
                    // The creation callback can arrive after onDestroy. Returning here keeps it
                    // from setting openConversationId again after onDestroy cleared it.
                    if (destroyed) {
                        return;
                    }
                    if (e != null) {
                        toast("会话打开失败");
                        finish();
                    } else {
                        open(created);
                    }
                }
            });
        } else if (ChatManager.getInstance().getImClient() != null) {
            // A null result from getConversation is handled by open, which finishes the screen.
            open(ChatManager.getInstance().getImClient().getConversation(getIntent().getStringExtra(Constants.CONVERSATION_ID)));
        } else {
            finish();
        }
        // Reached on every branch, including those that call finish, so the unregister in
        // onDestroy always has a matching register.
        EventBus.getDefault().register(this);
    }

    private void open(AVIMConversation opened) {
        if (opened == null) {
            finish();
            return;
        }
        conversation = opened;
        openConversationId = opened.getConversationId();
        // The room is recorded and its unread count zeroed before the history loads.
        ChatManager.getInstance().getRoomsTable().insertRoom(openConversationId);
        ChatManager.getInstance().getRoomsTable().clearUnread(openConversationId);
        conversation.queryMessages(HISTORY_SIZE, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                // On a query error the list stays empty, while new messages still arrive through
                // onEvent.
                if (e == null) {
                    adapter.setMessageList(messages);
                    adapter.notifyDataSetChanged();
                    scrollToEnd();
                }
            }
        });
    }

    private void sendText() {
        String text = inputText.getText().toString();
        // Whitespace-only input is ignored, but the text that is sent keeps its spaces: " hi " is
        // sent as " hi ".
        if (conversation == null || TextUtils.isEmpty(text.trim())) {
            return;
        }
        final AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        // The input is emptied at once, before the server answers the send.
        inputText.setText("");
        conversation.sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e != null) {
                    Toast.makeText(ChatRoomActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Own messages are added only after the server confirms. onEvent skips them, so
                // each one shows once.
                adapter.addMessage(message);
                adapter.notifyDataSetChanged();
                scrollToEnd();
            }
        });
    }

    private void scrollToEnd() {
        // Guards the empty list, where the last position would be -1.
        if (adapter.getItemCount() > 0) {
            messageList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** A message of this conversation from someone else. */
    public void onEvent(ImTypeMessageEvent event) {
        // Skips other conversations, messages with no sender, and the user's own messages, which
        // sendText has already added.
        if (conversation == null || !conversation.getConversationId().equals(event.conversation.getConversationId())
                || event.message.getFrom() == null || event.message.getFrom().equals(ChatManager.getInstance().getSelfId())) {
            return;
        }
        // The user is looking at this conversation, so its unread count is kept at zero.
        ChatManager.getInstance().getRoomsTable().clearUnread(openConversationId);
        adapter.addMessage(event.message);
        adapter.notifyDataSetChanged();
        scrollToEnd();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        destroyed = true;
        // Cleared only if it still names this conversation, since a chat screen opened later may
        // have set its own id.
        if (conversation != null && conversation.getConversationId().equals(openConversationId)) {
            openConversationId = null;
        }
        super.onDestroy();
    }
}
