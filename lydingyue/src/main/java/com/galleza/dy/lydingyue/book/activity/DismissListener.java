/*
 * Whenever the chapter-switch dialog closes, by any path, this resets the view widget's page state
 * to 0 so the widget matches the hidden dialog.
 */
package com.galleza.dy.lydingyue.book.activity;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

    final BookReaderActivity reader;

    DismissListener(BookReaderActivity reader) {
        this.reader = reader;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        reader.getViewWidget().setPageState(0);
    }
}
