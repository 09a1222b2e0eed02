/*
 * Passes each page-state change that the reader's view widget reports to
 * BookReaderActivity.updateCutState, which shows or hides the chapter-switch prompt, and logs the
 * state.
 */
package com.galleza.dy.lydingyue.book.activity;

import android.util.Log;

import org.geometerplus.zlibrary.core.view.ZLViewWidget;

/**
 * 阅读器翻页监听
 * 决定是否展示切章提示
 */
class CutBtnStateListener implements ZLViewWidget.CutBtnStateListens {

    final BookReaderActivity reader;

    CutBtnStateListener(BookReaderActivity reader) {
        this.reader = reader;
    }

    @Override
    public void done(int state) {
        reader.updateCutState(state);
        Log.d("按钮状态",""+state);
    }
}
