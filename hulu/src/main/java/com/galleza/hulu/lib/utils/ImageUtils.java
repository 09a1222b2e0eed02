/*
 * Turns drawable resources into bitmaps and image bytes into a data text, and sends an address or
 * a text to the matching kind of view. Images are shown through Fresco, partly by way of
 * ViewUtils2; the sized load turns dp into pixels with DensityUtils.
 */
package com.galleza.hulu.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/** Bitmaps from drawables and bytes, and images or texts into views. */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static Bitmap drawableToBitmap(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // A bitmap drawable already holds its bitmap, which is returned as it is.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Shapes and colors report an intrinsic size of -1; raising it to 1 gives createBitmap a
        // positive size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set before drawing, or the drawable paints into an empty rectangle.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The bytes as a base64 data text, for a web page to show. */
    public static String encodeImage(byte[] data) {
        // NO_WRAP keeps the encoded text on one line, and null bytes give an empty text.
        return data == null ? "" : "data:image/jpeg;base64," + Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** An image address into a drawee view, a text into a text view. */
    public static void display(View view, String value) {
        // Views of any other type are left as they are.
        if (view instanceof SimpleDraweeView) {
            ViewUtils2.loadImage((SimpleDraweeView) view, value);
        } else if (view instanceof TextView) {
            ((TextView) view).setText(value);
        }
    }

    /** The image decoded at the given size (in dp). */
    public static void loadImage(SimpleDraweeView view, String url, int widthDp, int heightDp) {
        if (TextUtils.isEmpty(url)) {
            // Clearing the view keeps a reused view from showing its earlier image.
            view.setImageURI((Uri) null);
            return;
        }
        // Passing the old controller lets Fresco reuse it. The resize options make the decoder
        // downsample to about the target size in pixels: 50 dp at density 2 gives 100 pixels.
        view.setController(Fresco.newDraweeControllerBuilder().setOldController(view.getController())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setResizeOptions(new ResizeOptions(DensityUtils.dp2px(widthDp), DensityUtils.dp2px(heightDp))).build())
                .build());
    }

    public static void setPressEffect(View view, boolean enabled) {
        ViewUtils2.setPressEffect(view, enabled);
    }

    public static void setPressedEffect(View view, boolean enabled) {
        ViewUtils2.setPressEffect(view, enabled);
    }
}
