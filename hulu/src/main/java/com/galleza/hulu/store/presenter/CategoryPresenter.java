package com.galleza.hulu.store.presenter;

import com.galleza.hulu.common.DataCallback;

/** The resource categories. */
public interface CategoryPresenter {
    /** Fetches the categories from the server and keeps them; the callback may be null. */
    void requestData(DataCallback callback);

    /** The kept categories, or fetched ones when none are kept yet. */
    void loadCategories(DataCallback callback);
}
