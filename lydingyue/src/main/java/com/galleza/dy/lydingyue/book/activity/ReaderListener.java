/*
 * When the reader asks for its table of contents, this opens BookContentsActivity for a result,
 * passing the current modal and chapter index.
 */
package com.galleza.dy.lydingyue.book.activity;

import org.geometerplus.android.fbreader.FBReader;

class ReaderListener implements FBReader.FBReaderListener {

    final BookReaderActivity reader;

    ReaderListener(BookReaderActivity reader) {
        this.reader = reader;
    }

    @Override
    public void startContents() {

            BookContentsActivity.start(reader,reader.modal,reader.pageIndex);
    }
}
