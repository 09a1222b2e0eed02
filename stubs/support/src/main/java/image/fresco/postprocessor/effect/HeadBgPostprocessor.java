package image.fresco.postprocessor.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Stand-in for the image-effect library's header background postprocessor: turns a cover into
 * the background of a page's header, blurred (drawn small and scaled back up) and darkened so
 * that the white title over it stays readable.
 */
public class HeadBgPostprocessor extends BasePostprocessor {
    private static final int SHRINK = 16;

    @Override
    public void process(Bitmap dest, Bitmap source) {
        int w = Math.max(1, source.getWidth() / SHRINK);
        int h = Math.max(1, source.getHeight() / SHRINK);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(small, null, new Rect(0, 0, dest.getWidth(), dest.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(Color.argb(0x80, 0, 0, 0));
        small.recycle();
    }

    @Override
    public String getName() {
        return "HeadBgPostprocessor";
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey("headBg");
    }
}
