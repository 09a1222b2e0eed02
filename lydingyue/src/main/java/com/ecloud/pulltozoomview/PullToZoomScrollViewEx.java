/*
 * Hosts a ScrollView whose single child is a vertical LinearLayout, holding the header at index 0
 * and then the content view, so both scroll as one page. createRootView must run before
 * attachViews and setScrollContentView, because it creates the container they add to. Each scroll
 * change reports to the base whether the offset is at the top.
 */
package com.ecloud.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Pull-to-zoom over a scrolling page: the header and then the content view scroll together.
 */
public class PullToZoomScrollViewEx extends PullToZoomBase<ScrollView> {

    /** The owner's callbacks: title bar shown, hidden, pull started, released. */
    public interface b_2 {
        void a();

        void b();

        void c();

        void d();
    }

    private LinearLayout scrollContainer;

    public PullToZoomScrollViewEx(Context context) {
        super(context);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRootView(Context context, AttributeSet attrs) {
        ScrollView scroll = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // Uses the new offset t passed in, the same test as isReadyForPullStart: a t of 0
                // or less counts as at the top.
                onRootScrolled(t <= 0);
            }
        };
        scrollContainer = new LinearLayout(context);
        scrollContainer.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes only one direct child, so the header and the content share this
        // container.
        scroll.addView(scrollContainer);
        return scroll;
    }

    @Override
    protected void attachViews(LinearLayout header, ScrollView root) {
        // Index 0 keeps the header above any content that was already added.
        scrollContainer.addView(header, 0);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnChangeBarBGListener(final b_2 listener) {
        setOnChangeBarListener(new BarListener() {
            @Override
            public void barShown() {
                listener.a();
            }

            @Override
            public void barHidden() {
                listener.b();
            }

            @Override
            public void pullStarted() {
                listener.c();
            }

            @Override
            public void pullReleased() {
                listener.d();
            }
        });
    }

    /** The page below the header. */
    public void setScrollContentView(View content) {
        scrollContainer.addView(content);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRootView.getScrollY() <= 0;
    }
}
