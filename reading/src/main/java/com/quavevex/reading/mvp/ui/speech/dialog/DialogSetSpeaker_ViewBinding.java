/*
 * Connects DialogSetSpeaker to its inflated layout. It looks up the two speaker icons and the
 * cancel button, stores the icons in the dialog's fields, and routes clicks on all three to the
 * dialog's onClick. It keeps each clicked view so unbind can detach the listeners and clear the
 * dialog's fields.
 */
package com.quavevex.reading.mvp.ui.speech.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class DialogSetSpeaker_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; null marks the bindings as cleared.
     */
    private DialogSetSpeaker target;

    private View viewSpeakerMan;
    private View viewSpeakerWoman;
    private View viewDialogCancel;

    @UiThread
    public DialogSetSpeaker_ViewBinding(DialogSetSpeaker target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field and method names in its message if the id
        // is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_speaker_man, "field 'ivSpeakerMan' and method 'onClick'");
        target.ivSpeakerMan = Utils.castView(view, R.id.iv_speaker_man, "field 'ivSpeakerMan'", ImageView.class);
        viewSpeakerMan = view;
        // The debouncing listener drops taps that arrive before the previous one is handled, then
        // forwards the view to the dialog's onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_speaker_woman, "field 'ivSpeakerWoman' and method 'onClick'");
        target.ivSpeakerWoman = Utils.castView(view, R.id.iv_speaker_woman, "field 'ivSpeakerWoman'", ImageView.class);
        viewSpeakerWoman = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The cancel button has no field on the dialog, so only its listener is wired.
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
        // A second unbind throws instead of touching views that were already released.
        DialogSetSpeaker target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivSpeakerMan = null;
        target.ivSpeakerWoman = null;

        viewSpeakerMan.setOnClickListener(null);
        viewSpeakerMan = null;
        viewSpeakerWoman.setOnClickListener(null);
        viewSpeakerWoman = null;
        viewDialogCancel.setOnClickListener(null);
        viewDialogCancel = null;
    }
}
