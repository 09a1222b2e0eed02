/*
 * Handles a tap on the chapter-switch button. If a chapter exists in the direction held in
 * reader.forward, it starts loading the next or previous article. It then sets the cut state to 0,
 * which closes the dialog.
 */
package com.galleza.dy.lydingyue.book.activity;

import android.view.View;

class CutClickListener implements View.OnClickListener {

    final BookReaderActivity reader;

    CutClickListener(BookReaderActivity reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {

        if (reader.hasChapter(reader.forward)) {
            if (reader.forward) {
                reader.openArticle(reader.pageIndex + 1);
            } else {
                reader.openArticle(reader.pageIndex - 1);
            }
            reader.updateCutState(0);
        }
    }
}
