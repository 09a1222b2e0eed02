/*
 * Lets the reader step the font level between 1 and 5 and choose one of four background types from
 * a dialog placed at the bottom of the screen. Each choice is written to the ReaderSettingManager
 * singleton, which holds the current level and type. The choice is also passed to an optional
 * SettingChangeListener set through setListener. Clicks reach onClick through the generated
 * binding, which dispatches by view id to decreaseFont, increaseFont or one of the background
 * cases. After a background change, updateBackgroundState reads the stored type back to refresh
 * the buttons and the root layout. The font buttons are dimmed to 0.2 alpha at either end of the
 * range.
 */
package com.quavevex.reading.mvp.ui.reader.dialog;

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
import com.quavevex.reading.mvp.ui.reader.util.ReaderSettingManager;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;

public class DialogReaderSetting extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.layout_root) RLinearLayout layoutRoot;
    @BindView(R.id.btn_font_small) TextView btnFontSmall;
    @BindView(R.id.btn_font_big) TextView btnFontBig;
    @BindView(R.id.btn_bg_white) RView btnBgWhite;
    @BindView(R.id.btn_bg_gray) RView btnBgGray;
    @BindView(R.id.btn_bg_yellow) RView btnBgYellow;
    @BindView(R.id.btn_bg_green) RView btnBgGreen;

    /**
     * Null until setListener is called; every callback site checks for null, so the dialog also
     * works without a listener.
     */
    private SettingChangeListener listener;

    public static DialogReaderSetting newInstance(){
        return new DialogReaderSetting();
    }

    /**
     * Returns the BaseDialog type, so a chained call after it can only use BaseDialog methods.
     */
    public BaseDialog setListener(SettingChangeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_reader_setting,container,false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets the starting state of the background and font buttons from the stored settings.
        updateFontState();
    }

    /**
     * Also refreshes the background buttons. It only ever dims a font button and never restores
     * one. At a middle level such as 3, both buttons keep the alpha they already have; at level 1
     * only the small button drops to 0.2.
     */
    private void updateFontState(){
        updateBackgroundState();
        // font level runs from 1 (smallest) to 5 (largest)
        if (ReaderSettingManager.getInstance().getFontLevel() == 1){
            btnFontSmall.setAlpha(0.2F);
        } else if (ReaderSettingManager.getInstance().getFontLevel() == 5){
            btnFontBig.setAlpha(0.2F);
        }
    }

    @OnClick({R.id.btn_font_small,R.id.btn_font_big,R.id.btn_bg_white,R.id.btn_bg_gray,R.id.btn_bg_yellow,R.id.btn_bg_green,R.id.btn_dialog_finish})
    @Override
    public void onClick(View v) {
        // Of the ids bound for clicks, only btn_dialog_finish falls through to the default branch,
        // which closes the dialog.
        switch (v.getId()){
            case R.id.btn_font_small:
                decreaseFont(v);
                break;

            case R.id.btn_font_big:
                increaseFont(v);
                break;

            case R.id.btn_bg_white:
                // The listener hears of the new type before the manager stores it, so a listener
                // that reads the manager inside the callback still sees the previous type.
                if (listener != null) listener.onBackgroundChanged(0);
                ReaderSettingManager.getInstance().setBackgroundType(0);
                updateBackgroundState();
                break;

            case R.id.btn_bg_gray:
                if (listener != null) listener.onBackgroundChanged(4);
                ReaderSettingManager.getInstance().setBackgroundType(4);
                updateBackgroundState();
                break;

            case R.id.btn_bg_yellow:
                if (listener != null) listener.onBackgroundChanged(5);
                ReaderSettingManager.getInstance().setBackgroundType(5);
                updateBackgroundState();
                break;

            case R.id.btn_bg_green:
                if (listener != null) listener.onBackgroundChanged(6);
                ReaderSettingManager.getInstance().setBackgroundType(6);
                updateBackgroundState();
                break;

            default:
                dismiss();
                break;
        }
    }

    private void updateBackgroundState(){
        // Returns without changes while any background button field is null, as happens once the
        // binding has cleared them.
        if (btnBgWhite == null || btnBgGray == null || btnBgYellow == null || btnBgGreen == null){
            return;
        }

        int backgroundState = ReaderSettingManager.getInstance().getBackgroundType();
        // Each button is enabled unless it matches the stored type, so for type 5 only the yellow
        // button is disabled and the other three stay clickable.
        btnBgWhite.setEnabled(backgroundState != 0);
        btnBgGray.setEnabled(backgroundState != 4);
        btnBgYellow.setEnabled(backgroundState != 5);
        btnBgGreen.setEnabled(backgroundState != 6);
        layoutRoot.getHelper().b(ReaderSettingManager.getInstance().getBackgroundColor());
    }

    /**
     * 字体减小
     */
    private void decreaseFont(View v) {
        // At level 1 it only re-dims the pressed button and returns, storing and reporting
        // nothing. From level 2, for example, it stores 1, dims the small button, restores the big
        // button to full alpha and reports 1 to the listener.
        int level = ReaderSettingManager.getInstance().getFontLevel();
        if (level == 1) {
            v.setAlpha(0.2f);
            return;
        }
        // The pre-decrement makes the check below test the new level, not the old one.
        ReaderSettingManager.getInstance().setFontLevel(--level);
        if (level == 1) {
            v.setAlpha(0.2f);
        }
        if (btnFontBig != null) {
            btnFontBig.setAlpha(1.0f);
        }
        if (listener != null) {
            // The reported level is read back from the manager rather than taken from the local
            // variable.
            listener.onFontSizeChanged(ReaderSettingManager.getInstance().getFontLevel());
        }
    }

    /**
     * 字体增大
     */
    private void increaseFont(View v) {
        // Mirrors decreaseFont with 5 as the limit. From level 4 it stores 5, dims the big button,
        // restores the small one to full alpha and reports 5; at level 5 it only re-dims and
        // returns.
        int level = ReaderSettingManager.getInstance().getFontLevel();
        if (level == 5) {
            v.setAlpha(0.2f);
            return;
        }
        ReaderSettingManager.getInstance().setFontLevel(++level);
        if (level == 5) {
            v.setAlpha(0.2f);
        }
        if (btnFontSmall != null) {
            btnFontSmall.setAlpha(1.0f);
        }
        if (listener != null) {
            listener.onFontSizeChanged(ReaderSettingManager.getInstance().getFontLevel());
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * onBackgroundChanged receives the same type code the dialog stores, one of 0, 4, 5 or 6, and
     * onFontSizeChanged receives the new level from 1 to 5.
     */
    public interface SettingChangeListener{
        void onFontSizeChanged(int fontLevel);
        void onBackgroundChanged(int backgroundColor);
    }
}
