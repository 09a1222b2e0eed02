/*
 * Helpers for views that do nothing when the view is null; loadBlurredImage also returns on an
 * empty address. Images go through Fresco, either by setting a URI or by building a controller
 * whose resize options make the pipeline decode a smaller bitmap. The other methods set a text
 * together with its visibility, bold text, the enabled state with dimming, and a touch listener
 * that dims a pressed view; applyTouchEffect and setRoundButtonStyle only forward to
 * setPressEffect.
 */
package com.galleza.hulu.lib.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/** Small view helpers: images, text, visibility and press effects. */
public final class ViewUtils2 {
    private ViewUtils2() {
    }

    /** Shows the image at the address; an empty address clears the view. */
    public static void loadImage(SimpleDraweeView view, String url) {
        if (view != null) {
            view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
        }
    }

    public static void loadImage(SimpleDraweeView view, Uri uri) {
        if (view != null) {
            view.setImageURI(uri);
        }
    }

    /** Shows the image scaled down by {@code scale}, so that it looks blurred when drawn full size. */
    public static void loadBlurredImage(SimpleDraweeView view, String url, float scale) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The edge is the view width, taken as at least 200 px because a view not yet laid out
        // reports 0, times the scale, and never below 8 px. Width 0 and scale 0.1 give max(8, 20)
        // = 20, so a 20x20 image is stretched over the view.
        int size = Math.max(8, (int) (Math.max(view.getWidth(), 200) * scale));
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(size, size))
                .build();
        // Passing the old controller lets Fresco reuse it rather than build a new one on each
        // call.
        view.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request)
                .setOldController(view.getController()).build());
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
            // A null or empty text hides the view as GONE, so the layout closes the gap; any other
            // text shows it again.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public static void setBold(TextView view, boolean bold) {
        if (view != null) {
            // Fake bold thickens the glyphs through the paint, and invalidate redraws the view
            // with the changed paint.
            view.getPaint().setFakeBoldText(bold);
            view.invalidate();
        }
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
            // Disabled views are drawn at half opacity and enabled ones at full, which replaces
            // any alpha set before.
            view.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    /** Dims the view while it is pressed. */
    public static void setPressEffect(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        if (!enabled) {
            // This removes whatever touch listener the view has, not only the dimming one.
            view.setOnTouchListener(null);
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.6f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // CANCEL also restores full opacity, so a press that slides away does not
                    // leave the view dimmed.
                    v.setAlpha(1f);
                }
                // Returning false leaves the event unused, so clicks and long clicks still reach
                // the view.
                return false;
            }
        });
    }

    public static void applyTouchEffect(View view, boolean enabled) {
        setPressEffect(view, enabled);
    }

    public static void setRoundButtonStyle(View view, boolean pressEffect) {
        setPressEffect(view, pressEffect);
    }

    /** Loads the picture resized to width x height pixels. */
    public static void loadImage(SimpleDraweeView view, String url, int width, int height) {
        if (view == null) return;
        if (url == null || url.isEmpty()) {
            view.setImageURI((Uri) null);
            return;
        }
        // Sizes of 0 or less are raised to 1 pixel.
        com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(Math.max(1, width), Math.max(1, height)))
                .build();
        view.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController()).setImageRequest(request).build());
    }
}
