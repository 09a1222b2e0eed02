package com.quavevex.commonres.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.quavevex.commonres.R;

/**
 * The toolbar of the reading screens: a centred title and a back button that closes the screen,
 * in a dark style on light headers (default, collapsed) or a light style over pictures
 * (expanded).
 */
public class MyToolbar extends Toolbar {
    private static final int DARK = Color.rgb(0x33, 0x33, 0x33);

    private final TextView titleTextView;

    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTextView.setSingleLine(true);
        titleTextView.setTextColor(DARK);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setToolbarTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /** Dark back button and title; the back button closes the screen. */
    public void applyDefaultStyle() {
        applyColor(DARK);
    }

    /** Over a picture: light back button and title on a clear background. */
    public void applyExpandedStyle() {
        setBackgroundColor(Color.TRANSPARENT);
        applyColor(Color.WHITE);
    }

    /** Collapsed over the header: dark back button and title on white. */
    public void applyCollapsedStyle() {
        setBackgroundColor(Color.WHITE);
        applyColor(DARK);
    }

    private void applyColor(int color) {
        Drawable icon = getResources().getDrawable(R.drawable.public_ic_back, getContext().getTheme()).mutate();
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        setNavigationIcon(icon);
        setNavigationContentDescription(R.string.public_back);
        setNavigationOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        titleTextView.setTextColor(color);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
