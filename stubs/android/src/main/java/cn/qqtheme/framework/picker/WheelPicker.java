/*
 * Stand-in for AndroidPicker's wheel picker base: a dialog with the platform's number wheels and
 * OK / Cancel; OK hands the picked value to the listener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

public abstract class WheelPicker {
    protected final Activity activity;
    protected int textSize = 16;
    protected int offset = 1;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** The number of rows shown above and below the picked one; the platform wheel has its own. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    protected NumberPicker wheel(int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    activity.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    public void show() {
        new AlertDialog.Builder(activity)
                .setView(makeCenterView())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSubmit();
                    }
                })
                .show();
    }
}
