package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for SpringView: holds one scrolling view that can be pulled down past its top (to
 * refresh) or up past its end (to load more), each only while enabled. The content follows the
 * finger at half speed; let go far enough and the listener's onLoadEmpty() (refresh) or
 * onLoadNextArticle() (load more) is called, and the content waits there until a() of this view
 * (finish) springs it back. A footer view may be shown below the content.
 */
public class SpringView extends FrameLayout {
    /**
     * Told when the user pulled far enough (obfuscated name as its callers use it):
     * onLoadEmpty() to refresh, onLoadNextArticle() to load more.
     */
    public interface b_2 {
        void onLoadEmpty();

        void onLoadNextArticle();
    }

    private View footer;

    private b_2 listener;
    private boolean enableHeader = true;
    private boolean enableFooter = true;
    private final int touchSlop;
    private final int trigger;
    private float downY;
    private boolean dragging;
    private boolean busy;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    public void setListener(b_2 listener) {
        this.listener = listener;
    }

    /** The view shown below the content while it is pulled up. */
    public void setFooter(View footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        footer.setVisibility(INVISIBLE);
    }

    public void setEnableHeader(boolean enableHeader) {
        this.enableHeader = enableHeader;
    }

    public void setEnableFooter(boolean enableFooter) {
        this.enableFooter = enableFooter;
    }

    /** Refresh or load has finished: the content springs back. */
    public void a() {
        busy = false;
        View content = content();
        if (content != null) {
            content.animate().translationY(0).setDuration(200).start();
        }
    }

    private View content() {
        return getChildCount() == 0 || getChildAt(0) == footer ? null : getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null || busy) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && enableHeader && !content.canScrollVertically(-1)
                        || dy < -touchSlop && enableFooter && !content.canScrollVertically(1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null || !dragging) {
            return super.onTouchEvent(event);
        }
        float dy = (event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null && Math.abs(dy) >= trigger) {
                    busy = true;
                    content.animate().translationY(dy > 0 ? trigger : -trigger).setDuration(150).start();
                    if (dy > 0) {
                        listener.onLoadEmpty();
                    } else {
                        listener.onLoadNextArticle();
                    }
                } else {
                    content.animate().translationY(0).setDuration(200).start();
                }
                return true;
            default:
                return true;
        }
    }
}
