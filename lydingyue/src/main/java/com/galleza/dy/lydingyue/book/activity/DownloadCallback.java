package com.galleza.dy.lydingyue.book.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.galleza.dy.lydingyue.book.c.BookLoader;
import com.galleza.dy.lydingyue.modal.ArticleBody;

class DownloadCallback implements BookLoader.ArticleCallback {

    final BookReaderActivity reader;
    final ProgressDialog dialog;
    final int index;

    DownloadCallback(final BookReaderActivity reader, ProgressDialog dialog, int index) {
        this.reader = reader;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onArticle(ArticleBody articleBody, String filePath, Exception e) {

        // Runs for every result; a failed load only dismisses the dialog. Only here does pageIndex
        // move to the new chapter, so a pending or failed load keeps the old index.
        dialog.dismiss();
        if (e != null || filePath == null) {
            return;
        }
        reader.pageIndex = index;
        reader.modal.setReadArticleIndex(index);
        // The read index is set first so the cached book records the chapter being opened.
        reader.contentLoader.cacheBook(reader.modal);

        // Same extras as startWithUri. The intent goes to openBook on this activity rather than
        // starting a new one.
        Intent intent = new Intent(reader, BookReaderActivity.class);
        intent.setData(Uri.parse(filePath));
        intent.putExtra("download_id", 0);
        intent.putExtra("is_decryption", false);
        intent.putExtra("type", 1);
        reader.openBook(intent);
    }
}
