/*
 * On each onRepeat call, after TabItem's own handling, this tab's icon spins one full turn
 * counterclockwise over 375 ms.
 */
package com.galleza.hulu.main.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.galleza.hulu.R;

public class TabRefreshItem extends TabItem {

    ObjectAnimator rotationAnimator;

    public TabRefreshItem(Context context) {
        super(context);
    }

    public TabRefreshItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabRefreshItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onRepeat() {
        super.onRepeat();
        // 图标逆时针旋转一圈
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(findViewById(R.id.icon), "Rotation", 0, -360);
            rotationAnimator.setDuration(375);
        }
        // A repeat while the spin is still running is ignored instead of restarting it from 0.
        if (!rotationAnimator.isStarted()) {
            rotationAnimator.start();
        }
    }
}
