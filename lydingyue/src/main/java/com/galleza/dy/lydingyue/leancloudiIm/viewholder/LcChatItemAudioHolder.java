/*
 * Shows a voice message as a chat row that holds only a fixed text label. The base holder fills
 * the time, sender name and avatar, and this class adds the label bubble to conventLayout.
 */
package com.galleza.dy.lydingyue.leancloudiIm.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMMessage;

/**
 * A chat row of a voice message, shown by its label (the chat carries no audio here).
 */
public class LcChatItemAudioHolder extends LcChatItemHolder {
    /**
     * Assigned in initView during the superclass constructor. It has no initializer, so that value
     * survives this class's field setup.
     */
    private TextView contentView;

    public LcChatItemAudioHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        contentView = new TextView(getContext());
        contentView.setTextSize(16);
        contentView.setPadding(24, 16, 24, 16);
        // The colour depends on isLeft, which the base constructor sets before calling initView.
        contentView.setBackgroundColor(isLeft ? 0xFFFFFFFF : 0xFFB2E281);
        conventLayout.addView(contentView);
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        AVIMMessage message = (AVIMMessage) o;
        contentView.setText("[语音]");
    }
}
