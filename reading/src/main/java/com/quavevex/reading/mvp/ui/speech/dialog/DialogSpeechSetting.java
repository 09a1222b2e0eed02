/*
 * Bottom menu dialog for speech settings. It shows a title passed by the caller, plus the current
 * speed and speaker labels from SpeechSettings. Tapping the speed or speaker row opens
 * DialogSetSpeed or DialogSetSpeaker on the same fragment manager and closes this menu.
 */
package com.quavevex.reading.mvp.ui.speech.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.mvp.ui.speech.utils.SpeechSettings;
import com.jess.arms.di.component.AppComponent;

public class DialogSpeechSetting extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.tv_speech_setting_title)
    TextView tvSpeechSettingTitle;
    @BindView(R.id.tv_speech_setting_speed)
    TextView tvSpeechSettingSpeed;
    @BindView(R.id.tv_speech_setting_speaker)
    TextView tvSpeechSettingSpeaker;
    /**
     * Copied from the arguments in initData and used only for the title view.
     */
    private String title;

    public static DialogSpeechSetting newInstance(String title) {
        // The title travels in the arguments bundle under "title", and initData reads it back from
        // there, so the dialog must be created through this factory.
        DialogSpeechSetting fragment = new DialogSpeechSetting();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_speech_setting, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        title = getArguments().getString("title");
        tvSpeechSettingTitle.setText(title);
        // Labels are read once when the dialog opens, so changes made in the child dialogs show up
        // the next time this menu is created.
        tvSpeechSettingSpeed.setText(SpeechSettings.getInstance().getSpeedText());
        tvSpeechSettingSpeaker.setText(SpeechSettings.getInstance().getSpeakerText());
    }

    @OnClick(value = {R.id.tv_speech_setting_speed, R.id.tv_speech_setting_speaker, R.id.btn_dialog_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_speech_setting_speed:
                // The child dialog is shown before this one dismisses, using the fragment manager
                // this dialog was attached to.
                DialogSetSpeed.newInstance().show(getFragmentManager());
                dismiss();
                break;
            case R.id.tv_speech_setting_speaker:
                DialogSetSpeaker.newInstance().show(getFragmentManager());
                dismiss();
                break;
            case R.id.btn_dialog_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }
}
