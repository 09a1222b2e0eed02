package com.quavevex.magazine.daily.decoration;

/** The daily page as its error state sees it: the page loads its day again on a retry. */
public interface DailyView {
    void onRetry();
}
