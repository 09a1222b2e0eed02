/*
 * Runs one chat screen. loadData connects the user's IM client, then gets the conversation either
 * from a conversation id or by creating a single conversation with the peer id. onConversation
 * then loads up to 50 past messages and the peer's name. Messages sent or received are appended to
 * the list, and received ones arrive as EventBus events only while the activity is resumed. A
 * share card built from the intent extras waits in a bar until it is sent, and an EXTRA_TEXT value
 * prefills the input box.
 */
package com.galleza.hulu.im.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avoscloud.leanchatlib.controller.ChatConstants;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.avoscloud.leanchatlib.helper.ConversationUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.entity.im.IMEntityMessage;
import com.galleza.hulu.entity.im.IMException;
import com.galleza.hulu.entity.im.IMTextMessage;
import com.galleza.hulu.im.client.IMClient;
import com.galleza.hulu.im.manager.ImManager;
import com.galleza.hulu.im.model.LeanchatUser;
import com.galleza.hulu.im.util.UserInfoLoader;
import com.galleza.hulu.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The private chat with one user (by {@link ChatConstants#PEER_ID}) or in one conversation (by
 * {@link ChatConstants#CONVERSATION_ID}): the messages so far, new ones as they come, a text box,
 * and the card of an item handed over to share.
 */
public class ChatRoomActivity extends BaseActivity {
    /**
     * Intent keys for the share card. The card is built only when EXTRA_SHARE_ID is present, and
     * its type defaults to 0.
     */
    public static final String EXTRA_SHARE_TITLE = "shareTitle";
    public static final String EXTRA_SHARE_INTRO = "shareIntro";
    public static final String EXTRA_SHARE_COVER = "shareCover";
    public static final String EXTRA_SHARE_TYPE = "shareType";
    public static final String EXTRA_SHARE_ID = "shareId";
    public static final String EXTRA_TEXT = "text";
    /**
     * Number of past messages queried when a conversation opens.
     */
    private static final int HISTORY = 50;

    /**
     * Null until onConversation runs. send and onEvent check it, so nothing is sent or shown
     * before the conversation is known.
     */
    private AVIMConversation conversation;
    private String peerId;
    /**
     * The pending card. It is cleared after a successful send, so the identity check in send
     * matches only that one message.
     */
    private IMEntityMessage share;
    private MessageAdapter adapter;
    private RecyclerView messageList;
    private EditText input;
    private View shareBar;
    private TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_chat_room;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(R.id.tool_bar);
        titleView = (TextView) findViewById(R.id.tool_bar_title);
        messageList = (RecyclerView) findViewById(R.id.rv_chat_messages);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty so the screen renders before history loads. setNewData later replaces the
        // list.
        adapter = new MessageAdapter(new ArrayList<AVIMMessage>());
        messageList.setAdapter(adapter);
        input = (EditText) findViewById(R.id.et_chat_input);
        String text = getIntent().getStringExtra(EXTRA_TEXT);
        if (!TextUtils.isEmpty(text)) {
            input.setText(text);
        }
        findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        shareBar = findViewById(R.id.ll_chat_share);
        // Without EXTRA_SHARE_ID, the bar is hidden and share stays null.
        if (getIntent().hasExtra(EXTRA_SHARE_ID)) {
            share = new IMEntityMessage(getIntent().getStringExtra(EXTRA_SHARE_TITLE), getIntent().getStringExtra(EXTRA_SHARE_INTRO),
                    getIntent().getStringExtra(EXTRA_SHARE_COVER), getIntent().getIntExtra(EXTRA_SHARE_TYPE, 0),
                    getIntent().getStringExtra(EXTRA_SHARE_ID));
            ((SimpleDraweeView) findViewById(R.id.sdv_chat_share_cover)).setImageURI(share.getCoverImage());
            ((TextView) findViewById(R.id.tv_chat_share_title)).setText(share.getTitle());
            findViewById(R.id.btn_chat_share_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    send(share);
                }
            });
        } else {
            shareBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // the card messages of the chat are known to the IM client once the manager exists
        ImManager.getInstance();
        // connect succeeds at once when ChatManager is already logged in as this user; otherwise
        // it opens the client first. On failure only a toast appears and conversation stays null.
        IMClient.getInstance().connect(this, new IMClient.LoginCallback() {
            @Override
            public void onResult(boolean success, IMException e) {
                if (!success) {
                    ToastUtils.show(e == null ? "聊天连接失败" : e.getMessage());
                    return;
                }
                // A conversation id wins over the peer id, and the conversation is taken straight
                // from the client. The peer id extra is read only when no conversation id was
                // given.
                String conversationId = getIntent().getStringExtra(ChatConstants.CONVERSATION_ID);
                if (!TextUtils.isEmpty(conversationId)) {
                    onConversation(ChatManager.getInstance().getImClient().getConversation(conversationId));
                    return;
                }
                // If creation fails, the error is toasted and conversation stays null. Every send
                // then shows the connecting toast.
                ChatManager.getInstance().createSingleConversation(getIntent().getStringExtra(ChatConstants.PEER_ID),
                        new AVIMConversationCreatedCallback() {
                            @Override
                            public void done(AVIMConversation created, AVIMException error) {
                                if (error != null) {
                                    ToastUtils.show(error.getMessage());
                                } else {
                                    onConversation(created);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Records the conversation and its peer, makes sure a room row exists, and zeroes the room's
     * unread count. It then starts two independent loads, one for the peer's profile and one for
     * the latest history.
     */
    private void onConversation(AVIMConversation opened) {
        conversation = opened;
        peerId = ConversationUtils.getPeerId(opened);
        ChatManager.getInstance().getRoomsTable().insertRoom(opened.getConversationId());
        ChatManager.getInstance().getRoomsTable().clearUnread(opened.getConversationId());
        UserInfoLoader.loadUsers(Collections.singletonList(peerId), new UserInfoLoader.UserInfoCallback() {
            @Override
            public void onLoaded(List<LeanchatUser> users, Exception exception) {
                // The profile is read from the loader after the load, even if it failed. A missing
                // peer leaves the title unchanged. The full refresh lets already shown rows pick
                // up the peer's name.
                LeanchatUser peer = UserInfoLoader.getUser(peerId);
                if (peer != null && titleView != null) {
                    titleView.setText(peer.getUsername());
                }
                adapter.notifyDataSetChanged();
            }
        });
        opened.queryMessages(HISTORY, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                // A failed or null query leaves the list as it is. On success the adapter gets its
                // own copy of the messages.
                if (e == null && messages != null) {
                    adapter.setNewData(new ArrayList<>(messages));
                    scrollToEnd();
                }
            }
        });
    }

    private void sendText() {
        // Input that is empty or only whitespace sends nothing. The box is cleared before the send
        // completes.
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        input.setText("");
        send(new IMTextMessage(text));
    }

    private void send(final AVIMMessage message) {
        if (conversation == null) {
            ToastUtils.show("聊天连接中");
            return;
        }
        conversation.sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e != null) {
                    ToastUtils.show("发送失败");
                    return;
                }
                // Identity check: only the card object built in initViews clears the pending share
                // and hides its bar. Text messages leave the bar as it is.
                if (message == share) {
                    share = null;
                    shareBar.setVisibility(View.GONE);
                }
                // Own messages are added only after the server confirms them, so a failed send
                // never shows in the list.
                adapter.addData(message);
                scrollToEnd();
            }
        });
    }

    /**
     * The guard keeps an empty list from scrolling to -1. With 12 rows, the list scrolls to index
     * 11.
     */
    private void scrollToEnd() {
        if (adapter.getItemCount() > 0) {
            messageList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Incoming message events reach this screen only between onResume and onPause.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImTypeMessageEvent event) {
        // Only events for the open conversation are shown. Each one also zeroes the room's unread
        // count, because the message is shown here.
        if (conversation != null && conversation.getConversationId().equals(event.conversation.getConversationId())) {
            ChatManager.getInstance().getRoomsTable().clearUnread(conversation.getConversationId());
            adapter.addData(event.message);
            scrollToEnd();
        }
    }

    /** A message a row: who wrote it and what (a shared item shows its title). */
    private static class MessageAdapter extends BaseQuickAdapter<AVIMMessage, BaseViewHolder> {
        MessageAdapter(List<AVIMMessage> data) {
            super(R.layout.item_chat_message, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, AVIMMessage message) {
            // A message is the user's own when its sender matches the logged-in user, and it then
            // shows 我 whatever the cached profile says. Other senders show their cached name, or
            // the raw sender id while no profile is loaded.
            boolean mine = TextUtils.equals(message.getFrom(), UserManager.getInstance().getUserId());
            LeanchatUser writer = UserInfoLoader.getUser(message.getFrom());
            String name = mine ? "我" : writer != null ? writer.getUsername() : message.getFrom();
            String content;
            // Text types show their body, cards show a prefix and their title, and any other type
            // shows a generic marker.
            if (message instanceof IMTextMessage || message instanceof com.avos.avoscloud.im.v2.messages.AVIMTextMessage) {
                content = ((com.avos.avoscloud.im.v2.messages.AVIMTextMessage) message).getText();
            } else if (message instanceof IMEntityMessage) {
                content = "[分享] " + ((IMEntityMessage) message).getTitle();
            } else {
                content = "[消息]";
            }
            holder.setText(R.id.tv_chat_message_name, name)
                    .setText(R.id.tv_chat_message_content, content);
        }
    }
}
