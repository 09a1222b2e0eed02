/*
 * Dialog that, once created, stretches its window to fill the parent in both directions over a
 * transparent background, using whatever theme the caller passes.
 */
package com.quavevex.magazine.resource.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog that fills the screen, over a see-through window background. */
public class FullScreenDialog extends Dialog {

    public FullScreenDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Sizing is skipped when there is no window, leaving the theme's size in place.
        if (window != null) {
            // Replaces the theme's window background, so only the content view's own background
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
