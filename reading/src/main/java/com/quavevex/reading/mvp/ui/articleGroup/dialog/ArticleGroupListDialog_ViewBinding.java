/*
 * Binds ArticleGroupListDialog's RecyclerView field and routes its finish and create buttons to
 * onClick, then undoes all three in unbind. Every view is required: a missing id fails at bind
 * time with an exception naming the field or method.
 */
package com.quavevex.reading.mvp.ui.articleGroup.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class ArticleGroupListDialog_ViewBinding implements Unbinder {
    private ArticleGroupListDialog target;

    private View viewFinish;
    private View viewCreateArticleGroup;

    @UiThread
    public ArticleGroupListDialog_ViewBinding(ArticleGroupListDialog target, View source) {
        this.target = target;

        View view;
        // This is assigned straight into the dialog's field, which is why recyclerView there
        // cannot be private.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
        viewFinish = view;
        // Debounced, so a fast double tap does not reach onClick twice before the first tap is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create_article_group, "method 'onClick'");
        viewCreateArticleGroup = view;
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
        // The target is kept in a local so its field can still be cleared after this.target is
        // nulled; a second unbind throws.
        ArticleGroupListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        viewFinish.setOnClickListener(null);
        viewFinish = null;
        viewCreateArticleGroup.setOnClickListener(null);
        viewCreateArticleGroup = null;
    }
}
