package com.quavevex.reading.widget.discover;

/**
 * A view that loads its data: the loading state, the data (or none), and the end of loading.
 */
public interface LoadCallback<T> {
    boolean isLoadingShown();

    void showLoading();

    void hideLoading();

    void setData(T data);

    void showEmpty();

    void onError(Throwable tr);

    void onFinish();
}
