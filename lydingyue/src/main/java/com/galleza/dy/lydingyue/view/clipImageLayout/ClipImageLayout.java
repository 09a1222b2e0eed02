package com.galleza.dy.lydingyue.view.clipImageLayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.galleza.dy.lydingyue.view.ClipSquareImageView;

/**
 * The cropping area of the image clipper: a square frame over the image, which is moved and
 * scaled under it.
 */
public class ClipImageLayout extends RelativeLayout {
    private final ClipSquareImageView imageView;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ClipSquareImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The frame's margin to the sides, in dp. */
    public void setHorizontalPadding(int paddingDp) {
        imageView.setHorizontalPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp,
                getResources().getDisplayMetrics()));
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public Bitmap clip() {
        return imageView.clip();
    }
}
