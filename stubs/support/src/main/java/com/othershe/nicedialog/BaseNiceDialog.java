package com.othershe.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for NiceDialog: a support DialogFragment that shows the layout its subclass names
 * and lets the subclass bind it. The subclass names the layout as intLayoutId() or a(), and binds
 * it in convertView(ViewHolder, dialog) or a(d, dialog); the dialog is as wide as the screen less
 * the margin on each side, centred, or at the bottom with showBottom. Setters keep the short names
 * the callers use: a(int) and b(int) set the side margin in dp, a(boolean) shows at the bottom,
 * b(boolean) whether a tap outside or back closes it; show and a(FragmentManager) show it.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    private int margin;
    private boolean showBottom;
    private boolean outCancel = true;
    private float dimAmount = 0.5f;

    /** The layout of the dialog. */
    public int intLayoutId() {
        return a();
    }

    /** The layout of the dialog (short name). */
    public int a() {
        throw new IllegalStateException(getClass().getName() + " names no layout");
    }

    /** Binds the inflated layout. */
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        a((d) holder, dialog);
    }

    /** Binds the inflated layout (short name). */
    public void a(d holder, BaseNiceDialog dialog) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(new d(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.gravity = showBottom ? Gravity.BOTTOM : Gravity.CENTER;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, metrics);
        params.width = metrics.widthPixels - 2 * marginPx;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (width > 0) params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, metrics);
        if (height > 0) params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, metrics);
        if (animStyle != 0) window.setWindowAnimations(animStyle);
        window.setAttributes(params);
        setCancelable(outCancel);
    }

    /** Side margin in dp. */
    public BaseNiceDialog a(int margin) {
        this.margin = margin;
        return this;
    }

    /** Side margin in dp (the other short name some callers use). */
    public BaseNiceDialog b(int margin) {
        return a(margin);
    }

    /** Shows the dialog at the bottom of the screen. */
    public BaseNiceDialog a(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /** Whether a tap outside or the back key closes the dialog. */
    public BaseNiceDialog b(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        if (!isAdded()) {
            manager.beginTransaction().add(this, String.valueOf(System.currentTimeMillis())).commitAllowingStateLoss();
        }
        return this;
    }

    /** Shows the dialog (short name). */
    public BaseNiceDialog a(FragmentManager manager) {
        return show(manager);
    }

    // Real NiceDialog names (added by hulu-app).
    private int width;
    private int height;
    private int animStyle;

    public BaseNiceDialog setMargin(int margin) {
        return a(margin);
    }

    /** Width in dp; 0 keeps the screen width less the margins. */
    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    /** Height in dp; 0 wraps the content. */
    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        return a(showBottom);
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        return b(outCancel);
    }

    public BaseNiceDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }
}
