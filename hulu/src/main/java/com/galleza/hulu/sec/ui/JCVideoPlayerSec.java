package com.galleza.hulu.sec.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galleza.hulu.lib.utils.DensityUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class JCVideoPlayerSec extends JCVideoPlayerStandard {

    public JCVideoPlayerSec(Context context) {
        super(context);
    }

    public JCVideoPlayerSec(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the back button and sets the title's right margin to 14dp (7 × 2), converted to
     * pixels. The title must sit in a LinearLayout, or the cast throws.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        this.backButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.titleTextView.getLayoutParams();
        layoutParams.rightMargin = DensityUtils.dp2px(7 * 2);
        this.titleTextView.setLayoutParams(layoutParams);
    }
}
