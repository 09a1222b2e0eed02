package com.quavevex.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * An image view that can keep an aspect ratio (setRatio), used for covers, logos and avatars.
 */
public class SupportImageView extends RatioImageView {

    public SupportImageView(Context context) {
        super(context);
    }

    public SupportImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
