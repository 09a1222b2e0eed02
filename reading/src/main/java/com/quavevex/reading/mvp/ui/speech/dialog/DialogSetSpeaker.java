/*
 * Bottom dialog that lets the user pick one of two speakers for speech playback. On open it reads
 * the saved speaker from SpeechSettings, maps it to a voice value, and marks the matching icon as
 * selected. Tapping the unselected icon saves the new speaker index, refreshes the icons, passes
 * the mapped voice to TtsManager and closes the dialog.
 */
package com.quavevex.reading.mvp.ui.speech.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.mvp.ui.speech.utils.SpeechSettings;
import com.quavevex.tts.TtsManager;
import com.jess.arms.di.component.AppComponent;

public class DialogSetSpeaker extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.iv_speaker_man)
    ImageView ivSpeakerMan;
    @BindView(R.id.iv_speaker_woman)
    ImageView ivSpeakerWoman;

    public static DialogSetSpeaker newInstance() {
        return new DialogSetSpeaker();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_speech_set_speaker, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        updateSpeakerState();
    }

    /**
     * Selection follows the voice value, not the speaker index. A voice of 1 selects the man icon,
     * 0 selects the woman icon, and any other value leaves both unselected.
     */
    private void updateSpeakerState() {
        int speaker = SpeechSettings.getInstance().getSpeaker();
        int speakerVoice = SpeechSettings.getInstance().getSpeakerVoice(speaker);
        ivSpeakerMan.setSelected(speakerVoice == 1);
        ivSpeakerWoman.setSelected(speakerVoice == 0);
    }

    @OnClick(value = {R.id.iv_speaker_man, R.id.iv_speaker_woman, R.id.btn_dialog_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_speaker_man:
                // The selected flag set by updateSpeakerState is the guard, so a tap on the
                // current choice neither rewrites settings nor closes the dialog.
                if (!v.isSelected()) {
                    // The speaker index is saved before the voice is looked up, so both
                    // updateSpeakerState and the TtsManager call read the new choice.
                    SpeechSettings.getInstance().setSpeaker(0);
                    updateSpeakerState();
                    TtsManager.getInstance().setSpeaker(SpeechSettings.getInstance().getSpeakerVoice(0));
                    dismiss();
                }
                break;
            case R.id.iv_speaker_woman:
                if (!v.isSelected()) {
                    SpeechSettings.getInstance().setSpeaker(1);
                    updateSpeakerState();
                    TtsManager.getInstance().setSpeaker(SpeechSettings.getInstance().getSpeakerVoice(1));
                    dismiss();
                }
                break;
            case R.id.btn_dialog_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Left empty, so this dialog takes nothing from the app component.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }
}
