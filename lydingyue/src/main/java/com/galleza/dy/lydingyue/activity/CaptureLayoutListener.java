package com.galleza.dy.lydingyue.activity;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class CaptureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MipcaActivityCapture activity;

    CaptureLayoutListener(MipcaActivityCapture ac) {
        this.activity = ac;
    }

    @Override
    public void onGlobalLayout() {
        // Ensure we get only one callback
        activity.surfaceView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Extend the view past both sides so its width becomes three quarters of its height.
        int width = activity.surfaceView.getHeight() / 4*3;
        int height = activity.surfaceView.getWidth();
        int leftOffset = (width - height) / 2;

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.surfaceView.getLayoutParams();
        linearParams.leftMargin = -leftOffset;
        linearParams.rightMargin = -leftOffset;
        activity.surfaceView.setLayoutParams(linearParams);
    }
}
