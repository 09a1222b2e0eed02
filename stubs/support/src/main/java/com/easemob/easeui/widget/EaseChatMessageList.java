/*
 * Stand-in for EaseUI's message list (support library's SwipeRefreshLayout over a ListView): the
 * messages of the conversation with one user, own messages on the right, older ones loaded by
 * pulling down. A failed message is marked with "!" and a tap on it asks to resend.
 */
package com.easemob.easeui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows here are single TextViews with no avatar or bubble, so this stub never calls
 * onUserAvatarClick, while EaseUI's chat rows report it when the avatar is tapped.
 */
public class EaseChatMessageList extends RelativeLayout {
    public interface MessageListItemClickListener {
        void onResendClick(EMMessage message);

        void onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);
    }

    private static final int PAGE_SIZE = 20;

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private EMConversation conversation;
    private EaseCustomChatRowProvider customRowProvider;
    private MessageListItemClickListener itemClickListener;
    private boolean showUserNick;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        customRowProvider = customChatRowProvider;
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    public void refresh() {
        adapter.messages = conversation != null ? conversation.getAllMessages() : new ArrayList<EMMessage>();
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        if (adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    public void loadMoreMessages() {
        if (conversation != null) {
            List<EMMessage> messages = conversation.getAllMessages();
            String firstId = messages.isEmpty() ? null : messages.get(0).getMsgId();
            int loaded = conversation.loadMoreMsgFromDB(firstId, PAGE_SIZE).size();
            refresh();
            listView.setSelection(Math.max(0, loaded - 1));
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    public EMMessage getItem(int position) {
        return adapter.getItem(position);
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    static String describe(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                return ((TextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置] " + ((LocationMessageBody) message.getBody()).getAddress();
            case FILE:
                return "[文件] " + ((FileMessageBody) message.getBody()).getFileName();
            default:
                return "";
        }
    }

    class MessageAdapter extends BaseAdapter {
        List<EMMessage> messages = new ArrayList<EMMessage>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1 + (customRowProvider != null ? customRowProvider.getCustomChatRowTypeCount() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            int type = customRowProvider != null ? customRowProvider.getCustomChatRowType(getItem(position)) : 0;
            return Math.max(0, type);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = getItem(position);
            if (getItemViewType(position) > 0) {
                return customRowProvider.getCustomChatRow(message, position, this);
            }
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            boolean mine = message.direct == EMMessage.Direct.SEND;
            row.setGravity(mine ? Gravity.END : Gravity.START);
            String text = describe(message);
            if (showUserNick && !mine) {
                text = message.getFrom() + ": " + text;
            }
            if (message.status == EMMessage.Status.FAIL) {
                text = "! " + text;
            }
            row.setText(text);
            // A tap on a failed message reports onResendClick in place of onBubbleClick. In EaseUI
            // the resend icon beside the bubble reports the resend, and a tap on the bubble still
            // reports onBubbleClick.
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener == null) {
                        return;
                    }
                    if (message.status == EMMessage.Status.FAIL) {
                        itemClickListener.onResendClick(message);
                    } else {
                        itemClickListener.onBubbleClick(message);
                    }
                }
            });
            row.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(message);
                    }
                    return true;
                }
            });
            return row;
        }
    }
}
