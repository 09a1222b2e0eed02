package image.processing.fresco.postprocessor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Stand-in for the image-processing library's background postprocessor: turns a cover into a
 * page background, blurred (drawn small and scaled back up) and darkened so that white text over
 * it stays readable.
 */
public class BackgroundPostprocessor extends BasePostprocessor {
    private static final int SHRINK = 12;

    @Override
    public void process(Bitmap dest, Bitmap source) {
        int w = Math.max(1, source.getWidth() / SHRINK);
        int h = Math.max(1, source.getHeight() / SHRINK);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(small, null, new Rect(0, 0, dest.getWidth(), dest.getHeight()), paint);
        canvas.drawColor(Color.argb(0x66, 0, 0, 0));
        small.recycle();
    }

    @Override
    public String getName() {
        return "BackgroundPostprocessor";
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey("background");
    }
}
