/*
 * When the recorder reports a finished recording, passes its file path and length through the menu
 * listener's fragment to send a voice message.
 */
package com.galleza.dy.lydingyue.easeuix.ui;

import com.easemob.easeui.widget.EaseVoiceRecorderView;

class VoiceRecordListener implements EaseVoiceRecorderView.EaseVoiceRecorderCallback {
    final InputMenuListener menuListener;

    VoiceRecordListener(InputMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
        menuListener.fragment.sendVoiceMessage(voiceFilePath, voiceTimeLength);
    }
}
