/*
 * Connects DialogSpeechSetting to its inflated layout. It fills the dialog's three text fields and
 * sends clicks on the speed row, the speaker row and the cancel button to the dialog's onClick.
 * The clicked views are kept here so unbind can remove their listeners after clearing the dialog's
 * fields.
 */
package com.quavevex.reading.mvp.ui.speech.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class DialogSpeechSetting_ViewBinding implements Unbinder {
    private DialogSpeechSetting target;

    /**
     * Held only so unbind can remove the click listeners; the dialog keeps no field for the cancel
     * button.
     */
    private View viewSpeechSettingSpeed;
    private View viewSpeechSettingSpeaker;
    private View viewDialogCancel;

    @UiThread
    public DialogSpeechSetting_ViewBinding(DialogSpeechSetting target, View source) {
        this.target = target;

        View view;
        // The title is bound as a field only and gets no click listener.
        target.tvSpeechSettingTitle = Utils.findRequiredViewAsType(source, R.id.tv_speech_setting_title, "field 'tvSpeechSettingTitle'", TextView.class);
        // Each row is looked up once, then cast to TextView for the field and reused for the
        // listener. A missing id or a wrong view type fails with the quoted description.
        view = Utils.findRequiredView(source, R.id.tv_speech_setting_speed, "field 'tvSpeechSettingSpeed' and method 'onClick'");
        target.tvSpeechSettingSpeed = Utils.castView(view, R.id.tv_speech_setting_speed, "field 'tvSpeechSettingSpeed'", TextView.class);
        viewSpeechSettingSpeed = view;
        // Drops taps that arrive before the previous one is handled, then forwards the view to
        // onClick, which picks the child dialog by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_speech_setting_speaker, "field 'tvSpeechSettingSpeaker' and method 'onClick'");
        target.tvSpeechSettingSpeaker = Utils.castView(view, R.id.tv_speech_setting_speaker, "field 'tvSpeechSettingSpeaker'", TextView.class);
        viewSpeechSettingSpeaker = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dialog_cancel, "method 'onClick'");
        viewDialogCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The first call clears target, so a repeated unbind throws rather than running on
        // released views.
        DialogSpeechSetting target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSpeechSettingTitle = null;
        target.tvSpeechSettingSpeed = null;
        target.tvSpeechSettingSpeaker = null;

        viewSpeechSettingSpeed.setOnClickListener(null);
        viewSpeechSettingSpeed = null;
        viewSpeechSettingSpeaker.setOnClickListener(null);
        viewSpeechSettingSpeaker = null;
        viewDialogCancel.setOnClickListener(null);
        viewDialogCancel = null;
    }
}
