/*
 * Routes input-menu events to the chat fragment. Typed text and tapped emoji become sent messages.
 * A touch on the speak button goes to the fragment's voice recorder view, along with a new
 * VoiceRecordListener that sends the finished recording.
 */
package com.galleza.dy.lydingyue.easeuix.ui;

import android.view.MotionEvent;
import android.view.View;

import com.easemob.easeui.domain.EaseEmojicon;
import com.galleza.dy.lydingyue.easeuix.widget.EaseChatInputMenuX;

class InputMenuListener implements EaseChatInputMenuX.ChatInputMenuListener {
    final EaseChatFragmentX fragment;

    InputMenuListener(EaseChatFragmentX fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendText(String content) {
        fragment.sendTextMessage(content);
    }

    @Override
    public boolean onPressToSpeak(View v, MotionEvent event) {
        return fragment.voiceRecorderView.onPressToSpeakBtnTouch(v, event, new VoiceRecordListener(this));
    }

    @Override
    public void onEmojiconClick(EaseEmojicon easeEmojicon) {
        fragment.sendExpressionMessage(easeEmojicon.getName(), easeEmojicon.getIdentityCode());
    }
}
