/*
 * Bottom-sheet reading-settings panel with font size on a ScaleBar plus two step buttons, and four
 * background styles, all stored in the ReaderManager singleton. convertView seeds the bar from the
 * current font level and registers this dialog for its point results. The step buttons only set
 * the bar's progress, and the font level is written to ReaderManager only from onPointResult. The
 * background buttons write style numbers 0 to 3 directly, and any other click dismisses the
 * dialog.
 */
package com.quavevex.magazine.reader.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quavevex.magazine.reader.helper.ReaderManager;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.common.view.ScaleBar;

public class DialogReaderSetting extends BaseNiceDialog implements View.OnClickListener, ScaleBar.OnPointResultListener {

    private ScaleBar fontScaleBar;

    public static DialogReaderSetting newInstance() {
        return new DialogReaderSetting();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_setting_read;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowBottom(true);
    }


    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        holder.setOnClickListener(R.id.btn_font_little, this);
        holder.setOnClickListener(R.id.btn_font_big, this);
        holder.setOnClickListener(R.id.btn_bg_light, this);
        holder.setOnClickListener(R.id.btn_bg_yellow, this);
        holder.setOnClickListener(R.id.btn_bg_green, this);
        holder.setOnClickListener(R.id.btn_bg_dark, this);
        holder.setOnClickListener(R.id.btn_close, this);
        fontScaleBar = holder.getView(R.id.scale_setting_font);
        // Seeded from the stored level so the bar opens at the reader's current font size.
        fontScaleBar.setProgress(ReaderManager.getInstance().getFontLevel());
        fontScaleBar.setOnPointResultListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_font_little:
                // One step from the stored level, not from the bar's position: a stored level of 2
                // gives progress 1. Bounds are left to the bar and the manager.
                fontScaleBar.setProgress(ReaderManager.getInstance().getFontLevel() - 1);
                break;
            case R.id.btn_font_big:
                fontScaleBar.setProgress(ReaderManager.getInstance().getFontLevel() + 1);
                break;
            case R.id.btn_bg_light:
                // Styles follow the buttons: light 0, yellow 1, green 2, dark 3.
                ReaderManager.getInstance().setBackgroundStyle(0);
                break;
            case R.id.btn_bg_yellow:
                ReaderManager.getInstance().setBackgroundStyle(1);
                break;
            case R.id.btn_bg_green:
                ReaderManager.getInstance().setBackgroundStyle(2);
                break;
            case R.id.btn_bg_dark:
                ReaderManager.getInstance().setBackgroundStyle(3);
                break;
            // Covers btn_close and any id without its own case.
            default:
                dismiss();
                break;
        }
    }

    @Override
    public void onPointResult(int point) {
        ReaderManager.getInstance().setFontLevel(point);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
