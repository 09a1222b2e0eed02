/*
 * A ViewGroup with fields for a circular image, a drawee image, a border width and colour, and a
 * mode. Its constructors only call the superclass and assign none of these fields.
 */
package com.galleza.hulu.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.widget.CircleImageView;

/**
 * 用户展示角色的ImageView
 */

public class IdentityImageView extends ViewGroup {

    private Context context;
    private CircleImageView circleImageView;
    private SimpleDraweeView imageView;
    private float borderWidth;
    private int borderColor;
    public IdentityImageView(Context context) {
        super(context);
    }

    public IdentityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdentityImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    int mode;//模式


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

}
