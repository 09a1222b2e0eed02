/*
 * Connects the success dialog's comment button to its onClick and disconnects it again; the
 * constructor runs against the inflated dialog view, and unbind may be called once.
 */
package com.quavevex.reading.mvp.ui.articleGroup.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class AddArticleToGroupSuccessDialog_ViewBinding implements Unbinder {
    private AddArticleToGroupSuccessDialog target;

    private View viewCommentArticle;

    @UiThread
    public AddArticleToGroupSuccessDialog_ViewBinding(AddArticleToGroupSuccessDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming "method 'onClick'" if the layout has no
        // btn_comment_article.
        view = Utils.findRequiredView(source, R.id.btn_comment_article, "method 'onClick'");
        viewCommentArticle = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so the comment dialog is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind is an error; clearing the listener removes the view's reference to the
        // dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        viewCommentArticle.setOnClickListener(null);
        viewCommentArticle = null;
    }
}
