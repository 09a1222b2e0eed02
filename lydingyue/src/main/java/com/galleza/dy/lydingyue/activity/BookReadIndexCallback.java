/*
 * Catalog callback that copies the read-article index from a loaded BookModal onto the activity's
 * own bookModal. A null modal leaves it unchanged, and the exception argument is not checked.
 */
package com.galleza.dy.lydingyue.activity;

import com.galleza.dy.lydingyue.book.c.BookLoader;
import com.galleza.dy.lydingyue.modal.BookModal;

class BookReadIndexCallback implements BookLoader.CatalogCallback {

    private final BookMainActivity activity;

    BookReadIndexCallback(BookMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCatalog(BookModal modal, Exception exception) {
        if (modal != null) {
            activity.bookModal.setReadArticleIndex(modal.getReadArticleIndex());
        }
    }
}
