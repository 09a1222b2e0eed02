package com.galleza.hulu.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A round head picture with a "V" badge at its lower right (an identified author): the caller sets
 * the picture on {@link #getHeadView()} and the badge's image and visibility on {@link #getvView()}.
 */
public class HeadAddV extends FrameLayout {
    private final SimpleDraweeView headView;
    private final ImageView vView;

    public HeadAddV(Context context) {
        this(context, null);
    }

    public HeadAddV(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headView = new SimpleDraweeView(context);
        headView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        addView(headView, new LayoutParams((int) (48 * density), (int) (48 * density)));
        vView = new ImageView(context);
        vView.setVisibility(INVISIBLE);
        addView(vView, new LayoutParams((int) (16 * density), (int) (16 * density), Gravity.BOTTOM | Gravity.RIGHT));
    }

    public SimpleDraweeView getHeadView() {
        return headView;
    }

    public ImageView getvView() {
        return vView;
    }
}
