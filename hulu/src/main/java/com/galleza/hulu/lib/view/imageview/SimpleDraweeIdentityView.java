/*
 * Draws a text_red disc over the lower right corner of the picture when the user is verified. The
 * flag comes from IdentityUtil on each setImageURI(String) call, and other ways of setting the
 * image leave it unchanged.
 */
package com.galleza.hulu.lib.view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.utils.IdentityUtil;

/** A user's picture with the verified mark in its corner when the user is verified. */
public class SimpleDraweeIdentityView extends SimpleDraweeView {
    private final Paint badge = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean verified;

    public SimpleDraweeIdentityView(Context context) {
        this(context, null);
    }

    public SimpleDraweeIdentityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badge.setColor(getResources().getColor(R.color.text_red));
    }

    @Override
    public void setImageURI(@Nullable String uriString) {
        verified = IdentityUtil.isVerified(uriString);
        super.setImageURI(uriString);
        // Redraws so the badge matches the new flag.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (verified) {
            float radius = Math.min(getWidth(), getHeight()) / 8f;
            // On a 96-pixel square the radius is 12 and the centre sits at 84, 84, so the disc
            // touches the right and bottom edges.
            canvas.drawCircle(getWidth() - radius, getHeight() - radius, radius, badge);
        }
    }
}
