/*
 * Binds the favorites fragment's swipe refresh layout and recycler view, and hooks six category
 * buttons (article, magazine, book, web and two article-group buttons) to the fragment's single
 * onClick. Each listener is a debouncing listener, so rapid repeat taps are filtered before they
 * reach the fragment. The fragment tells the categories apart by the clicked view's tag. The
 * constructor needs the inflated layout, because every lookup is required. unbind clears both
 * fragment fields and all six listeners, and it throws if it is called again.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.R;

public class ResourceFavoriteFragment_ViewBinding implements Unbinder {

    /**
     * The target is nulled in unbind, and a null target is how a repeated unbind is detected.
     */
    private ResourceFavoriteFragment target;

    /**
     * The button views are held only so that unbind can remove their click listeners.
     */
    private View articleButton;
    private View magazineButton;
    private View bookButton;
    private View webButton;

    /**
     * The two article-group buttons are bound like the four type buttons, and all six funnel into
     * the same onClick.
     */
    private View articleGroupCoverButton;
    private View articleGroupEditorButton;

    @UiThread
    public ResourceFavoriteFragment_ViewBinding(final ResourceFavoriteFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SupportRecyclerView.class);

        // The description string names the bound method and is used in the lookup's error if the
        // layout lacks the id.
        articleButton = Utils.findRequiredView(source, R.id.btn_favorite_article, "method 'onClick'");
        articleButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        magazineButton = Utils.findRequiredView(source, R.id.btn_favorite_magazine, "method 'onClick'");
        magazineButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        bookButton = Utils.findRequiredView(source, R.id.btn_favorite_book, "method 'onClick'");
        bookButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        webButton = Utils.findRequiredView(source, R.id.btn_favorite_web, "method 'onClick'");
        webButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        articleGroupCoverButton = Utils.findRequiredView(source, R.id.btn_favorite_article_group_cover, "method 'onClick'");
        articleGroupCoverButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        articleGroupEditorButton = Utils.findRequiredView(source, R.id.btn_favorite_article_group_editor, "method 'onClick'");
        articleGroupEditorButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ResourceFavoriteFragment target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on buttons that were
        // already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;

        // Each listener is detached before the button reference is dropped, so the layout no
        // longer calls back into the fragment.
        articleButton.setOnClickListener(null);
        articleButton = null;

        magazineButton.setOnClickListener(null);
        magazineButton = null;

        bookButton.setOnClickListener(null);
        bookButton = null;

        webButton.setOnClickListener(null);
        webButton = null;

        articleGroupCoverButton.setOnClickListener(null);
        articleGroupCoverButton = null;

        articleGroupEditorButton.setOnClickListener(null);
        articleGroupEditorButton = null;
    }
}
