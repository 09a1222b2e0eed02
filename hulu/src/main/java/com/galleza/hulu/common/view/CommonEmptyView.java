/*
 * Drawee view for empty states that crops its image around the top centre. setImageResource loads
 * drawable resources through the drawee pipeline as a res-scheme URI instead of through ImageView.
 */
package com.galleza.hulu.common.view;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * <p>通用空视图</p>
 */

public class CommonEmptyView extends SimpleDraweeView {
    public CommonEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public CommonEmptyView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CommonEmptyView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int styleAttr) {
        super(context, attributeSet, styleAttr);
        // The two shorter constructors chain to this one, so setupHierarchy runs once on every
        // creation path.
        setupHierarchy();
    }

    private void setupHierarchy(){
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        // Relative focus point: 0.5 centres horizontally and 0.0 is the top edge. With FOCUS_CROP,
        // a tall image keeps its top part and loses the bottom.
        PointF pointF = new PointF(0.5f, 0.0f);
        getHierarchy().setActualImageFocusPoint(pointF);
    }
    /**
     * @param resId Drawable资源id
     */
    @Override
    public void setImageResource(@DrawableRes int resId) {
        // Puts the decimal resource id in the path of a res-scheme URI, so the drawable is decoded
        // and shown like any other URI image on this view.
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resId))
                .build();
        setImageURI(uri);
    }
}
