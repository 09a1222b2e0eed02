/*
 * Shows chat messages in a RecyclerView, choosing a view holder by message kind and by whether the
 * current user sent the message. getItemViewType maps each message to a code, with 100s for
 * messages from others on the left and 200s for the user's own on the right. onCreateViewHolder
 * turns that code into a holder, and onBindViewHolder fills it and sets its time and user-name
 * visibility. messageList is the only data; setMessageList replaces it, addMessageList prepends
 * and addMessage appends, and none of them notify the RecyclerView, so callers must do that after
 * each change.
 */
package com.galleza.dy.lydingyue.leancloudiIm.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.galleza.dy.lydingyue.leancloudiIm.viewholder.CuChatItemArticleHolder;
import com.galleza.dy.lydingyue.leancloudiIm.viewholder.CuChatItemFollowHolder;
import com.galleza.dy.lydingyue.leancloudiIm.viewholder.CuChatItemFssHolder;
import com.galleza.dy.lydingyue.leancloudiIm.viewholder.LcChatItemAudioHolder;
import com.galleza.dy.lydingyue.leancloudiIm.viewholder.LcChatItemHolder;
import com.galleza.dy.lydingyue.leancloudiIm.viewholder.LcChatItemImageHolder;
import com.galleza.dy.lydingyue.leancloudiIm.viewholder.LcChatItemLocationHolder;
import com.galleza.dy.lydingyue.leancloudiIm.viewholder.LcChatItemTextHolder;
import com.galleza.dy.lydingyue.leancloudiIm.viewholder.LcCommonViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LcMultipleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Three minutes in milliseconds (3 × 60 × 1000 = 180000), the gap between neighbouring messages
   * above which a time label is shown.
   */
  private static final long TIME_INTERVAL = 3 * 60 * 1000;
  private List<AVIMMessage> messageList;

  /**
   * ITEM_LEFT and ITEM_RIGHT cover typed messages whose type matches no case below; they still get
   * a text holder on the matching side.
   */
  private final int ITEM_LEFT = 100;
  private final int ITEM_LEFT_TEXT = 101;
  private final int ITEM_LEFT_IMAGE = 102;
  private final int ITEM_LEFT_AUDIO = 103;
  private final int ITEM_LEFT_LOCATION = 104;
  private final int ITEM_LEFT_FOLLOW = 105;
  private final int ITEM_LEFT_ARTICLE = 106;
  private final int ITEM_LEFT_FSS = 107;

  private final int ITEM_RIGHT = 200;
  private final int ITEM_RIGHT_TEXT = 201;
  private final int ITEM_RIGHT_IMAGE = 202;
  private final int ITEM_RIGHT_AUDIO = 203;
  private final int ITEM_RIGHT_LOCATION = 204;
  private final int ITEM_RIGHT_FOLLOW = 205;
  private final int ITEM_RIGHT_ARTICLE = 206;
  private final int ITEM_RIGHT_FSS = 207;
  /**
   * Read on every bind, so a change through showUserName only reaches rows that are bound
   * afterwards.
   */
  private boolean isShowUserName = true;

  public LcMultipleItemAdapter() {
    messageList = new ArrayList<>();
  }

  public void setMessageList(List<AVIMMessage> messageList) {
    this.messageList.clear();
    if (null != messageList) {
      this.messageList.addAll(messageList);
    }
  }

  /**
   * Puts older history at the front, keeping the list ordered oldest first.
   */
  public void addMessageList(List<AVIMMessage> messageList) {
    this.messageList.addAll(0, messageList);
  }


  /**
   * Appends one message at the end, where the newest message goes.
   */
  public void addMessage(AVIMMessage message) {
    this.messageList.addAll(Arrays.asList(message));
  }

  /**
   * Returns the oldest loaded message, or null when nothing is loaded yet.
   */
  public AVIMMessage getFirstMessage() {
    return (null == messageList || messageList.size() <= 0) ? null : messageList.get(0);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    LcChatItemHolder holder = null;
    switch (viewType) {
      case ITEM_LEFT:
        holder = new LcChatItemTextHolder(parent.getContext(), parent, true);
        break;
      case ITEM_LEFT_TEXT:
        holder = new LcChatItemTextHolder(parent.getContext(), parent, true);
        break;
      case ITEM_LEFT_IMAGE:
        holder = new LcChatItemImageHolder(parent.getContext(), parent, true);
        break;
      case ITEM_LEFT_AUDIO:
        holder = new LcChatItemAudioHolder(parent.getContext(), parent, true);
        break;
      case ITEM_LEFT_LOCATION:
        holder = new LcChatItemLocationHolder(parent.getContext(), parent, true);
        break;
      case ITEM_LEFT_FOLLOW:
        holder = new CuChatItemFollowHolder(parent.getContext(), parent, true);
        break;
      case ITEM_LEFT_ARTICLE:
        holder = new CuChatItemArticleHolder(parent.getContext(), parent, true);
        break;
      case ITEM_LEFT_FSS:
        holder = new CuChatItemFssHolder(parent.getContext(), parent, true);
        break;
      case ITEM_RIGHT:
        holder = new LcChatItemTextHolder(parent.getContext(), parent, false);
        break;
      case ITEM_RIGHT_TEXT:
        holder = new LcChatItemTextHolder(parent.getContext(), parent, false);
        break;
      case ITEM_RIGHT_IMAGE:
        holder = new LcChatItemImageHolder(parent.getContext(), parent, false);
        break;
      case ITEM_RIGHT_AUDIO:
        holder = new LcChatItemAudioHolder(parent.getContext(), parent, false);
        break;
      case ITEM_RIGHT_LOCATION:
        holder = new LcChatItemLocationHolder(parent.getContext(), parent, false);
        break;
      case ITEM_RIGHT_FOLLOW:
        holder = new CuChatItemFollowHolder(parent.getContext(), parent, false);
        break;
      case ITEM_RIGHT_ARTICLE:
        holder = new CuChatItemArticleHolder(parent.getContext(), parent, false);
        break;
      case ITEM_RIGHT_FSS:
        holder = new CuChatItemFssHolder(parent.getContext(), parent, false);
        break;

      // Covers the 8888 code from getItemViewType (null or untyped messages) and any unknown code,
      // drawing them as text on the left.
      default:
        holder = new LcChatItemTextHolder(parent.getContext(), parent, true);
        break;
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast assumes every holder created above is an LcCommonViewHolder.
    LcCommonViewHolder commonViewHolder = (LcCommonViewHolder) holder;
    commonViewHolder.bindData(messageList.get(position));
    // Only LcChatItemHolder rows get the time label and user-name setting; shouldShowTime compares
    // this message with the one before it.
    if (holder instanceof LcChatItemHolder) {
      ((LcChatItemHolder) holder).showTimeView(shouldShowTime(position));
      ((LcChatItemHolder) holder).showUserName(isShowUserName);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Stays 8888 when the message is null or not an AVIMTypedMessage; onCreateViewHolder then
    // falls back to its default case.
    int type = 8888;
    AVIMMessage message = messageList.get(position);
    if (message != null && (message instanceof AVIMTypedMessage)) {
      AVIMTypedMessage typedMessage = (AVIMTypedMessage) message;
      boolean isFromMe = fromMe(typedMessage);
      // negative types are the SDK's built-in messages, positive ones the app's own
      switch (typedMessage.getMessageType()) {
        case -1:
          type = isFromMe ? ITEM_RIGHT_TEXT : ITEM_LEFT_TEXT;
          break;
        case -2:
          type = isFromMe ? ITEM_RIGHT_IMAGE : ITEM_LEFT_IMAGE;
          break;
        case -3:
          type = isFromMe ? ITEM_RIGHT_AUDIO : ITEM_LEFT_AUDIO;
          break;
        case -5:
          type = isFromMe ? ITEM_RIGHT_LOCATION : ITEM_LEFT_LOCATION;
          break;
        case 1:
          type = isFromMe ? ITEM_RIGHT_FOLLOW : ITEM_LEFT_FOLLOW;
          break;
        case 2:
          type = isFromMe ? ITEM_RIGHT_ARTICLE : ITEM_LEFT_ARTICLE;
          break;
        case 3:
          type = isFromMe ? ITEM_RIGHT_FSS : ITEM_LEFT_FSS;
          break;
        default:
          type = isFromMe ? ITEM_RIGHT : ITEM_LEFT;
          break;
      }
    }
    return type;
  }

  @Override
  public int getItemCount() {
    return messageList.size();
  }

  /**
   * The first row always shows its time. Otherwise, with a previous timestamp of 1000000, a
   * current one of 1180000 (gap exactly 180000) gives false and one of 1180001 gives true.
   */
  private boolean shouldShowTime(int position) {
    if (position == 0) {
      return true;
    }
    long lastTime = messageList.get(position - 1).getTimestamp();
    long curTime = messageList.get(position).getTimestamp();
    return curTime - lastTime > TIME_INTERVAL;
  }

  public void showUserName(boolean isShow) {
    isShowUserName = isShow;
  }

  /**
   * Raises the pool limits for the built-in text, image, audio and location types only, so lists
   * with many such rows reuse holders instead of inflating new ones; the follow, article, FSS and
   * fallback types keep the pool's default.
   */
  public void resetRecycledViewPoolSize(RecyclerView recyclerView) {
    recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_LEFT_TEXT, 25);
    recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_LEFT_IMAGE, 10);
    recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_LEFT_AUDIO, 15);
    recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_LEFT_LOCATION, 10);

    recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_RIGHT_TEXT, 25);
    recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_RIGHT_IMAGE, 10);
    recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_RIGHT_AUDIO, 15);
    recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_RIGHT_LOCATION, 10);
  }

  /**
   * Compares the sender id with the signed-in id from ChatManager; a message with no sender counts
   * as someone else's and is drawn on the left.
   */
  private boolean fromMe(AVIMTypedMessage message) {
    String selfId = ChatManager.getInstance().getSelfId();
    if (message.getFrom() != null) {
      return message.getFrom().equals(selfId);
    } else {
      return false;
    }
  }
}
