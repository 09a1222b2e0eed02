/*
 * Reading-settings dialog for ReadActivity that changes font size and background colour. Font size
 * is an index kept by the activity and shown on a ScaleBar. It changes through the smaller and
 * larger buttons or by picking a point on the bar, and each path writes the new index back to the
 * activity. The four background buttons pass indices 0 to 3 to the activity. The root view stays
 * in the activity's recolour list from convertView until the dialog is dismissed.
 */
package com.galleza.hulu.article.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.article.ui.ReadActivity;
import com.galleza.hulu.common.view.ScaleBar;

public class DialogSettingRead extends BaseNiceDialog implements View.OnClickListener, ScaleBar.OnPointResultListener {

    private View rootView;
    /**
     * The host reader, captured in onAttach; the font and background indices this dialog edits are
     * read from and written to it.
     */
    private ReadActivity activity;

    private ScaleBar fontScaleBar;

    public static DialogSettingRead newInstance() {
        return new DialogSettingRead();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        FragmentActivity a = getActivity();
        if (a instanceof ReadActivity) {
            activity = ((ReadActivity) a);
        } else {
            dismiss();
        }
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_setting_read;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void convertView(ViewHolder niceViewHolder, BaseNiceDialog baseNiceDialog) {

        niceViewHolder.setOnClickListener(R.id.btn_font_little, this);
        niceViewHolder.setOnClickListener(R.id.btn_font_big, this);
        niceViewHolder.setOnClickListener(R.id.btn_bg_light, this);
        niceViewHolder.setOnClickListener(R.id.btn_bg_cream, this);
        niceViewHolder.setOnClickListener(R.id.btn_bg_green, this);
        niceViewHolder.setOnClickListener(R.id.btn_bg_night, this);
        niceViewHolder.setOnClickListener(R.id.btn_close, this);

        rootView = niceViewHolder.getConvertView();

        // Registered so the activity recolours this view when the background changes. Closing
        // the dialog removes it again.
        activity.addChangeBgView(rootView);
        rootView.setBackgroundColor(activity.getViewBgColor());

        fontScaleBar = niceViewHolder.getView(R.id.scale_setting_font);
        // The bar opens at the activity's current font index, so bar and reader agree before any
        // change.
        fontScaleBar.setProgress(activity.getFontSizeIndex());
        fontScaleBar.setOnPointResultListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_font_little:
                // Steps from the activity's index rather than the bar's, then sends back what the
                // bar holds; e.g. index 2 sets the bar to 1, and the activity receives the bar's
                // value.
                fontScaleBar.setProgress(activity.getFontSizeIndex() - 1);
                activity.setFontSizeIndex(fontScaleBar.getProgress());
                break;
            case R.id.btn_font_big:
                fontScaleBar.setProgress(activity.getFontSizeIndex() + 1);
                activity.setFontSizeIndex(fontScaleBar.getProgress());
                break;
            case R.id.btn_bg_light:
                // Background indices follow button order: light 0, cream 1, green 2, night 3.
                activity.setBgColorIndex(0);
                break;
            case R.id.btn_bg_cream:
                activity.setBgColorIndex(1);
                break;
            case R.id.btn_bg_green:
                activity.setBgColorIndex(2);
                break;
            case R.id.btn_bg_night:
                activity.setBgColorIndex(3);
                break;
            case R.id.btn_close:
                dismiss();
                break;
            default:

                break;
        }
    }

    @Override
    public void onPointResult(int point) {
        // Called by the bar when the user picks a point; that point is used directly as the font
        // index.
        activity.setFontSizeIndex(point);
    }

    @Override
    public void dismiss() {
        // Deregisters the root view before closing, so the activity stops recolouring it.
        activity.removeChangeBgView(rootView);
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also runs when the dialog is closed by the back key or a tap outside.
        activity.removeChangeBgView(rootView);
        super.onDismiss(dialog);
    }
}
