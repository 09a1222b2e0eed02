/*
 * Finds ivQrcode in the layout and sends save-button clicks to the fragment's onClick through a
 * debounced listener; unbind clears the field, removes the listener and throws if called again.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class WechatServiceTaskFragment_ViewBinding implements Unbinder {
    private WechatServiceTaskFragment target;

    /**
     * Kept so unbind can detach the listener set on it.
     */
    private View btnSaveImage;

    @UiThread
    public WechatServiceTaskFragment_ViewBinding(final WechatServiceTaskFragment target, View source) {
        this.target = target;

        View view;
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_save_image, "method 'onClick'");
        btnSaveImage = view;
        // Taps that follow too closely are ignored, so a quick double tap does not start two
        // saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WechatServiceTaskFragment target = this.target;
        // A null target means this binding was already undone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQrcode = null;

        btnSaveImage.setOnClickListener(null);
        btnSaveImage = null;

    }
}
