/*
 * Shows the TtsManager singleton's current article at the bottom of the screen, at full width,
 * with buttons that pause, resume or stop that same singleton. newInstance attaches an empty
 * argument bundle because all content comes from TtsManager. initData reads the current article
 * once when the view is set up, and this class never refreshes the text. All three buttons share
 * this class as their click listener, and onClick tells them apart by view id.
 */
package com.quavevex.reading.mvp.ui.audio.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.dialog.DialogActionListener;
import com.quavevex.tts.TtsManager;
import com.quavevex.tts.model.LoadMoreHelper;

/**
 * 音频目录弹窗: for an audio article, the article being read aloud (TtsManager's current one) with
 * pause, resume and stop. The listener is kept for symmetry with the other catalogs; the dialog
 * hands nothing back.
 */
public class DialogAudioCatalog extends BaseDialog implements View.OnClickListener {

    private DialogActionListener listener;

    public static DialogAudioCatalog newInstance() {
        DialogAudioCatalog dialog = new DialogAudioCatalog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    /**
     * Returns this so the call can be chained straight after newInstance().
     */
    public DialogAudioCatalog setListener(DialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.BOTTOM);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_audio_catalog, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        View root = getView();
        // This is null when nothing is being read, so both branches below are needed.
        LoadMoreHelper current = TtsManager.getInstance().getCurrent();
        TextView title = root.findViewById(R.id.tv_audio_title);
        TextView subtitle = root.findViewById(R.id.tv_audio_subtitle);
        // With no current article, a placeholder title is shown and the subtitle is removed from
        // the layout instead of being left as an empty line.
        if (current == null) {
            title.setText(R.string.text_audio_none);
            subtitle.setVisibility(View.GONE);
        } else {
            title.setText(current.getArticleTitle());
            subtitle.setText(current.getArticleSubtitle());
        }
        // One listener serves all three buttons, so a new button needs both an entry here and a
        // branch in onClick.
        for (int id : new int[]{R.id.btn_audio_pause, R.id.btn_audio_resume, R.id.btn_audio_stop}) {
            root.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_audio_pause) {
            TtsManager.getInstance().pause();
        } else if (id == R.id.btn_audio_resume) {
            TtsManager.getInstance().resume();
        } else if (id == R.id.btn_audio_stop) {
            // Stop also closes the dialog, since nothing is left to control, while pause and
            // resume keep it open.
            TtsManager.getInstance().stop();
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the listener when the view goes so the dialog no longer holds on to the caller.
        listener = null;
    }
}
