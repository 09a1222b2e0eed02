/*
 * Bottom dialog listing the speech speed options from SpeechSettings in a RecyclerView. The saved
 * speed index marks the initially selected row. Picking another row saves that index, converts it
 * to a speed value for TtsManager and closes the dialog.
 */
package com.quavevex.reading.mvp.ui.speech.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.mvp.ui.speech.adapter.ChildSettingAdapter;
import com.quavevex.reading.mvp.ui.speech.utils.SpeechSettings;
import com.quavevex.tts.TtsManager;
import com.jess.arms.di.component.AppComponent;

public class DialogSetSpeed extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in initData; its selected position mirrors the saved speed index.
     */
    private ChildSettingAdapter adapter;

    public static DialogSetSpeed newInstance() {
        return new DialogSetSpeed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_speech_set_speed, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupAdapter();
    }

    private void setupAdapter() {
        // The option list and the saved index both come from SpeechSettings, so a row position is
        // used directly as the speed index.
        adapter = new ChildSettingAdapter(SpeechSettings.getInstance().getSpeedOptions());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setSelectedPosition(SpeechSettings.getInstance().getSpeedIndex());
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button id closes the dialog; any other view passed here is ignored.
        if (v.getId() == R.id.btn_dialog_cancel) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter shadows the field, so the field is reached through this. A tap on the row
        // that is already selected leaves settings unchanged and the dialog open.
        if (this.adapter.getSelectedPosition() != position) {
            this.adapter.setSelectedPosition(position);
            SpeechSettings.getInstance().setSpeedIndex(position);
            // The stored index, not the displayed string, is turned into the engine value: tapping
            // row 2 saves index 2 and sends getSpeedValue(2).
            int keySpeed = SpeechSettings.getInstance().getSpeedValue(position);
            TtsManager.getInstance().setSpeed(keySpeed);
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }
}
