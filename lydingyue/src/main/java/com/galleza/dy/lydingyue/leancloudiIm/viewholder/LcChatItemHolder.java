/*
 * Binds one chat message to a row whose layout depends on the side. The constructor inflates the
 * left or right layout, stores isLeft and then calls initView, which subclasses extend to add
 * their content view to conventLayout. Subclasses call bindData first: it fills the time, looks
 * the sender up in the user cache for a nickname and avatar, and then the subclass writes its own
 * content. showTimeView and showUserName let the list hide those parts row by row.
 */
package com.galleza.dy.lydingyue.leancloudiIm.viewholder;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.social.cache.UserCache;
import com.galleza.dy.lydingyue.social.modal.MinUser;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

/**
 * A chat row: the time (when shown), the sender's avatar and name, and the message's content in
 * conventLayout, on the left for others' messages and on the right for the user's own. Subclasses
 * add their content view in initView.
 */
public class LcChatItemHolder extends LcCommonViewHolder {
    /**
     * Subclass initView reads this to pick the bubble colour, so it must be set before initView
     * runs.
     */
    protected final boolean isLeft;
    protected LinearLayout conventLayout;
    private TextView timeView;
    private TextView nameView;
    private ImageView avatarView;

    public LcChatItemHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft ? R.layout.lc_chat_item_left : R.layout.lc_chat_item_right);
        this.isLeft = isLeft;
        // Runs from the constructor, so a subclass override runs before that subclass's
        // constructor body. isLeft is assigned just above for that reason.
        initView();
    }

    public void initView() {
        timeView = (TextView) itemView.findViewById(R.id.chat_item_time);
        nameView = (TextView) itemView.findViewById(R.id.chat_item_name);
        avatarView = (ImageView) itemView.findViewById(R.id.chat_item_avatar);
        conventLayout = (LinearLayout) itemView.findViewById(R.id.chat_item_content);
    }

    @Override
    public void bindData(Object o) {
        AVIMMessage message = (AVIMMessage) o;
        // Formats the message timestamp as month-day hour:minute in 24-hour time, e.g. 03-07
        // 14:05.
        timeView.setText(DateFormat.format("MM-dd HH:mm", message.getTimestamp()));
        // A null sender id skips the cache lookup. A cache miss also leaves sender null.
        MinUser sender = message.getFrom() == null ? null : UserCache.getInstance().getUserById(message.getFrom());
        // Falls back to the raw sender id when no user or nickname is known.
        nameView.setText(sender == null || sender.getNick() == null ? message.getFrom() : sender.getNick());
        if (sender != null && sender.getDisplayImage() != null) {
            ImageLoaderUtil.displayImage(sender.getDisplayImage(), avatarView);
        } else {
            // Shows the default head picture when no user or image address is known.
            avatarView.setImageResource(R.drawable.head);
        }
    }

    public void showTimeView(boolean show) {
        timeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showUserName(boolean show) {
        nameView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
