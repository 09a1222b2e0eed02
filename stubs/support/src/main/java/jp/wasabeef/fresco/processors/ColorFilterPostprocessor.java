package jp.wasabeef.fresco.processors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Stand-in for fresco-processors: a Fresco postprocessor that lays a colour over the image
 * (the colour drawn on top of the image's pixels, keeping their transparency).
 */
public class ColorFilterPostprocessor extends BasePostprocessor {
    private final int color;

    public ColorFilterPostprocessor(int color) {
        this.color = color;
    }

    @Override
    public void process(Bitmap dest, Bitmap source) {
        super.process(dest, source);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint);
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey("color=" + color);
    }
}
