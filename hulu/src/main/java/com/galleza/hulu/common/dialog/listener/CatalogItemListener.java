package com.galleza.hulu.common.dialog.listener;

/** A screen told by its dialogs: an entry picked in the catalog, or the result of a prompt. */
public interface CatalogItemListener<T> {

    default void onCatalogItemClick(T item) {
    }

    default void onResult(T result) {
    }
}
