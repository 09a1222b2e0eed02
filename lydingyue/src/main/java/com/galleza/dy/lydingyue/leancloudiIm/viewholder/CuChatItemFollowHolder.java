/*
 * Draws a follow notice as a chat row. The base holder's constructor calls initView, which adds a
 * text bubble to conventLayout. bindData fills the time, name and avatar before it writes the
 * follow text.
 */
package com.galleza.dy.lydingyue.leancloudiIm.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMMessage;

import com.galleza.dy.lydingyue.leancloudiIm.message.CUIMFollowMessage;

/**
 * A chat row telling of a new follower.
 */
public class CuChatItemFollowHolder extends LcChatItemHolder {
    /**
     * Assigned in initView while the superclass constructor runs. It has no initializer, so that
     * assignment is not overwritten when this class's own fields are set up.
     */
    private TextView contentView;

    public CuChatItemFollowHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        contentView = new TextView(getContext());
        contentView.setTextSize(16);
        contentView.setPadding(24, 16, 24, 16);
        // Rows from others get a white bubble and the user's own rows a green one. isLeft is
        // already set because the base constructor assigns it before calling initView.
        contentView.setBackgroundColor(isLeft ? 0xFFFFFFFF : 0xFFB2E281);
        conventLayout.addView(contentView);
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        AVIMMessage message = (AVIMMessage) o;
        if (message instanceof CUIMFollowMessage) {
            CUIMFollowMessage follow = (CUIMFollowMessage) message;
            // A row from someone else shows the sender's name and the message text joined with no
            // separator. The user's own row shows a fixed prefix followed by the followed user's
            // name.
            contentView.setText(isLeft ? follow.getFromName() + follow.getText() : "你关注了" + follow.getToName());
        }
    }
}
