package com.quavevex.reading.mvp.ui.book.dialog;

import android.os.Bundle;

import com.quavevex.reading.mvp.model.entity.resource.book.BookResource;
import com.quavevex.reading.mvp.ui.magazine.dialog.DialogMagazineCatalog;

/**
 * 图书目录弹窗: the catalog of a book, laid out like the magazine catalog (publisher, cover and the
 * chapter list with the current one highlighted); a chosen chapter or the publisher goes to the
 * listener's onAction.
 */
public class DialogBookCatalog extends DialogMagazineCatalog {

    public static DialogBookCatalog newInstance(BookResource resource, String selectedArticleId) {
        Bundle args = new Bundle();
        args.putSerializable("book", resource);
        args.putString("articleId", selectedArticleId);
        DialogBookCatalog fragment = new DialogBookCatalog();
        fragment.setArguments(args);
        return fragment;
    }
}
