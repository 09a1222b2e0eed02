package com.galleza.hulu.thor.util;

import android.support.v7.widget.RecyclerView;

/**
 * The top bar of resource pages: transparent over the cover, filled once the list has scrolled
 * past a threshold.
 */
public final class ResourceViewUtils {

    /** A page whose top bar gets a background while scrolled. */
    public interface MagazineListener {
        void showBg();

        void hideBg();

        boolean isShowBg();
    }

    private ResourceViewUtils() {
    }

    /** Shows the bar background once the list has scrolled {@code threshold} pixels down. */
    public static void bindScrollListener(RecyclerView recyclerView, final MagazineListener listener, final int threshold) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrolled;

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scrolled += dy;
                if (scrolled >= threshold) {
                    if (!listener.isShowBg()) listener.showBg();
                } else if (listener.isShowBg()) {
                    listener.hideBg();
                }
            }
        });
    }

    public static void attachScrollListener(RecyclerView recyclerView, MagazineListener listener, int threshold) {
        bindScrollListener(recyclerView, listener, threshold);
    }
}
