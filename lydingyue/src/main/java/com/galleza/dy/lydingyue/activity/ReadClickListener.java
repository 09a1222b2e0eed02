/*
 * Handles the read button on the book page. Without a login it shows a login alert. Without an
 * order it shows an order alert. Otherwise it opens BookReaderActivity at the saved read index.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

import com.galleza.dy.lydingyue.book.activity.BookReaderActivity;
import com.galleza.dy.lydingyue.common.LoginManager;

class ReadClickListener implements View.OnClickListener {

    private final BookMainActivity activity;

    ReadClickListener(BookMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginManager.getInstance().isLoggedIn();
        if (!activity.isLogin()) {
            activity.cratorOnlyLoginAlert();
            return;
        }
        if (!activity.mUserManage.hasOrdered()) {
            activity.cratorOrderAlert();
            return;
        }
        // Reading starts only when the button is not selected and the catalog holds at least one
        // article; any other case shows a toast.
        if (!activity.readButton.isSelected() && activity.bookModal.getArticleContents() != null && activity.bookModal.getArticleContents().size() > 0) {
            BookReaderActivity.start(activity, activity.bookModal, activity.bookModal.getReadArticleIndex());
        } else {
            activity.toast("未知错误");
        }
    }
}
